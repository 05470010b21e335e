/*
 * Wraps the main-thread handler of android.app.ActivityThread through reflection, only on API 19
 * devices whose lowercased, trimmed model name starts with a fixed prefix. hookHandlerCallback
 * reads the current ActivityThread, its mH handler and that handler's existing mCallback, then
 * installs a SafeHandlerCallback holding both. The wrapper passes messages to the original
 * callback, except for what 131, which it handles itself while absorbing SecurityException. Any
 * reflection failure is swallowed, which leaves the handler unchanged.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.reflect.Reflector;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ActivityThreadHook {
  private static volatile IFixer __fixer_ly06__;
  public static void hookHandlerCallback() {
    IFixer fixer = __fixer_ly06__;
    // When a fixer is installed and returns a non-null result, that result replaces the method
    // body; every method in these files begins with the same check.
    if (fixer != null && fixer.fix("a", "()V", null, new Object[0]) != null) {
      return;
    }
    try {
      if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) && !StringUtils.isEmpty(Build.MODEL) && Build.MODEL.toLowerCase().trim().startsWith("vivo")) {
        Reflector reflector = Reflector.onClass(Class.forName("android.app.ActivityThread")).call("currentActivityThread");
        if (reflector != null) {
          Handler mH = (Handler) reflector.field("mH", Class.forName("android.app.ActivityThread$H")).get();
          if (mH != null) {
            Reflector handlerReflector = Reflector.on(mH);
            Handler.Callback originalCallback = (Handler.Callback) handlerReflector.field("mCallback", Handler.Callback.class).get();
            handlerReflector.set("mCallback", new SafeHandlerCallback(mH, originalCallback));
          }

        }
      }
    } catch (Throwable t) {
    }
  }

  private static class SafeHandlerCallback implements Handler.Callback {
    private static volatile IFixer __fixer_ly06__;
    Handler target;
    Handler.Callback callback;

    public SafeHandlerCallback(Handler target, Handler.Callback callback) {
      this.target = target;
      this.callback = callback;
    }

    @Override
    public boolean handleMessage(Message msg) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null ) {
        FixerResult result = fixer.fix("handleMessage", "(Landroid/os/Message;)Z", this, new Object[] { msg });
        if (result != null) {
          return (boolean) result.value;
        }
      }
      if (msg == null) {
        return (callback != null) && callback.handleMessage(msg);
      } else if (msg.what == 131) {
        try {
          boolean value = (callback != null) && callback.handleMessage(msg);
          if (value) {
            return true;
          }
          if (target != null) {
            target.handleMessage(msg);
          }

          return true;
        } catch (Throwable t) {
          if (t instanceof SecurityException) {
            return true;
          }

          throw t;
        }
      }

      // Other messages go to the original callback; with no callback, returning false lets the
      // handler process them normally.
      return (callback != null) && callback.handleMessage(msg);
    }
  }
}
