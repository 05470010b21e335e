package com.torravan.android.common.uilibrary.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravan.android.R;

/**
 * A short message bar at the bottom of a screen, queued through SnackbarManager so that one bar
 * shows at a time: show() asks the manager, which shows it when its turn comes and dismisses it
 * after its duration (-1 short, 0 long, -2 until dismissed, or milliseconds). The bar holds an
 * icon (R.id.hx, hidden until set) and the text (R.id.hy).
 */
public class CommonSnackBar {
    private static final int ANIMATION_MILLIS = 250;
    // The manager may call back from any thread; the bar's own view can't post before it is
    // attached, so the main handler carries the work.
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // The bar waiting in the manager's queue (one at most) stays reachable from here until its
    // turn, before its view is attached; a bar the manager drops from the queue is let go.
    private static CommonSnackBar queuedBar;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private int duration;

    private final SnackbarManager.SnackbarCallback managerCallback = new SnackbarManager.SnackbarCallback() {
        @Override
        public void onShown() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (queuedBar == CommonSnackBar.this) {
                        queuedBar = null;
                    }
                    showView();
                }
            });
        }

        @Override
        public void onDismissed(final int event) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (queuedBar == CommonSnackBar.this) {
                        queuedBar = null;
                    }
                    hideView();
                }
            });
        }
    };

    private CommonSnackBar(ViewGroup parent) {
        this.parent = parent;
        Context context = parent.getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        // The manager holds managerCallback weakly: the view keeps its bar reachable while it shows.
        view.setTag(R.id.hx, this);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.hx);
        icon.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = padding;
        view.addView(icon, iconParams);
        textView = new TextView(context);
        textView.setId(R.id.hy);
        view.addView(textView);
    }

    /** The bar goes into the nearest CoordinatorLayout or the screen's content frame above view. */
    public static CommonSnackBar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view.");
        }
        CommonSnackBar snackBar = new CommonSnackBar(parent);
        snackBar.textView.setText(text);
        snackBar.duration = duration;
        return snackBar;
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public CommonSnackBar setDuration(int duration) {
        this.duration = duration;
        // A bar already showing restarts its timer with the new duration.
        if (isShown()) {
            SnackbarManager.getInstance().show(duration, managerCallback);
        }
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public void show() {
        queuedBar = this;
        SnackbarManager.getInstance().show(duration, managerCallback);
    }

    public void dismiss() {
        // 3 is a dismissal asked for by the app (the manager uses 2 for a timeout).
        SnackbarManager.getInstance().dismiss(managerCallback, 3);
    }

    /** Showing or waiting to show. */
    public boolean isShown() {
        return SnackbarManager.getInstance().isCurrentOrNext(managerCallback);
    }

    private void showView() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams lp;
            if (parent instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams clp = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                clp.gravity = Gravity.BOTTOM;
                lp = clp;
            } else {
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
            parent.addView(view, lp);
        }
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(ANIMATION_MILLIS).start();
        // The timeout starts once the bar is on screen.
        SnackbarManager.getInstance().restartTimeout(managerCallback);
    }

    private void hideView() {
        view.animate().alpha(0f).setDuration(ANIMATION_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                ViewParent p = view.getParent();
                if (p instanceof ViewGroup) {
                    ((ViewGroup) p).removeView(view);
                }
                SnackbarManager.getInstance().onDismissed(managerCallback);
            }
        }).start();
    }
}
