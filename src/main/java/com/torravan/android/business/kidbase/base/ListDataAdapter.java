/*
 * Keeps the adapter's items in a list and sends RecyclerView notifications that match each change.
 * addData fills an empty list with an animated full refresh, or prepends (direction 1) or appends
 * (direction 2) with range notifications. clear sets the list to null. getItemCount, getItem,
 * getFirstItem and getLastItem treat a null list as empty. Each method first calls the static
 * IFixer and returns its value when the call returns non-null.
 */
package com.torravan.android.business.kidbase.base;

import android.support.v7.widget.RecyclerView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListDataAdapter<DATA, VH extends RecyclerView.ViewHolder>
        extends AnimatedImpressionAdapter<VH> {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Can be null after clear; addData creates a new list.
     */
    protected List<DATA> items = new ArrayList<>();

    public void addData(List<DATA> data, int direction) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("a", "(Ljava/util/List;I)V", this, new Object[]{data, direction}) != null) {
            return;
        }

        if (data == null) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        // If every incoming item is already present, nothing changes. An empty data list also
        // returns here, because containsAll of an empty list is true.
        if (items.containsAll(data)) {
            return;
        }

        // Only this first fill skips duplicates, including repeats within data itself. The prepend
        // and append paths add data as given, and any other direction adds nothing.
        if (items.isEmpty()) {
            // 首次数据直接refresh.
            for (DATA item : data) {
                if (items.contains(item)) {
                    continue;
                }
                items.add(item);
            }
            refreshWithAnimation();
        } else if (direction == 1) {
            items.addAll(0, data);
            notifyItemRangeInserted(0, data.size());
            // Old items moved down are refreshed as well. With 5 items and 3 prepended, inserts
            // cover positions 0 to 2 and the change covers 5 items starting at 3.
            notifyRangeChanged(data.size(), items.size() - data.size());
        } else if (direction == 2) {
            items.addAll(data);
            // The insert starts at the old size: appending 3 items to 5 notifies 3 inserts at
            // position 5.
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    public void clear() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }

        this.items = null;
        refreshWithoutAnimation();
    }

    @Override
    public int getItemCount() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("getItemCount", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("getItemId", "(I)J", this, new Object[]{position});
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }

        // Ids equal positions, so an item's id changes when items are prepended before it.
        return position;
    }

    protected DATA getItem(int position) {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(I)Ljava/lang/Object;", this, new Object[]{position});
            if (result != null) {
                return (DATA) result.value;
            }
        }

        // Gives null for a null or empty list and for positions at or past the end.
        if (items != null && items.size() > 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }


    public DATA getFirstItem() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("h", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (DATA) result.value;
            }
        }

        if (items != null && items.size() > 0) {
            return items.get(0);
        }
        return null;
    }

    public DATA getLastItem() {
        IFixer fixer = __fixer_ly06__;

        if (fixer != null) {
            FixerResult result = fixer.fix("i", "()Ljava/lang/Object;", this, new Object[0]);
            if (result != null) {
                return (DATA) result.value;
            }
        }

        if (items != null && items.size() > 0) {
            return items.get(items.size() - 1);
        }
        return null;
    }

}
