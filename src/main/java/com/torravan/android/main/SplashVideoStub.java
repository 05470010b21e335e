/*
 * Inflates a splash video layout into a ViewStub and wraps it in a SplashVideoController, which
 * the other methods drive. Listener and play calls are passed to the controller. When built with a
 * null context or stub, nothing is set up and every method does nothing.
 */
package com.torravan.android.main;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.modules.video.PlayerEventReporter;
import com.torravan.android.business.kidbase.modules.player.PlayerListener;
import com.torravan.android.business.splash.video.SplashMediaLayout;
import com.torravan.android.business.splash.video.SplashVideoController;

public class SplashVideoStub {
   private static volatile IFixer __fixer_ly06__;
   /**
    * Prefix for the resource URI built in playSplash; it is public and mutable, so a change
    * affects later plays.
    */
   public static String resourcePrefix = "android.resource://";
   private Context context;
   private ViewStub stub;
   private PlayerEventReporter videoPlayer;

   public SplashVideoStub(Context context, ViewStub stub) {
      if(context != null && stub != null) {
         this.context = context;
         this.stub = stub;
         this.stub.setLayoutResource(R.layout.fy);
         // A ViewStub can be inflated only once, so each stub supports only one instance of this
         // class.
         View inflated = this.stub.inflate();
         SplashMediaLayout mediaLayout = new SplashMediaLayout(this.context, inflated);
         if(this.videoPlayer != null) {
            this.videoPlayer.onResume();
         }

         this.videoPlayer = new SplashVideoController(this.context, mediaLayout);
      }
   }

   public void addListener(PlayerListener listener) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) == null) {
         if(this.videoPlayer != null) {
            this.videoPlayer.addListener(listener);
         }

      }
   }

   public void removeListener(PlayerListener listener) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/n/b;)V", this, new Object[]{listener}) == null) {
         if(this.videoPlayer != null) {
            this.videoPlayer.removeListener(listener);
         }

      }
   }

   public void playSplash() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
         if(this.context != null) {
            // Builds the URI from the prefix, the package name and a fixed number, then passes it
            // to the controller's reportEvent along with two fixed numbers.
            String videoUri = resourcePrefix + this.context.getPackageName() + "/" + 2131165185;
            if(this.videoPlayer != null) {
               this.videoPlayer.reportEvent(videoUri, null, 1559, 720);
            }

         }
      }
   }

   public void stopSplash() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
         if(this.videoPlayer != null) {
            this.videoPlayer.onResume();
         }

      }
   }
}
