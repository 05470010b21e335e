/*
 * Creates a TipView, configures it with the given type and click listener, attaches it to the
 * parent with parameters suited to the parent's layout class, and returns it hidden.
 */
package com.torravan.android.business.kidbase.base.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class TipViewAttacher {
   private static volatile IFixer __fixer_ly06__;

   public static TipView addTipView(Context context, View parent, int type, View.OnClickListener listener) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         // A non-null fixer result is returned in place of building a tip.
         FixerResult result = fixer.fix("a", "(Landroid/content/Context;Landroid/view/View;ILandroid/view/View$OnClickListener;)Lcom/torravan/android/business/kidbase/base/ui/d;", null, new Object[]{context, parent, Integer.valueOf(type), listener});
         if (result != null) {
            return (TipView)result.value;
         }
      }

      TipView tipView = new TipView(context);
      tipView.configure(type, listener);
      // A null parent, or one that is not a ViewGroup, leaves the tip unattached.
      if (parent != null) {
         // Specific layouts are checked before plain ViewGroup because they are ViewGroups too. In
         // a RelativeLayout the tip fills the parent and is centred horizontally.
         if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout)parent).addView(tipView, relativeParams);
         } else if (parent instanceof LinearLayout) {
            ((LinearLayout)parent).addView(tipView);
            // getLayoutParams is non-null only after addView, which assigns LinearLayout's default
            // params. The gravity then centres the tip horizontally.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)tipView.getLayoutParams();
            linearParams.gravity = Gravity.CENTER_HORIZONTAL;
            tipView.setLayoutParams(linearParams);
         } else if (parent instanceof FrameLayout) {
            ((FrameLayout)parent).addView(tipView, 0);
         } else if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).addView(tipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
         }
      }

      // Whichever branch ran, the tip starts GONE and the caller must show it. In a FrameLayout it
      // was inserted at index 0, behind the existing children, and a plain ViewGroup gives it
      // match_parent both ways.
      tipView.setVisibility(View.GONE);
      return tipView;
   }
}
