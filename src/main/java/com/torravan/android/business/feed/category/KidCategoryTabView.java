/*
 * A tab view for the category tab bar. inflateTab builds it from a layout and stores its title,
 * icon, indicator and highlight children, which the setters then update. Each setter null-checks
 * its child, so a tab built through a constructor alone ignores them. Selection shows the
 * indicator and brightens the highlight, and a click animates icon and highlight and plays a sound
 * before normal click handling. Every method except the constructors first asks the static IFixer
 * hook and skips its body when the hook gives a result.
 */
package com.torravan.android.business.feed.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.foundation.image.AsyncImageView;

/**
 * 分类Tab
 */

public class KidCategoryTabView extends RelativeLayout {
    /**
     * Static hook read at the start of each non-constructor method; inflateTab passes null as the
     * target because it is static.
     */
    private static volatile IFixer __fixer_ly06__;
    private TextView titleView;
    private AsyncImageView iconView;
    private View indicatorView;
    private View highlightView;

    private ScaleClickAction clickAnimator;

    public KidCategoryTabView(Context context) {
        super(context);
    }

    public KidCategoryTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidCategoryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static KidCategoryTabView inflateTab(Context context) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Landroid/content/Context;)Lcom/torravan/android/business/feed/category/KidCategoryTabView;", null, new Object[]{context});
            if (fixerResult != null) {
                return (KidCategoryTabView) fixerResult.value;
            }
        }
        // Inflated with no parent; if the layout's root is not a KidCategoryTabView, null is
        // returned and no children are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.c2, null);
        if (view instanceof KidCategoryTabView) {
            KidCategoryTabView tabView = (KidCategoryTabView) view;
            tabView.titleView = (TextView) view.findViewById(R.id.lh);
            tabView.iconView = (AsyncImageView) view.findViewById(R.id.lf);
            tabView.indicatorView = view.findViewById(R.id.le);
            tabView.highlightView = view.findViewById(R.id.lg);
            // bringToFront moves the icon to the end of the child order, so it draws above its
            // siblings in this RelativeLayout.
            if (tabView.iconView != null) {
                ((View)tabView.iconView).bringToFront();
            }
            return tabView;
        }
        return null;
    }

    /**
     * The CharSequence, String and resource-id overloads all write to the same title view.
     */
    public void setTitle(CharSequence text) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setTitle", "(Ljava/lang/CharSequence;)V", this, new Object[]{text}) != null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTitle(String text) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setTitle", "(Ljava/lang/String;)V", this, new Object[]{text}) != null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setTitle(int resId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setTitle", "(I)V", this, new Object[]{resId}) != null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    /**
     * The resource and URL overloads both load into the same AsyncImageView.
     */
    public void setIcon(int resId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setIcon", "(I)V", this, new Object[]{resId}) != null) {
            return;
        }
        if (iconView != null) {
            iconView.setActualImageResource(resId);
        }
    }

    public void setIcon(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setIcon", "(Ljava/lang/String;)V", this, new Object[]{url}) != null) {
            return;
        }
        if (iconView != null) {
            iconView.setUrl(url);
        }
    }

    public void setIndicator(int resId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setIndicator", "(I)V", this, new Object[]{resId}) != null) {
            return;
        }
        if (indicatorView != null) {
            indicatorView.setBackgroundResource(resId);
        }
    }

    /**
     * The fixer key here is "a", as it is for inflateTab and reportClick, so only the descriptor
     * tells these entries apart.
     */
    public void setTabSelected(boolean selected) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) != null) {
            return;
        }
        setIndicatorVisible(selected);
        if (highlightView != null) {
            highlightView.setAlpha(selected ? 0.1f : 0.06f);
        }
    }

    private void setIndicatorVisible(boolean visible) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("setIndicatorVisible", "(Z)V", this, new Object[]{Boolean.valueOf(visible)}) != null) {
            return;
        }
        if (indicatorView != null) {
            // INVISIBLE keeps the indicator's space in the layout, so tabs do not shift when the
            // selection moves.
            indicatorView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void reportClick() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // One ScaleClickAction is created on the first click and reused, applying its animation to
        // the icon and then the highlight.
        if (clickAnimator == null) {
            clickAnimator = new ScaleClickAction("");
        }
        clickAnimator.onClick(iconView);
        clickAnimator.onClick(highlightView);
        KidSoundPlayer.getInstance().playLoadedSound("kid_category_click");
    }

    @Override
    public boolean performClick() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("performClick", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // Animation and sound run first, then the superclass performs the click and its result is
        // returned.
        reportClick();
        return super.performClick();
    }
}
