/*
 * Fetches app settings from a server at most once an hour and applies the result to local settings
 * holders. reset() decides whether a request may go out, based on device and install ids, a debug
 * switch, network state and two timers, and then enqueues a SettingsRequestTask that is given
 * handler to report back. handleMsg clears the requesting flag, keeps the response for toJson and
 * passes it to applyResponse, which updates AppSettings, ActivityHost and every registered
 * SettingsStore. A request blocked by missing ids is remembered in pendingRequest and retried by
 * setEnabled(true). Each method but the constructor first offers its call to the installed IFixer
 * and returns that non-null result instead of running its own body.
 */
package com.torravan.android.common.businesslib.common.appsetting;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.frameworks.core.registry.PluginRegistry;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.settings.task.SettingsRequestTask;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.service.GlobalSettingService;
import com.torravan.android.common.businesslib.service.SettingsStore;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.Iterator;

import org.json.JSONObject;

public class SettingsManager implements CollectionHelper.CollectionCallback, GlobalSettingService {
   /**
    * Static hook read at the start of each method; while it is null, every method runs its own
    * body.
    */
   private static volatile IFixer __fixer_ly06__;
   /**
    * Tied to the main looper with this instance as its CollectionCallback; reset() hands it to the
    * request task.
    */
   protected CollectionHelper handler;
   /**
    * Time the last response was applied; reset() sends nothing until more than 3600000 ms (one
    * hour) have passed since it.
    */
   protected long lastRequestTime;
   /**
    * Time of the last attempt, also stamped when the debug switch skips one; reset() needs more
    * than 120000 ms (two minutes) since it.
    */
   protected long lastTryTime;
   /**
    * Set when reset() ran before both ids were known; setEnabled(true) reads it to retry.
    */
   protected boolean pendingRequest;
   /**
    * True from enqueueing a request until handleMsg gets 10008 or 10009; while set, reset() does
    * nothing at all.
    */
   protected boolean requesting;
   /**
    * Last received response; toJson reads its settingsJson.
    */
   private SettingsRequestTask.Result pendingResponse;
   private SharedPreferences prefs;

   private SettingsManager() {
      this.handler = new CollectionHelper(Looper.getMainLooper(), this);
      this.lastRequestTime = 0L;
      this.lastTryTime = 0L;
      this.pendingRequest = false;
      this.requesting = false;
   }

   /**
    * Returns the one instance built by Holder unless the fixer supplies another.
    */
   public static SettingsManager getInstance() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a",
               "()Lcom/torravan/android/common/businesslib/common/b/a/b;",
               (Object) null, new Object[0]);
         if (result != null) {
            return (SettingsManager) result.value;
         }
      }
      return Holder.INSTANCE;
   }

   @Override
   public void reset() {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
         long now = System.currentTimeMillis();
         // A request in flight wins: this call is dropped without setting pendingRequest.
         if (!this.requesting) {
            if (!StringUtils.isEmpty(AppLog.getDeviceId()) && !StringUtils
                  .isEmpty(AppLog.getInstallId())) {
               // In builds that are not debuggable the switch is ignored; in debuggable ones a
               // value above 0 blocks this attempt.
               if (!DebugUtils.isDebuggable() || DebugSettings.getInstance()
                     .getInt("disable_settings_request", 0) <= 0) {
                  // All three must hold: for example, 1800000 ms after the last applied response
                  // the hour check fails and nothing is sent, even with the network up.
                  if (now - this.lastRequestTime > 3600000L && NetworkStateManager
                        .isConnected() && now - this.lastTryTime > 120000L) {
                     // lastTryTime is stamped before enqueueing, so a request that ends in 10009
                     // still waits two minutes before the next try. The task's last argument is
                     // true while defaultSettingLoaded is still off.
                     this.lastTryTime = now;
                     (new SettingsRequestTask(AppContext.getApplication(),
                           this.handler, !AppSettings.getInstance().defaultSettingLoaded
                           .isEnabled())).enqueue();
                     this.requesting = true;
                     this.pendingRequest = false;
                  }

               } else {
                  this.lastTryTime = now;
                  // Any value but 2 is put back to 0, so a value of 1 skips only this attempt
                  // while 2 keeps skipping every attempt.
                  if (DebugSettings.getInstance()
                        .getInt("disable_settings_request", 0) != 2) {
                     DebugSettings.getInstance()
                           .putInt("disable_settings_request", 0);
                  }

                  if (Logger.debug()) {
                     Logger.d("SettingsService",
                           "BaseAppData.tryGetSettings:ignore this request");
                  }

               }
            } else {
               this.pendingRequest = true;
            }
         }
      }
   }

   /**
    * Called from handleMsg with the received response, which must not be null; changed collects
    * whether ActivityHost needs a refresh.
    */
   void applyResponse(SettingsRequestTask.Result response) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer
            .fix("a", "(Lcom/torravan/android/common/businesslib/common/b/a/a/b$a;)V", this,
                  new Object[]{response}) == null) {
         // Stamped first, so even a response that changes nothing holds off the next request for
         // an hour.
         this.lastRequestTime = System.currentTimeMillis();
         boolean changed = false;
         boolean defaultLoaded = false;
         // forceEnable acts only once: after defaultSettingLoaded is on, later responses leave
         // defaultLoaded false.
         if (response.forceEnable && !AppSettings.getInstance().defaultSettingLoaded.isEnabled()) {
            AppSettings.getInstance().defaultSettingLoaded.setFlag(true);
            changed = true;
            defaultLoaded = true;
         }

         if (response.appSettingsJson != null) {
            // dispatchSettings loads appSettingsJson only when defaultLoaded is true, that is on
            // the response that turned the flag on.
            changed |= this.dispatchSettings(response.appSettingsJson, defaultLoaded);
         }

         if (response.settingsJson != null) {
            changed |= ActivityHost.getInstance().updateSettings(response.settingsJson);
         }

         if (response.settingsJson != null) {
            // Every registered SettingsStore sees settingsJson; any one returning true from
            // isValid marks changed.
            Iterator iterator = PluginRegistry.getAll(SettingsStore.class)
                  .iterator();

            while (iterator.hasNext()) {
               SettingsStore store = (SettingsStore) iterator.next();
               changed |= store.isValid(response.settingsJson);
            }
         }

         // refreshState runs only when something changed, while saveState below runs after every
         // response.
         if (changed) {
            ActivityHost.getInstance()
                  .refreshState(AppContext.getApplication());
         }

         ActivityHost.getInstance().saveState();
      }

   }

   @Override
   public void handleMsg(Message message) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer
            .fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message})
            == null) {
         // Both codes end the request in flight so reset() may send again; only 10008 is read for
         // a result.
         switch (message.what) {
            case 10008:
               this.requesting = false;
               if (message.obj instanceof SettingsRequestTask.Result) {
                  this.pendingResponse = (SettingsRequestTask.Result) message.obj;
                  this.applyResponse(this.pendingResponse);
               }

               // save() runs on every 10008, even when obj held no Result.
               SettingsStore store = PluginRegistry.get(SettingsStore.class);
               if (store != null) {
                  store.save();
               }
               break;
            case 10009:
               this.requesting = false;
         }

      }
   }

   @Override
   public JSONObject toJson() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("c", "()Lorg/json/JSONObject;", this, new Object[0]);
         if (result != null) {
            return (JSONObject) result.value;
         }
      }
      // null until the first response has arrived.
      return this.pendingResponse != null ? this.pendingResponse.settingsJson : null;
   }

   @Override
   public SharedPreferences getPreferences() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("d", "()Landroid/content/SharedPreferences;", this,
               new Object[0]);
         if (result != null) {
            return (SharedPreferences) result.value;
         }
      }
      // Opened on the first call with mode 0 (Context.MODE_PRIVATE) and reused afterwards.
      if (this.prefs == null) {
         this.prefs = AppContext
               .getApplication().getSharedPreferences("app_setting", 0);
      }
      return this.prefs;
   }

   protected boolean dispatchSettings(JSONObject json, boolean defaultLoaded) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         Object[] args = new Object[]{json, defaultLoaded};
         FixerResult result = fixer.fix("a", "(Lorg/json/JSONObject;Z)Z",
               this, args);
         if (result != null) {
            return ((Boolean) result.value).booleanValue();
         }
      }

      // Both branches return false; when defaultLoaded is true, the registered store, if any,
      // loads json first and AppSettings then merges the same json.
      if (!defaultLoaded) {
         return false;
      } else {
         SettingsStore store = PluginRegistry
               .get(SettingsStore.class);
         if (store != null) {
            store.load(json);
         }
         AppSettings.getInstance().mergeJson(json);
         return false;
      }
   }

   @Override
   public void setEnabled(boolean enabled) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer
            .fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)}) == null) {
         // Retries a request that reset() deferred, only when enabled is true, pendingRequest is
         // set, both ids are now non-empty and nothing is in flight; the retry goes through
         // whatever GlobalSettingService the container returns.
         if (enabled && this.pendingRequest && !StringUtils
               .isEmpty(AppLog.getDeviceId()) && !StringUtils
               .isEmpty(AppLog.getInstallId()) && !this.requesting) {
            GlobalSettingService settingService = ServiceContainer
                  .getService(GlobalSettingService.class, new Object[0]);
            settingService.reset();
         }

      }
   }

   /**
    * Lazy holder: INSTANCE is built when Holder is first touched, which JVM class initialisation
    * does once.
    */
   private static class Holder {
      static SettingsManager INSTANCE = new SettingsManager();
   }
}
