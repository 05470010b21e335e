/*
 * Drives an animated RelativeLayout panel that shows either a list of DetailInfo items, through a
 * SelectableListAdapter, or a message with an optional Lottie animation. showList and showMessage
 * swap between the two. Clicks on the confirm button, items and message, plus the shown and hidden
 * lifecycle hooks, are all forwarded to one optional ActionListener. View fields are filled only
 * in onContentInflated, while the adapter exists from construction, so item data can be set before
 * anything that touches views. The nested Builder gathers the container and listener and
 * constructs the panel; most methods first defer to the static IFixer hook.
 */
package com.torravan.android.business.detail.panel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.cell.DetailInfo;
import com.torravan.android.business.detail.panel2.SelectableListAdapter;
import com.torravan.android.business.kidbase.kidcommon.ui.AnimatedContainer;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;

import java.util.List;

public class DetailSettingPanel2 extends AnimatedContainer<RelativeLayout, RelativeLayout> implements
        View.OnClickListener {

    private static volatile IFixer __fixer_ly06__;
    /**
     * Created in the constructor, before any view exists, and attached to recyclerView in
     * onContentInflated; setItems and updateItem go straight to it.
     */
    SelectableListAdapter adapter;

    LinearLayout messageLayout;
    TextView messageView;
    RecyclerView recyclerView;
    LottieAnimationView animationView;
    Button confirmButton;

    /**
     * Optional. Every use is null-checked, so events are dropped while it is unset.
     */
    ActionListener listener;
    /**
     * Used for the list's LinearLayoutManager; Builder passes the container's own context.
     */
    Context context;

    public DetailSettingPanel2(RelativeLayout mRoot, Context context) {
        super(mRoot);
        this.context = context;
        adapter = new SelectableListAdapter();
    }

    @Override
    protected void onContentInflated() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        confirmButton = (Button) findView(R.id.qt);
        messageLayout = (LinearLayout) findView(R.id.qq);
        animationView = (LottieAnimationView) findView(R.id.qs);
        messageView = (TextView) messageLayout.findViewById(R.id.qr);
        // Confirm clicks run through a ScaleClickAction wrapping this panel, so they reach
        // onClick, which matches the id qt.
        bindClickListener(confirmButton, new ScaleClickAction(this));
        recyclerView = (RecyclerView) findView(R.id.qu);
        // Keeps the list from taking part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Item clicks are only relayed to listener.onItemSelected. The anonymous listener reads
        // the panel's listener at click time, so a later setListener still takes effect.
        adapter.setOnItemClickListener(new SelectableListAdapter.OnItemClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onItemClick(DetailInfo mInfo, View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a",
                        "(Lcom/torravan/android/business/detail/b/a;Landroid/view/View;)V", this,
                        new Object[]{mInfo, view}) != null) {
                    return;
                }
                if (listener != null)
                    listener.onItemSelected(mInfo);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setItems(List<DetailInfo> mInfos) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{mInfos}) != null) {
            return;
        }
        adapter.setItems(mInfos);
    }

    /**
     * Can be called before or after inflation, since every event reads this field when it fires.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
            return;
        }
        if (listener == null)
            return;
        // Only the confirm button is routed here; any other view id is ignored.
        if (v.getId() == R.id.qt) {
            listener.onConfirmClick(v);
        }
    }

    @Override
    protected void onShown() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // The base behavior runs first, then the listener hears of the show, then every row is
        // rebound from the adapter's current data.
        super.onShown();
        if (listener != null)
            listener.onPanelShow();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onHidden() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onHidden();
        // Runs after the base hide behavior, mirroring the order in onShown.
        if (listener != null)
            listener.onPanelHide();
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // The panel's content comes from layout detail_setting_panel2; findView in
        // onContentInflated looks up its children.
        return R.layout.detail_setting_panel2;
    }

    public void updateItem(DetailInfo mInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Lcom/torravan/android/business/detail/b/a;)V", this, new Object[]{mInfo}) != null) {
            return;
        }
        // Delegates selection to the adapter; how rows are marked and redrawn is up to
        // SelectableListAdapter.
        adapter.setSelectedItem(mInfo);
    }

    public void showList() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // Hides the message area and animation and shows the list. The message text is left as it
        // was.
        ViewUtils.setViewVisibility(messageLayout, View.GONE);
        ViewUtils.setViewVisibility(animationView, View.GONE);
        ViewUtils.setViewVisibility(recyclerView, View.VISIBLE);
    }

    public void showMessage(String message, boolean showAnim, boolean isClickable) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;ZZ)V", this,
                new Object[]{message, showAnim, isClickable}) != null) {
            return;
        }

        // Uses the view fields directly, so this must run after onContentInflated or it throws on
        // a null view.
        if (showAnim)
            animationView.setVisibility(View.VISIBLE);
        else
            animationView.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        // With isClickable false, a listener from an earlier call stays attached but the layout
        // stops taking clicks. With true, a fresh ScaleClickAction-wrapped listener replaces it
        // and forwards to listener.onMessageClick.
        messageLayout.setClickable(isClickable);
        if (isClickable) {
            messageLayout.setOnClickListener(new ScaleClickAction(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View v) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null
                            && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                        return;
                    }
                    if (listener != null)
                        listener.onMessageClick(v);
                }
            }));
        }
    }

    /**
     * Adds the panel's three user events to the show and hide callbacks of PanelStateListener.
     */
    public interface ActionListener extends PanelStateListener {
        void onConfirmClick(View mConfirmButton);
        void onItemSelected(DetailInfo mInfo);
        void onMessageClick(View v);
    }


    /**
     * Collects the container and listener, and build creates the panel from them. The constructor
     * is private, so create is the way to get a Builder.
     */
    public static class Builder {
        private static volatile IFixer __fixer_ly06__;
        private ActionListener listener;
        private RelativeLayout layout;

        private Builder() {
        }

        public static Builder create() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("b", "()Lcom/torravan/android/business/detail/panel/f$a;", null,
                        new Object[0]);
                if (result != null) {
                    return (Builder) result.value;
                }
            }
            return new Builder();
        }

        public DetailSettingPanel2.Builder setContainer(ViewGroup container) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a",
                        "(Landroid/view/ViewGroup;)Lcom/torravan/android/business/detail/panel/f$a;", this,
                        new Object[]{container});
                if (result != null) {
                    return (Builder) result.value;
                }
            }
            // The container must be a RelativeLayout; any other ViewGroup fails this cast.
            this.layout = (RelativeLayout) container;
            return this;
        }

        public DetailSettingPanel2.Builder setListener(ActionListener listener) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a",
                        "(Lcom/torravan/android/business/detail/panel/f$b;)Lcom/torravan/android/business/detail/panel/f$a;",
                        this, new Object[]{listener});
                if (result != null) {
                    return (Builder) result.value;
                }
            }
            this.listener = listener;
            return this;
        }

        public DetailSettingPanel2 build() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/detail/panel/f;", this,
                        new Object[0]);
                if (result != null) {
                    return (DetailSettingPanel2) result.value;
                }
            }
            // Uses the container's context, so setContainer must have been called first or layout
            // is null here. A listener that was never set is passed on as null.
            DetailSettingPanel2 panel = new DetailSettingPanel2(layout, layout.getContext());
            panel.setListener(listener);
            return panel;
        }
    }
}
