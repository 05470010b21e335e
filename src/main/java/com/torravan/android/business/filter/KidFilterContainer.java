/*
 * Stacks one FilterTagFlowLayout row per filter group and keeps the chosen options in a LiveData
 * list, sorted by group position. getSelectedMetaTagString joins that list into a comma-separated
 * string. setTags builds single-choice rows and picks each row's starting choice, and clicks come
 * back through onOptionChanged, which adds or removes options. refreshSelectedTags instead fills
 * the container with one removable mode-0 chip per chosen option. Both methods clear the children
 * first, so the last one called decides what is shown.
 */
package com.torravan.android.business.filter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KidFilterContainer extends LinearLayoutCompat implements FilterOptionListener {

    public FilterSelectionListener selectionListener;
    /**
     * Copy of the groups from the last setTags call.
     */
    private ArrayList<FilterTag> tagGroups;
    /**
     * Holds no list at first; the first addSelected of an option with meta tags creates it.
     */
    private MutableLiveData<ArrayList<SecondaryFilter>> selectedOptions;

    public KidFilterContainer(Context context) {
        super(context);
        tagGroups = new ArrayList<>();
        selectedOptions = new MutableLiveData<>();
    }

    public KidFilterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagGroups = new ArrayList<>();
        selectedOptions = new MutableLiveData<>();
    }

    public void setTags(List<FilterTag> tagGroups) {
        this.tagGroups.clear();
        removeAllViews();

        for (int i = 0; i < tagGroups.size(); i++) {
            this.tagGroups.add(tagGroups.get(i));
            FilterTagFlowLayout view = new FilterTagFlowLayout(getContext());
            view.listener = this;
            int selectedOptionIndex = tagGroups.get(i).id; // default select no-options case
            // A group without options selects its own name chip, which carries the group id.
            if (ArrayUtils.isArrayEmpty(tagGroups.get(i).getOptions())) {
                selectedOptionIndex = tagGroups.get(i).id;
            } else {
                // the first option that is flagged or already chosen becomes the selected one
                for (SecondaryFilter option : Arrays.asList(tagGroups.get(i).getOptions())) {
                    if (option != null) {
                        // The group index becomes the sort key for TagOrderComparator. The loop
                        // stops at the chosen option, so later options are not updated here.
                        option.setPosition(i);
                    }
                    if (option != null && (option.selected || isOptionSelected(option.id))) {
                        selectedOptionIndex = option.id;
                        // The flag is used once. For options with ids 12 (flagged) and 15, 12 is
                        // chosen and unflagged. Later setTags calls depend on isOptionSelected,
                        // which finds 12 once onOptionSelected has stored it.
                        option.selected = false;
                        break;
                    }
                }
            }
            view.bindTagGroup(tagGroups.get(i), selectedOptionIndex, 1);

            // Only rows after the first get a 15dp top margin.
            if (i == 0) {
                addView(view, i);
            } else {
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                params.setMargins(0, ViewUtils.dpToPx(15f), 0, 0);
                addView(view, i, params);
            }

        }

    }

    public void refreshSelectedTags() {
        // Children are removed even when nothing is selected, which leaves the container empty.
        removeAllViews();
        ArrayList<SecondaryFilter> items = selectedOptions.getValue();

        if (CollectionUtils.isCollectionEmpty(items)) {
            return;
        }

        int i = 0;
        for (SecondaryFilter option : items) {
            if (option != null) {
                FilterTagFlowLayout view = new FilterTagFlowLayout(getContext());
                view.listener = this;
                ArrayList<SecondaryFilter> optionItems = new ArrayList<>();
                optionItems.add(option);
                // Mode 0 gives the chip a trailing icon, and a click on it reports isClear.
                view.bindOptions(optionItems, 0);

                if (i == 0) {
                    addView(view, i);
                } else {
                    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);
                    params.setMargins(0, ViewUtils.dpToPx(15f), 0, 0);
                    addView(view, i, params);
                }
            }
            i++;
        }
    }

    public int getSelectedWordsSize() {
        if (selectedOptions.getValue() == null) {
            return 0;
        } else {
            return CollectionUtils.getCollectionSize(selectedOptions.getValue());
        }
    }

    @Override
    public void onOptionChanged(SecondaryFilter option, boolean checked, boolean isClear) {

        // isClear comes only from mode-0 chips: the option is dropped and the chip rows are
        // rebuilt without it.
        if (isClear) {
            removeSelected(option);
            refreshSelectedTags();
            selectionListener.onSelectionChanged(isClear);
            return;
        }

        // A click in a single-choice row sends an uncheck for the old option, then a check for the
        // new one. Notifying on the check alone gives one callback per click.
        if (checked) {
            addSelected(option);
            selectionListener.onSelectionChanged(isClear);
        } else {
            removeSelected(option);
        }
    }

    @Override
    public void onOptionSelected(SecondaryFilter option) {
        // Called by bindTagGroup for the preselected option, without notifying selectionListener.
        addSelected(option);
    }

    private void removeSelected(SecondaryFilter option) {
        ArrayList<SecondaryFilter> items = selectedOptions.getValue();
        if (items != null) {
            items.remove(option);
            // setValue runs even though the list is the same instance, so LiveData observers still
            // get the change.
            Collections.sort(items, TagOrderComparator.getInstance());
            selectedOptions.setValue(items);
        }

    }


    private void addSelected(SecondaryFilter option) {
        ArrayList<SecondaryFilter> items = selectedOptions.getValue();

        if (items == null) {
            items = new ArrayList<>();
        }

        // Options with empty metaTags, such as a group-name chip, are never stored. Choosing that
        // chip after another option leaves the group with no choice.
        if (TextUtils.isEmpty(option.metaTags)) {
            return;
        }

        // contains keeps duplicates out. Sorting by group position makes the meta-tag string
        // follow row order.
        if (!items.contains(option)) {
            items.add(option);
            Collections.sort(items, TagOrderComparator.getInstance());
            selectedOptions.setValue(items);
        }
    }


    /**
     * Matches by id alone, across all groups.
     */
    private boolean isOptionSelected(int id) {
        ArrayList<SecondaryFilter> options = selectedOptions.getValue();
        if (options == null) {
            return false;
        }

        for (SecondaryFilter option : options) {
            if (option.id == id) {
                return true;
            }
        }

        return false;
    }

    public String getSelectedMetaTagString() {
        ArrayList<SecondaryFilter> items = selectedOptions.getValue();
        if (CollectionUtils.isCollectionEmpty(items)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (SecondaryFilter option : items) {
                if (option != null && !TextUtils.isEmpty(option.metaTags)) {
                    builder.append(option.metaTags).append(",");
                }
            }

            // Drops the trailing comma: metaTags x and y build "x,y," and the method returns
            // "x,y".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }

            return builder.toString();
        }
    }


    public void setLifeCycleOwner(LifecycleOwner lifeCycleOwner) {
        // Observers already registered for this owner are removed first, so repeated calls leave
        // just one.
        selectedOptions.removeObservers(lifeCycleOwner);
        selectedOptions.observe(lifeCycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                onSelectedChanged((ArrayList<SecondaryFilter>) o);
            }

            public void onSelectedChanged(ArrayList<SecondaryFilter> secondaryFilterArrayList) {
                if (CollectionUtils.isCollectionEmpty(secondaryFilterArrayList)) {
                    return;
                }
            }

        });
    }

    /**
     * Orders SecondaryFilter objects by getPosition, smallest first. Equal positions compare as 0,
     * and Collections.sort is stable, so those options keep their list order. Positions 2 and 0
     * return 1, which puts the position-0 option first.
     */
    public static class TagOrderComparator implements Comparator {
        private static TagOrderComparator INSTANCE = new TagOrderComparator();

        private TagOrderComparator() {
        }

        public static TagOrderComparator getInstance() {
            if(INSTANCE == null) {
                INSTANCE = new TagOrderComparator();
            }
            return INSTANCE;
        }

        @Override
        public int compare(Object o1, Object o2) {
            if (((SecondaryFilter) o1).getPosition() > ((SecondaryFilter) o2).getPosition()) {
                return 1;
            } else if (((SecondaryFilter) o1).getPosition() < ((SecondaryFilter) o2).getPosition()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
