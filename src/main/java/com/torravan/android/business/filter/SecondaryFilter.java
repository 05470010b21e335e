/*
 * Holds one secondary filter option. copyFromTag fills its id, name, metaTags and selected flag
 * from an Api.SecondaryFilterTag, while position is kept only through its own getter and setter.
 */
package com.torravan.android.business.filter;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class SecondaryFilter {
    private static volatile IFixer __fixer_ly06__;
    public String name;
    public int id;
    public String metaTags;
    public boolean selected;
    public int position;

    public void copyFromTag(Api.SecondaryFilterTag tag) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;)V", this, new Object[]{tag}) != null) {
            return;
        }

        // A null tag leaves every field as it was.
        if (tag == null) {
            return;
        }

        id = tag.id;
        name = tag.name;
        metaTags = tag.metaTags;
        selected = tag.selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
