/*
 * Builds and maintains a column of clarity buttons inside the container found under the bound
 * view. bindContainer must run first, because populate, selectItem, isContainerShown and the label
 * helpers use the container without checking it. populate rebuilds one KidFontTextView per
 * resolution, tagging each with its resolution string. selectItem, updateItem and resetItem find
 * buttons by comparing those tags. Clicks, and updateItem when told to select, report a resolution
 * through the Listener. Each method except getContainer and setListener first offers the call to
 * its static fixer hook and returns early when the hook answers.
 */
package com.torravan.android.business.video.mediaplay;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ResolutionSelector {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Receives resolutions chosen by clicks and by updateItem. While it is null, those reports are
     * skipped.
     */
    ResolutionSelector.Listener listener;
    /**
     * The button column. It stays null until bindContainer finds R.id.vf under a non-null view.
     */
    private ViewGroup container;

    public void bindContainer(View container) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{container}) != null) {
                return;
            }
        }

        // A null view leaves any earlier container in place.
        if (container != null) {
            this.container = (ViewGroup)container.findViewById(R.id.vf);
        }

    }

    public int getItemCount() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer)result.value).intValue();
            }
        }
        // Zero before a container is bound, otherwise the number of buttons currently in it.
        if (this.container != null) {
            return this.container.getChildCount();
        } else {
            return 0;
        }
    }

    public View getContainer() {
        return this.container;
    }

    public boolean isContainerShown() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("c", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean)result.value).booleanValue();
            }
        }
        return this.container.isShown();
    }

    public void setContainerVisible(boolean set) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(set)}) != null) {
                return;
            }
        }

        // Does nothing before bindContainer has found a container.
        if (this.container == null) {
            return;
        }
        // A hidden selector is gone, so it takes no layout space.
        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.container, set ? View.VISIBLE : View.GONE);
    }

    public void populate(SparseArray<String> resolutions, String currentResolution) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Landroid/util/SparseArray;Ljava/lang/String;)V", this, new Object[]{resolutions, currentResolution}) != null) {
                return;
            }
        }

        // An empty or null current resolution leaves the existing buttons untouched instead of
        // clearing them.
        if (!TextUtils.isEmpty(currentResolution)) {
            if (this.container.getChildCount() > 0) {
                this.container.removeAllViews();
            }

            if (resolutions != null && resolutions.size() > 0) {
                int len = resolutions.size();

                // Looks entries up by key, from size - 1 down to 0. Higher keys are added first,
                // and keys outside 0 to size - 1 are never shown. With keys 0, 1 and 2 holding
                // 360p, 720p and 1080p, the buttons are added as 1080p, 720p, 360p.
                for (int i = len - 1; i >= 0; --i) {
                    String resolution = (String)resolutions.get(i);
                    if (resolution != null) {
                        View item = this.createItem(resolution, this.container);
                        // Only the button equal to the current resolution starts selected, because
                        // createItem leaves every button unselected.
                        boolean selected = android.text.TextUtils.equals(resolution, currentResolution);
                        item.setSelected(selected);
                    }
                }
            }

            // The last button added gets its margins from setMarginsDp with 6 as the final value,
            // instead of the 17 dp bottom margin createItem gave it.
            if (this.container.getChildCount() > 0) {
                View lastChild = this.container.getChildAt(this.container.getChildCount() - 1);
                ViewUtils.setMarginsDp(lastChild, 0, 0, 0, 6);
            }

        }
    }

    public void selectItem(String resolution) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{resolution}) != null) {
                return;
            }
        }

        // An empty resolution changes nothing. Otherwise every button's selected state is set by
        // tag equality, so matching buttons are selected and all others cleared. Every child must
        // carry a non-null tag, as createItem's buttons do.
        if (!TextUtils.isEmpty(resolution)) {
            for (int i = 0; i < this.container.getChildCount(); ++i) {
                View child = this.container.getChildAt(i);
                boolean selected = child.getTag().equals(resolution);
                child.setSelected(selected);
            }

        }
    }

    public void updateItem(String resolution, boolean selected) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("a", "(Ljava/lang/String;Z)V", this, new Object[]{resolution, Boolean.valueOf(selected)}) != null) {
                return;
            }
        }

        // Gives matching KidFontTextView buttons the normal look: a colour list that follows
        // selection, the label followed by the upper-cased value, and a 100 x 33 dp size with a 17
        // dp bottom margin.
        if (this.container != null) {
            for (int i = 0; i < this.container.getChildCount(); ++i) {
                View child = this.container.getChildAt(i);
                if (child.getTag().equals(resolution)) {
                    ColorStateList colorStateList = this.container.getContext().getResources().getColorStateList(R.color.eu);
                    if (child instanceof KidFontTextView) {
                        ((KidFontTextView)child).setTextColor(colorStateList);
                        ((KidFontTextView)child).setText(this.formatLabel(ResolutionUtils.label(resolution), resolution));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = ViewUtils.dpToPx(100.0F);
                        layoutParams.height = ViewUtils.dpToPx(33.0F);
                        layoutParams.bottomMargin = ViewUtils.dpToPx(17.0F);
                        child.setLayoutParams(layoutParams);
                        // The button's own selected state is not changed here. The listener is
                        // told only when selected is true.
                        if (selected && this.listener != null) {
                            this.listener.onItemSelected(resolution);
                        }
                    }
                }
            }

        }
    }

    public void resetItem(String resolution) {
        if (__fixer_ly06__ != null) {
            if (__fixer_ly06__.fix("b", "(Ljava/lang/String;)V", this, new Object[]{resolution}) != null) {
                return;
            }
        }

        // Gives matching KidFontTextView buttons the restricted look: wrap-content size with a 17
        // dp bottom margin, the R.string.fe label, the fixed colour R.color.bk, and no selection.
        // Unlike updateItem, it never calls the listener.
        if (this.container != null) {
            for (int i = 0; i < this.container.getChildCount(); ++i) {
                View child = this.container.getChildAt(i);
                if (child.getTag().equals(resolution) && child instanceof KidFontTextView) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = ViewUtils.dpToPx(17.0F);
                    child.setLayoutParams(layoutParams);
                    ((KidFontTextView) child).setText(this.getDisplayLabel(resolution));
                    ((KidFontTextView) child).setTextColor(ContextCompat.getColor(this.container.getContext(), R.color.bk));
                    child.setSelected(false);
                }
            }

        }
    }

    public void setListener(ResolutionSelector.Listener listener) {
        this.listener = listener;
    }

    /**
     * Builds one button, adds it to parent and returns it. A null tag adds nothing and returns
     * null. It takes its context from the bound container, so bindContainer must have run.
     */
    private View createItem(final String tag, ViewGroup parent) {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("a", "(Ljava/lang/String;Landroid/view/ViewGroup;)Landroid/view/View;", this, new Object[]{tag, parent});
            if (result != null) {
                return (View)result.value;
            }
        }

        if (tag == null) {
            return null;
        } else {
            KidFontTextView textView = new KidFontTextView(this.container.getContext());
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            StateListDrawable bgDrawable = new StateListDrawable();
            // A StateListDrawable uses the first state set that matches. Selected buttons
            // therefore show R.drawable.ck, and the empty set matches everything else, which shows
            // no background.
            bgDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this.container.getContext(), R.drawable.ck));
            bgDrawable.addState(new int[0], null);
            ColorStateList colorStateList = this.container.getContext().getResources().getColorStateList(R.color.eu);
            // For users who are not logged in, 1080p gets the restricted style: wrap-content width, a
            // fixed colour with no selected state, and the R.string.fe label. Every other item is
            // 100 x 33 dp and its colour follows selection.
            if (!AccountHelper.isLoggedIn() && tag.equals("1080p")) {
                // -2 is LayoutParams.WRAP_CONTENT, so the restricted label sets its own width.
                layoutParams.width = -2;
                layoutParams.height = ViewUtils.dpToPx(33.0F);
                layoutParams.bottomMargin = ViewUtils.dpToPx(17.0F);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(ContextCompat.getColor(this.container.getContext(), R.color.bk));
                textView.setText(this.getDisplayLabel(tag));
            } else {
                layoutParams.width = ViewUtils.dpToPx(100.0F);
                layoutParams.height = ViewUtils.dpToPx(33.0F);
                layoutParams.bottomMargin = ViewUtils.dpToPx(17.0F);
                textView.setLayoutParams(layoutParams);
                textView.setText(this.formatLabel(ResolutionUtils.label(tag), tag));
                textView.setTextColor(colorStateList);
            }

            textView.setLayoutParams(layoutParams);
            textView.setBackground(bgDrawable);
            textView.setTextSize(13.0F);
            ViewUtils.setPressAlphaEffect(textView);
            textView.setSelected(false);
            // The tag is the raw resolution string. selectItem, updateItem, resetItem and the
            // click listener all read it back.
            textView.setTag(tag);
            textView.setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View v) {
                    if (__fixer_ly06__ != null) {
                        if (__fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                            return;
                        }
                    }

                    // A click only reports the tag, even for an already selected button. No
                    // selected state is changed here.
                    if (v.getTag() instanceof String) {
                        String resolution = (String)v.getTag();
                        if (resolution == null) {
                            return;
                        }

                        if (ResolutionSelector.this.listener != null) {
                            ResolutionSelector.this.listener.onItemSelected(resolution);
                        }

                    }
                }
            });
            parent.addView(textView);
            return textView;
        }
    }

    private String formatLabel(String label, String value) {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("a", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{label, value});
            if (result != null) {
                return (String)result.value;
            }
        }

        // Joins the label and the upper-cased value with a space, so a label L with 720p gives "L
        // 720P".
        return label + " " + value.toUpperCase();
    }

    private String getDisplayLabel(String resolution) {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("c", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{resolution});
            if (result != null) {
                return (String)result.value;
            }
        }

        // Uses the R.string.fe text instead of the ResolutionUtils label: 1080p becomes that text
        // followed by " 1080P".
        return this.container.getContext().getString(R.string.fe) + " " + resolution.toUpperCase();
    }

    /**
     * Receives the tag string of a clicked button, or of the button updateItem was told to select.
     */
    interface Listener {
        void onItemSelected(String resolution);
    }
}
