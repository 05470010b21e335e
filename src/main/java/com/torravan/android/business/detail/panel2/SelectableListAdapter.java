/*
 * Lists DetailInfo items by name and marks matching rows with a check icon that replaces their
 * subtitle. During binding a row is marked when its URL and name both equal those of selectedItem.
 * A tap runs selectItem, which marks the tapped row and unmarks marked rows with a different URL,
 * and then passes the item from the view tag to the listener. bindItem recomputes the mark from
 * selectedItem and selectItem does not set it, so a tapped row stays marked after rebinding only
 * if selectedItem matches it.
 */
package com.torravan.android.business.detail.panel2;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.cell.DetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选列表
 */
public class SelectableListAdapter extends RecyclerView.Adapter {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read on every click and may be null, in which case only the selection changes.
     */
    OnItemClickListener listener;
    private List<DetailInfo> items = new ArrayList<>();
    /**
     * Null means no row matches during binding, so every row shows its subtitle.
     */
    private DetailInfo selectedItem = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast is unchecked, so every holder must come from createItemViewHolder.
        bindItem((ItemViewHolder) viewHolder, position);
    }

    public void setItems(List<DetailInfo> items) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{items}) == null) {
            // Must not be null, because getItemCount and bindItem call it directly.
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/detail/a/b$b;", this, new Object[]{parent, Integer.valueOf(viewType)});
            if (fix != null) {
                return (ItemViewHolder) fix.value;
            }
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cj, parent, false));
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/detail/a/b$b;I)V", this, new Object[]{holder, Integer.valueOf(position)}) != null) {
            return;
        }
        final DetailInfo item = this.items.get(position);
        holder.itemView.setTag(item);
        holder.title.setText(item.getName());
        // position is captured at bind time, while the clicked item itself is read back from the
        // view tag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                    selectItem(position);
                    if (listener != null) {
                        listener.onItemClick((DetailInfo) v.getTag(), v);
                    }
                }
            }
        });

        // 如果选中的和点击的相同 就设置为point的状态为true
        if (selectedItem != null && items.get(position).getUrl().equals(selectedItem.getUrl()) && items.get(position).getName().equals(selectedItem.getName())) {
            // Both the URL and the name of every row must be non-null, because equals is called on
            // them.
            items.get(position).setExpanded(true);
        } else {
            items.get(position).setExpanded(false);
        }
        // 判断点击状态布局的显示隐藏
        if (items.get(position).isExpanded()) {
            // The selected row shows the check icon in place of the subtitle.
            ViewUtils.setViewVisibility(holder.checkIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(holder.subtitle, View.GONE);
        } else {
            ViewUtils.setViewVisibility(holder.checkIcon, View.GONE);
            ViewUtils.setViewVisibility(holder.subtitle, View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("getItemCount", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }

        // Relies on items never being set to null.
        return items.size();
    }

    /**
     * Does not notify, so rows show the new selection only when they are next bound.
     */
    public void setSelectedItem(DetailInfo info) {
        selectedItem = info;
    }

    void selectItem(int position) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
            // An empty list or a position past the end leaves every row unchanged.
            if (items == null || items.size() == 0 || position > items.size() - 1) {
                return;
            }

            String url = items.get(position).getUrl();
            items.get(position).setExpanded(true);
            notifyItemChanged(position);

            // A row is unmarked only if it is marked and has a different URL. For example, after a
            // tap on the row at position 2 with URL u, a marked row at 0 with URL v is unmarked,
            // but a marked row at 4 with URL u stays marked.
            for (int i = 0; i < items.size(); ++i) {
                if (!items.get(i).isExpanded() || items.get(i).getUrl().equals(url)) {
                    continue;
                } else {
                    items.get(i).setExpanded(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class that caches the title, check icon and subtitle views once per inflated row.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView checkIcon;
        TextView subtitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.ml);
            this.checkIcon = (ImageView) itemView.findViewById(R.id.mn);
            this.subtitle = (TextView) itemView.findViewById(R.id.mm);
        }
    }

    public interface OnItemClickListener {

        /**
         * Called after selectItem, with the tapped row's item and view.
         */
        void onItemClick(DetailInfo info, View view);
    }
}
