/*
 * Shows one row of text chips, one per SecondaryFilter, and reports clicks to a
 * FilterOptionListener. bindTagGroup puts the group's own name first, then its options, and in any
 * non-zero mode lets one chip at a time be selected. bindOptions shows chips that start selected;
 * in mode 0 each has a trailing icon, and a click reports it with isClear set. A chip's index is
 * its option's position in options, which getOption maps back on click, while selectedIndices and
 * each view's tag string both track selection. Click handlers call listener directly, so it must
 * be set before any chip is clicked.
 */
package com.torravan.android.business.filter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.FlowLayout;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.compat.CompatHelper;
import com.torravan.android.common.uilibrary.display.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FilterTagFlowLayout extends FlowLayout {

    /**
     * Chips are created with the application context, not the one passed to the constructor.
     */
    private Context context = BaseApplication.getInstance();
    private List<SecondaryFilter> options = new ArrayList<>();
    public FilterOptionListener listener;
    /**
     * Written by every addOptionView and read by createOptionView and by each click handler at
     * click time, so the mode of the last bind applies to all chips.
     */
    int selectMode;
    /**
     * Indices of chips in the selected state; createOptionView seeds it and clicks change it.
     */
    Set<Integer> selectedIndices = new HashSet<>();

    public FilterTagFlowLayout(Context context) {
        super(context);
        setupLayout();
    }

    private void setupLayout() {
        setAlignSecondChild(true);
        setHorizontalSpacing(ViewUtils.dpToPx(5f));
        setVerticalSpacing(ViewUtils.dpToPx(15f));

    }

    /**
     * selectedOptionIndex is matched against option ids, not positions. For a group with id 7 and
     * options with ids 12 and 15, passing 7 selects the leading group-name chip and passing 15
     * selects the third chip. The match is also reported through onOptionSelected. Existing
     * children stay, so this expects an empty layout.
     */
    public void bindTagGroup(FilterTag sourceGroup, int selectedOptionIndex, int mode) {
        setAlignSecondChild(true);
        if (sourceGroup == null) {
            return;
        }
        options = toOptions(sourceGroup);

        selectedIndices.clear();
        for (SecondaryFilter option : options) {
            boolean isSelected = (selectedOptionIndex == option.id);
            if (isSelected && listener != null) {
                listener.onOptionSelected(option);
            }

            String selectTag = "select_not_tag";
            if (isSelected) {
                selectTag = "select_tag";
            }
            addOptionView(option.name,
                    options.indexOf(option), selectTag, mode);
        }
    }

    /**
     * Every chip is bound as selected, so each index lands in selectedIndices. A null or empty
     * list returns early and keeps the previous options.
     */
    public void bindOptions(List<SecondaryFilter> options, int mode) {
        if (CollectionUtils.isCollectionEmpty(options)) {
            return;
        }

        this.options = options;
        selectedIndices.clear();
        for (SecondaryFilter option : this.options) {
            addOptionView(option.name, this.options.indexOf(option), "select_tag", mode);
        }
    }

    private void addOptionView(String name, final int index, String isSelect, int mode) {
        // Set before createOptionView, which reads it to choose the icon and padding.
        selectMode = mode;
        final TextView normal = createOptionView(name, isSelect, index);
        normal.setOnClickListener(new BaseClickListener() {
            @Override
            public void onViewClick(View v) {
                // Non-zero modes allow one choice: the old chip is cleared before the clicked one
                // is selected.
                if (selectMode != 0) {
                    if (selectedIndices.contains(index)) {
                        // 如果连续点击多次同一个tag，只对多次首次点击进行响应
                        return;
                    }
                    
                    // 只允许选中一个单词
                    if (selectedIndices.size() > 1) {
                        return;  // 防御性检查
                    }
                    // The set holds at most one index here, or none, which gives -1.
                    Integer firstSelectedIndex = selectedIndices.isEmpty() ? -1 : selectedIndices.iterator().next();
                    if (firstSelectedIndex >= 0) {
                        // 先取消掉已选中
                        for (int i = 0; i < getChildCount(); i++) {
                            // The view tags decide which chip is cleared: the last child tagged
                            // select_tag replaces the stored index. In a layout bound once, child
                            // positions match option indices because chips are added in order.
                            if (getChildAt(i).getTag().equals("select_tag")) {
                                firstSelectedIndex = i;
                            }
                        }
                        View selected = getChildAt(firstSelectedIndex);
                        // checked and isClear are both false here, so the container drops the
                        // option without rebuilding or notifying its selection listener.
                        listener.onOptionChanged(getOption(firstSelectedIndex), false, selectMode == 0);
                        if (selected instanceof TextView) {
                            ((TextView) selected).setTextColor(getResources().getColor(
                                    R.color.bf));
                        }
                        selected.setTag("select_not_tag");
                        selected.setBackgroundResource(R.color.e3);
                        selectedIndices.remove(firstSelectedIndex);
                    }

                    // 选中当前的
                    selectedIndices.add(index);
                    SecondaryFilter option = getOption(index);
                    // Sent after the deselect above, so one click reports the old option off and
                    // then the new one on.
                    listener.onOptionChanged(option, true, selectMode == 0);
                    normal.setTag("select_tag");
                    normal.setTextColor(getResources().getColor(R.color.e7));
                    normal.setBackgroundResource(R.drawable.d1);
                    // The group-name chip from toOptions has empty metaTags and is not logged.
                    // level is this row's position in its parent.
                    if (!TextUtils.isEmpty(option.metaTags)) {
                        AppLog2.logParams("click_filter_label","content", option.name,"level", String.valueOf(getCurrentIndex()));
                    }
                } else {
                    // In mode 0 a click reports the option with checked and isClear both true. The
                    // chip keeps its look here.
                    listener.onOptionChanged(getOption(index),
                            true, selectMode == 0);
                    selectedIndices.remove(index);
                }
            }
        });
        addView(normal, index);

    }

    /**
     * The tag string stores the chip's selection state, and the click handler reads it back.
     * select_not_tag does not contain select_tag as a substring, so the contains test separates
     * the two.
     */
    private TextView createOptionView(String optionName, String isSelect, int index) {
        TextView normal = new TextView(context);
        normal.setTag(isSelect);
        normal.setText(optionName);
		normal.setTextSize(14);
		TextFontUtils.applyCustomTypeface(normal);

        Resources resource = BaseApplication.getInstance().getResources();
        if (isSelect.contains("select_tag")) {
            selectedIndices.add(index);
            normal.setTextColor(resource.getColor(R.color.e7));
            normal.setBackgroundResource(R.drawable.d1);
        } else {
            normal.setTextColor(resource.getColor(R.color.bf));
            normal.setBackgroundResource(R.color.e3);
        }
        normal.setCompoundDrawablePadding(ViewUtils.dpToPxWithScale(9f, DeviceInfo.getScale()));
        if (selectMode == 0) { // mode 0: tag with a trailing icon, a click removes it
            normal.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    CompatHelper.getDrawable(getContext(), R.drawable.jh),
                    null);
            normal.setPadding(ViewUtils.dpToPxWithScale(10f, DeviceInfo.getScale()), ViewUtils.dpToPxWithScale(4f, DeviceInfo.getScale()),
                    ViewUtils.dpToPxWithScale(4f, DeviceInfo.getScale()), ViewUtils.dpToPxWithScale(4f, DeviceInfo.getScale()));
        } else {
            // Non-zero modes get no icon and equal side padding.
            normal.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null);
            normal.setPadding(ViewUtils.dpToPxWithScale(10f, DeviceInfo.getScale()), ViewUtils.dpToPxWithScale(5f, DeviceInfo.getScale()),
                    ViewUtils.dpToPxWithScale(10f, DeviceInfo.getScale()), ViewUtils.dpToPxWithScale(5f, DeviceInfo.getScale()));
        }
        normal.setGravity(Gravity.CENTER);
        normal.setMaxLines(1);
        normal.setEllipsize(TextUtils.TruncateAt.END);

        FlowLayoutParams params = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        normal.setLayoutParams(params);
        return normal;
    }


    /**
     * Builds the chip list. It starts with an option that carries the group's id and name, has
     * empty metaTags and is not selected, followed by the group's options. For group id 3 with
     * options [a, null, b] the result is [group, a, b].
     */
    private List<SecondaryFilter> toOptions(FilterTag sourceGroup) {
        List<SecondaryFilter> options = new ArrayList<>();
        if (sourceGroup == null) {
            return options;
        }
        SecondaryFilter option = new SecondaryFilter();
        option.id = sourceGroup.id;
        option.name = sourceGroup.name;
        option.metaTags = "";
        option.selected = false;
        options.add(option);

        if (ArrayUtils.isArrayEmpty(sourceGroup.getOptions())) {
            return options;
        }
        options.addAll(Arrays.asList(sourceGroup.getOptions()));
        // a null option gets no chip, as KidFilterContainer skips it too
        options.removeAll(Collections.singleton(null));
        return options;
    }

    SecondaryFilter getOption(int index) {
        if (index >= 0 && index < options.size()) {
            return options.get(index);
        } else {
            // If Logger.throwException returns, an empty SecondaryFilter is returned, so callers
            // get an object rather than null.
            Logger.throwException(new IndexOutOfBoundsException());
            return new SecondaryFilter();
        }
    }

    /**
     * Returns this row's position among its parent's children. It returns -1 when the parent is
     * not a ViewGroup, which includes a detached view.
     */
    int getCurrentIndex() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            return ((ViewGroup) parent).indexOfChild(this);
        } else {
            return -1;
        }
    }
}
