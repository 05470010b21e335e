/*
 * Holds one content card's fields, filled from an Api.CardInfo message by parseFromPb and read
 * back through plain getters and setters. The derived answers come from the stored fields:
 * isVipContent tests a bit of attribute, getLanguageTagType classifies the languages array, and
 * isActivityType compares contentType. Each non-trivial method first asks the static fixer field,
 * and a result from it replaces the normal logic.
 */
package com.torravan.android.business.kidbase.entity;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.foundation.storage.database.DBData;

@DBData
public class CardInfo {
    // Hot-fix hook; when set, it may take over a method's result
    private static volatile IFixer __fixer_ly06__;

    private long contentId;
    private int contentType;
    private String title;
    private ImageUrlInfo[] cover;
    private int[] languages;
    private int preferredLanguage;
    private String logPb;
    private int episodeCount;
    private boolean forbidden;
    /**
     * Boxed, so getAttribute and isVipContent both guard against null; it starts at 0, and after
     * construction only parseFromPb assigns it.
     */
    private Long attribute = 0l;

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCover(ImageUrlInfo[] cover) {
        this.cover = cover;
    }

    public void setLanguages(int[] languages) {
        this.languages = languages;
    }

    public void setPreferredLanguage(int preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setForbidden(boolean forbidden) {
        this.forbidden = forbidden;
    }

    public long getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public ImageUrlInfo[] getCover() {
        return cover;
    }

    public int[] getLanguages() {
        return languages;
    }

    public int getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getLogPb() {
        return logPb;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public Long getAttribute() {
        // The volatile field is read once into a local so the null check and the call use the same
        // fixer even if another thread swaps it; a null FixerResult means fall through to the
        // normal logic.
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getAttribute", "()Ljava/lang/Long;", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        // A null attribute is reported as 0, so callers can unbox the result directly.
        if (attribute == null) {
            return 0l;
        }
        return attribute;
    }

    public boolean isVipContent(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isVipContent", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Tests bit 2 (mask 1<<2 = 4): attribute 6 gives 6 & 4 = 4, true; attribute 3 gives 3 & 4
        // = 0, false; a null attribute returns false.
        if (attribute != null){
            if ((attribute&(1<<2)) > 0){
                return true;
            }
        }
        return false;
    }

    public void parseFromPb(Api.CardInfo cardInfo) {
        IFixer fixer = __fixer_ly06__;
        // For this void method any non-null fixer result skips the whole parse.
        if (fixer != null && fixer.fix("parseFromPb",
                "(Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;)V", this,
                new Object[]{cardInfo}) != null) {
            return;
        }
        // A null message leaves every field unchanged.
        if (cardInfo == null) {
            return;
        }
        this.contentId = cardInfo.contentId;
        this.contentType = cardInfo.contentType;
        this.title = cardInfo.title;
        // Each cover entry becomes a new ImageUrlInfo parsed from the message, in an array of the
        // same length; a null or empty cover list skips this block and keeps any earlier cover
        // array.
        if (cardInfo.cover != null && cardInfo.cover.length > 0) {
            cover = new ImageUrlInfo[cardInfo.cover.length];
            for (int index = 0; index < cardInfo.cover.length; index++) {
                ImageUrlInfo coverInfo = new ImageUrlInfo();
                coverInfo.parseFromPb(cardInfo.cover[index]);
                cover[index] = coverInfo;
            }
        }
        // Stored by reference, so getLanguages returns the message's own array.
        this.languages = cardInfo.languages;
        this.preferredLanguage = cardInfo.preferredLanguage;
        this.logPb = cardInfo.logPb;
        this.episodeCount = cardInfo.episodeCount;
        this.forbidden = cardInfo.forbidden;
        this.attribute = cardInfo.attribute;
    }

    public int getLanguageTagType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getLanguageTagType", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Null or empty gives -1, two or more entries give 2 whatever their values, and a single
        // entry gives 0 or 1 only when it is 0 or 1; for example [0, 1] gives 2, [1] gives 1 and
        // [5] gives -1.
        if(languages == null || languages.length == 0){
            return -1;
        }
        if(languages.length>1){
            return 2;
        }
        if(languages[0] == 0){
            return 0;
        }
        if(languages[0] == 1){
            return 1;
        }
        return -1;
    }

    public boolean isActivityType(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isActivityType", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Only contentType 2 returns true; the default 0 and every other value return false.
        return contentType == 2;
    }
}
