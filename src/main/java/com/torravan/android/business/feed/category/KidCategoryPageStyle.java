/*
 * Defines the color sets the category page can use. Each constant gives two tab-strip background
 * colors, the drawable for a selected tab and a semi-transparent page background.
 * KidCategoryActivity picks one constant by the top-level category's list position and reads the
 * fields directly.
 */
package com.torravan.android.business.feed.category;

import android.graphics.Color;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

enum KidCategoryPageStyle {
    /**
     * Declaration order matters: the activity indexes values() modulo the constant count, so
     * reordering or adding constants changes which category gets which colors.
     */
    DEFAULT_1
            (
                    Color.rgb(0xff, 0xaa, 0),
                    Color.rgb(0xff, 0xcb, 0x3f),
                    R.drawable.he,
                    Color.argb(200, 0xff, 0xf0, 0xc9)),
    DEFAULT_2
            (
                    Color.rgb(0, 0xcc, 0x66),
                    Color.rgb(0x42, 0xeb, 0x97),
                    R.drawable.hf,
                    Color.argb(200, 0xe9, 0xfd, 0xf3)),
    DEFAULT_3
            (
                    Color.rgb(0x59, 0xba, 0xff),
                    Color.rgb(0x69, 0xd7, 0xfe),
                    R.drawable.hg,
                    Color.argb(200, 0xe4, 0xf3, 0xff)
            );

    private static volatile IFixer __fixer_ly06__;

    int shelfPrim; // 标签栏的主背景色
    int shelfSecond; // 标签栏的次背景色
    int shelfSelectedBgId; // 选中标签的背景资源
    int pageContent; // 页面内容的背景色

    KidCategoryPageStyle(int shelfPrim, int shelfSecond, int shelfSelectedBgId, int pageContent) {
        this.shelfPrim = shelfPrim;
        this.shelfSecond = shelfSecond;
        this.shelfSelectedBgId = shelfSelectedBgId;
        this.pageContent = pageContent;
    }
}
