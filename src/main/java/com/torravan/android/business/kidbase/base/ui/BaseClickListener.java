/*
 * Plays a sound looked up by clickTag and then passes the click to the subclass's onViewClick,
 * unless the static IFixer handles onClick and returns a non-null result.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.view.View;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;

public abstract class BaseClickListener implements View.OnClickListener {
   private static volatile IFixer __fixer_ly06__;
   private String clickTag = "kid_click_common";

   public BaseClickListener(String clickTag) {
      this.clickTag = clickTag;
   }

   public BaseClickListener() {
      this.clickTag = "kid_click_common";
   }

   public abstract void onViewClick(View view);

   @Override
   public void onClick(View view) {
      IFixer fixer = __fixer_ly06__;
      if (fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
         // The sound is requested before the subclass handler runs.
         KidSoundPlayer.getInstance().playLoadedSound(this.clickTag);
         this.onViewClick(view);
      }
   }
}
