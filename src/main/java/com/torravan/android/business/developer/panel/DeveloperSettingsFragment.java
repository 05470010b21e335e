/*
 * A developer settings screen that lists registered setting items, lets the user search them, edit
 * their values in place, and restart the app to apply the changes. After the view is inflated, the
 * first of onResume or setUserVisibleHint(true) builds the list once from SettingsRegistry,
 * flattening groups and sorting by key. The list lives in the items field and is handed to
 * SettingsAdapter. The search box filters what the adapter shows. Each row's save control writes
 * the typed text back through the item's setValue. The restart button stores a request mode under
 * "disable_settings_request" in DebugSettings and then relaunches the app.
 */
package com.torravan.android.business.developer.panel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.ui.adapter.SimpleRecyclerAdapter;
import com.torravan.android.business.kidbase.base.ui.adapter.RecyclerViewHolder;
import com.torravan.android.common.businesslib.common.settings.registry.SettingsRegistry;
import com.torravan.android.common.businesslib.common.util.KeyboardUtils;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.DividerItemDecoration;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendLinearLayoutManager;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.storage.settings.item.BooleanSetting;
import com.torravan.android.foundation.storage.settings.item.SettingGroup;
import com.torravan.android.foundation.storage.settings.item.IntSetting;
import com.torravan.android.foundation.storage.settings.item.LongSetting;
import com.torravan.android.foundation.storage.settings.item.SettingItem;
import com.torravan.android.foundation.storage.settings.item.StringSetSetting;
import com.torravan.android.foundation.storage.settings.item.StringSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DeveloperSettingsFragment extends BaseFragment {
    /**
     * Static hook checked at the start of most methods here: when it is set and its fix call
     * returns a non-null result, the method returns at once, handing back that result's value
     * where a value is needed, and its own body is skipped. Each inner class keeps its own hook of
     * the same name.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Full sorted list of (description, setting) pairs, filled only by loadItems. The adapter is
     * built on this same list object, so clearing and refilling it followed by
     * notifyDataSetChanged updates the screen.
     */
    private final List<Pair<String, SettingItem<?>>> items = new ArrayList();
    private ExtendRecyclerView recyclerView;
    private SettingsAdapter adapter;
    /**
     * Read from the "type" argument, default 0. Only 0 loads settings from the registry; any other
     * value yields an empty list.
     */
    private int type;
    /**
     * Set once the list has been built so that later resumes or visibility changes don't rebuild
     * it.
     */
    private boolean loaded;
    /**
     * Starts disabled and is enabled only after a save reports that a value changed.
     */
    TextView restartButton;
    CheckBox persistCheckBox;

    public DeveloperSettingsFragment() {
    }

    @Override
    public void onViewInflated(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }

        // The views must be looked up here before loadItems or filterItems can use recyclerView or
        // adapter.
        this.recyclerView = (ExtendRecyclerView)view.findViewById(R.id.ej);
        this.persistCheckBox = (CheckBox)view.findViewById(R.id.jl);
        // The checkbox starts ticked only when the stored request mode is 2, the mode the confirm
        // dialog writes for the permanent choice; mode 1 or the default 0 leave it unticked.
        this.persistCheckBox.setChecked(DebugSettings.getInstance().getInt("disable_settings_request", 0) == 2);
        EditText searchEdit = (EditText)view.findViewById(R.id.jk);
        this.restartButton = (TextView)view.findViewById(R.id.jm);
        this.restartButton.setEnabled(false);
        this.restartButton.setOnClickListener(new OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            // Stores the chosen mode, shows a restarting toast, then waits 300 ms on the main
            // handler before relaunching through the splash activity component name.
            void restartWithMode(int mode) {
                IFixer modeFixer = __fixer_ly06__;
                if (modeFixer != null && modeFixer.fix("a", "(I)V", this, new Object[]{mode}) != null) {
                    return;
                }

                DebugSettings.getInstance().putInt("disable_settings_request", mode);
                ToastUtils.showTextDefault(DeveloperSettingsFragment.this.getContext(), "正在重启...");
                AppContext.getMainHandler().postDelayed(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer runFixer = __fixer_ly06__;
                        if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }

                        DebugUtils.restartApp("com.torravan.android/.main.SplashActivity");
                    }
                }, 300L);
            }

            @Override
            public void onClick(View clickedView) {
                IFixer clickFixer = __fixer_ly06__;
                if (clickFixer != null && clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{clickedView}) != null) {
                    return;
                }

                // A ticked checkbox asks for confirmation first. The negative button applies mode
                // 1, the positive button applies mode 2. An unticked box restarts straight away
                // with mode 1.
                if (persistCheckBox.isChecked()) {
                    (new CommonDialog.Builder(DeveloperSettingsFragment.this.getActivity(), R.style.ew)).setTitle("确认永久生效？").setMessage("永久生效后永远无法拉取服务端Settings，只能清除数据解决，请谨慎操作！！").setNegativeButton("只生效一次", new DialogInterface.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            IFixer dialogFixer = __fixer_ly06__;
                            if (dialogFixer != null && dialogFixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialogInterface, which}) != null) {
                                return;
                            }

                            restartWithMode(1);
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            IFixer dialogFixer = __fixer_ly06__;
                            if (dialogFixer != null && dialogFixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialogInterface, which}) != null) {
                                return;
                            }

                            restartWithMode(2);
                        }
                    }).show();
                } else {
                    this.restartWithMode(1);
                }

            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence text, int start, int before, int count) {
                IFixer textFixer = __fixer_ly06__;
                if (textFixer != null && textFixer.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{text, start, before, count}) != null) {
                    return;
                }

                // The filter is posted to the main handler rather than run inline, so it runs
                // after this text-change callback returns, with the text captured at the time of
                // the change.
                AppContext.getMainHandler().post(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer runFixer = __fixer_ly06__;
                        if (runFixer != null && runFixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }

                        filterItems(text);
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Raises the view with id ji by 4 dp, converted to pixels.
        android.support.v4.view.ViewCompat.setElevation(view.findViewById(R.id.ji), UIUtils.dpToPx(4.0F));
        // The adapter shares the items list instead of a copy, which is why loadItems can refill
        // items and then notify the adapter.
        this.adapter = new com.torravan.android.business.developer.panel.DeveloperSettingsFragment.SettingsAdapter(this.items);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new ExtendLinearLayoutManager(this.getContext()));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.bd));
        // type is only read here, so it must be set in the arguments before the view is inflated.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.type = arguments.getInt("type", 0);
        }

    }

    /**
     * Loading here covers the case where the fragment becomes visible after it has already
     * resumed, as in a pager. loadItems ignores the call if the view isn't created yet or the list
     * is already loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setUserVisibleHint", "(Z)V", this, new Object[]{isVisibleToUser}) != null) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.loadItems();
        }

    }

    @Override
    public void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onResume", "()V", this, new Object[0]) != null) {
            return;
        }

        // Together with setUserVisibleHint, this makes whichever call comes first after view
        // creation do the single load.
        super.onResume();
        this.loadItems();
    }

    private void loadItems() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

        // Both conditions matter: without the view check, recyclerView would still be null, and
        // without the flag, every resume would rebuild and re-sort the list.
        if (!this.loaded && this.isViewCreated()) {
            this.loaded = true;
            Object descriptions = null;
            Object settingItems = null;
            if (this.type == 0) {
                descriptions = SettingsRegistry.getInstance().getDescriptions();
                settingItems = SettingsRegistry.getInstance().getSettings();
            } else {
                // Non-zero types get empty inputs, so the list ends up empty.
                descriptions = new HashMap();
                settingItems = new ArrayList();
            }

            List sortedItems = new ArrayList();
            this.buildItems(sortedItems, (Map)descriptions, (List)settingItems);
            Collections.sort((List)sortedItems, new Comparator() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public int compare(Object first, Object second) {
                    return this.compareItems((Pair)first, (Pair)second);
                }

                public int compareItems(Pair<String, SettingItem<?>> first, Pair<String, SettingItem<?>> second) {
                    IFixer compareFixer = __fixer_ly06__;
                    if (compareFixer != null) {
                        FixerResult result = compareFixer.fix("a", "(Landroid/support/v4/util/Pair;Landroid/support/v4/util/Pair;)I", this, new Object[]{first, second});
                        if (result != null) {
                            return (Integer)result.value;
                        }
                    }

                    // Ordering ignores case, so "abc" sorts before "ABD" because 'c' < 'd' once
                    // case is folded. Descriptions play no part in the order.
                    return ((SettingItem)first.second).getKey().compareToIgnoreCase(((SettingItem)second.second).getKey());
                }
            });
            // Only after sorting is the shared list replaced, so the adapter never sees a partly
            // built list.
            this.items.clear();
            this.items.addAll(sortedItems);
            this.recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    /**
     * Does nothing before onViewInflated has created the adapter. An empty query shows the full list
     * again.
     */
    void filterItems(CharSequence query) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/CharSequence;)V", this, new Object[]{query}) != null) {
            return;
        }

        if (this.adapter == null) {
            return;
        }

        if (TextUtils.isEmpty(query)) {
            // Passes the shared items list itself back to the adapter to show every entry.
            this.adapter.replaceData((List)this.items);
        } else {
            ArrayList matches = new ArrayList();
            Iterator iterator = this.items.iterator();

            // Walks every entry, skipping null pairs and pairs with no setting, and hands the
            // collected matches to the adapter once the iterator is exhausted.
            while(true) {
                while(true) {
                    Pair pair;
                    do {
                        do {
                            if (!iterator.hasNext()) {
                                this.adapter.replaceData((List)matches);
                                return;
                            }

                            pair = (Pair)iterator.next();
                        } while(pair == null);
                    } while(pair.second == null);

                    // match either the setting key or its description
                    if (((SettingItem)pair.second).getKey().contains(query)) {
                        // Matching is case-sensitive. For example, the query "ad" matches the key
                        // "ad_enable" but not "AD_ENABLE", and it also matches any pair whose
                        // description contains "ad".
                        matches.add(pair);
                    } else if (!TextUtils.isEmpty((CharSequence)pair.first) && ((String)pair.first).contains(query)) {
                        matches.add(pair);
                    }
                }
            }
        }
    }

    /**
     * Appends a (description, item) pair to result for each leaf setting, recursing into
     * SettingGroup children so that nested groups come out as one flat list. A null result or
     * settingItems adds nothing.
     */
    private void buildItems(List<Pair<String, SettingItem<?>>> result, Map<String, String> descriptions, List<SettingItem<?>> settingItems) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/List;Ljava/util/Map;Ljava/util/List;)V", this, new Object[]{result, descriptions, settingItems}) != null) {
            return;
        }

        if (result != null && settingItems != null) {
            Iterator iterator = settingItems.iterator();

            while(iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof SettingGroup) {
                    // groups are flattened into their children
                    this.buildItems(result, descriptions, (List)((SettingGroup)next).getItems());
                } else {
                    SettingItem item = (SettingItem)next;
                    String key = item.getKey();
                    // The description is looked up by key. A key with no entry gets a null
                    // description, and a null map gives "". Both show as no description in the row
                    // and in the filter.
                    result.add(Pair.create(descriptions != null ? (String)descriptions.get(key) : "", item));
                }
            }

        }
    }

    @Override
    public int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer)result.value;
            }
        }
        // Layout that holds the views looked up in onViewInflated.
        return R.layout.bu;
    }

    /**
     * Binds each (description, setting) pair into a row with a title, an editable value and a save
     * control, and writes edits back into the setting objects.
     */
    class SettingsAdapter extends SimpleRecyclerAdapter<Pair<String, SettingItem<?>>> {
        private static volatile IFixer __fixer_ly06__;

        SettingsAdapter(List<Pair<String, SettingItem<?>>> list) {
            super(R.layout.bj, list);
        }

        @Override
        protected void bindItem(RecyclerViewHolder holder, final Pair<String, SettingItem<?>> item) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/base/ui/a/b;Landroid/support/v4/util/Pair;)V", this, new Object[]{holder, item}) != null) {
                return;
            }

            String key = ((SettingItem)item.second).getKey();
            // The title is the key, followed by " | " and the description when the description
            // isn't empty. For example, key "foo" with description "Bar" shows "foo | Bar", while
            // "foo" with no description shows just "foo".
            holder.setText(R.id.id, key + (TextUtils.isEmpty((CharSequence)item.first) ? "" : " | " + (String)item.first));
            final EditText valueEdit = (EditText)holder.getView(2131689808);
            Object value = ((SettingItem)item.second).getValue();
            // A null value shows an empty field with the hint "null", which tells it apart from an
            // empty string value, whose hint is blank.
            valueEdit.setText(value != null ? value.toString() : "");
            valueEdit.setHint(value == null ? "null" : "");
            // The listener captures the final item and valueEdit from this bind, so a recycled row
            // gets a fresh listener for its new item on each bind.
            holder.getView(R.id.ig).setOnClickListener(new OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View clickedView) {
                    IFixer clickFixer = __fixer_ly06__;
                    if (clickFixer != null && clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{clickedView}) != null) {
                        return;
                    }

                    // Hides the keyboard before reading the field, so the user sees the toast and
                    // the list after saving.
                    KeyboardUtils.hideSoftInput(clickedView);
                    String text = valueEdit.getText().toString();
                    boolean changed = false;
                    if (item.second instanceof IntSetting) {
                        // Numeric and boolean text is parsed with the setting's current value
                        // passed as the fallback, so the parsed value or the current value is then
                        // handed to setValue. The boolean that setValue returns becomes the
                        // changed flag.
                        changed = ((IntSetting)item.second).setValue(DebugUtils.parseIntOrDefault(text, (Integer)((IntSetting)item.second).getValue()));
                    } else if (item.second instanceof LongSetting) {
                        changed = ((LongSetting)item.second).setValue(DebugUtils.parseLongOrDefault(text, (Long)((LongSetting)item.second).getValue()));
                    } else if (item.second instanceof BooleanSetting) {
                        changed = ((BooleanSetting)item.second).setValue(DebugUtils.parseBooleanOrDefault(text, (Boolean)((BooleanSetting)item.second).getValue()));
                    } else if (item.second instanceof StringSetting) {
                        // String settings take the raw text as typed, including an empty string.
                        changed = ((StringSetting)item.second).setValue(text);
                    } else {
                        if (!(item.second instanceof StringSetSetting)) {
                            // Any other setting type is refused here, and the method returns
                            // before the success toast and before the restart button is touched.
                            ToastUtils.showTextDefault(clickedView.getContext(), "暂时不支持修改的类型");
                            return;
                        }

                        // string sets are entered as a JSON array
                        JSONArray array = JsonUtils.parseArray(text);
                        // The text must parse as a JSON array. Each element is stored via
                        // optString, and the HashSet drops duplicates, so ["a","b","a"] is saved
                        // as {a, b}. If parsing returns null, nothing is written and changed stays
                        // false.
                        if (array != null) {
                            HashSet values = new HashSet();

                            for(int i = 0; i < array.length(); ++i) {
                                values.add(array.optString(i));
                            }

                            changed = ((StringSetSetting)item.second).setValue(values);
                        }
                    }

                    // The new values take effect only after the restart button is pressed.
                    ToastUtils.showTextDefault(clickedView.getContext(), "修改成功，点击“重启”按钮生效");
                    // The restart button is enabled only when setValue reported a change, and once
                    // enabled it stays enabled for the rest of this view's life.
                    if (changed) {
                        restartButton.setEnabled(true);
                    }

                }
            });
            // Removes any click listener on the row view itself, so only the save view reacts to
            // taps in this row.
            holder.itemView.setOnClickListener((OnClickListener)null);
        }
    }
}
