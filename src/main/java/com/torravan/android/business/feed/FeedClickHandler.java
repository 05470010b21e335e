/*
 * Turns clicks on feed header views into FeedActionListener calls chosen by the clicked view's id,
 * and forwards collapse changes and long clicks to the same listener. A null listener makes every
 * method do nothing, with dispatchLongClick then reporting false. When the static sFixer is
 * installed and returns a non-null result, that result replaces the method body.
 */
package com.torravan.android.business.feed;

import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;

public final class FeedClickHandler extends BaseClickListener {
  private static volatile IFixer sFixer;
  private final FeedActionListener listener;

  public FeedClickHandler(FeedActionListener actionListener) {
    super("kid_click_common");
    listener = actionListener;
  }

  @Override
  public void onViewClick(View view) {
    IFixer fixer = sFixer;
    if (fixer != null) {
      Object result = fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view});
      if (result != null) {
        return;
      }
    }

    // Checked before the id is read, so a handler built with a null listener ignores all clicks.
    if (listener == null) {
      return;
    }
    int id = view.getId();
    if (id == R.id.rg) {
      listener.openHistory();
    } else if (id == R.id.rh) {
      listener.openDownloads();
    } else if (id == R.id.ri) {
      listener.openFavorites();
    } else if (id == R.id.rl || id == R.id.rq) {
      listener.showSignInDialog();
    } else if (id == R.id.rn) {
      listener.onParentCenterClick();
    }
  }

  public void setCollapsed(boolean collapsed) {
    IFixer fixer = sFixer;
    if (fixer != null) {
      Object result = fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(collapsed)});
      if (result != null) {
        return;
      }
    }

    if (listener != null) {
      listener.onCollapseChanged(collapsed);
    }
  }

  public boolean dispatchLongClick() {
    IFixer fixer = sFixer;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "()Z", this, new Object[0]);
      if (result != null) {
        return ((Boolean) result.value).booleanValue();
      }
    }

    // Returns true only when a listener took the long click, so the caller can tell whether it was
    // consumed.
    if (listener != null) {
      listener.onParentCenterLongClick();
      return true;
    } else {
      return false;
    }
  }
}
