/*
 * Keeps the activity thread from waiting on queued SharedPreferences work at chosen thread
 * messages. installInterceptor registers, through Mira, an interceptor that maps codes 103 and
 * 104, 115, 116 and 137 to clearPendingWork with a reason label, and returns false for every
 * message. clearPendingWork fetches the static finisher queue of android.app.QueuedWork by
 * reflection on its first call, reads the videoSpBlockEnabled flag at the same time, and from then
 * on empties the queue only when the queue was found and the flag allows it.
 */
package com.torravan.android.common.businesslib.common.startup;

import android.os.Message;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.frameworks.plugin.ActivityThreadInterceptor;
import com.dratafen.base.frameworks.plugin.Mira;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SpBlockHelper {
   private static volatile IFixer __fixer_ly06__;
   /**
    * Filled by the reflective lookup; stays null if it fails, which turns clearing off.
    */
   private static ConcurrentLinkedQueue<Runnable> sPendingWorkFinishers;
   /**
    * Set after the first lookup, successful or not, so a failed lookup is not retried.
    */
   private static boolean sInit;
   /**
    * Starts true and is replaced by videoSpBlockEnabled after the queue is found; if reading the
    * flag throws, it stays true with the queue already set, so clearing goes on.
    */
   private static boolean sDisClear = true;

   public static void installInterceptor() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null && fixer.fix("a", "()V", (Object) null, new Object[0]) != null) {
         return;
      }

      Mira.setActivityThreadInterceptor(new ActivityThreadInterceptor() {
         private static volatile IFixer __fixer_ly06__;

         @Override
         public boolean onMessageCall(Message message) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
               Object[] args = new Object[]{message};
               FixerResult result = fixer.fix("onMessageCall", "(Landroid/os/Message;)Z", this, args);
               if (result != null) {
                  return ((Boolean) result.value).booleanValue();
               }
            }

            // Returns false for null and for every code, including those that trigger a clear.
            if (message == null) {
               return false;
            } else {
               switch (message.what) {
                  case 103:
                  case 104:
                     SpBlockHelper.clearPendingWork("STOP_ACTIVITY");
                     break;
                  case 115:
                     SpBlockHelper.clearPendingWork("SERVICE_ARGS");
                     break;
                  case 116:
                     SpBlockHelper.clearPendingWork("STOP_SERVICE");
                     break;
                  case 137:
                     SpBlockHelper.clearPendingWork("SLEEPING");
               }

               return false;
            }
         }
      });
   }

   // Drops the pending finishers of android.app.QueuedWork so that the
   // activity thread does not wait on queued SharedPreferences writes.
   static void clearPendingWork(String reason) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         Object[] args = new Object[]{reason};
         FixerResult result = fixer.fix("a", "(Ljava/lang/String;)V", (Object) null, args);
         if (result != null) {
            return;
         }
      }

      if (!sInit) {
         // Throwable is caught so a missing class or field just leaves the queue null.
         try {
            Field field = Class.forName("android.app.QueuedWork").getDeclaredField("sPendingWorkFinishers");
            if (field != null) {
               field.setAccessible(true);
               sPendingWorkFinishers = (ConcurrentLinkedQueue) field.get((Object) null);
            }

            sDisClear = AppSettings.getInstance().videoSpBlockEnabled.isEnabled();
         } catch (Throwable e) {
            Logger.d("SpBlockHelper", "getPendingWorkFinishers", e);
         }

         sInit = true;
      }

      // reason is passed only to the fixer; the clear itself is the same for every code.
      if (sPendingWorkFinishers != null && sDisClear) {
         sPendingWorkFinishers.clear();
      }

   }
}
