/*
 * Shows a full-screen dialog that lists share actions in a horizontal list, with an optional
 * header chosen by the display mode. onCreate inflates the layout, then initDisplayMode turns the
 * data's platforms into VideoAction values and builds any header, and then initViews hands that
 * list to ActionAdapter. Tapping an item or the channel button goes to onClick, which passes the
 * view to the OnActionClickListener and dismisses. The close views and BACK go to closeDialog,
 * which reports onActionClick to the ActionCallback. The dismiss listener set in initViews reports
 * onActionDismiss.
 */
package com.torravan.android.common.commonaction;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonaction.helper.ActionUtils;
import com.torravan.android.common.uilibrary.compat.CompatHelper;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.widget.view.SafeDialog;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;
import com.torravan.android.foundation.image.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class ActionDialog<DATA extends ShareConfig> extends SafeDialog implements View.OnClickListener {
    /**
     * When set, each method first offers its call to this fixer, with a name, a signature string,
     * the receiver and the arguments. A non-null result replaces the method's own body, and also
     * its return value where there is one. The other classes here use the same pattern.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Starts as an empty list and is replaced in initDisplayMode. The adapter is built from
     * whatever list is here when initViews runs, so initDisplayMode must run first.
     */
    private List<VideoAction> actions = new ArrayList();
    /**
     * Source for drawables and colors in bindItem. onClick sets it to null.
     */
    Activity hostActivity;
    private ActionAdapter adapter;
    private ValueAnimator animator;
    private OnActionClickListener callback;
    ExtendRecyclerView recyclerView;
    DATA data;
    /**
     * Receives onActionClick from closeDialog and onActionDismiss from the dismiss listener, each
     * with data.
     */
    ActionCallback<DATA> listener;

    DisplayMode displayMode;

    /**
     * Reads displayMode from data right away, so data must not be null here.
     */
    public ActionDialog(Activity activity, OnActionClickListener onActionClickListener, DATA data, ActionCallback<DATA> actionCallback) {
        super(activity, R.style.kb);
        this.hostActivity = activity;
        this.callback = onActionClickListener;
        this.displayMode = data.displayMode;
        this.data = data;
        this.listener = actionCallback;
    }

    /**
     * bindItem casts the icon view's background to GradientDrawable when an action has a white
     * icon, so the item layouts must give the icon that kind of background.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {
        Context context;
        ImageView icon;
        View container;
        TextView title;

        ItemHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.icon = (ImageView) itemView.findViewById(R.id.ef);
            this.title = (TextView) itemView.findViewById(R.id.eg);
            this.container = itemView.findViewById(R.id.ee);
        }
    }

    public class ActionAdapter extends RecyclerView.Adapter {
        private static volatile IFixer __fixer_ly06__;
        private List<VideoAction> actions;
        /**
         * An icon padding is applied in createItemHolder only when it is 0 or more. The default of
         * -1 leaves the layout's padding as it is.
         */
        private int padding = -1;

        /**
         * These defaults hold in ABTEST mode, and also when the list is empty or its first action
         * is not tagged share.
         */
        private int layoutRes = R.layout.a1;
        private int itemSpacing = UIUtils.dpToPx(18.0f);

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((ItemHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createItemHolder(viewGroup, viewType);
        }

        /**
         * actions must be assigned before getItemCount is called, because getItemCount reads it.
         * The layout and spacing are chosen once here, so later changes to the list do not pick
         * them again.
         */
        private ActionAdapter(List<VideoAction> videoActions) {
            this.actions = videoActions;
            if (ActionDialog.this.displayMode == DisplayMode.ABTEST) {
                return;
            }
            int itemCount = getItemCount();
            if (itemCount > 0 && "share".equals(videoActions.get(0).tag)) {
                // Exactly three items use dimension j0 and any other count uses iz. Adding 0.5
                // before the int cast rounds to the nearest pixel: for example, 40.6 becomes 41.1
                // and is cut to 41.
                this.itemSpacing = (int) (ActionDialog.this.getContext().getResources().getDimension(itemCount == 3 ? R.dimen.j0 : R.dimen.iz) + 0.5f);
                this.layoutRes = R.layout.a2;
            }
        }

        /**
         * onBindViewHolder casts every holder to ItemHolder, so any fixer result must also be one.
         */
        public ItemHolder createItemHolder(ViewGroup viewGroup, int viewType) {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/common/commonaction/ActionDialog$b;", this, new Object[]{viewGroup, Integer.valueOf(viewType)});
                if (fix != null) {
                    return (ItemHolder) fix.value;
                }
            }
            LayoutInflater inflater = LayoutInflater.from(ActionDialog.this.getContext());
            // Passing the recycler as parent with attachToRoot false gives the row its layout
            // params from that parent, while RecyclerView attaches the view itself.
            View itemView = inflater.inflate(this.layoutRes, ActionDialog.this.recyclerView, false);
            ItemHolder itemHolder = new ItemHolder(itemView);
            if (this.padding >= 0) {
                itemHolder.icon.setPadding(this.padding, this.padding, this.padding, this.padding);
            }
            return itemHolder;
        }


        public void bindItem(ItemHolder itemHolder, final int position) {
            final VideoAction videoAction;
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/commonaction/ActionDialog$b;I)V", this, new Object[]{itemHolder, Integer.valueOf(position)}) == null) {
                videoAction = this.actions.get(position);

                Drawable icon;
                // ABTEST starts from the plain icon and swaps in its own drawable for the four
                // actions listed below.
                if (ActionDialog.this.displayMode == DisplayMode.ABTEST) {
                    icon = CompatHelper.getDrawable(ActionDialog.this.hostActivity, videoAction.iconId);
                    // There is no default branch, so every other action keeps its iconId drawable.
                    switch (videoAction) {
                        case QZONE:
                            icon = CompatHelper.getDrawable(ActionDialog.this.hostActivity, R.drawable.md);
                            break;
                        case QQ:
                            icon = CompatHelper.getDrawable(ActionDialog.this.hostActivity, R.drawable.mc);
                            break;
                        case WECHAT:
                            icon = CompatHelper.getDrawable(ActionDialog.this.hostActivity, R.drawable.nz);
                            break;
                        case WX_MOMENTS:
                            icon = CompatHelper.getDrawable(ActionDialog.this.hostActivity, R.drawable.mb);
                            break;
                    }
                } else {
                    // Outside ABTEST, a white icon (whiteIconId not -1) is drawn over the icon's
                    // background tinted with bgColor. Actions without one use their plain icon and
                    // leave the background alone.
                    if (videoAction.whiteIconId != -1) {
                        icon = CompatHelper.getDrawable(ActionDialog.this.hostActivity, videoAction.whiteIconId);
                        GradientDrawable gradientDrawable = (GradientDrawable) itemHolder.icon.getBackground();
                        gradientDrawable.setColor(CompatHelper.getColor(ActionDialog.this.hostActivity, videoAction.bgColor));
                    } else {
                        icon = CompatHelper.getDrawable(ActionDialog.this.hostActivity, videoAction.iconId);
                    }
                }

                // The container carries its VideoAction as a tag and sends taps to the dialog's
                // onClick, which passes that view on to the callback.
                UIUtils.setPressAlphaEffect(itemHolder.container);
                itemHolder.container.setOnClickListener(ActionDialog.this);
                itemHolder.container.setTag(videoAction);
                itemHolder.title.setText(videoAction.textId);
                itemHolder.icon.setImageDrawable(icon);
                // The shared typeface is read on every bind, so a typeface set after the dialog
                // opened reaches rows bound later.
                Typeface typeface = ActionConfig.getInstance().getTypeface();
                if (typeface != null) {
                    itemHolder.title.setTypeface(typeface);
                }
                // Each item gets half the spacing on its inner sides, so neighbours end up the
                // full spacing apart and the list ends get none. With spacing 36px, item 0 has a
                // right margin of 18, middle items 18 on both sides, and the last item a left
                // margin of 18. A one-item list only takes the position == 0 branch.
                if (position == 0) {
                    ViewUtils.updateLayoutMargin(itemHolder.container, 0, 0, this.itemSpacing / 2, 0);
                    return;
                } else if (position == this.actions.size() - 1) {
                    ViewUtils.updateLayoutMargin(itemHolder.container, this.itemSpacing / 2, 0, 0, 0);
                    return;
                } else {
                    ViewUtils.updateLayoutMargin(itemHolder.container, this.itemSpacing / 2, 0, this.itemSpacing / 2, 0);
                }
            }
        }


        @Override
        public int getItemCount() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("getItemCount", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // A null list counts as zero items.
            return this.actions != null ? this.actions.size() : 0;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come first, because initDisplayMode and initViews find their views
        // in the inflated layout.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            super.onCreate(bundle);
            LayoutInflater inflater = LayoutInflater.from(this.activity);
            setContentView(inflater.inflate(getLayoutId(), null));
            // initDisplayMode fills this.actions, and in SHARE_STRESS_CHANNEL it also removes the
            // first entry, before initViews builds the adapter from that list.
            initDisplayMode();
            initViews();
            Window window = getWindow();
            // Drops the theme's background and padding, fills the screen (MATCH_PARENT) and
            // turns off window animations, so the layout alone decides the look.
            if (window != null && window.getDecorView() != null) {
                window.getDecorView().setBackground(null);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setWindowAnimations(0);
            }
        }
    }

    // Sets up the extra header views required by the current display mode
    private void initDisplayMode() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            // With no data, actions stays the empty field list and no header is built.
            if (this.data == null) {
                return;
            }
            // This replaces the list object, so this.actions only refers to this converted list
            // from here on.
            this.actions = ActionUtils.toVideoActions(this.data.getPlatforms());
            Typeface typeface = ActionConfig.getInstance().getTypeface();
            switch (this.displayMode) {
                case SHARE_STRESS_CHANNEL:
                    // This mode needs at least one action to promote. With none, neither the
                    // channel header nor the hint is shown.
                    if (this.actions.size() < 1) {
                        return;
                    }
                    View channelView = ((ViewStub) findViewById(R.id.z_)).inflate();
                    if (channelView != null) {
                        // The first action moves out of the list and into the channel button, so
                        // it is not also shown as a normal row.
                        VideoAction videoAction = this.actions.remove(0);
                        ViewGroup channelButton = (ViewGroup) channelView.findViewById(R.id.xx);
                        GradientDrawable gradientDrawable = (GradientDrawable) channelButton.getBackground();
                        // A bgColor of -1 leaves the button background's own color.
                        if (videoAction.bgColor != -1) {
                            gradientDrawable.setColor(CompatHelper.getColor(this.hostActivity, videoAction.bgColor));
                        }
                        channelButton.setTag(videoAction);
                        channelButton.setOnClickListener(this);
                        ((ImageView) channelView.findViewById(R.id.xy)).setImageResource(videoAction.whiteIconId == -1 ? videoAction.iconId : videoAction.whiteIconId);
                        UIUtils.setPressAlphaEffect(channelButton);
                        TextView textView = (TextView) channelView.findViewById(R.id.xz);
                        textView.setText(videoAction.textId);
                        if (typeface != null) {
                            textView.setTypeface(typeface);
                        }
                    }
                    // The hint check runs even when the stub inflated to null, and shows the hint
                    // only for a non-empty shareInfo.hint.
                    if (!StringUtils.isEmpty(this.data.shareInfo.hint)) {
                        TextView hintView = (TextView) findViewById(R.id.z7);
                        hintView.setText(this.data.shareInfo.hint);
                        if (typeface != null) {
                            hintView.setTypeface(typeface);
                        }
                        hintView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                case SHARE_ALBUM_INFO:
                    // Builds a header with the cover image, title and subtitle from shareInfo. The
                    // action list is left as converted.
                    View albumInfoView = ((ViewStub) findViewById(R.id.z9)).inflate();
                    if (albumInfoView != null) {
                        ((AsyncImageView) albumInfoView.findViewById(R.id.xu)).setImageURI(this.data.shareInfo.coverUrl);
                        TextView albumTitleView = (TextView) albumInfoView.findViewById(R.id.xw);
                        albumTitleView.setText(this.data.shareInfo.title);
                        TextView albumSubtitleView = (TextView) albumInfoView.findViewById(R.id.xv);
                        albumSubtitleView.setText(this.data.shareInfo.subtitle);
                        if (typeface != null) {
                            albumTitleView.setTypeface(typeface);
                            albumSubtitleView.setTypeface(typeface);
                            return;
                        }
                        return;
                    }
                    return;
                case ABTEST:
                    // Sets a 34dp top margin on the list and on the title, and only when their
                    // params are MarginLayoutParams. Other margins become 0.
                    ViewGroup.LayoutParams layoutParams = ((RecyclerView) findViewById(R.id.za)).getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, UIUtils.dpToPx(34.0f), 0, 0);
                    }
                    TextView titleView = (TextView) findViewById(R.id.z6);
                    // Replaces the title with a fixed text that is not taken from the data.
                    titleView.setText("分享到");
                    ViewGroup.LayoutParams titleLayoutParams = titleView.getLayoutParams();
                    if (titleLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) titleLayoutParams).setMargins(0, UIUtils.dpToPx(34.0f), 0, 0);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    private void initViews() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            // The shared typeface, when set, is applied to the title view z6.
            Typeface typeface = ActionConfig.getInstance().getTypeface();
            if (typeface != null) {
                ((TextView) findViewById(R.id.z6)).setTypeface(typeface);
            }
            this.recyclerView = (ExtendRecyclerView) findViewById(R.id.za);
            // Horizontal, not reversed.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // The adapter keeps this same list object, so what initDisplayMode left in it is what
            // gets shown.
            this.adapter = new ActionAdapter(this.actions);
            this.recyclerView.setAdapter(this.adapter);
            // Both zb and z5 close through closeDialog, the same path as BACK.
            findViewById(R.id.zb).setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        ActionDialog.this.closeDialog();
                    }
                }
            });
            findViewById(R.id.z5).setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        ActionDialog.this.closeDialog();
                    }
                }
            });
            // Every dismissal that reaches this listener reports onActionDismiss with data,
            // whatever path closed the dialog.
            setOnDismissListenerDirectly(new OnDismissListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                        if (ActionDialog.this.listener != null) {
                            ActionDialog.this.listener.onActionDismiss(ActionDialog.this.data);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Calls the callback first, then clears hostActivity and callback, then dismisses. Since
        // callback is then null, a second click before the dialog goes away does not report again.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            if (this.callback != null) {
                this.callback.onActionViewClick(view);
            }
            this.hostActivity = null;
            this.callback = null;
            dismiss();
        }
    }

    /**
     * Closes through the base dismiss and then reports onActionClick with data, even though no
     * action was picked.
     */
    void closeDialog() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            super.dismiss();
            if (this.listener != null) {
                this.listener.onActionClick(this.data);
            }
        }
    }

    /**
     * The window is shown with FLAG_NOT_FOCUSABLE. It then copies the activity decor's
     * system UI visibility, and only then clears the flag. If the activity is not alive, the flag
     * stays set.
     */
    @Override
    public void show() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("show", "()V", this, new Object[0]) == null) {
            Window window = getWindow();
            // Falls back to a plain show when the dialog's window or decor view is missing, or
            // when hasWindow finds the activity side incomplete.
            if (window == null || window.getDecorView() == null || !hasWindow()) {
                super.show();
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                super.show();
                if (isActivityAlive()) {
                    window.getDecorView().setSystemUiVisibility(this.activity.getWindow().getDecorView().getSystemUiVisibility());
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
        }
    }

    /**
     * Returns true only when the activity, its window and its decor view all exist.
     */
    private boolean hasWindow() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("e", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return this.activity != null && this.activity.getWindow() != null && this.activity.getWindow().getDecorView() != null;
    }

    @Override
    public void dismiss() {
        // Cancels and drops any running animator after the base dismiss.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("dismiss", "()V", this, new Object[0]) == null) {
            super.dismiss();
            if (this.animator != null) {
                this.animator.cancel();
                this.animator = null;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("onKeyDown", "(ILandroid/view/KeyEvent;)Z", this, new Object[]{Integer.valueOf(keyCode), keyEvent});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // BACK is consumed and routed to closeDialog, like the close views;
        // other keys get the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        closeDialog();
        return true;
    }

    /**
     * Subclasses may return another layout. It must still contain the views this dialog looks up:
     * z6, za, zb and z5, and the stubs z_ and z9 with the views inside them, plus z7 for the modes
     * that use them.
     */
    protected int getLayoutId() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        return R.layout.gb;
    }

    /**
     * DEFAULT adds no header. SHARE_ALBUM_INFO adds an album header. SHARE_STRESS_CHANNEL promotes
     * the first action to a channel button with an optional hint. ABTEST changes the margins, the
     * title and the icons.
     */
    public enum DisplayMode {
        DEFAULT,
        SHARE_ALBUM_INFO,
        SHARE_STRESS_CHANNEL,
        ABTEST;

        private static volatile IFixer __fixer_ly06__;
    }
}
