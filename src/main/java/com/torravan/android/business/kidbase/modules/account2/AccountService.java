/*
 * Declares the account service that ServiceContainer registers under the name "account". Callers
 * start login and logout screens or build their intents from a source string, observe login code
 * and login and logout state through LiveData-style observers, and request login with a
 * ProfileUpdateListener.
 */
package com.torravan.android.business.kidbase.modules.account2;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;

@ServiceContainer.ServiceInfo(
   name = "account"
)
public interface AccountService {
   void notifyLoginPageClosed();

   void launchLogin(Context context);

   void observeLoginCode(LifecycleOwner owner, Observer<Integer> observer);

   /**
    * Unlike the other two observe methods, this one takes no LifecycleOwner.
    */
   void observeLoginState(Observer<Boolean> observer);

   void observeLogoutState(LifecycleOwner owner, Observer<Boolean> observer);

   void requestLogin(BaseActivity activity, ProfileUpdateListener listener);

   void startLoginFrom(Context context, String source);

   void startLogout(Context context, String source);

   Intent buildAccountIntent(Context context, String source);

   Intent buildLoginIntent(Context context, String source);
}
