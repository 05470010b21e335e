/*
 * Shows a one-time tip view inside a given container, guarded by the firstShowLanguageChange
 * setting, and removes it when tapped. showTip clears the flag after adding the view, so later
 * calls return early. hideTip takes the tip down, then calls the activity's showDialogCollections.
 */
package com.torravan.android.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

public class MainTipController {
   private static volatile IFixer __fixer_ly06__;
   private View tipView;
   private RelativeLayout container;
   private Context context;

   public MainTipController(Context context, RelativeLayout container) {
      this.context = context;
      this.container = container;
   }

   public void showTip() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
         // A tip that is already showing, or a missing context or container, leaves everything as
         // is.
         if(this.tipView != null || this.context == null || this.container == null) {
            return;
         }

         if(!AppSettings.getInstance().firstShowLanguageChange.isEnabled()) {
            return;
         }

         // The view is inflated against the container with attachToRoot false, so it gets the
         // container's layout params and is added explicitly below.
         this.tipView = LayoutInflater.from(this.context).inflate(R.layout.e_, this.container, false);
         this.tipView.setOnClickListener(new OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
               IFixer clickFixer = __fixer_ly06__;
               if(clickFixer == null || clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                  MainTipController.this.hideTip();
               }
            }
         });
         // Tapping anywhere on the tip and tapping its inner button both close it the same way.
         this.tipView.findViewById(R.id.ta).setOnClickListener(new OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
               IFixer clickFixer = __fixer_ly06__;
               if(clickFixer == null || clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                  MainTipController.this.hideTip();
               }
            }
         });
         this.container.addView(this.tipView);
         ViewUtils.setViewVisibility(this.container, View.VISIBLE);
         // Cleared only after the view is in place, so the tip appears at most once while the flag
         // stays off.
         AppSettings.getInstance().firstShowLanguageChange.setFlag(false);
      }
   }

   public void hideTip() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
         // Does nothing when no tip is showing, so calling it twice runs the follow-up only once.
         if(this.tipView != null && this.container != null) {
            ViewUtils.setViewVisibility(this.tipView, View.GONE);
            ViewUtils.setViewVisibility(this.container, View.GONE);
            this.container.removeView(this.tipView);
            this.tipView = null;
            // Only a KidMainActivity context gets the dialog follow-up.
            if(this.context instanceof KidMainActivity) {
               ((KidMainActivity)this.context).showDialogCollections();
            }
         }
      }
   }
}
