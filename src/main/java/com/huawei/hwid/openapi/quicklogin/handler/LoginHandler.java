/*
 * Routes numbered Message codes to the LoginManager and its QuickLoginSmsHelper on a thread that
 * has a Looper. Creating a handler registers it with the manager through setHandler, so the
 * manager holds the only reference. Codes 22 and 24 are re-posted as code 20, and code 9999
 * reports result 37 and drops pending 22 and 23 messages.
 */
package com.huawei.hwid.openapi.quicklogin.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hwid.openapi.quicklogin.LoginManager;
import com.huawei.hwid.openapi.quicklogin.helper.QuickLoginSmsHelper;

public class LoginHandler extends Handler
{
  private LoginManager loginManager;
  private QuickLoginSmsHelper loginState;
  
  protected LoginHandler(LoginManager paramLoginManager)
  {
    loginManager = paramLoginManager;
    loginState = paramLoginManager.getSmsHelper();
    paramLoginManager.setHandler(this);
  }
  
  public static void startHandler(LoginManager paramLoginManager)
  {
    // A Handler needs a Looper; without one on this thread, the handler is created on a new thread
    if (Looper.myLooper() == null)
    {
      new Thread(new LooperInitializer(paramLoginManager)).start();
      return;
    }
    new LoginHandler(paramLoginManager);
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
	  int bs = paramMessage.what;
    switch(bs)
    {	
    case 20:
    	loginState.onSmsReceived(this);
    	loginManager.continueLogin();
      break;
    case 9:
      break;
    case 21:
    	loginState.startSmsTimeout(this);
      break;
    case 22:
    case 24:
    	// Re-posting means codes 22 and 24 run the onSmsReceived and continueLogin path on a later
    	// turn of the loop, not inline.
    	sendEmptyMessage(20);
      break;
    case 23:
    	loginManager.continueLogin();
      break;
    case 9999:
    	loginState.onSmsSendTimeout();
    	loginManager.notifyResult(37);
    	// Removing these keeps queued 23 or 22 messages from calling continueLogin after the
    	// result is reported.
    	removeMessages(23);
    	removeMessages(22);
    }
    super.handleMessage(paramMessage);
  }
}
