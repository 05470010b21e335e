/*
 * Holds a sticker's id, name and icon URL lists, built from the protobuf Sticker by fromPb. The
 * three icon getters each scan one list of the parsed ImageUrlInfo and return its first non-null
 * URL, and toString reuses them. Each non-trivial method first asks the static IFixer and returns
 * its value when that is non-null.
 */
package com.torravan.android.business.kidbase.entity.sticker;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;

import java.util.Locale;

public class Sticker {
    private static volatile IFixer __fixer_ly06__;
    private ImageUrlInfo mIcons;
    private long mId;
    private String mName;

    public static Sticker fromPb(Api.Sticker sticker) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;)Lcom/torravan/android/business/kidbase/entity/f/b;", null, new Object[]{sticker})) != null) {
            return (Sticker) fix.value;
        }
        // A null input still returns an object with id 0, name null and no icon info, so every
        // icon getter then returns null.
        Sticker sticker2 = new Sticker();
        if (sticker == null) {
            return sticker2;
        }
        sticker2.mId = sticker.id;
        sticker2.mName = sticker.name;
        // Icons are parsed into a fresh ImageUrlInfo, whose largeUrlList, mediumUrlList and
        // thumbUrlList the getters read.
        sticker2.mIcons = new ImageUrlInfo();
        sticker2.mIcons.parseFromPb(sticker.iconList);
        return sticker2;
    }

    public long getId() {
        return this.mId;
    }

    public String getName() {
        return this.mName;
    }

    public String getLargeIconUrl() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("c", "()Ljava/lang/String;", this, new Object[0])) != null) {
            return (String) fix.value;
        }
        // Returns null when there is no icon info or no large list. Example: a list of [null, "a",
        // "b"] returns "a"; a list of only nulls, or an empty one, returns null.
        if (this.mIcons == null || this.mIcons.largeUrlList == null) {
            return null;
        }
        for (String str : this.mIcons.largeUrlList) {
            if (str != null) {
                return str;
            }
        }
        return null;
    }

    public String getMidIconUrl() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("d", "()Ljava/lang/String;", this, new Object[0])) != null) {
            return (String) fix.value;
        }
        // Same scan as getLargeIconUrl, over the medium list.
        if (this.mIcons == null || this.mIcons.mediumUrlList == null) {
            return null;
        }
        for (String str : this.mIcons.mediumUrlList) {
            if (str != null) {
                return str;
            }
        }
        return null;
    }

    public String getSmallIconUrl() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("e", "()Ljava/lang/String;", this, new Object[0])) != null) {
            return (String) fix.value;
        }
        // Same scan again, over the thumb list.
        if (this.mIcons == null || this.mIcons.thumbUrlList == null) {
            return null;
        }
        for (String str : this.mIcons.thumbUrlList) {
            if (str != null) {
                return str;
            }
        }
        return null;
    }

    @Override // java.lang.Object
    public String toString() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("toString", "()Ljava/lang/String;", this, new Object[0])) != null) {
            return (String) fix.value;
        }
        // The URLs come through the getters, so each also passes through the IFixer; a missing URL
        // is printed as the text "null".
        String largeIconUrl = getLargeIconUrl();
        String midIconUrl = getMidIconUrl();
        String smallIconUrl = getSmallIconUrl();
        return ("Sticker[").concat(String.format(Locale.getDefault(), "mId: %d, mName: %s, mLargeIconUrl: %s, mMidIconUrl: %s, mSmallIconUrl: %s", Long.valueOf(this.mId), this.mName, largeIconUrl == null ? "null" : largeIconUrl, midIconUrl == null ? "null" : midIconUrl, smallIconUrl == null ? "null" : smallIconUrl)).concat("]");
    }
}
