/*
 * Runs a full-screen voice search dialog from speech recognizer callbacks. setFullscreen looks up
 * the views and binds the clicks, and show() and dismiss() reset the per-session state. Volume
 * changes speed up the Lottie animation, and partial results appear as text. A final non-empty
 * result is logged, sent to the SearchActionListener with the section "click_voice_done" or
 * "silence" depending on clickedDone, and then closes the dialog. An empty final result or an
 * error closes the dialog with a toast, and button taps either go to VoiceDialogListener or close
 * the dialog with an exit log.
 */
package com.torravan.android.business.search.impl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.voice.plugininterface.IVoiceHelperService;

import org.json.JSONException;
import org.json.JSONObject;

public final class VoiceSearchDialog extends AbsAnimationDialog implements View.OnClickListener, IVoiceHelperService.RecognizerListenerProxy {
    /**
     * When this is non-null and its fix call returns a result, that result replaces the guarded
     * method body.
     */
    private static volatile IFixer __fixer_ly06__;
    private TextView resultText;
    private LottieAnimationView voiceAnimView;
    private View contentView;
    private SearchActionListener searchActionListener;
    private VoiceDialogListener voiceDialogListener;
    /** Set when the user ends the recognition by tapping the voice button instead of by silence. */
    private boolean clickedDone;

    /**
     * Receives the voice-button and clear-button taps from onClick. The listener may be left
     * unset, and onClick checks for null.
     */
    interface VoiceDialogListener {
        void onClearClick();

        void onVoiceClick();
    }

    /**
     * Begin-of-speech, end-of-speech and generic events are ignored; only volume changes, results
     * and errors affect the dialog.
     */
    @Override // com.voice.plugininterface.IVoiceHelperService.RecognizerListenerProxy
    public void onBeginOfSpeech() {
    }

    @Override // com.voice.plugininterface.IVoiceHelperService.RecognizerListenerProxy
    public void onEndOfSpeech() {
    }

    @Override // com.voice.plugininterface.IVoiceHelperService.RecognizerListenerProxy
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }

    protected VoiceSearchDialog(Activity activity) {
        this(activity, AbsAnimationDialog.AnimType.SCALE);
    }

    protected VoiceSearchDialog(Activity activity, AbsAnimationDialog.AnimType animType) {
        super(activity, animType);
    }

    /**
     * Returns null until setFullscreen has looked the view up.
     */
    @Override // com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog
    protected View getContentView() {
        return this.contentView;
    }

    /**
     * super.setFullscreen() runs first, then the views are looked up and all five click targets
     * are bound to onClick. The idle speed of 0.2 equals what onVolumeChanged gives for volume 0.
     */
    @Override // com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog
    protected void setFullscreen() {
        if (!(__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null)) {
            return;
        }
        super.setFullscreen();
        this.contentView = findView(R.id.v2);
        this.resultText = (TextView) findView(R.id.v3);
        this.voiceAnimView = (LottieAnimationView) findView(R.id.v4);
        bindClick(R.id.v7, this);
        bindClick(R.id.v2, this);
        bindClick(R.id.ty, this);
        bindClick(R.id.v6, this);
        bindClick(R.id.v8, this);
        this.voiceAnimView.setSpeed(0.2f);
    }

    @Override
    public void onClick(View view) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }
        if (view == null) {
            return;
        }
        // The voice button only marks the session as ended by a tap and notifies the listener. The
        // final onResult call later reads clickedDone to label the search.
        if (view.getId() == R.id.v7) {
            this.clickedDone = true;
            if (this.voiceDialogListener != null) {
                this.voiceDialogListener.onVoiceClick();
            }
        } else if (view.getId() != R.id.v2) {
            if (view.getId() == R.id.v8) {
                logExitVoiceSearch("click_close");
                dismiss();
            } else if (view.getId() == R.id.ty) {
                logExitVoiceSearch("click_screen");
                dismiss();
            } else if (view.getId() == R.id.v6) {
                // The shown text is cleared before the listener is told.
                if (this.resultText != null) {
                    this.resultText.setText("");
                }
                if (this.voiceDialogListener != null) {
                    this.voiceDialogListener.onClearClick();
                }
            }
        }
    }

    @Override // com.voice.plugininterface.IVoiceHelperService.RecognizerListenerProxy
    public void onVolumeChanged(int volume, byte[] data) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onVolumeChanged", "(I[B)V", this, new Object[]{Integer.valueOf(volume), data}) == null) {
            // Speed is the square root of the volume plus 0.2, so volume 0 gives 0.2, 9 gives 3.2
            // and 25 gives 5.2.
            float sqrt = ((float) Math.sqrt((double) volume)) + 0.2f;
            if (this.voiceAnimView != null) {
                this.voiceAnimView.setSpeed(sqrt);
            }
        }
    }

    @Override // com.voice.plugininterface.IVoiceHelperService.RecognizerListenerProxy
    public void onResult(String result, boolean isLast) {
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("onResult", "(Ljava/lang/String;Z)V", this, new Object[]{result, Boolean.valueOf(isLast)}) != null) {
            return;
        }
        Logger.d("onResult:" + result + ", isLast:" + isLast);
        // Skipped only when the result is both final and empty, which falls through to the
        // dismiss-and-toast path at the end. Partial results of any content just update the text.
        if (!TextUtils.isEmpty(result) || !isLast) {
            // The result is cut to its first 20 characters, so a 25-character result is both shown
            // and searched as its first 20 characters.
            if (result.length() > 20) {
                result = result.substring(0, 20);
            }
            if (this.resultText != null) {
                this.resultText.setText(result);
            }
            // The isShowing() check stops a final result from triggering a search after a tap or
            // an error has already closed the dialog.
            if (isLast && isShowing()) {
                // The log and the listener get the same label, and dismiss() then resets
                // clickedDone for the next session.
                logCommitVoiceSearch(this.clickedDone ? "click_voice_done" : "silence", result);
                if (this.searchActionListener != null) {
                    this.searchActionListener.onSearchAction(result, this.clickedDone ? "click_voice_done" : "silence");
                }
                dismiss();
                return;
            }
            return;
        }
        dismiss();
        ToastUtils.showTextDefault(BaseApplication.getAppContext(), "\u672a\u8bc6\u522b\u51fa\u5185\u5bb9");
    }

    @Override // com.voice.plugininterface.IVoiceHelperService.RecognizerListenerProxy
    public void onError(int code, String message) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onError", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) == null) {
            // Code 10118 gets the same text toast as an empty final result, and any other code
            // gets the R.string.mb message. Either way the dialog closes.
            if (code == 10118) {
                ToastUtils.showTextDefault(BaseApplication.getAppContext(), "\u672a\u8bc6\u522b\u51fa\u5185\u5bb9");
            } else {
                ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.mb);
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("show", "()V", this, new Object[0]) == null) {
            // super.show() runs first, then clickedDone and the text are reset so each opening
            // starts clean.
            super.show();
            this.clickedDone = false;
            if (this.resultText != null) {
                this.resultText.setText("");
            }
        }
    }

    @Override
    public void dismiss() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("dismiss", "()V", this, new Object[0]) == null) {
            // Resetting clickedDone here means the next session defaults to the "silence" label
            // unless the voice button is tapped again.
            super.dismiss();
            this.clickedDone = false;
        }
    }

    public void setVoiceDialogListener(VoiceDialogListener voiceDialogListener) {
        this.voiceDialogListener = voiceDialogListener;
    }

    public void setSearchListener(SearchActionListener searchActionListener) {
        this.searchActionListener = searchActionListener;
    }

    /**
     * A JSONException from put is ignored, and the event is still logged with whatever the object
     * holds.
     */
    private void logExitVoiceSearch(String section) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{section}) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("section", section);
            } catch (JSONException unused) {
            }
            AppLog2.logJson("exit_voice_search", jSONObject);
        }
    }

    /**
     * Both fields go into one try block, so a failure on "section" also skips "content". The event
     * is logged either way.
     */
    private void logCommitVoiceSearch(String section, String content) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{section, content}) == null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("section", section);
                jSONObject.put("content", content);
            } catch (JSONException unused) {
            }
            AppLog2.logJson("commit_voice_search", jSONObject);
        }
    }

    @Override // com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog
    protected int hasDecorView() {
        // Returns R.layout.et unless __fixer_ly06__ supplies an int.
        FixerResult fix;
        return (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()I", this, new Object[0])) == null) ? R.layout.et : ((Integer) fix.value).intValue();
    }
}
