/*
 * A FrameLayout that takes focus so it receives key events, and turns the Back key into a
 * BackListener.onBack callback instead of letting it go further. Each method first asks sFixer,
 * whose non-null result replaces the method's own.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class FullscreenVideoFrame extends  FrameLayout{

	private static volatile IFixer sFixer;

	private BackListener backListener;

	public interface BackListener {
		void onBack();
	}

	public FullscreenVideoFrame(Context context) {
		super(context);
		initFocus();
	}

	public FullscreenVideoFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFocus();
	}

	public FullscreenVideoFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFocus();
	}

	private void initFocus() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("a", "()V", this, new Object[0]);
			if (fixerResult != null) {
				return;
			}
		}

		// Both flags are needed so the frame can hold focus in touch mode too; without focus, key
		// events are not delivered here.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setListener(BackListener backListener) {
		this.backListener = backListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("onKeyDown", "(ILandroid/view/KeyEvent;)Z", this, new Object[] { keyCode, event });
			if (fixerResult != null) {
				return (Boolean) fixerResult.value;
			}
		}

		// Back is consumed even when no listener is set, so Back does nothing while this frame has
		// focus.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backListener != null) {
				backListener.onBack();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("onKeyUp", "(ILandroid/view/KeyEvent;)Z", this, new Object[] { keyCode, event });
			if (fixerResult != null) {
				return (Boolean) fixerResult.value;
			}
		}

		// The Back release is consumed as well, so the press and release stay together with this
		// view.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

}
