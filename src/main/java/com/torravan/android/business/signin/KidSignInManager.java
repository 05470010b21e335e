/*
 * Holds the latest sign-in info for the current user and passes it to two lists of weakly held
 * listeners. refreshSignIn asks a KidSignInLoader for sign-in days. On success for the same user
 * it caches the info, calls startSignIn on every live SignInController, then hands the result to
 * handleSignInResult. That step offers reward stickers and the total count to SignInListeners and
 * may show a toast. On an error that is not a not-logged-in error, controllers get finishSignIn
 * instead. observeAccountChanges ties refreshes to login-state changes, clearing the cache first.
 */
package com.torravan.android.business.signin;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.entity.sticker.RewardSticker;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.signin.SignInController;
import com.torravan.android.business.signin.loader.KidSignInLoader;
import com.torravan.android.business.signin.loader.SignInInfo;
import com.torravan.android.business.signin.loader.SignInResult;
import com.torravan.android.business.signin.view.KidStickersActivity;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonAccount.AccountManager2;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Kid签到管理
 */
public class KidSignInManager {
    /**
     * Static IFixer read by every method here; when it is set and its fix call returns a non-null
     * FixerResult, the method returns that result's value (or just returns) and skips its own
     * logic.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built object to other threads.
     */
    private static volatile KidSignInManager instance;

    public static KidSignInManager getInstance() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "()Lcom/torravan/android/business/signin/a;", null, new Object[0]);
        }
        // A non-null fix result replaces the singleton lookup entirely, so its value must be
        // castable to this class.
        if (fix != null) {
            return (KidSignInManager) fix.value;
        }
        // Double-checked locking: the outer check avoids locking once the instance exists, and the
        // inner one stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (KidSignInManager.class) {
                if (instance == null) {
                    instance = new KidSignInManager();
                }
            }
        }
        return instance;
    }

    /**
     * Controllers told when sign-in info arrives or fails; held weakly so a registered controller
     * can still be collected, with cleared entries pruned while notifying.
     */
    private List<WeakReference<SignInController>> stateListeners = new ArrayList<>();
    /**
     * Sticker listeners, consulted in registration order until one reports that it handled the
     * event.
     */
    private List<WeakReference<SignInListener>> listeners = new ArrayList<>();
    /**
     * Info from the last successful load for the current user; null before the first load and
     * after an account change.
     */
    private SignInInfo lastResult;

    void setLastResult(SignInInfo lastResult) {
        this.lastResult = lastResult;
    }

    public SignInInfo getLastResult() {
        return lastResult;
    }

    public boolean needsRefresh() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("c", "()Z", this, new Object[0]);
        }
        if (fix != null) {
            return (boolean) fix.value;
        }
        // A refresh is needed when nothing is cached or the cached info reports itself outdated;
        // the null check must come first because isOutdated is called on lastResult.
        return lastResult == null || lastResult.isOutdated();
    }

    void clearLastResult() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("f", "()V", this, new Object[0]);
        }
        if (fix == null) {
            // Cleared only when no fix result came back; once cleared, needsRefresh returns true
            // until the next successful load.
            lastResult = null;
        }
    }

    public void addStateListener(SignInController listener) {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/l/a;)V", this, new Object[]{listener});
        }
        if (fix == null) {
            // Recreates the list if it is null; adding the same controller twice creates two
            // entries, so it is notified twice.
            if (stateListeners == null) {
                stateListeners = new ArrayList<>();
            }
            stateListeners.add(new WeakReference<>(listener));
        }
    }

    void notifyStateChanged() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("g", "()V", this, new Object[0]);
        }
        if (fix != null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(stateListeners)) {
            return;
        }
        Iterator<WeakReference<SignInController>> iterator = stateListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<SignInController> ref = iterator.next();
            SignInController listener = ref.get();
            // A cleared reference means the controller was collected; removing it through the
            // iterator shrinks the list without a ConcurrentModificationException.
            if (listener == null) {
                iterator.remove();
                continue;
            }
            // Runs after a successful load has replaced lastResult, so a controller calling
            // getLastResult here sees the new info.
            listener.startSignIn();
        }
    }

    void notifyStateReset() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("h", "()V", this, new Object[0]);
        }
        if (fix != null) {
            return;
        }
        if (CollectionUtils.isCollectionEmpty(stateListeners)) {
            return;
        }
        Iterator<WeakReference<SignInController>> iterator = stateListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<SignInController> ref = iterator.next();
            SignInController listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            // Reached only from a loader error that is not a not-logged-in error.
            listener.finishSignIn();
        }
    }

    public static void refreshSignIn() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("d", "()V", null, new Object[0]);
        }
        if (fix != null) {
            return;
        }
        // Captures the user id at request time, so a response arriving after an account switch is
        // dropped instead of being cached for the wrong user.
        final long userId = AccountManager2.getInstance().getUserId();
        KidSignInLoader.LoaderCallback listener = new KidSignInLoader.LoaderCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSignInDaysLoaded(SignInInfo result) {
                FixerResult fix = null;
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    fix = iFixer.fix("a", "(Lcom/torravan/android/business/signin/loader/a;)V", this, new Object[]{result});
                }
                if (fix != null) {
                    return;
                }
                // E.g. the request is sent for user 100 and the user switches to 200 before the
                // response: the ids differ, nothing is cached and no listener is told.
                if (userId != AccountManager2.getInstance().getUserId()) {
                    if (DebugUtils.isDebuggable()) {
                        Logger.d("KidSignInManager", "签到请求的UserId与当前不一致，不刷新缓存");
                    }
                    return;
                }
                if (result == null) {
                    return;
                }
                // Order matters: the cache is set before controllers are notified, and sticker and
                // count handling comes last.
                getInstance().setLastResult(result);
                getInstance().notifyStateChanged();
                handleSignInResult(result);
            }

            // Sticker loads are ignored by this callback; only sign-in days are handled here.
            @Override
            public void onStickersLoaded(SignInResult result, int totalCount) {

            }

            @Override
            public void onError(KidSignInLoader.SignInException e) {
                FixerResult fix = null;
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    fix = iFixer.fix("a", "(Lcom/torravan/android/business/signin/loader/KidSignInLoader$SignInException;)V", this, new Object[]{e});
                }
                if (fix != null) {
                    return;
                }
                // A not-logged-in error is only logged and leaves controllers alone; any other
                // error resets them through notifyStateReset.
                if (e.isNotLogin()) {
                    if (DebugUtils.isDebuggable()) {
                        Logger.d("KidSignInManager", "未登录用户，无法签到, 错误信息: " + e.getMessage());
                    }
                } else {
                    if (DebugUtils.isDebuggable()) {
                        Logger.d("KidSignInManager", "签到出错, 错误信息: " + e.getMessage());
                    }
                    getInstance().notifyStateReset();
                }
            }
        };
        // Each call builds a new loader with its own callback, so overlapping refreshes each
        // deliver their own result through the user-id check above.
        new KidSignInLoader(listener, true).loadSignInDays();
    }

    /**
     * Single login-state observer kept in a static field, so later calls to observeAccountChanges
     * return early instead of building another.
     */
    private static Observer<Boolean> accountObserver;

    public static void observeAccountChanges() {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("e", "()V", null, new Object[0]);
        }
        if (fix != null) {
            return;
        }
        if (accountObserver != null) {
            return;
        }
        accountObserver = new Observer<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onChanged(@Nullable Boolean isLoggedIn) {
                onLoginStateChanged(isLoggedIn);
            }

            public void onLoginStateChanged(@Nullable Boolean isLoggedIn) {
                FixerResult fix = null;
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null) {
                    fix = iFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{isLoggedIn});
                }
                if (fix != null) {
                    return;
                }
                // A null login state is ignored; both true and false clear the cache and trigger a
                // reload.
                if (isLoggedIn == null) {
                    return;
                }
                // The cache is cleared before the reload, so needsRefresh reports true while the
                // new request is pending.
                getInstance().clearLastResult();
                refreshSignIn();
                if (DebugUtils.isDebuggable()) {
                    Logger.d("KidSignInManager", isLoggedIn ? "账户变更，开始签到..." : "退出账户，获取未登录用户签到列表...");
                }
            }
        };

        // Registered after the static field is set, so the account service holds the same observer
        // instance that the early-return check sees.
        ServiceContainer.getService(AccountService.class).observeLoginState(accountObserver);
    }

    public void addListener(SignInListener listener) {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "(Lcom/torravan/android/business/signin/a$a;)V", this, new Object[]{listener});
        }
        if (fix == null) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Returns true as soon as one live listener accepts the count; later listeners are not called
     * and cleared references after it are not pruned. A count of zero or less is never dispatched.
     */
    private boolean dispatchStickerCount(int count) {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "(I)Z", this, new Object[]{count});
        }
        if (fix != null) {
            return (boolean) fix.value;
        }
        if (CollectionUtils.isCollectionEmpty(listeners) || count <= 0) {
            return false;
        }
        Iterator<WeakReference<SignInListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<SignInListener> ref = iterator.next();
            SignInListener listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            if (listener.onCountChanged(count)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same first-taker rule as dispatchStickerCount, but with no size check, so an empty list is
     * still passed on when listeners exist.
     */
    boolean dispatchStickers(List<RewardSticker> stickers) {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "(Ljava/util/List;)Z", this, new Object[]{stickers});
        }
        if (fix != null) {
            return (boolean) fix.value;
        }
        if (CollectionUtils.isCollectionEmpty(listeners)) {
            return false;
        }
        Iterator<WeakReference<SignInListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<SignInListener> ref = iterator.next();
            SignInListener listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            if (listener.onStickersChanged(stickers)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects a non-null result; refreshSignIn filters out null before calling.
     */
    static void handleSignInResult(SignInInfo result) {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("c", "(Lcom/torravan/android/business/signin/loader/a;)V", null, new Object[]{result});
        }
        if (fix != null) {
            return;
        }
        // A repeated sign-in stops here, so neither stickers nor the count nor the toast are
        // handled.
        if (result.isRepeat()) {
            if (DebugUtils.isDebuggable()) {
                Logger.d("KidSignInManager", "重复签到, 不再显示弹窗或动效");
            }
            return;// 重复签到，不处理
        }
        // 处理结果分发
        final List<RewardSticker> stickers = result.getRewardItems();
        if (!CollectionUtils.isCollectionEmpty(stickers)) {
            // 没有状态监听者时，延迟3s再分发贴纸
            if (CollectionUtils.isCollectionEmpty(getInstance().stateListeners)) {
                // Posted to the main looper with a 3000 ms delay; the captured list goes to
                // whichever listeners are registered when it runs.
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                        new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void run() {
                                FixerResult fix = null;
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer != null) {
                                    fix = iFixer.fix("run", "()V", this, new Object[0]);
                                }
                                if (fix != null) {
                                    return;
                                }
                                getInstance().dispatchStickers(stickers);
                            }
                        },
                        3000
                );
            } else {
                // With controllers present, stickers go out immediately on the calling thread.
                getInstance().dispatchStickers(stickers);
            }
        }

        // Count handling is independent of stickers; e.g. a result with no stickers and a total of
        // 5 still dispatches 5 and may toast.
        int count = result.getTotalCount();
        if (count > 0) {
            // Listeners get the count before the member-type check, so they are told even when the
            // toast is later suppressed.
            boolean isHandled = getInstance().dispatchStickerCount(count);

            // 会员类型为11时不再提示
            int memberType = MemberAccount.getInstance().getMemberType();
            if (memberType == 11) {
                return;
            }

            // Any type other than 11 or 1 is stored as 1 before the toast is considered.
            if (memberType != 1) {
                MemberAccount.getInstance().setMemberType(1);
            }

            Activity activity = ActivityTracker.getTopActivity();
            // The toast appears only if no listener handled the count and some activity is on top;
            // e.g. a count of 3 with no accepting listener formats the string resource with 3.
            if (!isHandled && activity != null) {
                ToastUtils.showTextDefault(activity, String.format(
                        Locale.getDefault(), activity.getString(R.string.oi), count)
                );
            }
        }
    }

    public static void openStickers(Activity activity) {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "(Landroid/app/Activity;)V", null, new Object[]{activity});
        }
        if (fix != null) {
            return;
        }
        // Opens the stickers screen with no target; activity must be non-null because it is used
        // both for the Intent and to start it.
        Intent intent = new Intent(activity, KidStickersActivity.class);
        activity.startActivity(intent);
    }

    public static void openStickerById(Activity activity, long stickerId) {
        FixerResult fix = null;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            fix = iFixer.fix("a", "(Landroid/app/Activity;J)V", null, new Object[]{activity, stickerId});
        }
        if (fix != null) {
            return;
        }
        Intent intent = new Intent(activity, KidStickersActivity.class);
        // Same screen, with the id passed under the target_sticker_id extra.
        intent.putExtra("target_sticker_id", stickerId);
        activity.startActivity(intent);
    }

    /**
     * Returning true from either method marks the event handled: delivery stops at that listener,
     * and for counts the toast is suppressed.
     */
    public interface SignInListener {

        boolean onStickersChanged(List<RewardSticker> stickers);

        boolean onCountChanged(int newCount);
    }
}
