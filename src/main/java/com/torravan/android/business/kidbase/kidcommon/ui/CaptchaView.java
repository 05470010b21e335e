/*
 * Shows a four-box code entry. A hidden-cursor EditText takes keystrokes, and afterTextChanged
 * moves each character into inputBuffer and empties the field. Each box index i is drawn either by
 * digitTexts[i] (the entered character or a mask) or by layouts[i], whose imageViews[i] blinks to
 * mark the next box to fill. deleteLast, driven by the delete key, removes characters from the
 * end, and clearInput, focusInput and the focus listener reset which box blinks, with
 * currentViewId and pendingReset carrying that choice across focus changes. Most methods first
 * pass their call to the static __fixer_ly06__ when it is set, and a non-null result replaces the
 * method's own work or supplies its return value.
 */
package com.torravan.android.business.kidbase.kidcommon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;

import java.util.regex.Pattern;

public class CaptchaView extends LinearLayout {
    private static volatile IFixer __fixer_ly06__;
    EditText editText;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout thirdLayout;
    private LinearLayout fourthLayout;
    private KidFontTextView firstDigitText;
    private KidFontTextView secondDigitText;
    private KidFontTextView thirdDigitText;
    private KidFontTextView fourthDigitText;
    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;
    private ImageView fourthImageView;
    /**
     * Mirrors inputBuffer after each change; afterTextChanged reads the characters to show from
     * it.
     */
    String text;
    /**
     * Holds the entered code, at most four characters. The EditText is emptied after every change,
     * so this buffer is the only record of the input.
     */
    StringBuffer inputBuffer = new StringBuffer();
    /**
     * Set to the buffer length after each append and stepped down by deleteLast, which deletes the
     * character just before it. It starts at 4 while the buffer starts empty.
     */
    int cursorPosition = 4;
    /**
     * View id of the image view that startFlickAnimation last set blinking. When focus returns,
     * the focus listener restarts blinking at the box with this id.
     */
    int currentViewId;
    /**
     * The three arrays share indexes 0 to 3, one per box from first to fourth. They stay null
     * until initViews fills them, which is what isReady checks.
     */
    LinearLayout[] layouts;
    KidFontTextView[] digitTexts;
    ImageView[] imageViews;
    /**
     * Mirrors the buffer length; focusInput uses it as the index of the box to stop.
     */
    int inputLength = 0;
    /**
     * Set by clearInput. The next focus loss then moves currentViewId back to the first box, and
     * the next accepted input clears the flag.
     */
    boolean pendingReset = false;
    private int boxWidth;
    private int boxHeight;
    /**
     * When true, each entered character is shown as a full-width asterisk instead of itself.
     */
    boolean maskInput;
    InputCompleteListener inputCompleteListener;

    public CaptchaView(Context context) {
        this(context, (AttributeSet)null);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflating because initViews sizes every box from boxWidth and
        // boxHeight. Index 2 gives the height and index 3 the width, defaulting to 48dp and 45dp,
        // and index 1 turns masking on.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CaptchaView);
        this.boxHeight = a.getDimensionPixelSize(2, UIUtils.dpToPx(48.0F));
        this.boxWidth = a.getDimensionPixelSize(3, UIUtils.dpToPx(45.0F));
        this.maskInput = a.getBoolean(1, false);
        a.recycle();
        inflate(context, R.layout.d_, this);
        this.initViews();
        // initListeners must follow initViews, because it attaches to editText, which initViews
        // looks up.
        this.initListeners();
    }

    /**
     * Looks up the field and the four boxes, sets each box layout and its digit text to boxWidth
     * by boxHeight, then builds the index arrays. The cast to this class's LayoutParams needs each
     * box layout to receive LinearLayout layout params from its parent.
     */
    private void initViews() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "()V", this, new Object[0]) == null) {
            this.editText = (EditText)this.findViewById(R.id.pa);
            this.firstImageView = (ImageView)this.findViewById(R.id.p0);
            this.secondImageView = (ImageView)this.findViewById(R.id.p3);
            this.thirdImageView = (ImageView)this.findViewById(R.id.p6);
            this.fourthImageView = (ImageView)this.findViewById(R.id.p9);
            this.firstLayout = (LinearLayout)this.findViewById(R.id.oz);
            LayoutParams params = (LayoutParams)this.firstLayout.getLayoutParams();
            params.width = this.boxWidth;
            params.height = this.boxHeight;
            this.firstLayout.setLayoutParams(params);
            this.firstDigitText = (KidFontTextView)this.findViewById(R.id.p1);
            ViewGroup.LayoutParams txtParams = this.firstDigitText.getLayoutParams();
            txtParams.width = this.boxWidth;
            txtParams.height = this.boxHeight;
            this.firstDigitText.setLayoutParams(txtParams);
            this.secondLayout = (LinearLayout)this.findViewById(R.id.p2);
            params = (LayoutParams)this.secondLayout.getLayoutParams();
            params.width = this.boxWidth;
            params.height = this.boxHeight;
            this.secondLayout.setLayoutParams(params);
            this.secondDigitText = (KidFontTextView)this.findViewById(R.id.p4);
            txtParams = this.secondDigitText.getLayoutParams();
            txtParams.width = this.boxWidth;
            txtParams.height = this.boxHeight;
            this.secondDigitText.setLayoutParams(txtParams);
            this.thirdLayout = (LinearLayout)this.findViewById(R.id.p5);
            params = (LayoutParams)this.thirdLayout.getLayoutParams();
            params.width = this.boxWidth;
            params.height = this.boxHeight;
            this.thirdLayout.setLayoutParams(params);
            this.thirdDigitText = (KidFontTextView)this.findViewById(R.id.p7);
            txtParams = this.thirdDigitText.getLayoutParams();
            txtParams.width = this.boxWidth;
            txtParams.height = this.boxHeight;
            this.thirdDigitText.setLayoutParams(txtParams);
            this.fourthLayout = (LinearLayout)this.findViewById(R.id.p8);
            params = (LayoutParams)this.fourthLayout.getLayoutParams();
            params.width = this.boxWidth;
            params.height = this.boxHeight;
            this.fourthLayout.setLayoutParams(params);
            this.fourthDigitText = (KidFontTextView)this.findViewById(R.id.p_);
            txtParams = this.fourthDigitText.getLayoutParams();
            txtParams.width = this.boxWidth;
            txtParams.height = this.boxHeight;
            this.fourthDigitText.setLayoutParams(txtParams);
            // Array order decides which box every index means. Filling the arrays last makes
            // isReady true only after every view has been looked up.
            this.digitTexts = new KidFontTextView[]{this.firstDigitText, this.secondDigitText, this.thirdDigitText, this.fourthDigitText};
            this.imageViews = new ImageView[]{this.firstImageView, this.secondImageView, this.thirdImageView, this.fourthImageView};
            this.layouts = new LinearLayout[]{this.firstLayout, this.secondLayout, this.thirdLayout, this.fourthLayout};
            // The field is emptied after every change, so its cursor is hidden and the blinking
            // box marks the input position instead.
            this.editText.setCursorVisible(false);
            TextFontUtils.applyCustomTypeface(this.editText);
        }
    }

    private void initListeners() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
            this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (__fixer_ly06__ != null && __fixer_ly06__.fix("onFocusChange", "(Landroid/view/View;Z)V", this, new Object[]{v, Boolean.valueOf(hasFocus)}) != null) {
                        return;
                    }

                    // On gaining focus, blinking restarts at the box whose image view id matches
                    // currentViewId. An id that matches none of the four leaves every box as it
                    // is.
                    if (hasFocus) {
                        if (CaptchaView.this.currentViewId == R.id.p0) {
                            CaptchaView.this.setFlick(0);
                        } else if (CaptchaView.this.currentViewId == R.id.p3) {
                            CaptchaView.this.setFlick(1);
                        } else if (CaptchaView.this.currentViewId == R.id.p6) {
                            CaptchaView.this.setFlick(2);
                        } else if (CaptchaView.this.currentViewId == R.id.p9) {
                            CaptchaView.this.setFlick(3);
                        }
                    } else {
                        // On losing focus, all four boxes stop blinking and show their digit text
                        // with the cb background.
                        for(int i = 0; i < 4; ++i) {
                            // Checking pendingReset inside the loop clears it on the first pass,
                            // so after clearInput the next focus gain blinks the first box.
                            if (CaptchaView.this.pendingReset) {
                                CaptchaView.this.currentViewId = R.id.p0;
                                CaptchaView.this.pendingReset = false;
                            }

                            if (CaptchaView.this.isReady()) {
                                CaptchaView.this.clearViewAnimation(CaptchaView.this.imageViews[i]);
                                ViewUtils.setViewVisibility(CaptchaView.this.layouts[i], View.GONE);
                                ViewUtils.setViewVisibility(CaptchaView.this.digitTexts[i], View.VISIBLE);
                                if (CaptchaView.this.digitTexts[i] != null) {
                                    CaptchaView.this.digitTexts[i].setBackgroundResource(R.drawable.cb);
                                }
                            }
                        }
                    }

                }
            });
            this.editText.addTextChangedListener(new TextWatcher() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (__fixer_ly06__ != null && __fixer_ly06__.fix("afterTextChanged", "(Landroid/text/Editable;)V", this, new Object[]{s}) != null) {
                        return;
                    }

                    // Empty text is skipped, including the change caused by the setText("") calls
                    // below, which keeps those calls from re-entering the work here.
                    if (s != null && !s.toString().equals("")) {
                        if (CaptchaView.this.inputBuffer == null) {
                            return;
                        }

                        // With four characters already held, new input is dropped by emptying the
                        // field.
                        if (CaptchaView.this.inputBuffer.length() > 3) {
                            if (CaptchaView.this.editText != null) {
                                CaptchaView.this.editText.setText("");
                            }

                        } else {
                            // Any accepted input cancels a reset that clearInput left pending.
                            CaptchaView.this.pendingReset = false;
                            // The change is appended up to the free boxes, so setText or a paste
                            // with several characters enters them in one step.
                            CaptchaView.this.inputBuffer.append(s, 0, Math.min(s.length(), 4 - CaptchaView.this.inputBuffer.length()));
                            if (CaptchaView.this.editText != null) {
                                CaptchaView.this.editText.setText("");
                            }

                            // cursorPosition is resynced to the buffer length, so the next
                            // deleteLast removes the newest character.
                            CaptchaView.this.cursorPosition = CaptchaView.this.inputBuffer.length();
                            CaptchaView.this.text = CaptchaView.this.inputBuffer.toString();
                            // Example: with "12" held and "3456" arriving, "34" is appended, the
                            // buffer becomes "1234", this fires with "1234", and "56" is
                            // discarded.
                            if (CaptchaView.this.inputBuffer.length() == 4 && CaptchaView.this.inputCompleteListener != null) {
                                CaptchaView.this.inputCompleteListener.onInputComplete(CaptchaView.this.inputBuffer.toString());
                            }

                            CaptchaView.this.inputLength = CaptchaView.this.inputBuffer.length();

                            // Every filled box shows its character or the mask, stops blinking and
                            // hides its layout; the length checks keep i within all three arrays.
                            for(int i = 0; i < CaptchaView.this.inputBuffer.length(); ++i) {
                                if (CaptchaView.this.isReady() && i < CaptchaView.this.imageViews.length && i < CaptchaView.this.layouts.length && i < CaptchaView.this.digitTexts.length) {
                                    ViewUtils.setViewVisibility(CaptchaView.this.digitTexts[i], View.VISIBLE);
                                    if (CaptchaView.this.digitTexts[i] != null) {
                                        CaptchaView.this.digitTexts[i].setText(CaptchaView.this.maskInput ? "＊" : String.valueOf(CaptchaView.this.text.charAt(i)));
                                    }

                                    CaptchaView.this.clearViewAnimation(CaptchaView.this.imageViews[i]);
                                    ViewUtils.setViewVisibility(CaptchaView.this.layouts[i], View.GONE);
                                }
                            }

                            // If a box is still free, the one at index buffer length shows its
                            // blinking layout in place of its digit text. At four characters no
                            // box blinks.
                            if (CaptchaView.this.inputBuffer.length() < 4 && CaptchaView.this.isReady()) {
                                ViewUtils.setViewVisibility(CaptchaView.this.layouts[CaptchaView.this.inputBuffer.length()], View.VISIBLE);
                                CaptchaView.this.startFlickAnimation(CaptchaView.this.inputBuffer.length());
                                ViewUtils.setViewVisibility(CaptchaView.this.digitTexts[CaptchaView.this.inputBuffer.length()], View.GONE);
                            }

                        }
                    }
                }
            });
            this.editText.setOnKeyListener(new OnKeyListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only a delete key-down is consumed; other keys and key-up events return
                    // false, so the EditText handles them.
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("onKey", "(Landroid/view/View;ILandroid/view/KeyEvent;)Z", this, new Object[]{v, Integer.valueOf(keyCode), event});
                        if (result != null) {
                            return (Boolean) result.value;
                        }
                    }
                    // A delete key press removes the last digit and is always consumed
                    return keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && (CaptchaView.this.deleteLast() || true);
                }
            });
        }
    }

    /**
     * Marks position as the active box: hides its digit text, shows its layout and starts the
     * blink. position must be 0 to 3, and nothing happens until initViews has filled the arrays.
     */
    public void setFlick(int position) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("setFlick", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
            if (this.isReady()) {
                ViewUtils.setViewVisibility(this.digitTexts[position], View.GONE);
                ViewUtils.setViewVisibility(this.layouts[position], View.VISIBLE);
                this.startFlickAnimation(position);
            }

        }
    }

    /**
     * Reverses setFlick for one box, ignoring any position outside 0 to 3 and any call made before
     * the arrays exist.
     */
    public void stopFlick(int position) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
            if (this.isReady() && position >= 0 && position < this.imageViews.length && position < this.layouts.length && position < this.digitTexts.length) {
                this.clearViewAnimation(this.imageViews[position]);
                ViewUtils.setViewVisibility(this.layouts[position], View.GONE);
                ViewUtils.setViewVisibility(this.digitTexts[position], View.VISIBLE);
            }

        }
    }

    /**
     * True once all three box arrays exist; it does not check their elements for null.
     */
    boolean isReady() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.digitTexts != null && this.layouts != null && this.imageViews != null;
    }

    /**
     * Fades the box's image view from opaque to clear over 500 ms and back again, repeating
     * without end, so one full blink lasts 1000 ms. The box at position gets the cc background and
     * the other three get cb, and currentViewId records the image view's id for the focus
     * listener. A null image view leaves backgrounds and currentViewId unchanged; position must be
     * 0 to 3.
     */
    void startFlickAnimation(int position) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
            View iv = this.imageViews[position];
            if (iv != null) {
                Animation a = new AlphaAnimation(1.0F, 0.0F);
                a.setDuration(500L);
                a.setInterpolator(new LinearInterpolator());
                a.setRepeatCount(Animation.INFINITE);
                a.setRepeatMode(Animation.REVERSE);
                iv.startAnimation(a);

                for(int i = 0; i < 4; ++i) {
                    if (i == position) {
                        this.layouts[i].setBackgroundResource(R.drawable.cc);
                    } else {
                        this.layouts[i].setBackgroundResource(R.drawable.cb);
                    }
                }

                this.currentViewId = iv.getId();
            }
        }
    }

    /**
     * Tolerates null, so callers can pass array slots without checking them first.
     */
    void clearViewAnimation(View imageView) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{imageView}) == null) {
            if (imageView != null) {
                imageView.clearAnimation();
            }
        }
    }

    /**
     * Makes the field focusable and requests focus, which can run the focus listener and restart
     * blinking at currentViewId. It then stops the box at inputLength and shows its digit text,
     * and ends with setFlick(0). Example: with two characters held, box 2 is stopped and box 0 is
     * left blinking.
     */
    public void focusInput() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            if (this.editText != null) {
                this.editText.setFocusable(true);
                this.editText.setFocusableInTouchMode(true);
                this.editText.requestFocus();
            }

            if (this.isReady() && this.inputLength < 4) {
                this.clearViewAnimation(this.imageViews[this.inputLength]);
                ViewUtils.setViewVisibility(this.layouts[this.inputLength], View.GONE);
                ViewUtils.setViewVisibility(this.digitTexts[this.inputLength], View.VISIBLE);
            }

            this.setFlick(0);
        }
    }

    /**
     * Removes the character before cursorPosition and moves the blink back to the freed box. With
     * cursorPosition at 0 it only resets cursorPosition to 4 and inputLength to 0 and returns
     * true. After a deletion, or with an empty buffer, it returns false.
     */
    boolean deleteLast() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        if (this.cursorPosition == 0) {
            this.cursorPosition = 4;
            this.inputLength = 0;
            return true;
        } else if (this.inputBuffer != null && this.inputBuffer.length() > 0) {
            // Example: "123" with cursorPosition 3 deletes index 2, leaving "12", cursorPosition 2
            // and inputLength 2.
            this.inputBuffer.delete(this.cursorPosition - 1, this.cursorPosition);
            --this.cursorPosition;
            this.inputLength = this.inputBuffer.length();
            this.text = this.inputBuffer.toString();
            // The freed box's digit text is emptied and hidden so that its layout can take its
            // place.
            if (this.digitTexts != null && this.digitTexts.length > this.inputLength && this.digitTexts[this.inputLength] != null) {
                this.digitTexts[this.inputLength].setText("");
                this.digitTexts[this.inputLength].setVisibility(View.GONE);
            }

            if (this.isReady()) {
                // With two or fewer characters left, the box after the freed one stops blinking
                // and shows its digit text, and the freed box blinks. In the "12" example, box 2
                // blinks and box 3 shows its empty digit text.
                if (this.inputLength < 3 && this.digitTexts != null && this.digitTexts.length > this.inputLength + 1) {
                    ViewUtils.setViewVisibility(this.digitTexts[this.inputLength + 1], View.VISIBLE);
                    ViewUtils.setViewVisibility(this.layouts[this.inputLength], View.VISIBLE);
                    startFlickAnimation(this.inputLength);
                    this.clearViewAnimation(this.imageViews[this.inputLength + 1]);
                    ViewUtils.setViewVisibility(this.layouts[this.inputLength + 1], View.GONE);
                } else if (this.inputLength < 4) {
                    ViewUtils.setViewVisibility(this.layouts[this.inputLength], View.VISIBLE);
                    this.startFlickAnimation(this.inputLength);
                }

                // onInputDeleted is reported only when the box arrays exist.
                if (this.inputCompleteListener != null) {
                    this.inputCompleteListener.onInputDeleted(true);
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Empties the buffer and every digit text and sets inputLength to 0, but leaves visibility,
     * animation and cursorPosition as they are. pendingReset makes the next focus loss point
     * currentViewId back at the first box.
     */
    public void clearInput() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            this.inputLength = 0;
            if (this.inputBuffer != null) {
                this.inputBuffer.delete(0, this.inputBuffer.length());
            }

            this.text = this.inputBuffer.toString();
            if (this.digitTexts != null) {
                for(int i = 0; i < this.digitTexts.length; ++i) {
                    if (this.digitTexts[i] != null) {
                        this.digitTexts[i].setText("");
                    }
                }

                this.pendingReset = true;
            }

        }
    }

    /**
     * Accepts only a string of exactly four ASCII digits, since \d{4} must match the whole string:
     * "1234" passes, while "123" or "12a4" is ignored. The code goes through the field, so
     * afterTextChanged fills only the free boxes; with "12" held, "5678" yields "1256".
     */
    public void setText(String code) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("setText", "(Ljava/lang/String;)V", this, new Object[]{code}) == null) {
            if (Pattern.matches(String.format("\\d{%d}", 4), code)) {
                this.editText.setText(code);
            }

        }
    }

    /**
     * Returns whatever has been entered so far, which can be shorter than four characters;
     * isComplete tells whether it is a full code.
     */
    public String getCompleteText() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getCompleteText", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        return this.inputBuffer != null ? this.inputBuffer.toString() : "";
    }

    /**
     * True only when exactly four characters are held, the same point at which onInputComplete
     * fires.
     */
    public boolean isComplete() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return this.inputBuffer != null && this.inputBuffer.length() == 4;
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * Appends the number's decimal text to the field and lets afterTextChanged place it: 7 adds
     * one character, while 12 adds two, each taking a free box.
     */
    public void appendDigit(int digit) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(I)V", this, new Object[]{Integer.valueOf(digit)}) == null) {
            this.editText.getText().append(String.valueOf(digit));
        }
    }

    /**
     * Changes only the field's input type, setting it to 2; characters already held in the buffer
     * are untouched.
     */
    public void setNumberInputType() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            if (this.editText != null) {
                this.editText.setInputType(2);
            }

        }
    }

    /**
     * onInputComplete receives the code when the fourth box fills. onInputDeleted is called with
     * true after each deletion by deleteLast, but only while the box arrays exist.
     */
    public interface InputCompleteListener {
        void onInputComplete(String code);

        void onInputDeleted(boolean deleted);
    }
}
