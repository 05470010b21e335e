package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for the Android-PullToRefresh library's container (com.handmark.pulltorefresh, not
 * served by any registry), with the members the app calls under their shortened names: it holds
 * the refreshable view the subclass makes (b(Context, AttributeSet)), tells the listener (c) when
 * the user pulls to refresh, and f() ends the refresh. It draws no pull header.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements b_2<T> {
    private static final String STATE_SUPER = "ptr_super";

    private static a_2 animationStyle;

    private T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private a_2 style;
    private c<T> refreshListener;
    private boolean refreshing;

    /** Which ends of the content can be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** The look of the pull header (shortened name "a_2"); set app-wide through setAnimationStyle. */
    public static class a_2 {
    }

    /** The refresh listener (shortened name "c"). */
    public interface c<V extends View> {
        void a(b_2<V> refreshView);
    }

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        this.mode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, a_2 style) {
        super(context);
        this.mode = mode;
        this.style = style;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
        if (style == null) {
            style = animationStyle;
        }
        refreshableView = b(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setAnimationStyle(a_2 style) {
        animationStyle = style;
    }

    /** Makes the view that scrolls inside the container. */
    protected abstract T b(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    /** Whether the content is scrolled to its end (pull from end may start). */
    protected abstract boolean a();

    /** Whether the content is scrolled to its start (pull from start may start). */
    protected abstract boolean b();

    @Override
    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(c<T> listener) {
        this.refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** A pull past the start begins a refresh (once, until f() ends it). */
    void startRefresh() {
        if (refreshing || mode == Mode.DISABLED || mode == Mode.PULL_FROM_END || !b()) {
            return;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.a(this);
        }
    }

    /** Ends the refresh that is running. */
    public final void f() {
        refreshing = false;
    }

    /** Restores the subclass's own state from the saved bundle. */
    protected void a(Bundle savedInstanceState) {
    }

    /** Adds the subclass's own state to the saved bundle. */
    protected void b(Bundle saveState) {
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        b(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            a(bundle);
            super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER));
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
