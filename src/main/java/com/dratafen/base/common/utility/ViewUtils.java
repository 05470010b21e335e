package com.dratafen.base.common.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base view helpers: null-safe visibility, text and layout changes, sizes and screen metrics.
 */
public final class ViewUtils {
    /**
     * Passed to updateLayoutMargin for a margin that is to stay as it is.
     */
    private static final int KEEP_MARGIN = -3;

    /**
     * Output of ellipsizeText. Shared, so callers copy the fields out right after the call.
     */
    public static final EllipsizeResult ellipsizeResult = new EllipsizeResult();

    public static final class EllipsizeResult {
        public String text;
        public int width;
    }

    private ViewUtils() {
    }

    /**
     * Sets the visibility unless the view is null or already has it.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view == null || view.getVisibility() == visibility) {
            return;
        }
        view.setVisibility(visibility);
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the text unless the view is null or already shows it.
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView == null || TextUtils.equals(textView.getText(), text)) {
            return;
        }
        textView.setText(text);
    }

    /**
     * Sets the layout width and height (pixels, or -1 MATCH_PARENT / -2 WRAP_CONTENT).
     */
    public static void updateLayout(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            return;
        }
        if (params.width == width && params.height == height) {
            return;
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Sets the margins in pixels; -3 keeps a margin as it is. Views without margin layout params
     * are left unchanged.
     */
    public static void updateLayoutMargin(View view, int left, int top, int right, int bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (left != KEEP_MARGIN) {
            params.leftMargin = left;
        }
        if (top != KEEP_MARGIN) {
            params.topMargin = top;
        }
        if (right != KEEP_MARGIN) {
            params.rightMargin = right;
        }
        if (bottom != KEEP_MARGIN) {
            params.bottomMargin = bottom;
        }
        view.setLayoutParams(params);
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static float dip2Px(Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The inverse of dip2Px: pixels to density-independent pixels.
     */
    public static float px2dip(Context context, float px) {
        if (context == null) {
            return px;
        }
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounds up, so a width measured as 10.2 px gets 11 px.
     */
    public static int floatToInt(float value) {
        return (int) Math.ceil(value);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen size as "width*height" in pixels.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * The height of the status bar from the system dimension, or 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The colour with its alpha replaced (0-255).
     */
    public static int colorWithAlpha(int color, int alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Switches the activity window in or out of full screen.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Sets the text and, once the view is laid out, shrinks the text size until the text fits on
     * one line of the view's width (for languages with longer words).
     */
    public static void setTextFitForMoreLanguage(final TextView textView, final String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        textView.post(new Runnable() {
            @Override
            public void run() {
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (available <= 0 || TextUtils.isEmpty(text)) {
                    return;
                }
                Paint paint = new Paint(textView.getPaint());
                float size = textView.getTextSize();
                float minSize = size / 2;
                paint.setTextSize(size);
                while (size > minSize && paint.measureText(text) > available) {
                    size -= 1;
                    paint.setTextSize(size);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        });
    }

    /**
     * Cuts text to fit maxWidth pixels, ending it with an ellipsis of the given width when cut,
     * and stores the text and its drawn width in result.
     */
    public static void ellipsizeText(CharSequence text, int maxWidth, Paint paint, int ellipsisWidth, EllipsizeResult result) {
        if (TextUtils.isEmpty(text)) {
            result.text = "";
            result.width = 0;
            return;
        }
        int fullWidth = floatToInt(paint.measureText(text, 0, text.length()));
        if (fullWidth <= maxWidth) {
            result.text = text.toString();
            result.width = fullWidth;
            return;
        }
        int room = maxWidth - ellipsisWidth;
        if (room <= 0) {
            result.text = "";
            result.width = 0;
            return;
        }
        int count = paint.breakText(text, 0, text.length(), true, room, null);
        CharSequence kept = text.subSequence(0, count);
        result.text = kept + "\u2026";
        result.width = floatToInt(paint.measureText(kept, 0, kept.length())) + ellipsisWidth;
    }
}
