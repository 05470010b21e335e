/*
 * Wraps another RecyclerView adapter so that fixed header views come before its items and footer
 * views come after them, all in one position space. Positions are mapped by adding or removing the
 * header count. Header and footer rows get negative view types, counting up from -1000 and -2000,
 * so they never clash with the inner adapter's types, which must be zero or more. An observer on
 * the inner adapter re-sends its change events shifted by the header count. Holder lifecycle calls
 * go to the inner adapter unless the holder is a WrappedViewHolder built here for a header or
 * footer.
 */
package com.torravan.android.common.uilibrary.widget.view.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static hook checked at the start of most methods; when it is set and its fix call returns
     * non-null, that result replaces the method's own work.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set in onAttachedToRecyclerView and cleared on detach; wrapView reads it to match layout
     * params to the current layout manager.
     */
    protected RecyclerView recyclerView;
    /**
     * The wrapped adapter, which may be null; every path that delegates to it checks for that
     * first.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    /**
     * Kept as passed in, not copied, so the header and footer counts follow whatever is in these
     * lists when they are read.
     */
    private List<ExtendRecyclerView.ExtraView> headers;
    private List<ExtendRecyclerView.ExtraView> footers;
    /**
     * Re-sends inner adapter events to this adapter's observers with every position moved past the
     * headers; e.g. with 2 headers, an insert at inner position 0 is reported at position 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onChanged() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onChanged", "()V", this, new Object[0]) != null) {
                return;
            }
            // A full refresh has no positions, so nothing needs shifting.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onItemRangeChanged", "(II)V", this, new Object[]{positionStart, itemCount}) != null) {
                return;
            }
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onItemRangeInserted", "(II)V", this, new Object[]{positionStart, itemCount}) != null) {
                return;
            }
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onItemRangeRemoved", "(II)V", this, new Object[]{positionStart, itemCount}) != null) {
                return;
            }
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onItemRangeMoved", "(III)V", this, new Object[]{fromPosition, toPosition, itemCount}) != null) {
                return;
            }
            // Both ends are shifted by the header count so the move lands on the same rows in the
            // combined list.
            notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
        }
    };

    public HeaderFooterAdapter(List<ExtendRecyclerView.ExtraView> headers, List<ExtendRecyclerView.ExtraView> footers,
                               RecyclerView.Adapter adapter) {
        // A null header or footer list becomes an empty list, so the count methods never see null.
        if (headers == null) {
            this.headers = new ArrayList<ExtendRecyclerView.ExtraView>();
        } else {
            this.headers = headers;
        }
        if (footers == null) {
            this.footers = new ArrayList<ExtendRecyclerView.ExtraView>();
        } else {
            this.footers = footers;
        }
        // Goes through setAdapter so the observer is registered on the inner adapter from the
        // start.
        setAdapter(adapter);
    }

    /**
     * Moves the observer from the old inner adapter to the new one, so a replaced adapter's events
     * no longer reach this one. It then refreshes everything because the item count may have
     * changed. Null is allowed and leaves only headers and footers.
     */
    public void setAdapter(final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/support/v7/widget/RecyclerView$Adapter;)V", this,
                new Object[]{adapter}) != null) {
            return;
        }
        if (this.innerAdapter != null) {
            this.innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        if (innerAdapter != null) {
            innerAdapter.registerAdapterDataObserver(dataObserver);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getAdapter() {
        return innerAdapter;
    }

    public int getHeaderCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()I", this, new Object[0]);
            if (result != null) {
                return (int) result.value;
            }
        }
        return headers.size();
    }

    public int getFooterCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()I", this, new Object[0]);
            if (result != null) {
                return (int) result.value;
            }
        }
        return footers.size();
    }

    public boolean isHeaderPosition(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(I)Z", this, new Object[]{position});
            if (result != null) {
                return (boolean) result.value;
            }
        }
        // Headers always take the first positions, so this is a plain comparison with the count.
        return position < getHeaderCount();
    }

    public boolean isFooterPosition(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(I)Z", this, new Object[]{position});
            if (result != null) {
                return (boolean) result.value;
            }
        }
        int count = getItemCount();
        // Footers fill the last rows; e.g. with 8 rows in total and 1 footer, only position 7
        // matches.
        return count - getFooterCount() <= position && position < count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("onCreateViewHolder",
                    "(Landroid/view/ViewGroup;I)Landroid/support/v7/widget/RecyclerView$ViewHolder;", this,
                    new Object[]{parent, viewType});
            if (result != null) {
                return (RecyclerView.ViewHolder) result.value;
            }
        }
        // Footer and header types are negative offsets, so they are tested before inner types.
        // E.g. with 2 headers, 5 items and 1 footer, position 7 has type -2000. Since -2000 < 1 -
        // 2000, footer index -2000 + 2000 = 0 is used. Position 1 has type -999, which is below 2
        // - 1000, giving header index 1.
        if (viewType < getFooterCount() - 2000) {
            return new WrappedViewHolder(wrapView(footers.get(viewType - -2000).view));
        } else if (viewType < getHeaderCount() - 1000) {
            return new WrappedViewHolder(wrapView(headers.get(viewType - -1000).view));
        } else {
            // Types of zero or more belong to the inner adapter; with no inner adapter there is no
            // holder to return.
            return innerAdapter != null ? innerAdapter.onCreateViewHolder(parent, viewType) : null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onBindViewHolder", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;I)V",
                this, new Object[]{holder, position}) != null) {
            return;
        }
        if (innerAdapter == null) {
            return;
        }
        int headerCount = getHeaderCount();
        // Only rows inside the inner range are bound, after the header offset is removed.
        if (position >= headerCount && position < headerCount + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position - headerCount);
        } else {
            // Header and footer rows carry their own views and are not bound; in a staggered grid
            // they are made to span every column.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getItemCount", "()I", this, new Object[0]);
            if (result != null) {
                return (int) result.value;
            }
        }
        // E.g. 2 headers, 5 inner items and 1 footer give 8 rows.
        return this.getHeaderCount() + this.getFooterCount() + (innerAdapter != null ? innerAdapter.getItemCount() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getItemViewType", "(I)I", this, new Object[]{position});
            if (result != null) {
                return (int) result.value;
            }
        }
        int itemCount = innerAdapter != null ? innerAdapter.getItemCount() : 0;
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            // Header at position p gets type -1000 + p, which onCreateViewHolder turns back into
            // list index p.
            return -1000 + position;
        } else if (headerCount <= position && position < headerCount + itemCount) {
            int type = innerAdapter.getItemViewType(position - headerCount);
            if (type < 0) {
                // Negative types are reserved for headers and footers, so an inner negative type
                // would be mistaken for one of them.
                throw new IllegalArgumentException("Your adapter's itemViewType must >= 0");
            }
            return type;
        } else {
            // Footer i gets type -2000 + i; e.g. with 2 headers and 5 items, position 7 maps to
            // -2000.
            return -2000 + position - headerCount - itemCount;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onAttachedToRecyclerView", "(Landroid/support/v7/widget/RecyclerView;)V", this,
                new Object[]{recyclerView}) != null) {
            return;
        }
        // Stored so that header and footer views wrapped after this point get layout params of
        // this view's layout manager.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDetachedFromRecyclerView", "(Landroid/support/v7/widget/RecyclerView;)V",
                this, new Object[]{recyclerView}) != null) {
            return;
        }
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onViewRecycled", "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this,
                new Object[]{holder}) != null) {
            return;
        }
        // Header and footer holders stay with the base class; any other holder came from the inner
        // adapter and goes back to it.
        if (!WrappedViewHolder.class.isInstance(holder)) {
            if (innerAdapter != null) {
                innerAdapter.onViewRecycled(holder);
            }
        } else {
            super.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("onFailedToRecycleView",
                    "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)Z", this, new Object[]{holder});
            if (result != null) {
                return (boolean) result.value;
            }
        }
        if (!WrappedViewHolder.class.isInstance(holder)) {
            // With no inner adapter, its holders are reported as not recyclable.
            return innerAdapter != null && innerAdapter.onFailedToRecycleView(holder);
        } else {
            return super.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onViewAttachedToWindow",
                "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) != null) {
            return;
        }
        if (!WrappedViewHolder.class.isInstance(holder)) {
            if (innerAdapter != null) {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        } else {
            super.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onViewDetachedFromWindow",
                "(Landroid/support/v7/widget/RecyclerView$ViewHolder;)V", this, new Object[]{holder}) != null) {
            return;
        }
        if (!WrappedViewHolder.class.isInstance(holder)) {
            if (innerAdapter != null) {
                innerAdapter.onViewDetachedFromWindow(holder);
            }
        } else {
            super.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Wrap view with RecyclerView's LayoutParams
     */
    private View wrapView(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/view/View;)Landroid/view/View;", this, new Object[]{view});
            if (result != null) {
                return (View) result.value;
            }
        }
        // Starts with generic params; when a layout manager is present it converts them to its own
        // type, which the staggered grid full-span setting needs.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            layoutParams = recyclerView.getLayoutManager().generateLayoutParams(layoutParams);
        }
        // Called before addView, which throws if the view still has another parent.
        ViewUtils.removeFromParent(view);

        // The view is placed in a new FrameLayout, so the container, not the caller's view, is
        // what the RecyclerView lays out and recycles.
        FrameLayout frameLayout = new FrameLayout(view.getContext());
        frameLayout.addView(view);
        frameLayout.setLayoutParams(layoutParams);
        return frameLayout;
    }

    /**
     * Marks holders made here for header and footer views, so lifecycle callbacks can tell them
     * apart from inner adapter holders.
     */
    private static class WrappedViewHolder extends RecyclerView.ViewHolder {

        WrappedViewHolder(View itemView) {
            super(itemView);
        }

    }
}
