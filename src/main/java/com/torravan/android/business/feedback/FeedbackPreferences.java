/*
 * Keeps the feedback contact info and last full-fetch time in one lazily created instance, loading
 * both from the app's shared preferences when that instance is built. The setters for these two
 * values update the field and write it back through AppDataService under the same key the
 * constructor reads, so the next process starts with the saved value. needsRefresh is held only in
 * memory.
 */
package com.torravan.android.business.feedback;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.AppDataService;
import com.torravan.android.common.businesslib.common.util.LazyValue;

public class FeedbackPreferences {
    private static volatile IFixer __fixer_ly06__;
    /**
     * LazyValue's create hands off to createInstance, which builds a new instance unless the hook
     * supplies one.
     */
    private static LazyValue<FeedbackPreferences> instanceHolder = new LazyValue() {
        private static volatile IFixer __fixer_ly06__;

        @Override // com.torravan.android.common.businesslib.common.util.LazyValue
        protected Object create(Object[] objArr) {
            return createInstance(objArr);
        }

        protected FeedbackPreferences createInstance(Object... objArr) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("a", "([Ljava/lang/Object;)Lcom/torravan/android/business/feedback/e;", this, new Object[]{objArr});
                if (fix != null) {
                    return (FeedbackPreferences) fix.value;
                }
            }
            return new FeedbackPreferences();
        }
    };
    protected String contactInfo = "";
    protected long lastFetchTime = 0;
    protected boolean needsRefresh = false;

    private FeedbackPreferences() {
        // Reads the stored values once; absent keys give an empty string and 0, so a first run
        // reports no contact info and no previous fetch.
        SharedPreferences preferences = ServiceContainer.getService(AppDataService.class, new Object[0]).getPreferences();
        this.contactInfo = preferences.getString("contact_info", "");
        this.lastFetchTime = preferences.getLong("last_get_all_feedback_time", 0L);
    }

    public String getContactInfo() {
        return this.contactInfo;
    }

    public static FeedbackPreferences getInstance() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "()Lcom/torravan/android/business/feedback/e;", null, new Object[0]);
            if (fix != null) {
                return (FeedbackPreferences) fix.value;
            }
        }
        // The instance is obtained through instanceHolder, which builds it through createInstance
        // when it is first needed.
        return instanceHolder.getValue();
    }

    public void setContactInfo(String info) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{info}) == null) {
            this.contactInfo = info;
            // The key must match the one the constructor reads, or the saved value is not loaded
            // by a later instance.
            ServiceContainer.getService(AppDataService.class, new Object[0]).putString("contact_info", this.contactInfo);
        }
    }

    public long getLastFetchTime() {
        return this.lastFetchTime;
    }

    public void setLastFetchTime(long fetchTime, Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(JLandroid/content/Context;)V", this, new Object[]{Long.valueOf(fetchTime), context}) == null) {
            // The field and the stored value are updated together, so getLastFetchTime matches
            // what the next instance will load.
            this.lastFetchTime = fetchTime;
            ServiceContainer.getService(AppDataService.class, new Object[0]).putLong("last_get_all_feedback_time", fetchTime);
        }
    }

    /**
     * Only the in-memory flag changes; nothing is written to preferences, so a new instance starts
     * with false.
     */
    public void setNeedsRefresh(boolean needed) {
        this.needsRefresh = needed;
    }
}
