/*
 * Chooses enter and exit animation resources for an activity from an openAction code and applies
 * them. overrideTransition maps the code to a pair. It then hands the pair to applyTransition on a
 * TransitionActivity, or to overridePendingTransition on any other activity. A null activity does
 * nothing.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import android.app.Activity;
import android.content.Intent;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.legacy.activity.TransitionActivity;

public class TransitionAnimator {
  private static volatile IFixer __fixer_ly06__;
  private static final int slideInAnim = R.anim.a7;
  private static final int slideOutAnim = R.anim.a8;
  private static final int fadeInAnim = R.anim.a6;
  private static final int fadeOutAnim = R.anim.a9;

  public static void overrideTransition(Activity activity, int openAction) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer != null) && fixer.fix("a", "(Landroid/app/Activity;I)V", null, new Object[] { activity, openAction }) != null) {
      return;
    }

    if (activity == null) {
      return;
    }

    int enterAnim;
    int exitAnim;
    // Codes 0, 2 and any unknown code use the slide pair and 4 uses the fade pair. Code 1 uses
    // zeros, meaning no animation. Code 3 reads two ids from the intent's custom_trans_animation
    // extra.
    switch (openAction) {
      case 1:
        enterAnim = 0;
        exitAnim = 0;
        break;

      case 3:
        Intent intent = activity.getIntent();
        if (intent == null) {
          enterAnim = 0;
          exitAnim = 0;
        } else {
          int[] anims = intent.getIntArrayExtra("custom_trans_animation");
          // A missing intent or extra, or an extra with fewer than two entries, falls back to no
          // animation; entries beyond the second are ignored.
          if ((anims == null) || (anims.length < 2)) {
            enterAnim = 0;
            exitAnim = 0;
          } else {
            enterAnim = anims[0];
            exitAnim = anims[1];
          }
        }

        break;

      case 0:
        enterAnim = slideInAnim;
        exitAnim = slideOutAnim;
        break;

      case 2:
      default:
        enterAnim = slideInAnim;
        exitAnim = slideOutAnim;
        break;

      case 4:
        enterAnim = fadeInAnim;
        exitAnim = fadeOutAnim;
        break;
    }

    if (activity instanceof TransitionActivity) {
      ((TransitionActivity) activity).applyTransition(enterAnim, exitAnim);
    } else {
      activity.overridePendingTransition(enterAnim, exitAnim);
    }
  }
}
