/*
 * Holds one cell of a subject listing, filled from an Api.SubjectCell by parseFromPb, which
 * SubjectInfo calls once per cell; isVipContent reads a bit of the copied attribute.
 */
package com.torravan.android.business.kidbase.entity;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class SubjectCellInfo {
    // Hot-fix hook; when set, it may take over a method's result
    private static volatile IFixer __fixer_ly06__;
    public int cellType;
    public String title;
    public long contentId;
    public ImageUrlInfo[] cover;
    /**
     * Marked transient, so serializers that honour the modifier leave it out.
     */
    public transient String logPb;
    public int preferredLanguage;
    public long attribute;

    public void parseFromPb(Api.SubjectCell cell) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;)V", this,
                new Object[]{cell}) != null) {
            return;
        }
        this.cellType = cell.cellType;
        this.title = cell.title;
        this.contentId = cell.contentId;
        // A null cover keeps the field as it was; an empty one yields an empty array; otherwise
        // each entry becomes a new ImageUrlInfo parsed from the message.
        if (cell.cover != null) {
            this.cover = new ImageUrlInfo[cell.cover.length];
            for (int i = 0; i < cover.length; i++) {
                ImageUrlInfo info = new ImageUrlInfo();
                info.parseFromPb(cell.cover[i]);
                this.cover[i] = info;
            }
        }
        this.preferredLanguage = cell.preferredLanguage;
        this.logPb = cell.logPb;
        this.attribute = cell.attribute;
    }

    public boolean isVipContent(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Tests bit 2 (mask 4): attribute 12 gives 12 & 4 = 4, true; attribute 8 gives 8 & 4 = 0,
        // false.
        return (this.attribute&(1<<2)) > 0;
    }
}
