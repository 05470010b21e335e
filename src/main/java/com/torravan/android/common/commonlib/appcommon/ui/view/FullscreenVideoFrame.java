/*
 * Makes a frame layout that takes focus, including in touch mode, so it receives key events. It
 * consumes the back key on both press and release, and calls the optional listener only on the
 * press. All other keys go to the normal FrameLayout handling.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class FullscreenVideoFrame extends FrameLayout {
    private OnBackPressedListener listener;

    public FullscreenVideoFrame(Context context) {
        super(context);
        this.initFocus();
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFocus();
    }

    public FullscreenVideoFrame(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initFocus();
    }

    private void initFocus(){
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    public void setListener(OnBackPressedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume;
        // The back key is consumed even when no listener is set, so it never reaches the parent.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            consume = true;
            if(listener != null){
                listener.onBackPressed();
            }
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consume;
        // The release is consumed too, so a matching key-up is not handled elsewhere after the
        // press was handled here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            consume = true;
        }else {
            consume = super.onKeyUp(keyCode, event);
        }
        return consume;
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
