/*
 * Implements AccountService by starting or building Intents for MobileActivity, VipTaskActivity
 * and AccountManageActivity, and by forwarding observers to LiveData held by MemberAccount and the
 * common AccountManager2. createFactory hands the module container a SingletonModuleFactory around
 * a factory that builds new AccountServiceImpl instances. The static listeners list is shared
 * across instances, and notifyLoginPageClosed walks it. Each method first asks instantFixer; a
 * non-null result replaces the method's own body and, where there is one, its return value.
 */
package com.torravan.android.business.account;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.account.AccountManage.AccountManageActivity;
import com.torravan.android.business.account.mobile.MobileActivity;
import com.torravan.android.business.account.vip.VipTaskActivity;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account2.ProfileUpdateListener;
import com.torravan.android.business.kidbase.modules.account2.VoidCallback;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.commonAccount.AccountManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 模块封装入口,账户模块
 */

public class AccountServiceImpl implements AccountService {

    private static volatile IFixer instantFixer;

    /**
     * Static, so every instance shares this list, and notifyLoginPageClosed walks it in insertion order.
     * A callback that adds to or removes from this list while being notified makes the iterator
     * throw ConcurrentModificationException.
     */
    public static List<VoidCallback> listeners = new ArrayList();

    /**
     * With no fixer result, the inner factory's create forwards its argument array to
     * createService. createService ignores the arguments and returns a new AccountServiceImpl.
     */
    public static ModuleFactory<AccountService> createFactory() {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("a", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]);
        }

        if (result != null) {
            return (ModuleFactory) result.value;
        } else {
            return new SingletonModuleFactory<AccountService>(new ModuleFactory() {
                private static volatile IFixer instantFixer;

                @Override
                public Class<AccountService> getModuleClass() {
                    FixerResult result = null;
                    if (instantFixer != null) {
                        result = instantFixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                    }

                    return result != null ? (Class) result.value : AccountService.class;
                }

                public AccountService createService(Object... args) {
                    FixerResult result = null;
                    if (instantFixer != null) {
                        result = instantFixer.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/a/c;", this, new Object[]{args});
                    }

                    return result != null ? (AccountService) result.value : new AccountServiceImpl();
                }

                @Override
                public Object create(Object[] args) {
                    return this.createService(args);
                }
            });
        }
    }

    /**
     * Opens MobileActivity. A null or empty section adds neither extra, so the receiver sees its
     * defaults. Any other section is stored under "section", and "play_sound" is true only for
     * exactly "click_clarity". For example, "click_clarity" gives play_sound true, while "home"
     * gives false.
     */
    @Override
    public void startLoginFrom(Context context, String section) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)V", this, new Object[]{context, section});
        }

        if (result == null) {
            Intent intent = new Intent(context, MobileActivity.class);
            if (!TextUtils.isEmpty(section)) {
                intent.putExtra("section", section);
                intent.putExtra("play_sound", "click_clarity".equals(section));
            }

            context.startActivity(intent);
        }
    }

    /**
     * Starts AccountManageActivity with no extras. A non-Activity context would need
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    @Override
    public void launchLogin(Context context) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context});
        }

        if (result == null) {
            context.startActivity(new Intent(context, AccountManageActivity.class));
        }
    }

    /**
     * Calls every non-null listener once, in the order they were added. Null entries are skipped,
     * and an empty list does nothing.
     */
    @Override
    public void notifyLoginPageClosed() {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("b", "()V", this, new Object[0]);
        }

        if (result == null) {
            if (listeners != null && listeners.size() > 0) {
                Iterator iterator = listeners.iterator();

                while (iterator.hasNext()) {
                    VoidCallback listener = (VoidCallback) iterator.next();
                    if (listener != null) {
                        listener.onCallback();
                    }
                }
            }

        }
    }

    /**
     * Starts VipTaskActivity and adds "section" only when it is non-empty; no play_sound extra is
     * set on this path.
     */
    @Override
    public void startLogout(Context context, String section) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("b", "(Landroid/content/Context;Ljava/lang/String;)V", this, new Object[]{context, section});
        }

        if (result == null) {
            Intent intent = new Intent(context, VipTaskActivity.class);
            if (!TextUtils.isEmpty(section)) {
                intent.putExtra("section", section);
            }

            context.startActivity(intent);
        }
    }

    /**
     * Builds the same Intent that startLogout starts, but returns it unstarted so the caller
     * chooses how to launch it.
     */
    @Override
    public Intent buildAccountIntent(Context context, String section) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("c", "(Landroid/content/Context;Ljava/lang/String;)Landroid/content/Intent;", this, new Object[]{context, section});
        }

        if (result != null) {
            return (Intent) result.value;
        } else {
            Intent intent = new Intent(context, VipTaskActivity.class);
            if (!TextUtils.isEmpty(section)) {
                intent.putExtra("section", section);
            }

            return intent;
        }
    }

    /**
     * Same target and section handling as startLoginFrom, but without the "play_sound" extra. The
     * Intent is returned, not started.
     */
    @Override
    public Intent buildLoginIntent(Context context, String section) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("d", "(Landroid/content/Context;Ljava/lang/String;)Landroid/content/Intent;", this, new Object[]{context, section});
        }

        if (result != null) {
            return (Intent) result.value;
        } else {
            Intent intent = new Intent(context, MobileActivity.class);
            if (!TextUtils.isEmpty(section)) {
                intent.putExtra("section", section);
            }

            return intent;
        }
    }

    /**
     * Delegates to AccountManager2 in this package, named in full because the imported
     * AccountManager2 is the common one used by the observe methods.
     */
    @Override
    public void requestLogin(BaseActivity activity, final ProfileUpdateListener listener) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/a/a;Lcom/torravan/android/business/kidbase/modules/a/d;)V", this, new Object[]{activity, listener});
        }

        if (result == null) {
            com.torravan.android.business.account.AccountManager2.showVipReward(activity, listener);
        }
    }

    /**
     * Null owner or null observer registers nothing. Otherwise the observer receives memberType
     * values only while owner is active, and is removed when owner is destroyed.
     */
    @Override
    public void observeLoginCode(LifecycleOwner owner, Observer<Integer> observer) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("a", "(Landroid/arch/lifecycle/g;Landroid/arch/lifecycle/m;)V", this, new Object[]{owner, observer});
        }

        if (result == null) {
            if (owner != null && observer != null) {
                MemberAccount.getInstance().memberType.observe(owner, observer);
            }
        }
    }

    /**
     * Same null handling as observeLoginCode, but watches loginLiveData on the common
     * AccountManager2.
     */
    @Override
    public void observeLogoutState(LifecycleOwner owner, Observer<Boolean> observer) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("b", "(Landroid/arch/lifecycle/g;Landroid/arch/lifecycle/m;)V", this, new Object[]{owner, observer});
        }

        if (result == null) {
            if (owner != null && observer != null) {
                AccountManager2.getInstance().loginLiveData.observe(owner, observer);
            }
        }
    }

    /**
     * Removing before observeForever keeps a repeated call with the same observer down to one
     * registration. Without an owner, the observer stays registered until removeObserver is called
     * on loginLiveData. A null observer returns without touching the LiveData.
     */
    @Override
    public void observeLoginState(Observer<Boolean> observer) {
        FixerResult result = null;
        if (instantFixer != null) {
            result = instantFixer.fix("a", "(Landroid/arch/lifecycle/m;)V", this, new Object[]{observer});
        }

        if (result == null) {
            if (observer == null) {
                return;
            }

            AccountManager2.getInstance().loginLiveData.removeObserver(observer);
            AccountManager2.getInstance().loginLiveData.observeForever(observer);
        }
    }
}
