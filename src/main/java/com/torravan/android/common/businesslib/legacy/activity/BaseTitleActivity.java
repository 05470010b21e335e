/*
 * Builds a screen with a title bar on top of the transition-handling base activity. onCreate
 * inflates the layout chosen by getLayoutId and then calls initViews. initViews finds the title
 * container, swaps in a CommonTitleBar when needed, and keeps the back, subtitle and title text
 * views in protected fields for subclasses. setTitle, showTitleBar and hideTitleBar work on those
 * views afterwards. Each method first offers its call to the static fixer, and runs its own body
 * only when no fixer is set or the fixer returns null.
 */
package com.torravan.android.common.businesslib.legacy.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.widget.view.CommonTitleBar;

public class BaseTitleActivity extends TransitionActivity {
    private static volatile IFixer __fixer_ly06__;
    /**
     * These view references are filled only by initViews, so they are null before it runs or when
     * the layout lacks the matching id.
     */
    protected View rootView;
    protected ViewGroup titleBarContainer;
    protected CommonTitleBar titleBar;
    protected TextView backButton;
    protected TextView subtitleView;
    protected TextView titleView;

    public BaseTitleActivity() {
    }

    /**
     * 设置title
     */
    @Override
    public void setTitle(CharSequence title) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setTitle", "(Ljava/lang/CharSequence;)V", this, new Object[]{title}) == null) {
            // Without a title view the call does nothing, and super.setTitle is never called here,
            // so the platform title is not set.
            if (this.titleView != null) {
                this.titleView.setText(title);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            // The layout must be set before initViews, because its findViewById lookups search the
            // content just inflated; subclasses choose the layout by overriding getLayoutId.
            super.onCreate(savedInstanceState);
            this.setContentView(this.getLayoutId());
            this.initViews();
        }
    }

    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            this.rootView = this.findViewById(R.id.f2);
            this.titleBarContainer = (ViewGroup) this.findViewById(R.id.hu);
            if (this.titleBarContainer != null) {
                // A plain container is replaced by a new CommonTitleBar through
                // UIUtils.replaceView, and the view that call returns becomes the container.
                if (!(this.titleBarContainer instanceof CommonTitleBar)) {
                    this.titleBarContainer = (ViewGroup) UIUtils.replaceView((View) this.titleBarContainer, (View) new CommonTitleBar(this));
                }

                // Checked again because the replaceView result is only cast to ViewGroup; titleBar
                // stays null unless the container really is a CommonTitleBar.
                if (this.titleBarContainer instanceof CommonTitleBar) {
                    this.titleBar = (CommonTitleBar) this.titleBarContainer;
                    // The height is read from a dimension resource whose id first goes through
                    // ResourceMapper, then converted to pixels.
                    com.dratafen.base.common.utility.ViewUtils.updateLayout(this.titleBar, -3, this.getResources().getDimensionPixelSize(ResourceMapper.mapResourceId(R.dimen.jf)));
                }

                // These lookups search only inside the container, so matching ids elsewhere in the
                // layout are not found.
                this.backButton = (TextView) this.titleBarContainer.findViewById(R.id.f);
                this.subtitleView = (TextView) this.titleBarContainer.findViewById(R.id.a2);
                this.titleView = (TextView) this.titleBarContainer.findViewById(R.id.ae);
                // No click listener is attached when the layout has no back button.
                if (this.backButton != null) {
                    this.backButton.setOnClickListener(new View.OnClickListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onClick(View v) {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                                // Goes through the overridable onBackClicked rather than calling
                                // onBackPressed directly, so subclasses can intercept the tap.
                                BaseTitleActivity.this.onBackClicked();
                            }

                        }
                    });
                }

            }
        }
    }

    /**
     * By default a back tap falls through to the standard back-press handling.
     */
    protected void onBackClicked() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("l", "()V", this, new Object[0]) == null) {
            this.onBackPressed();
        }
    }

    /**
     * 设置title界面可见
     */
    public void showTitleBar() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("m", "()V", this, new Object[0]) == null) {
            ViewUtils.setViewVisibility(this.titleBarContainer, View.VISIBLE);
        }
    }

    /**
     * 隐藏title界面
     */
    public void hideTitleBar() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("n", "()V", this, new Object[0]) == null) {
            // GONE also removes the bar's layout space, unlike INVISIBLE.
            ViewUtils.setViewVisibility(this.titleBarContainer, View.GONE);
        }
    }

    /**
     * 获取layoutID
     */
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                // A fixer result is unboxed to int and used as the layout id.
                return (Integer) result.value;
            }
        }
        return R.layout.br;
    }
}
