/*
 * Copies one image's dimensions, style and URL variants from an LvideoCommon.ImageUrl message;
 * CardInfo and SubjectCellInfo build their cover arrays from it.
 */
package com.torravan.android.business.kidbase.entity;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;

public class ImageUrlInfo {
    // Hot-fix hook; when set, it may take over a method's result
    private static volatile IFixer __fixer_ly06__;
    public int width;
    public int height;
    public String uri;
    public String url;
    public int imageStyle;
    public String[] urlList;
    public String[] mediumUrlList;
    public String[] thumbUrlList;
    public String[] largeUrlList;

    public void parseFromPb(LvideoCommon.ImageUrl imagePb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/entity/pb/LvideoCommon$ImageUrl;)V", this,
                new Object[]{imagePb}) != null) {
            return;
        }
        // A null message leaves every field unchanged.
        if (imagePb == null) {
            return;
        }
        this.url = imagePb.url;
        this.uri = imagePb.uri;
        this.width = (int) imagePb.width;
        this.height = (int) imagePb.height;
        // The four URL arrays are assigned by reference, not copied, so this object shares them
        // with the message.
        this.urlList = imagePb.urlList;
        this.imageStyle = imagePb.imageStyle;
        this.largeUrlList = imagePb.largeUrlList;
        this.mediumUrlList = imagePb.mediumUrlList;
        this.thumbUrlList = imagePb.thumbUrlList;
    }

}
