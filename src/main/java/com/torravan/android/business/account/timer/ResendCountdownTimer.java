/*
 * Counts down before a resend is allowed. Each tick disables the button and shows the seconds left
 * through a formatted string resource, and onFinish restores the button's text and clickability.
 * The button must be given through setSendButton; while it is null, only counting changes.
 */
package com.torravan.android.business.account.timer;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;

public class ResendCountdownTimer extends CountDownTimer {
    private static volatile IFixer __fixer_ly06__;

    /**
     * True from the first tick until onFinish.
     */
    private boolean counting = false;
    private KidFontTextView sendButton;
    private android.content.Context context;

    public ResendCountdownTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    public void setSendButton(KidFontTextView sendButton) {
        this.sendButton = sendButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onTick", "(J)V", this, new Object[]{Long.valueOf(millisUntilFinished)}) != null) {
            return;
        }

        counting = true;
        if (sendButton != null) {
            sendButton.setClickable(false);
            // Seconds are truncated, so 59800 ms left shows 59.
            sendButton.setText(String.format(context.getResources().getString(R.string.ar), "" + (millisUntilFinished / 1000)));
        }
    }

    @Override
    public void onFinish() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onFinish", "()V", this, new Object[0]) != null) {
            return;
        }

        counting = false;
        if (sendButton != null) {
            sendButton.setText(context.getResources().getString(R.string.m7));
            sendButton.setClickable(true);
        }
    }
}
