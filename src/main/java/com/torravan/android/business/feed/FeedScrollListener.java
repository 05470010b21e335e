/*
 * Watches a feed list's scrolling to ask for more data near the end and to report when the list
 * moves past its first few items. onScrollStateChanged sets a scrolling flag that gates the
 * load-more check in onScrolled, so loading starts only from user-started scrolls. Top-state
 * changes reach the context only if it implements FeedActionListener. Both checks need an
 * ExtendRecyclerView; other RecyclerView types are ignored.
 */
package com.torravan.android.business.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;

public class FeedScrollListener extends RecyclerView.OnScrollListener {
  private LoadMoreListener listener;
  /**
   * True from a drag until the list goes idle; the settling state leaves it unchanged, so a fling
   * that follows a drag still counts.
   */
  private boolean scrolling;
  private Context context;
  /**
   * Remembers which side of the position-4 boundary was last reported, so onTopStateChanged fires
   * once per crossing rather than on every scroll event.
   */
  private boolean pastThreshold = false;
  private static volatile IFixer sFixer;

  public FeedScrollListener(Context context) {
    this.context = context;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    IFixer fixer = sFixer;
    if (fixer != null) {
      Object fixResult = fixer.fix("onScrollStateChanged", "(Landroid/support/v7/widget/RecyclerView;I)V", this, new Object[]{recyclerView, Integer.valueOf(newState)});
      if (fixResult != null) {
        return;
      }
    }

    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      scrolling = true;
    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      scrolling = false;
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    IFixer fixer = sFixer;
    if (fixer != null) {
      Object fixResult = fixer.fix("onScrolled", "(Landroid/support/v7/widget/RecyclerView;II)V", this, new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)});
      if (fixResult != null) {
        return;
      }
    }

    super.onScrolled(recyclerView, dx, dy);
    // Skipped while the flag is false, so scrolls that did not start from a drag never trigger a
    // load.
    if (recyclerView instanceof ExtendRecyclerView &&
      scrolling) {
      ExtendRecyclerView view = (ExtendRecyclerView) recyclerView;
      int firstVisible = view.getFirstVisiblePosition();
      int visibleCnt = view.getChildCount();
      int totalCnt = view.getCount();
      checkLoadMore(firstVisible, visibleCnt, totalCnt);
    }
    if (dx != 0) {
      if (recyclerView instanceof ExtendRecyclerView) {
        // scrolled horizontally
        ExtendRecyclerView view = (ExtendRecyclerView) recyclerView;
        int firstVisible = view.getFirstVisiblePosition();
        // Example: first visible position goes 3, 5, 6 gives one call with true at 5; going back
        // to 4 gives one call with false.
        if (firstVisible > 4 && !pastThreshold) {
          pastThreshold = true;
          if (context instanceof FeedActionListener) {
            ((FeedActionListener) context).onTopStateChanged(true);
          }
        } else if (firstVisible <= 4 && pastThreshold) {
          pastThreshold = false;
          if (context instanceof FeedActionListener) {
            ((FeedActionListener) context).onTopStateChanged(false);
          }
        }
      }
    }
  }

  private void checkLoadMore(int firstVisible, int visibleCnt, int totalCnt) {
    IFixer fixer = sFixer;
    if (fixer != null) {
      Object fixResult = fixer.fix("a", "(III)V", this, new Object[]{Integer.valueOf(firstVisible), Integer.valueOf(visibleCnt), Integer.valueOf(totalCnt)});
      if (fixResult != null) {
        return;
      }
    }

    // Fires when four or fewer items remain past the visible window. Example: total 20, first 12,
    // visible 5 gives 12+5+4=21, which is at least 20, so it loads; first 10 gives 19 and does
    // not. Lists of 0 or 1 items never load. It fires on each scroll event while the condition
    // holds, so the listener can receive repeated calls.
    if (totalCnt > 1
      && (totalCnt <= firstVisible + visibleCnt + 4)
      && listener != null) {
      listener.onLoadMore();
    }
  }

  public void setLoadMoreListener(LoadMoreListener mListener) {
    listener = mListener;
  }

  public boolean isPastThreshold() {
    return pastThreshold;
  }

  public interface LoadMoreListener {

    void onLoadMore();
  }
}
