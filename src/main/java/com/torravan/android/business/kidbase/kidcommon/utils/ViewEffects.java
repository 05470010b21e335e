/*
 * Two view helpers: resetImageView puts a fixed placeholder drawable back on an image view, and
 * setPressAlphaEffect makes a view dim while pressed. Both ignore a null view and first defer to
 * the static fixer.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.foundation.image.AsyncImageView;

public final class ViewEffects {
    private static volatile IFixer __fixer_ly06__;

    public static void resetImageView(ImageView imageView) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/widget/ImageView;)V", null, new Object[]{imageView}) == null) {
            if (imageView != null) {
                // An AsyncImageView gets the placeholder through its hierarchy, when it has one,
                // and has its url cleared with setUrl(null). The early return keeps
                // setImageResource from running on it. Other image views get the drawable
                // directly.
                if (imageView instanceof AsyncImageView) {
                    AsyncImageView lazyImage = (AsyncImageView) imageView;
                    if (lazyImage.getHierarchy() != null) {
                        // The drawable id goes through ResourceMapper.mapResource before use in
                        // both branches.
                        lazyImage.getHierarchy().setPlaceholderImage(ResourceMapper.mapResource(R.drawable.er, false));
                    }
                    lazyImage.setUrl(null);
                    return;
                }
                imageView.setImageResource(ResourceMapper.mapResource(R.drawable.er, false));
            }
        }
    }

    public static void setPressAlphaEffect(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", null, new Object[]{view}) == null) {
            if (view != null) {
                // setOnTouchListener replaces any touch listener already on the view.
                view.setOnTouchListener(new View.OnTouchListener() {
                    private static volatile IFixer __fixer_ly06__;

                    public boolean onTouch(View v, MotionEvent event) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null) {
                            FixerResult fixerResult = fixer.fix("onTouch", "(Landroid/view/View;Landroid/view/MotionEvent;)Z", this, new Object[]{v, event});
                            if (fixerResult != null) {
                                return ((Boolean) fixerResult.value).booleanValue();
                            }
                        }
                        // Down dims to 0.6, and up and cancel restore 1.0. Moves leave
                        // alpha unchanged, so a finger dragged off the view keeps it dimmed until
                        // release.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                v.setAlpha(0.6f);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                v.setAlpha(1.0f);
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the view's own handling,
                        // such as clicks, still runs.
                        return false;
                    }
                });
            }
        }
    }
}
