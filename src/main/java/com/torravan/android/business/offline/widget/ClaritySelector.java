/*
 * Shows an animated panel with an optional row of type buttons and a row of clarity buttons, and
 * reports picks, showing and hiding through a Listener. A Builder collects the context, container,
 * listener, types and clarity map and passes them to the private constructor, and
 * onContentInflated builds both rows from those values. selectType, selectClarity,
 * setClarityOptions and updateClarityLabel walk the containers found there, so they need that step
 * to have run. Buttons carry their type or resolution index as an Integer tag, and selection and
 * relabelling find buttons by that tag. Each method first defers to the static fixer when it
 * returns a non-null result.
 */
package com.torravan.android.business.offline.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.AnimatedContainer;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;

public class ClaritySelector extends AnimatedContainer<RelativeLayout, RelativeLayout> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Receives type and clarity picks as well as show and hide events; when it is null,
     * onContentInflated builds no buttons.
     */
    Listener listener;
    Context context;
    /**
     * The RelativeLayout handed to the superclass; it is read only by the null check in
     * onContentInflated.
     */
    private ViewGroup container;
    /**
     * Found by id in onContentInflated and null until then; selectType walks its children.
     */
    private ViewGroup typeContainer;
    /**
     * Found by id in onContentInflated and null until then; selectClarity, setClarityOptions and
     * updateClarityLabel walk its children.
     */
    private ViewGroup clarityContainer;
    /**
     * Type values for the type row; a null or empty list is replaced by the one-item list [0].
     */
    private List<Integer> typeList;
    /**
     * Maps a key to a clarity name, and each name is turned into a resolution index to build one
     * button; setClarityOptions replaces it only when the size differs.
     */
    private SparseArray<String> clarityMap;
    /**
     * Passed to setAnimationDuration once both rows have been built.
     */
    private long animationDuration2 = 250L;

    /**
     * Private so that instances come from Builder.build; any argument may be null, because the
     * Builder checks none of them.
     */
    private ClaritySelector(Context context, RelativeLayout container, Listener listener, List<Integer> typeList, SparseArray<String> clarityMap) {
        super(container);
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.typeList = typeList;
        this.clarityMap = clarityMap;
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer)result.value;
            }
        }

        // Panel layout whose h7 and h9 views hold the type row and the clarity row.
        return R.layout.ao;
    }

    @Override
    protected void onContentInflated() {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            // A missing context, container or listener leaves both rows empty and also skips
            // setting the animation duration.
            if (this.container != null && this.context != null && this.listener != null) {
                this.typeContainer = (ViewGroup)this.findView(R.id.h7);
                this.clarityContainer = (ViewGroup)this.findView(R.id.h9);
                // Stops before touching either row when the layout lacks either container.
                if (this.typeContainer == null || this.clarityContainer == null) {
                    return;
                }

                // Clearing first keeps a repeated inflate from adding the buttons twice.
                if (this.typeContainer.getChildCount() > 0) {
                    this.typeContainer.removeAllViews();
                }

                if (this.clarityContainer.getChildCount() > 0) {
                    this.clarityContainer.removeAllViews();
                }

                // A missing type list becomes [0], which then hides the type row because it has
                // only one entry.
                if (this.typeList == null || this.typeList.size() == 0) {
                    this.typeList = new ArrayList<>();
                    this.typeList.add(0);
                }

                // The type row is only shown when there is more than one type to choose from.
                if (this.typeList != null && this.typeList.size() > 1) {
                    for (Integer type : this.typeList) {
                        this.createTypeItem(type, this.typeContainer);
                    }
                } else {
                    // Hides the type row together with the h8 view.
                    ViewUtils.setViewVisibility(this.typeContainer, View.GONE);
                    ViewUtils.setViewVisibility(this.findView(R.id.h8), View.GONE);
                }

                // A missing or empty map gets a single 360p entry under key 0, so at least one
                // clarity button exists.
                if (this.clarityMap == null || this.clarityMap.size() == 0) {
                    this.clarityMap = new SparseArray<>();
                    this.clarityMap.put(0, "360p");
                }

                // Walks from the last key to the first, so the buttons appear in descending key
                // order: entries under keys 0, 1 and 3 give buttons for 3, then 1, then 0.
                for(int i = this.clarityMap.size() - 1; i >= 0; --i) {
                    int key = this.clarityMap.keyAt(i);
                    String state = (String)this.clarityMap.get(key);
                    if (state != null) {
                        // The button is tagged with the name's resolution index, not with the map
                        // key, and that index is what clicks and selectClarity compare.
                        int index = ResolutionUtils.index(state);
                        this.createClarityItem(index, this.clarityContainer);
                    }
                }

                this.setAnimationDuration(this.animationDuration2);
            }
        }
    }

    private String typeLabel(int type) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("e", "(I)Ljava/lang/String;", this, new Object[]{type});
            if (result != null) {
                return (String)result.value;
            }
        }

        // Type 1 uses string de, and every other value uses string bx.
        return type == 1 ? this.context.getResources().getString(R.string.de) : this.context.getResources().getString(R.string.bx);
    }

    private View createTypeItem(final int type, final ViewGroup container) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "(ILandroid/view/ViewGroup;)Landroid/view/View;", this, new Object[]{type, container});
            if (result != null) {
                return (View)result.value;
            }
        }

        // Inflated with attachToRoot false so that the item can be set up before addView attaches
        // it.
        final TextView item = (TextView)LayoutInflater.from(this.context).inflate(this.getItemLayoutId(), container, false);
        com.torravan.android.common.uilibrary.display.ViewUtils.setPressAlphaEffect(item);
        item.setSelected(false);
        item.setText(this.typeLabel(type));
        // The Integer tag is what the click handler and selectType read back.
        item.setTag(type);
        item.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer;
                if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                    // Views without an Integer tag are ignored; with no listener, the click does
                    // nothing, not even a selection change.
                    if (v.getTag() instanceof Integer) {
                        int type = (Integer)v.getTag();
                        if (ClaritySelector.this.listener != null) {
                            ClaritySelector.this.listener.onTypeSelected(type);
                            // Marking this item and then calling selectType leaves every button
                            // carrying this type's tag selected and clears the rest.
                            item.setSelected(true);
                            ClaritySelector.this.selectType(type);
                        }
                    }

                }
            }
        });
        container.addView(item);
        return item;
    }

    private View createClarityItem(final int index, ViewGroup container) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("b", "(ILandroid/view/ViewGroup;)Landroid/view/View;", this, new Object[]{index, container});
            if (result != null) {
                return (View)result.value;
            }
        }

        final TextView item = (TextView)LayoutInflater.from(this.context).inflate(this.getItemLayoutId(), container, false);
        com.torravan.android.common.uilibrary.display.ViewUtils.setPressAlphaEffect(item);
        item.setSelected(false);
        StringBuilder stringBuilder = new StringBuilder();
        // Index 3 is labelled differently and opens login when the account check fails.
        if (!AccountHelper.isLoggedIn() && index == 3) {
            // For that case, the fe text and the bk color replace the resolution label.
            stringBuilder.append(this.context.getString(R.string.fe));
            item.setTextColor(ContextCompat.getColor(this.context, R.color.bk));
        } else {
            stringBuilder.append(ResolutionUtils.labelByIndex(index));
        }

        // Whichever label comes first, every button text ends with a space and the upper-cased
        // resolution name.
        stringBuilder.append(" ").append(ResolutionUtils.nameByIndex(index).toUpperCase());
        item.setText(stringBuilder.toString());
        item.setTag(index);
        item.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer;
                if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                    if (v.getTag() instanceof Integer) {
                        int index = (Integer)v.getTag();
                        // In the logged-out index 3 case, the listener is not notified and the
                        // selection does not change; the AccountService call receives the source
                        // click_download_setting.
                        if (!AccountHelper.isLoggedIn() && index == 3) {
                            ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(ClaritySelector.this.context, "click_download_setting");
                        } else if (ClaritySelector.this.listener != null) {
                            ClaritySelector.this.listener.onClaritySelected(index);
                            item.setSelected(true);
                            ClaritySelector.this.selectClarity(index);
                        }
                    }

                }
            }
        });
        container.addView(item);
        return item;
    }

    @Override
    protected void onShown() {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // The superclass work runs before the listener receives onShow.
            super.onShown();
            if (this.listener != null) {
                this.listener.onShow();
            }

        }
    }

    @Override
    protected void onHidden() {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("e", "()V", this, new Object[0]) == null) {
            // The superclass work runs before the listener receives onHide.
            super.onHidden();
            if (this.listener != null) {
                this.listener.onHide();
            }

        }
    }

    public void selectType(int type) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("a", "(I)V", this, new Object[]{type}) == null) {
            // Needs typeContainer, which onContentInflated sets, so call this only after the rows
            // exist.
            for(int i = 0; i < this.typeContainer.getChildCount(); ++i) {
                View view = this.typeContainer.getChildAt(i);
                if (view.getTag() instanceof Integer) {
                    // Each tagged child is selected exactly when its tag equals type, which also
                    // clears any earlier selection.
                    view.setSelected((Integer)view.getTag() == type);
                }
            }

        }
    }

    public void selectClarity(int index) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("b", "(I)V", this, new Object[]{index}) == null) {
            // Needs clarityContainer from onContentInflated; each tagged child is selected only
            // when its tag equals index.
            for(int i = 0; i < this.clarityContainer.getChildCount(); ++i) {
                View view = this.clarityContainer.getChildAt(i);
                if (view.getTag() instanceof Integer) {
                    view.setSelected((Integer)view.getTag() == index);
                }
            }

        }
    }

    public void setClarityOptions(SparseArray<String> clarityOptions) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("a", "(Landroid/util/SparseArray;)V", this, new Object[]{clarityOptions}) == null) {
            // A null or empty map is ignored, and the current buttons stay as they are.
            if (clarityOptions != null && clarityOptions.size() != 0) {
                // Rebuilds the clarity row only when the number of options changed.
                if (this.clarityMap == null || this.clarityMap.size() != clarityOptions.size()) {
                    this.clarityMap = clarityOptions;
                    // The old buttons are dropped so that the rebuilt row holds only the new
                    // options, in the same descending key order as onContentInflated.
                    if (this.clarityContainer.getChildCount() > 0) {
                        this.clarityContainer.removeAllViews();
                    }

                    for(int i = this.clarityMap.size() - 1; i >= 0; --i) {
                        int key = this.clarityMap.keyAt(i);
                        String state = (String)this.clarityMap.get(key);
                        if (state != null) {
                            int index = ResolutionUtils.index(state);
                            this.createClarityItem(index, this.clarityContainer);
                        }
                    }
                }

            }
        }
    }

    public void updateClarityLabel(int index) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("d", "(I)V", this, new Object[]{index}) == null) {
            // Only a KidFontTextView child whose tag equals index is changed: it gets the standard
            // label and name, the eu color state list and the selected state. This replaces the
            // logged-out label from createClarityItem, and unlike selectClarity, it leaves the
            // other children's selection untouched.
            for(int i = 0; i < this.clarityContainer.getChildCount(); ++i) {
                View child = this.clarityContainer.getChildAt(i);
                if (child.getTag() instanceof Integer) {
                    int tag = (Integer)child.getTag();
                    if (tag == index && child instanceof KidFontTextView) {
                        String label = ResolutionUtils.labelByIndex(index);
                        String name = ResolutionUtils.nameByIndex(index).toUpperCase();
                        ((KidFontTextView)child).setText(label + " " + name);
                        ((KidFontTextView)child).setTextColor(this.context.getResources().getColorStateList(R.color.eu));
                        child.setSelected(true);
                    }
                }
            }

        }
    }

    private int getItemLayoutId() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("c", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer)result.value;
            }
        }

        // Shared by type and clarity buttons; its root must be a TextView, because both creators
        // cast the inflated view to one.
        return R.layout.an;
    }

    /**
     * Each setter stores its argument and returns this for chaining; build passes whatever has
     * been set and leaves unset fields null.
     */
    public static class Builder {
        private static volatile IFixer __fixer_ly06__;
        private Context context;
        private ClaritySelector.Listener listener;
        private RelativeLayout container;
        private List<Integer> types;
        private SparseArray<String> clarities;

        public Builder(Context context) {
            this.context = context;
        }

        public ClaritySelector.Builder setListener(ClaritySelector.Listener listener) {
            IFixer fixer;
            if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
                FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/offline/a/a$b;)Lcom/torravan/android/business/offline/a/a$a;", this, new Object[]{listener});
                if (result != null) {
                    return (ClaritySelector.Builder)result.value;
                }
            }

            this.listener = listener;
            return this;
        }

        public ClaritySelector.Builder setContainer(RelativeLayout container) {
            IFixer fixer;
            if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
                FixerResult result = fixer.fix("a", "(Landroid/widget/RelativeLayout;)Lcom/torravan/android/business/offline/a/a$a;", this, new Object[]{container});
                if (result != null) {
                    return (ClaritySelector.Builder)result.value;
                }
            }

            this.container = container;
            return this;
        }

        /**
         * A null or empty list ends up as the single type 0 when the rows are built.
         */
        public ClaritySelector.Builder setTypes(List<Integer> clarityTypes) {
            IFixer fixer;
            if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
                FixerResult result = fixer.fix("a", "(Ljava/util/List;)Lcom/torravan/android/business/offline/a/a$a;", this, new Object[]{clarityTypes});
                if (result != null) {
                    return (ClaritySelector.Builder)result.value;
                }
            }

            this.types = clarityTypes;
            return this;
        }

        /**
         * Used as given by onContentInflated, where a null or empty map falls back to a single
         * 360p option.
         */
        public ClaritySelector.Builder setClarityOptions(SparseArray<String> states) {
            IFixer fixer;
            if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
                FixerResult result = fixer.fix("a", "(Landroid/util/SparseArray;)Lcom/torravan/android/business/offline/a/a$a;", this, new Object[]{states});
                if (result != null) {
                    return (ClaritySelector.Builder)result.value;
                }
            }

            this.clarities = states;
            return this;
        }

        public ClaritySelector build() {
            IFixer fixer;
            if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
                FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/offline/a/a;", this, new Object[0]);
                if (result != null) {
                    return (ClaritySelector)result.value;
                }
            }

            return new ClaritySelector(this.context, this.container, this.listener, this.types, this.clarities);
        }
    }

    /**
     * onClaritySelected receives the resolution index from the button tag, not the map key;
     * onTypeSelected receives a value taken from the type list.
     */
    public interface Listener {
        void onTypeSelected(int type);

        void onClaritySelected(int index);

        void onShow();

        void onHide();
    }
}
