/*
 * Coordinates one snackbar on screen plus at most one waiting snackbar, held as two records
 * guarded by one lock. A caller calls show to queue its callback. If another snackbar is on
 * screen, that one is asked to dismiss, and when its owner reports onDismissed the waiting record
 * is promoted and told onShown. Timeouts are delayed messages on a main-thread handler, keyed by
 * their record, so pause, resume, restart and dismiss each cancel or reschedule them through that
 * record. Each method first consults the static IFixer field, and a non-null result from it
 * replaces the method's own body.
 */
package com.torravan.android.common.uilibrary.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.ref.WeakReference;

public class SnackbarManager {
   private static volatile IFixer __fixer_ly06__;
   private static SnackbarManager sInstance;
   /**
    * The handler runs on the main looper, so timeout messages are handled on the main thread. A
    * message with what 0 carries the expired record in obj, and any other what is left unhandled
    * by returning false.
    */
   private final Handler mHandler = new Handler(Looper.getMainLooper(), new android.os.Handler.Callback() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public boolean handleMessage(Message message) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("handleMessage", "(Landroid/os/Message;)Z", this, new Object[]{message});
            if (result != null) {
               return (Boolean)result.value;
            }
         }

         if (message.what != 0) {
            return false;
         } else {
            SnackbarManager.this.handleTimeout((SnackbarManager.SnackbarRecord)message.obj);
            return true;
         }
      }
   });
   /**
    * The record whose snackbar is on screen, or null; it is only replaced while mLock is held.
    */
   private SnackbarManager.SnackbarRecord mCurrent;
   private final Object mLock = new Object();
   /**
    * The single waiting slot: a show for a different callback overwrites this record instead of
    * queueing behind it.
    */
   private SnackbarManager.SnackbarRecord mNext;

   private SnackbarManager() {
   }

   /**
    * Creates the shared instance lazily on first call; the constructor is private, so this is the
    * only way to obtain one.
    */
   static SnackbarManager getInstance() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "()Lcom/torravan/android/common/uilibrary/snackbar/b;", null, new Object[0]);
         if (result != null) {
            return (SnackbarManager)result.value;
         }
      }

      if (sInstance == null) {
         sInstance = new SnackbarManager();
      }

      return sInstance;
   }

   /**
    * Returns false without notifying anyone when the callback has been collected. Otherwise it
    * cancels this record's pending timeout before calling onDismissed(event), so a stale timeout
    * cannot fire afterwards. The record stays in mCurrent or mNext until the owner calls
    * onDismissed.
    */
   private boolean dismissRecord(SnackbarManager.SnackbarRecord record, int event) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Lcom/torravan/android/common/uilibrary/snackbar/b$b;I)Z", this, new Object[]{record, event});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      SnackbarManager.SnackbarCallback callback = record.callback.get();
      if (callback != null) {
         this.mHandler.removeCallbacksAndMessages(record);
         callback.onDismissed(event);
         return true;
      } else {
         return false;
      }
   }

   private boolean isCurrent(SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("f", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)Z", this, new Object[]{callback});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      // Compares callbacks by identity through the weak reference, so a collected callback never
      // counts as current.
      return this.mCurrent != null && this.mCurrent.matches(callback);
   }

   private boolean isNext(SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("g", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)Z", this, new Object[]{callback});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      return this.mNext != null && this.mNext.matches(callback);
   }

   private void scheduleTimeout(SnackbarManager.SnackbarRecord record) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "(Lcom/torravan/android/common/uilibrary/snackbar/b$b;)V", this, new Object[]{record});
         if (result != null) {
            return;
         }
      }

      // -2 keeps the snackbar until it is dismissed, -1 selects the short delay
      if (record.duration != -2) {
         int delay = 2750;
         // For example, duration 4000 gives a 4000 ms delay. A duration of 0, or any negative
         // value other than -1 and -2, falls back to 2750 ms.
         if (record.duration > 0) {
            delay = record.duration;
         } else if (record.duration == -1) {
            delay = 1500;
         }

         // Cancels any earlier timeout first so at most one is pending per record; the record
         // doubles as the message token, which removeCallbacksAndMessages matches against obj.
         this.mHandler.removeCallbacksAndMessages(record);
         this.mHandler.sendMessageDelayed(Message.obtain(this.mHandler, 0, record), (long)delay);
      }
   }

   private void showNext() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "()V", this, new Object[0]);
         if (result != null) {
            return;
         }
      }

      // Promotes mNext to mCurrent. If its callback is already gone, mCurrent is reset to null so
      // the next show starts fresh. No timeout is scheduled here; that happens only through show,
      // resumeTimeout or restartTimeout.
      if (this.mNext != null) {
         this.mCurrent = this.mNext;
         this.mNext = null;
         SnackbarManager.SnackbarCallback callback = this.mCurrent.callback.get();
         if (callback != null) {
            callback.onShown();
         } else {
            this.mCurrent = null;
         }
      }

   }

   public void dismiss(SnackbarManager.SnackbarCallback callback, int event) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;I)V", this, new Object[]{callback, event});
         if (result != null) {
            return;
         }
      }

      // Only notifies the owner; both slots stay filled until onDismissed is called. A callback
      // that matches neither record is ignored.
      synchronized(this.mLock) {
         if (this.isCurrent(callback)) {
            this.dismissRecord(this.mCurrent, event);
         } else if (this.isNext(callback)) {
            this.dismissRecord(this.mNext, event);
         }
      }
   }

   void handleTimeout(SnackbarManager.SnackbarRecord record) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Lcom/torravan/android/common/uilibrary/snackbar/b$b;)V", this, new Object[]{record});
         if (result != null) {
            return;
         }
      }

      synchronized(this.mLock) {
         // Drops timeouts whose record has since left both slots; a matching record is dismissed
         // with event 2.
         if (this.mCurrent == record || this.mNext == record) {
            this.dismissRecord(record, 2);
         }
      }
   }

   public boolean isCurrentOrNext(SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("e", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)Z", this, new Object[]{callback});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      synchronized(this.mLock) {
         return this.isCurrent(callback) || this.isNext(callback);
      }
   }

   public void onDismissed(SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)V", this, new Object[]{callback});
         if (result != null) {
            return;
         }
      }

      synchronized(this.mLock) {
         // Only the current snackbar frees a slot; a report for the waiting record changes
         // nothing. Once the slot is cleared, any waiting record is shown.
         if (this.isCurrent(callback)) {
            this.mCurrent = null;
            if (this.mNext != null) {
               this.showNext();
            }
         }
      }
   }

   public void pauseTimeout(SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("c", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)V", this, new Object[]{callback});
         if (result != null) {
            return;
         }
      }

      synchronized(this.mLock) {
         // The paused flag makes repeated pause calls no-ops. The message is removed but the
         // remaining time is not kept, so a resume starts the full delay again.
         if (this.isCurrent(callback) && !this.mCurrent.paused) {
            this.mCurrent.paused = true;
            this.mHandler.removeCallbacksAndMessages(this.mCurrent);
         }
      }
   }

   public void resumeTimeout(SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("d", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)V", this, new Object[]{callback});
         if (result != null) {
            return;
         }
      }

      synchronized(this.mLock) {
         // Clearing paused before rescheduling lets a later pause cancel this new timeout.
         if (this.isCurrent(callback) && this.mCurrent.paused) {
            this.mCurrent.paused = false;
            this.scheduleTimeout(this.mCurrent);
         }
      }
   }

   public void restartTimeout(SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)V", this, new Object[]{callback});
         if (result != null) {
            return;
         }
      }

      synchronized(this.mLock) {
         // Reschedules the full delay without checking or clearing the paused flag.
         if (this.isCurrent(callback)) {
            this.scheduleTimeout(this.mCurrent);
         }
      }
   }

   public void show(int duration, SnackbarManager.SnackbarCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(ILcom/torravan/android/common/uilibrary/snackbar/b$a;)V", this, new Object[]{duration, callback});
         if (result != null) {
            return;
         }
      }

      synchronized(this.mLock) {
         // Showing the callback that is already current only updates its duration and restarts its
         // timer.
         if (this.isCurrent(callback)) {
            this.mCurrent.duration = duration;
            this.mHandler.removeCallbacksAndMessages(this.mCurrent);
            this.scheduleTimeout(this.mCurrent);
            return;
         }

         if (this.isNext(callback)) {
            this.mNext.duration = duration;
         } else {
            this.mNext = new SnackbarManager.SnackbarRecord(duration, callback);
         }

         // When the current snackbar's callback is still alive, it is asked to dismiss with event
         // 4. The new record then waits in mNext until onDismissed promotes it. If that callback
         // is gone, dismissRecord returns false and the new record is shown immediately.
         if (this.mCurrent != null && this.dismissRecord(this.mCurrent, 4)) {
            return;
         }

         this.mCurrent = null;
         this.showNext();
      }
   }

   /**
    * Implemented by the snackbar's owner. onShown is called when its record becomes current, and
    * onDismissed receives the event passed to dismissRecord.
    */
   interface SnackbarCallback {
      void onDismissed(int event);

      void onShown();
   }

   /**
    * Holds the callback weakly so a queued record does not keep its owner alive; duration and
    * paused are read and written under the manager's lock.
    */
   private static class SnackbarRecord {
      private static volatile IFixer __fixer_ly06__;
      boolean paused;
      final WeakReference<SnackbarManager.SnackbarCallback> callback;
      int duration;

      SnackbarRecord(int duration, SnackbarManager.SnackbarCallback callback) {
         this.callback = new WeakReference<>(callback);
         this.duration = duration;
      }

      boolean matches(SnackbarManager.SnackbarCallback callback) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/common/uilibrary/snackbar/b$a;)Z", this, new Object[]{callback});
            if (result != null) {
               return (Boolean)result.value;
            }
         }

         // A null argument never matches, even when the weak reference has been cleared.
         return callback != null && this.callback.get() == callback;
      }
   }
}
