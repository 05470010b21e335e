/*
 * Process-wide singleton that loads the signed-in account in two chained callback steps.
 * ChildInfoLoader fetches the first child, and only when that succeeds does KidSettingLoader load
 * and apply the settings; the two results are then combined into a LoginResult. A failure at
 * either step ends the chain with onFailure carrying that step's message, and the settings load
 * never starts when the child load fails. When asked, the user info store and album cache are
 * cleared before the loads begin. Each method defers to the static IFixer hook before running its
 * own body.
 */
package com.torravan.android.business.account;

import android.app.Activity;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.account.vip.VipRewardLoader;
import com.torravan.android.business.kidbase.entity.b.Child;
import com.torravan.android.business.kidbase.entity.a.Setting;
import com.torravan.android.business.kidbase.modules.account2.ProfileUpdateListener;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.sync.Loader.ChildInfoLoader;
import com.torravan.android.business.kidbase.sync.Loader.KidSettingLoader;

public class AccountManager2 {
    /**
     * Created lazily by getInstance; the class has no instance fields.
     */
    private static AccountManager2 instance;
    private static volatile IFixer __fixer_ly06__;

    public static AccountManager2 getInstance() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()Lcom/torravan/android/business/account/b;", null, new Object[0]);
            if (fix != null) {
                return (AccountManager2) fix.value;
            }
        }
        // Double-checked creation: the unlocked check skips locking once the instance exists, and
        // the second check inside the class lock stops two threads that both saw null from
        // creating two instances.
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    public void loadAccount(boolean clearCache, final AccountCallback accountCallback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ZLcom/torravan/android/business/account/b$a;)V", this, new Object[]{Boolean.valueOf(clearCache), accountCallback}) == null) {
            // Caches are cleared before the first load is started.
            if (clearCache) {
                UserInfoStore.clear();
                ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().clearAlbumCache();
            }
            new ChildInfoLoader().loadFirstChild(new ChildInfoLoader.ChildCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onSuccess(final Child child) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b/a;)V", this, new Object[]{child}) == null) {
                        new KidSettingLoader().loadAndApply(new KidSettingLoader.LoadCallback() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onSuccess(Setting setting) {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/a/a;)V", this, new Object[]{setting}) == null) {
                                    // A null callback is allowed at every step: the loads still
                                    // run and their result is dropped.
                                    if (accountCallback != null) {
                                        accountCallback.onSuccess(new LoginResult(child, setting));
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{message}) == null) {
                                    if (accountCallback != null) {
                                        accountCallback.onFailure(message);
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onError(String message) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{message}) == null) {
                        if (accountCallback != null) {
                            accountCallback.onFailure(message);
                        }
                    }
                }
            });
        }
    }

    public void requestAccount(AccountCallback accountCallback) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/account/b$a;)V", this, new Object[]{accountCallback}) == null) {
            // Same as loadAccount with clearCache true, so the user info store and album cache are
            // always emptied first.
            loadAccount(true, accountCallback);
        }
    }

    public static void showVipReward(Activity activity, ProfileUpdateListener profileUpdateListener) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/business/kidbase/modules/a/d;)V", null, new Object[]{activity, profileUpdateListener}) == null) {
            // Only delegates to VipRewardLoader, passing the activity and listener through
            // unchanged.
            VipRewardLoader.reportSharingFinished(activity, profileUpdateListener);
        }
    }

    /**
     * Receives onFailure with the message from whichever step failed, or onSuccess with the child
     * and its settings.
     */
    public interface AccountCallback {
        void onFailure(String message);

        void onSuccess(LoginResult loginResult);
    }
}
