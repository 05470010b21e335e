/*
 * Enforces a child's viewing limits in three modes whose values live in AppSettings: a daily usage
 * budget, a play-time budget and an episode count, where enabling either per-content toggle
 * through its setter switches the other off. A singleton receives activity lifecycle events,
 * counts started activities and runs one CountDownTimer per time budget. Each tick posts the
 * remaining seconds into a MutableLiveData whose observer writes used seconds back to AppSettings
 * and, at zero, opens TimeOutActivity with a position string. Query methods combine the stored
 * flags and counters to decide whether a lock applies and which position to use. Each method
 * except getProgressData and the timer constructors first passes its arguments to the static fixer
 * hook when it is set, and uses a non-null result in place of its own body.
 */
package com.torravan.android.business.parentcenter.impl.control;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.parentcenter.PlayerController;
import com.torravan.android.business.kidbase.sync.TimeLimitSyncer;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.lifecycle.ActivityLifecycleAdapter;

import java.text.SimpleDateFormat;

/**
 * Kid User: 过滤家长中心内，看时长限制
 */
public class RestrictTimeManager extends ActivityLifecycleAdapter implements PlayerController {

    /**
     * Hook checked at the top of each method; while it is null, every body runs as written. The
     * nested types each declare their own copy of this field.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Lazily created by getInstance; the timers, LiveData and activity count live on this
     * instance, while limits and counters live in AppSettings.
     */
    private static RestrictTimeManager instance = null;

    //播放计数器
    MutableLiveData<Integer> playCountdown = new MutableLiveData<>();
    /**
     * Current play-time timer, kept so that a restart or mute can cancel it before another one
     * runs.
     */
    private PlayCountDownTimer playTimer;
    //结束与否计数器
    MutableLiveData<Integer> usageCountdown = new MutableLiveData<>();
    /**
     * Current daily-usage timer, cancelled by resume and replaced by startUsageTimer.
     */
    private UsageCountDownTimer usageTimer;
    /**
     * Activities started but not yet stopped; zero is what isFullscreen reports as true.
     */
    private int foregroundActivityCount = 0;
    /**
     * Seconds left on the play timer at its last tick, set to 0 on finish; it starts at the stored
     * play limit because that is read during construction. release turns it into used play
     * seconds.
     */
    int lastPlayRemaining = getQuality();
    /**
     * Start time of the latest usage timer, compared with the last save stamp to detect a new day.
     */
    private long lastActiveTime;

    /**
     * Creation happens under the class lock with a second null check, so concurrent first calls
     * construct only one instance.
     */
    public static RestrictTimeManager getInstance() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("v", "()Lcom/torravan/android/business/parentcenter/impl/control/c;", null, objects);
            if (fixerResult != null) {
                return (RestrictTimeManager) fixerResult.value;
            }
        }
        if (instance == null) {
            synchronized (RestrictTimeManager.class) {
                if (instance == null) {
                    instance = new RestrictTimeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Counts the activity first, so isFullscreen sees it as visible, then, while the daily limit
     * is enabled, starts the usage timer for BaseActivity instances, which also serve as the
     * LifecycleOwner for the observer.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{activity};
            FixerResult fixerResult = __fixer_ly06__.fix("onActivityStarted", "(Landroid/app/Activity;)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        super.onActivityStarted(activity);
        ++foregroundActivityCount;
        if (isRestrictEnabled() && !isFullscreen()) {
            if (activity instanceof BaseActivity) {
                startUsageTimer((BaseActivity) activity);
            }
        }
    }

    /**
     * Lowers the count; when it reaches zero with the daily limit enabled, resume cancels the
     * usage timer and detaches its observer, so nothing is counted while no activity is started.
     * Seconds already saved per tick remain, and the next start continues from them.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{activity};
            FixerResult fixerResult = __fixer_ly06__.fix("onActivityStopped", "(Landroid/app/Activity;)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        super.onActivityStopped(activity);
        foregroundActivityCount--;
        if (isRestrictEnabled() && isFullscreen() && activity instanceof BaseActivity) {
            resume();
        }
    }

    /**
     * 是否开启使用限制
     */
    public boolean isRestrictEnabled() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("w", "()Z", this, objects);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        // Daily restriction switch, written by setLooping and cleared by unmute.
        return AppSettings.getInstance().kidTimeRestrictDaily.isEnabled();
    }

    /**
     * false 正在前台运行
     * true 后台运行
     */
    @Override
    public boolean isFullscreen() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("u", "()Z", this, objects);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        // True only when the started-activity count is exactly zero.
        return foregroundActivityCount == 0;
    }

    /**
     * 设置已使用时间 只需传具体时间
     */
    public void saveUsage(int usage) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{usage};
            FixerResult fixerResult = __fixer_ly06__.fix("e", "(I)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        // Writes used seconds and stamps the save time; that stamp is what startUsageTimer and
        // getTitle compare with today, so each usage write also marks the day it belongs to.
        AppSettings.getInstance().dailyKidUseTime.set(usage);
        AppSettings.getInstance().dailyKidSaveDate.set(System.currentTimeMillis());
    }

    /**
     * 记录结束之前 恢复默认值
     */
    @Override
    public void retry() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("s", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        // Zeroes used daily seconds while stamping now, so the zero counts as today's value.
        saveUsage(0);
    }

    /**
     * 开始使用时长计时器 记录时长
     */
    @Override
    public void startUsageTimer(BaseActivity activity) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{activity};
            FixerResult fixerResult = __fixer_ly06__.fix("b", "(Lcom/torravan/android/common/businesslib/common/a/a;)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        // If the last save belongs to an earlier calendar day, used time is zeroed and the
        // time-over flag cleared before the remaining budget is computed.
        lastActiveTime = System.currentTimeMillis();
        if (!isSameDay(lastActiveTime, getLastUsageTime())) {
            retry();
            setTimeOverFlag(false);
        }
        // Starts only with a positive limit and a positive remainder; e.g. limit 3600 and used
        // 1200 give 2400 seconds, posted at once and run as a 2,400,000 ms timer ticking every
        // second. With the limit reached nothing starts.
        if (activity != null && getUsageLimitSeconds() - getUsedUsageSeconds() > 0 && getUsageLimitSeconds() > 0) {
            usageCountdown.setValue(getUsageLimitSeconds() - getUsedUsageSeconds());
            if (usageTimer != null) {
                // Cancelled first so the old timer stops posting before the new one starts.
                usageTimer.cancel();
            }
            // The multiplication is done in int before widening to long, so the remaining seconds
            // must stay below about 2,147,483.
            usageTimer = new UsageCountDownTimer((getUsageLimitSeconds() - getUsedUsageSeconds()) * 1000, 1000);
            usageTimer.start();
            if (usageObserver != null) {
                // LiveData.observe rejects an observer already bound to a different
                // LifecycleOwner, so it is detached before binding to this activity. hasObservers
                // checks for any observer, and removeObserver does nothing when this one is
                // absent.
                if (usageCountdown.hasObservers()) {
                    usageCountdown.removeObserver(usageObserver);
                }
                // Bound to the activity, the observer gets ticks only while that activity is
                // started and is dropped when it is destroyed.
                usageCountdown.observe(activity, usageObserver);
            }
        }
    }

    /**
     * Stops daily counting and does nothing if no timer was ever created. The remainder is not
     * kept here; startUsageTimer derives it again from the saved used seconds.
     */
    @Override
    public void resume() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("r", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        if (usageTimer == null) {
            return;
        }
        usageTimer.cancel();
        if (usageObserver != null) {
            usageCountdown.removeObserver(usageObserver);
        }
    }

    /**
     * 获取最后一次更新使用时间时间
     */
    public long getLastUsageTime() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("x", "()J", this, objects);
            if (fixerResult != null) {
                return (Long) fixerResult.value;
            }
        }
        // Save stamp written by saveUsage; isSameDay compares it with now to tell whether stored
        // usage belongs to today.
        return AppSettings.getInstance().dailyKidSaveDate.get();
    }

    /**
     * 获取已经使用的时间
     */
    public int getUsedUsageSeconds() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("y", "()I", this, objects);
            if (fixerResult != null) {
                return (int) fixerResult.value;
            }
        }
        // Used daily seconds, written on each tick by usageObserver through saveUsage.
        return AppSettings.getInstance().dailyKidUseTime.get();
    }

    /**
     * 获取设定时长
     */
    public int getUsageLimitSeconds() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("z", "()I", this, objects);
            if (fixerResult != null) {
                return (int) fixerResult.value;
            }
        }
        // Daily limit in seconds, written by seekTo.
        return AppSettings.getInstance().dailyTimeRestrict.get();
    }

    /**
     * Stores the daily limit and pushes it through TimeLimitSyncer; unmute calls this with 0.
     */
    @Override
    public void seekTo(int useTimesOneDay) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{useTimesOneDay};
            FixerResult fixerResult = __fixer_ly06__.fix("d", "(I)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        AppSettings.getInstance().dailyTimeRestrict.set(useTimesOneDay);
        new TimeLimitSyncer().pushTimeLimit(useTimesOneDay);
    }

    public boolean isUsageLimitReached() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("A", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // True when used seconds meet the limit; with a limit of 0 any non-negative usage counts
        // as reached, so callers pair it with isRestrictEnabled.
        return getUsageLimitSeconds() <= getUsedUsageSeconds();
    }

    @Override
    public void setLooping(boolean looping) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{looping};
            FixerResult fixerResult = __fixer_ly06__.fix("c", "(Z)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        // Writes the same flag that isRestrictEnabled reads.
        AppSettings.getInstance().kidTimeRestrictDaily.setFlag(looping);
    }

    public void setTimeOverFlag(boolean flag) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{flag};
            FixerResult fixerResult = __fixer_ly06__.fix("d", "(Z)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        // Set by usageObserver when the daily budget runs out while a per-content limit is still
        // active; while set, isAutoPlay ignores the daily limit. Cleared when startUsageTimer sees
        // a new day.
        AppSettings.getInstance().dailyTimeSkipped.setFlag(flag);
    }

    public boolean isTimeOverFlag() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("B", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        return AppSettings.getInstance().dailyTimeSkipped.isEnabled();
    }

    /**
     * Clears the play-time limit and used play seconds. playObserver is removed before 0 is
     * posted, so that 0 does not reach its timeout branch; other observers of getProgressData
     * still see the 0.
     */
    @Override
    public void reset() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("n", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        setQuality(0);
        setBrightness(0);
        if (playObserver != null) {
            playCountdown.removeObserver(playObserver);
        }
        playCountdown.setValue(0);
    }

    /**
     * Same flow as startUsageTimer for the play budget, additionally requiring the play-time
     * toggle; e.g. limit 900 and used 300 start a 600-second timer. There is no day check here.
     */
    @Override
    public void startPlayTimer(BaseActivity activity) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{activity};
            FixerResult fixerResult = __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/businesslib/common/a/a;)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        if (activity != null && getQuality() - getUsedPlaySeconds() > 0 && getQuality() > 0 && isPrepared()) {
            playCountdown.setValue(getQuality() - getUsedPlaySeconds());
            if (playTimer != null) {
                playTimer.cancel();
            }
            playTimer = new PlayCountDownTimer((getQuality() - getUsedPlaySeconds()) * 1000, 1000);
            playTimer.start();
            if (playObserver != null) {
                if (playCountdown.hasObservers()) {
                    playCountdown.removeObserver(playObserver);
                }
                playCountdown.observe(activity, playObserver);
            }
        }
    }

    /**
     * Cancels the play timer and detaches its observer; used seconds written so far stay stored.
     */
    @Override
    public void mute() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("p", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        if (playTimer == null) {
            return;
        }
        playTimer.cancel();
        if (playObserver != null) {
            playCountdown.removeObserver(playObserver);
        }
    }

    /**
     * 获取设定时长
     */
    @Override
    public int getQuality() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("l", "()I", this, objects);
            if (fixerResult != null) {
                return (int) fixerResult.value;
            }
        }
        // Play-time limit in seconds; 0 is treated as unset by isPlayLimitReached and isLooping.
        return AppSettings.getInstance().playTimeRestrict.get();
    }

    /**
     * 获取已使用时长
     */
    public int getUsedPlaySeconds() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("C", "()I", this, objects);
            if (fixerResult != null) {
                return (int) fixerResult.value;
            }
        }
        return AppSettings.getInstance().playKidUseTime.get();
    }

    /**
     * Writes the play-time limit only; used seconds are left as they are.
     */
    @Override
    public void setQuality(int prepareTimes) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{prepareTimes};
            FixerResult fixerResult = __fixer_ly06__.fix("c", "(I)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        AppSettings.getInstance().playTimeRestrict.set(prepareTimes);
    }

    /**
     * Writes used play seconds and stamps the time of the write.
     */
    @Override
    public void setBrightness(int playTimes) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{playTimes};
            FixerResult fixerResult = __fixer_ly06__.fix("b", "(I)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        AppSettings.getInstance().playKidUseTime.set(playTimes);
        AppSettings.getInstance().playKidSaveDate.set(System.currentTimeMillis());
    }

    @Override
    public boolean isPrepared() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("m", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // Play-time toggle, written by setMuted.
        return AppSettings.getInstance().kidTimeRestrictToggle.isEnabled();
    }

    public boolean isPlayLimitReached() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("D", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // Requires a positive limit, so an unset limit of 0 never counts as reached; e.g. limit
        // 600 and used 600 give true.
        return getQuality() > 0 && getQuality() <= getUsedPlaySeconds();
    }

    /**
     * Turning the play-time toggle on first turns the episode toggle off; turning it off leaves
     * the episode toggle alone.
     */
    @Override
    public void setMuted(boolean muted) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{muted};
            FixerResult fixerResult = __fixer_ly06__.fix("b", "(Z)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        if (muted) {
            AppSettings.getInstance().kidEpisodeRestrictToggle.setFlag(false);
        }
        AppSettings.getInstance().kidTimeRestrictToggle.setFlag(muted);
    }

    /**
     * Turns the last ticked remainder into used seconds, e.g. limit 600 and lastPlayRemaining 420
     * store 180. Nothing is written when the difference is zero or negative.
     */
    @Override
    public void release() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("o", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        if (getQuality() - lastPlayRemaining > 0) {
            setBrightness(getQuality() - lastPlayRemaining);
        }
    }

    /**
     * Counts one more episode against the limit, only while the episode toggle is on; the counter
     * is read and then rewritten as a separate step.
     */
    @Override
    public void start() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("f", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        if (!isPlaying()) {
            return;
        }

        int reserved = AppSettings.getInstance().kidEpisodeRestrict.get();
        setPromptCount(reserved + 1);
    }

    @Override
    public int getCurrentPosition() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("g", "()I", this, objects);
            if (fixerResult != null) {
                return (int) fixerResult.value;
            }
        }
        // Episodes left as limit minus episodes counted, e.g. 3 minus 1 gives 2; it goes negative
        // once the count passes the limit.
        int remain = AppSettings.getInstance().kidEpisodeRestrictCount.get()
                - AppSettings.getInstance().kidEpisodeRestrict.get();
        return remain;
    }

    @Override
    public int getDuration() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("h", "()I", this, objects);
            if (fixerResult != null) {
                return (int) fixerResult.value;
            }
        }
        // Episode limit; 0 is treated as unset by isPromptExhausted and isLooping.
        return AppSettings.getInstance().kidEpisodeRestrictCount.get();
    }

    /**
     * Clears both the episode counter and the episode limit.
     */
    @Override
    public void stop() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("i", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        setPromptCount(0);
        setVolume(0);
    }

    public void setPromptCount(int promptCount) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{promptCount};
            FixerResult fixerResult = __fixer_ly06__.fix("f", "(I)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        AppSettings.getInstance().kidEpisodeRestrict.set(promptCount);
    }

    @Override
    public void setVolume(int volume) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{volume};
            FixerResult fixerResult = __fixer_ly06__.fix("a", "(I)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        // Writes the episode limit read by getDuration.
        AppSettings.getInstance().kidEpisodeRestrictCount.set(volume);
    }

    /**
     * Counterpart of setMuted: enabling the episode toggle first turns the play-time toggle off.
     */
    @Override
    public void setAutoPlay(boolean enable) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{enable};
            FixerResult fixerResult = __fixer_ly06__.fix("a", "(Z)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        if (enable) {
            AppSettings.getInstance().kidTimeRestrictToggle.setFlag(false);
        }
        AppSettings.getInstance().kidEpisodeRestrictToggle.setFlag(enable);
    }

    /**
     * 是否开启剧集限制
     */
    @Override
    public boolean isPlaying() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("e", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // Episode toggle, read by isLooping, isAutoPlay, isAnyRestrictEnabled and prepare.
        return AppSettings.getInstance().kidEpisodeRestrictToggle.isEnabled();
    }

    public boolean isPromptExhausted() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("E", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // True once nothing is left under a set limit; e.g. limit 3 with 3 counted leaves 0 and
        // gives true.
        return getCurrentPosition() <= 0 && getDuration() > 0;
    }

    /**
     * Picks the position string for the lock page. When a per-content limit is active only those
     * budgets decide; otherwise the daily limit counts only if its last save was today, so a count
     * from an earlier day yields the empty string.
     */
    @Override
    public String getTitle() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("t", "()Ljava/lang/String;", this, objects);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        String pos = "";
        long now = System.currentTimeMillis();
        if (isLooping()) {
            // Either exhausted per-content budget maps to the play lock position.
            if (isPlayLimitReached() || isPromptExhausted()) {
                return "click_videoplay_lock";
            }
        } else {
            if (isRestrictEnabled()
                    && isSameDay(AppSettings.getInstance().dailyKidSaveDate.get(), now)) {
                if (isUsageLimitReached()) {
                    return "click_usagelock";
                }
            }
        }
        return pos;
    }

    public boolean isAnyRestrictEnabled() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("F", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // True if any of the three toggles is on, whether or not a limit value is set.
        return isPrepared() || isPlaying() || isRestrictEnabled();
    }

    @Override
    public boolean isAutoPlay() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("a", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // Each mode counts only while its own toggle is on. The daily clause is dropped while the
        // time-over flag is set.
        return (isPrepared() && isPlayLimitReached())
                || (isPlaying() && isPromptExhausted())
                || (isRestrictEnabled() && isUsageLimitReached() && !isTimeOverFlag());
    }

    /**
     * 一天中不同的时间，指的是时刻点，不是时间段
     */
    public boolean isSameDay(long startTime, long endTime) {
        // Compares the two millisecond instants as calendar dates in the default time zone: 23:59
        // and 00:01 of the next day differ, while 00:01 and 23:59 of one day match. A new
        // formatter is built on each call.
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{startTime, endTime};
            FixerResult fixerResult = __fixer_ly06__.fix("a", "(JJ)Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        return df.format(startTime).equals(df.format(endTime));
    }

    @Override
    public boolean isLooping() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("c", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // A per-content limit is active only when its toggle is on and its value is positive; an
        // enabled toggle with a value of 0 does not count.
        return (isPrepared() && AppSettings.getInstance().playTimeRestrict.get() > 0)
                || (isPlaying() && AppSettings.getInstance().kidEpisodeRestrictCount.get() > 0);
    }

    @Override
    public MutableLiveData<Integer> getProgressData() {
        // Exposes the play countdown so callers can show the remaining seconds.
        return playCountdown;
    }

    /**
     * Receives remaining daily seconds and stores used seconds as limit minus remaining; e.g.
     * limit 3600 with 2399 left stores 1201.
     */
    private Observer<Integer> usageObserver = new Observer<Integer>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onChanged(Integer data) {
            if(__fixer_ly06__ != null){
                Object[] objects = new Object[]{data};
                FixerResult fixerResult = __fixer_ly06__.fix("a", "(Ljava/lang/Integer;)V", this, objects);
                if (fixerResult != null) {
                    return;
                }
            }
            if (data != null && getUsageLimitSeconds() - data >= 0) {
                saveUsage(getUsageLimitSeconds() - data);
            }
            // At zero, if isLooping holds and isPlayLimitReached and isPromptExhausted are not
            // both true, it only sets the time-over flag and opens no page; otherwise it opens the
            // usage lock page.
            if (data != null && data <= 0) {
                if (isLooping() && (!isPlayLimitReached() || !isPromptExhausted())) {
                    Logger.d("RestrictTimeManager", "onChanged: 播放定时计时中, break");
                    setTimeOverFlag(true);
                    return;
                }
                showTimeOutPage("click_usagelock");
            }
        }
    };

    /**
     * Play-time counterpart: stores used play seconds as limit minus remaining, e.g. 900 with 599
     * left stores 301, and opens the play lock page when the 0 from onFinish arrives.
     */
    private Observer<Integer> playObserver = new Observer<Integer>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onChanged(Integer data) {
            if(__fixer_ly06__ != null){
                Object[] objects = new Object[]{data};
                FixerResult fixerResult = __fixer_ly06__.fix("a", "(Ljava/lang/Integer;)V", this, objects);
                if (fixerResult != null) {
                    return;
                }
            }
            if (data != null && getQuality() - data >= 0) {
                setBrightness(getQuality() - data);
            }
            if (data != null && data <= 0) {
                showTimeOutPage("click_videoplay_lock");
            }
        }
    };

    /**
     * Starts TimeOutActivity from the application context, passing the position as the "position"
     * extra.
     */
    public void showTimeOutPage(String pos) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{pos};
            FixerResult fixerResult = __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        Context context = BaseApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(context, TimeOutActivity.class);
        intent.putExtra("position", pos);
        context.startActivity(intent);
    }

    /**
     * Finishes each TimeOutActivity that ActivityTracker reports, then opens a new one whose
     * position comes from getTitle, which may be empty when no lock applies.
     */
    @Override
    public void openSettings(Context context) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{context};
            FixerResult fixerResult = __fixer_ly06__.fix("a", "(Landroid/content/Context;)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        RestrictTimeManager manager = RestrictTimeManager.getInstance();
        Activity[] pages = ActivityTracker.getActivities();
        if (pages != null && pages.length > 0) {
            for (Activity page : pages) {
                if (page instanceof TimeOutActivity) {
                    page.finish();
                }
            }
        }
        manager.showTimeOutPage(manager.getTitle());
    }

    /**
     * Builds the same TimeOutActivity intent without a position extra and leaves starting it to
     * the caller.
     */
    @Override
    public Intent createSettingsIntent(Context context) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{context};
            FixerResult fixerResult = __fixer_ly06__.fix("b", "(Landroid/content/Context;)Landroid/content/Intent;", this, objects);
            if (fixerResult != null) {
                return (Intent) fixerResult.value;
            }
        }
        return new Intent(context, TimeOutActivity.class);
    }

    @Override
    public boolean isMuted() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("b", "()Z", this, objects);
            if (fixerResult != null) {
                return (boolean) fixerResult.value;
            }
        }
        // True only when some toggle is on and isAutoPlay reports a reached limit.
        return isAnyRestrictEnabled() && isAutoPlay();
    }

    /**
     * Turns both per-content toggles off and clears episode and play-time counts and limits; the
     * daily limit is untouched. Passing false to setMuted and setAutoPlay switches only their own
     * toggle.
     */
    @Override
    public void pause() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("d", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        RestrictTimeManager manager = RestrictTimeManager.getInstance();
        manager.setMuted(false);
        manager.setAutoPlay(false);

        manager.stop();
        manager.reset();
    }

    /**
     * Acts only in episode mode: when that budget is exhausted it sends the same time-over
     * broadcast the timers send and opens the play lock page.
     */
    @Override
    public void prepare(Context context) {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[]{context};
            FixerResult fixerResult = __fixer_ly06__.fix("c", "(Landroid/content/Context;)V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        RestrictTimeManager manager = RestrictTimeManager.getInstance();
        if (manager.isPlaying() && manager.isPromptExhausted()) {
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("com.dratafen.ACTION_TIME_OVER_USE"));
            manager.showTimeOutPage("click_videoplay_lock");
        }
    }

    @Override
    public int getVolume() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("j", "()I", this, objects);
            if (fixerResult != null) {
                return (int) fixerResult.value;
            }
        }
        // Remaining play seconds as limit minus used, e.g. 900 and 301 give 599; negative once
        // usage passes the limit.
        return getInstance().getQuality() - AppSettings.getInstance().playKidUseTime.get();
    }

    @Override
    public void unmute() {
        if(__fixer_ly06__ != null){
            Object[] objects = new Object[0];
            FixerResult fixerResult = __fixer_ly06__.fix("q", "()V", this, objects);
            if (fixerResult != null) {
                return;
            }
        }
        // Clears the daily limit, synced as 0, and turns its flag off; used daily seconds stay
        // stored.
        RestrictTimeManager manager = RestrictTimeManager.getInstance();
        manager.seekTo(0);
        manager.setLooping(false);
    }

    /**
     * 计时 能看多少时间
     */
    class PlayCountDownTimer extends CountDownTimer {
        private static volatile IFixer __fixer_ly06__;

        /**
         * Callbacks arrive on the looper of the thread that created the timer and call
         * LiveData.setValue, which is allowed only on the main thread.
         */
        public PlayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(__fixer_ly06__ != null){
                Object[] objects = new Object[]{millisUntilFinished};
                FixerResult fixerResult = __fixer_ly06__.fix("onTick", "(J)V", this, objects);
                if (fixerResult != null) {
                    return;
                }
            }
            // Integer division truncates, e.g. 599,400 ms gives 599; a 0 is skipped here, so the
            // zero that triggers the lock comes only from onFinish.
            int sec = (int) (millisUntilFinished / 1000);
            if (sec > 0) {
                lastPlayRemaining = sec;
                playCountdown.setValue(lastPlayRemaining);
            }
        }

        @Override
        public void onFinish() {
            if(__fixer_ly06__ != null){
                Object[] objects = new Object[0];
                FixerResult fixerResult = __fixer_ly06__.fix("onFinish", "()V", this, objects);
                if (fixerResult != null) {
                    return;
                }
            }
            // Notifies local receivers of the time-over action, then posts 0 so playObserver opens
            // the lock page; a lastPlayRemaining of 0 makes release store the full limit as used.
            LocalBroadcastManager.getInstance(BaseApplication.getInstance().getApplicationContext())
                    .sendBroadcast(new Intent("com.dratafen.ACTION_TIME_OVER_USE"));
            lastPlayRemaining = 0;
            playCountdown.setValue(lastPlayRemaining);
        }
    }

    /**
     * 计时 已经用了多少时间
     */
    class UsageCountDownTimer extends CountDownTimer {
        private static volatile IFixer __fixer_ly06__;

        /**
         * Daily-usage counterpart that posts into usageCountdown; it does not touch
         * lastPlayRemaining.
         */
        public UsageCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(__fixer_ly06__ != null){
                Object[] objects = new Object[]{millisUntilFinished};
                FixerResult fixerResult = __fixer_ly06__.fix("onTick", "(J)V", this, objects);
                if (fixerResult != null) {
                    return;
                }
            }
            // Same truncation and zero skip as the play timer; e.g. 1,500 ms posts 1.
            int sec = (int) (millisUntilFinished / 1000);
            if (sec > 0) {
                usageCountdown.setValue(sec);
            }
        }

        @Override
        public void onFinish() {
            if(__fixer_ly06__ != null){
                Object[] objects = new Object[0];
                FixerResult fixerResult = __fixer_ly06__.fix("onFinish", "()V", this, objects);
                if (fixerResult != null) {
                    return;
                }
            }
            // Broadcasts time-over and posts 0, which usageObserver turns into a saved full usage
            // and then either the time-over flag or the usage lock page.
            LocalBroadcastManager.getInstance(BaseApplication.getInstance().getApplicationContext()).
                    sendBroadcast(new Intent("com.dratafen.ACTION_TIME_OVER_USE"));
            usageCountdown.setValue(0);
        }
    }
}
