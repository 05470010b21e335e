/*
 * Runs the same countdown for an SMS code button. Each tick disables the button, shows the whole
 * seconds left followed by a string resource and dims it to half opacity. onFinish restores the
 * text, full opacity and clickability. The button comes from setSendButton and is left untouched
 * while it is null.
 */
package com.torravan.android.business.account.timer;

import android.content.Context;
import android.os.CountDownTimer;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;

public class SmsCountdownTimer extends CountDownTimer {
    private static volatile IFixer __fixer_ly06__;

    private boolean counting = false;
    private KidFontTextView sendButton;
    private android.content.Context context;

    public SmsCountdownTimer(long millisInFuture, long countDownInterval, Context context) {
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
            // 倒计时期间按钮的颜色
            sendButton.setClickable(false);
            // Integer division happens before concatenation, so 4300 ms left gives 4 followed by
            // the resource text.
            sendButton.setText(millisUntilFinished / 1000 + context.getResources().getString(R.string.m8));
            sendButton.setAlpha(0.50f);
        }
    }

    /**
     * Cancelling a CountDownTimer does not invoke onFinish, so after a cancel the button stays
     * disabled and dimmed until a later countdown finishes.
     */
    @Override
    public void onFinish() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onFinish", "()V", this, new Object[0]) != null) {
            return;
        }

        counting = false;
        if (sendButton != null) {
            // 倒计时结束之后，按钮的颜色
            sendButton.setText(context.getResources().getString(R.string.m7));
            sendButton.setAlpha(1);
            sendButton.setClickable(true);
        }
    }
}
