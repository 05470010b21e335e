/*
 * Builds a fixed title bar in code: a back button on the left, a single-line title to its right, a
 * horizontal container of right-side text buttons, and an optional one-pixel bottom divider. The
 * constructor first reads the styled attributes into fields, then initView creates the child views
 * from those fields, so every field must be set before any add method runs. Clicks on the back
 * button, title and main right text go to this class's onClick, which passes them to a
 * TitleBarListener. Setters only change views that already exist, and createRightTextView lets
 * callers add more right-side buttons to the same container.
 */
package com.torravan.android.common.commonlib.appcommon.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.common.commonlib.appcommon.app.AppHolder;
import com.torravan.android.common.commonlib.appcommon.drawable.DrawableUtils;
import com.torravan.android.common.commonlib.appcommon.util.DeviceUtils;
import com.torravan.android.common.commonlib.theme.IconResolver;
import com.torravan.android.common.commonlib.theme.ThemeBackgrounds;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener{
    /**
     * These padding values are computed once, when the class is initialised, from the application
     * context rather than this view's context, and every instance shares them.
     */
    public static final int horizontalPadding = AppHolder.getAppContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
    public static final int smallPadding = (int) ViewUtils.dip2Px(AppHolder.getAppContext(),12);
    /**
     * The margin plus smallPadding makes the right text's content end where horizontalPadding
     * would put it; for example, a horizontal margin of 48px and smallPadding of 36px give a 12px
     * margin, and the max keeps it at 0 when smallPadding is larger.
     */
    public static final int rightTextMargin = Math.max(horizontalPadding-smallPadding, 0);

    /**
     * The title is positioned RIGHT_OF backViewId, and the divider methods look up
     * bottomDividerId, so these ids link the views to each other.
     */
    private final static int backViewId = R.id.back;
    private final static int titleViewId = R.id.title;
    private final static int rightTextViewId = R.id.right_text;
    private final static int bottomDividerId = R.id.titleDividerBottom;

    private Context context;

    private boolean showBackButton;
    private boolean titleClickable;
    private int backDrawableRes;
    private boolean showBottomDivider;
    private int bottomDividerColorRes;

    /**
     * Resource fields read with a default of -1 count as unset, and the code uses them only when
     * they are greater than 0.
     */
    private int titleRes;
    private int rightTextRes;
    private int backgroundColorRes;
    private int titleMaxLength;
    private int titleMaxWidthRes;
    private int backgroundElevation;
    private int rightTextDrawableRes;
    /**
     * 1 mirrors each right text view horizontally, 2 mirrors it vertically, and any other value
     * leaves it as it is.
     */
    private int rightTextFlip;

    private TextView titleView;
    private TextView backButton;
    private TextView rightTextView;
    private LinearLayout rightContainer;
    /**
     * Stays null until setListener gets a non-null listener, and onClick does nothing while it is
     * null.
     */
    private TitleBarListener titleBarListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * context is stored before parseAttributes, because parseAttributes uses this.context to
     * convert the elevation to pixels.
     */
    public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.parseAttributes(context, attrs);
        this.initView();
    }

    private void initView(){
        this.setBackgroundColor( IconResolver.resolveColor(context, backgroundColorRes, false));
        this.addBackButton();
        this.addTitleView();
        this.addRightText();
        this.addBottomDivider();
        // The back button is always created, so the title can always anchor to it, and
        // showBackButton only decides whether it is visible.
        ViewUtils.setViewVisibility(this.backButton, this.showBackButton ? View.VISIBLE : View.GONE);
    }

    private void addBottomDivider(){
        // A device-level hidden setting suppresses the divider even when the attribute asks for
        // it, and in that case the divider setters below find no view.
        if(!showBottomDivider || DeviceUtils.isDividerHidden()) return;
        // The divider is as wide as the screen, not the bar, and exactly 1 pixel high.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewUtils.getScreenWidth(this.context), 1);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        View bottomDivider = new View(this.context);
        bottomDivider.setBackgroundColor(ContextCompat.getColor(this.context, this.bottomDividerColorRes));
        bottomDivider.setLayoutParams(dividerParams);
        bottomDivider.setId(bottomDividerId);
        this.addView(bottomDivider);
    }

    /**
     * Does nothing when no divider was added.
     */
    public void setBottomDividerColor(int colorRes){
        View divider = this.findViewById(bottomDividerId);
        if(divider != null){
            divider.setBackgroundColor(ContextCompat.getColor(this.context, colorRes));
        }
    }

    public void setDividerVisibility(boolean visible){
        View divider = this.findViewById(bottomDividerId);
        ViewUtils.setViewVisibility(divider, visible ? VISIBLE : GONE);
    }

    private void parseAttributes(Context context, AttributeSet attr){
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.CommonTitleBr);
        if (typedArray != null) {
            this.showBackButton = typedArray.getBoolean(R.styleable.CommonTitleBr_ct_show_back, true);
            this.titleClickable = typedArray.getBoolean(R.styleable.CommonTitleBr_ct_title_clickable, false);
            this.backDrawableRes = typedArray.getResourceId(R.styleable.CommonTitleBr_ct_back_drawable, R.drawable.material_ic_arrow_back_white);
            this.titleRes = typedArray.getResourceId(R.styleable.CommonTitleBr_ct_title, -1);
            this.rightTextRes = typedArray.getResourceId(R.styleable.CommonTitleBr_ct_right_text, -1);
            this.rightTextDrawableRes = typedArray.getResourceId(R.styleable.CommonTitleBr_ct_right_text_drawable, -1);
            this.backgroundColorRes = typedArray.getResourceId(R.styleable.CommonTitleBr_ct_background_color, R.color.color_accent);
            this.titleMaxLength = typedArray.getInt(R.styleable.CommonTitleBr_ct_title_max_length, -1);
            this.titleMaxWidthRes = typedArray.getResourceId(R.styleable.CommonTitleBr_ct_title_max_width, -1);
            this.backgroundElevation = typedArray.getInt(R.styleable.CommonTitleBr_ct_background_elevation, 4);
            this.rightTextFlip = typedArray.getInt(R.styleable.CommonTitleBr_ct_right_text_drawable_flip, 0);
            // When the attribute is absent, the default follows the same device setting that
            // addBottomDivider checks.
            this.showBottomDivider = typedArray.getBoolean(R.styleable.CommonTitleBr_ct_show_bottom_divider, !DeviceUtils.isDividerHidden());
            this.bottomDividerColorRes = typedArray.getResourceId(R.styleable.CommonTitleBr_ct_bottom_divider_color, R.color.material_title_bar_divider);
            typedArray.recycle();
        }
        // backgroundElevation is an integer read as a dp count (4 by default) and converted to
        // pixels here, so 4 becomes 4 * density.
        ViewCompat.setElevation(this, ViewUtils.dip2Px(this.context, this.backgroundElevation));
    }

    private void addBackButton() {
        if(this.backButton == null){
            this.backButton = new TextView(this.context);
            this.backButton.setCompoundDrawablesWithIntrinsicBounds(
                    DrawableUtils.getDrawable(this.context, this.backDrawableRes),null,null,null);
            RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            backParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            this.backButton.setLayoutParams(backParams);
            this.backButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            this.backButton.setId(backViewId);
            this.backButton.setTextSize(15f);
            this.backButton.setTextColor(Color.WHITE);
            // The bar itself handles the click, which lets onClick send it to
            // TitleBarListener.onBackClick.
            this.backButton.setOnClickListener(this);
            this.backButton.setBackgroundResource(ThemeBackgrounds.getBackgroundRes(this.context, false));
            this.addView(this.backButton);
        }
    }

    private void addTitleView(){
        if(this.titleView == null){
            this.titleView = new TextView(this.context);
            this.titleView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.RIGHT_OF, backViewId);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            this.titleView.setLayoutParams(titleParams);
            this.titleView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            this.titleView.setId(titleViewId);
            this.titleView.setTextSize(19f);
            this.titleView.setTextColor(Color.WHITE);
            this.titleView.setSingleLine(true);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            this.titleView.setMaxLines(1);
            // The title is limited to this width and ends with an ellipsis on a single line, so a
            // long title cannot run under the right-side buttons.
            if(this.titleMaxWidthRes > 0){
                this.titleView.setMaxWidth(this.getResources().getDimensionPixelOffset(this.titleMaxWidthRes));
            }
            if(this.titleRes > 0){
                titleView.setText(titleRes);
            }
            if(this.titleClickable){
                this.titleView.setOnClickListener(this);
            }

            // TextView runs its filters on text passed to setText, so with a max length of 8, a
            // later setTitle with a 12-character title shows only the first 8 characters.
            if (titleMaxLength > 0) {
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(titleMaxLength);
                this.titleView.setFilters(filters);
            }
            this.addView(this.titleView);
        }
    }

    /**
     * Creates the right-side container once; createRightTextView adds to it without checking, so
     * this must run before any right text view is created.
     */
    private void ensureRightContainer(){
        if(this.rightContainer == null){
            this.rightContainer = new LinearLayout(this.context);
            RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rightParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rightParams.setMargins(0, 0, 0, 0);
            this.rightContainer.setLayoutParams(rightParams);
            this.rightContainer.setPadding(0, 0, 0, 0);
            this.rightContainer.setOrientation(LinearLayout.HORIZONTAL);
            this.addView(rightContainer, rightParams);
        }
    }

    private void addRightText(){
        if(this.rightTextView == null) {
            this.ensureRightContainer();
            String rightString = this.rightTextRes > 0 ? this.getResources().getString(this.rightTextRes) : null;
            this.rightTextView = this.createRightTextView(rightTextViewId, this.rightTextDrawableRes, rightString, this);
            // These parameters replace the ones createRightTextView set and add the trailing
            // rightTextMargin, which only the main right text gets.
            LinearLayout.LayoutParams rightTextParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rightTextParams.setMargins(0, 0, CommonTitleBar.rightTextMargin, 0);
            this.rightTextView.setLayoutParams(rightTextParams);
            this.rightTextView.setPadding(CommonTitleBar.smallPadding, 0, CommonTitleBar.smallPadding, 0);
        }
    }

    /**
     * Builds a right-side button and inserts it into the right container at index 0, so each new
     * button appears to the left of the ones added before it; for example, adding a button after
     * construction places it left of the main right text. The flip setting applies to every button
     * created here, and the container must already exist.
     */
    public TextView createRightTextView(int id, int imgResId, CharSequence text, View.OnClickListener onClickListener){
        TextView rightTextView = new TextView(this.context);
        rightTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rightTextView.setTextSize(15f);
        // Half-transparent white while disabled, white otherwise
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[0]}, new int[]{ViewUtils.colorWithAlpha(Color.WHITE, 127), Color.WHITE});
        rightTextView.setTextColor(colorStateList);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);

        rightTextView.setPadding(CommonTitleBar.smallPadding, 0, CommonTitleBar.smallPadding, 0);
        if(imgResId > 0){
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(this.context, imgResId), null, null, null);
        }
        if(!TextUtils.isEmpty(text)){
            rightTextView.setText(text);
        }
        // Passing -1 leaves the view without an id.
        if(id != -1){
            rightTextView.setId(id);
        }

        switch (this.rightTextFlip){
            case 1:
                rightTextView.setScaleX(-1);
                break;
            case 2:
                rightTextView.setScaleY(-1);
                break;
            default:
                break;
            //Don't transform.
        }

        rightTextView.setOnClickListener(onClickListener);
        rightTextView.setBackgroundResource(ThemeBackgrounds.getBackgroundRes(this.context, false));

        this.rightContainer.addView(rightTextView, 0);
        return rightTextView;
    }

    /**
     * Replaces the bar as the back button's click handler, so TitleBarListener.onBackClick stops
     * firing for it. This does nothing when showBackButton was false at inflation, even if the
     * button is made visible later.
     */
    public void setBackClickListener(OnClickListener onClickListener) {
        if(this.showBackButton && this.backButton != null){
            this.backButton.setOnClickListener(onClickListener);
        }
    }

    public void setBackButtonVisibility(int visibility){
        ViewUtils.setViewVisibility(this.backButton, visibility);
    }


    /**
     * Works only when the title was declared clickable, and it likewise bypasses
     * TitleBarListener.onTitleClick.
     */
    public void setTitleClickListener(View.OnClickListener clickListener) {
        if (this.titleClickable && this.titleView != null) {
            this.titleView.setOnClickListener(clickListener);
        }
    }

    public void setTitle(CharSequence title) {
        if(this.titleView != null){
            this.titleView.setText(title);
        }
    }

    /**
     * A null argument is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setListener(TitleBarListener titleBarListener) {
        if (titleBarListener != null) {
            this.titleBarListener = titleBarListener;
        }
    }

    public int getRightTextVisibility(){
        // Reports GONE when the main right text view does not exist.
        return this.rightTextView != null ? this.rightTextView.getVisibility() : View.GONE;
    }

    public void setRightTextVisibility(int visibility){
        ViewUtils.setViewVisibility(this.rightTextView, visibility);
    }

    public TextView getRightText(){
        return this.rightTextView;
    }

    public void setRightTextDrawableRes(int resId){
        if(rightTextView != null){
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(this.context, resId), null, null, null);
        }
    }

    public void setBackViewEnable(boolean enable){
        if(this.showBackButton && this.backButton != null){
            this.backButton.setEnabled(enable);
        }
    }

    public void setRightViewEnable(boolean enable){
        if(this.rightTextView != null){
            this.rightTextView.setEnabled(enable);
        }
    }

    /**
     * Matches the clicked view by identity with the three built-in views; extra buttons created
     * with this bar as their listener match none of them and are ignored.
     */
    @Override
    public void onClick(View v) {
        if(this.titleBarListener != null) {
            if (v == this.backButton) {
                this.titleBarListener.onBackClick();
            } else if (v == this.titleView) {
                this.titleBarListener.onTitleClick();
            } else if (v == this.rightTextView) {
                this.titleBarListener.onRightTextClick();
            }
        }
    }
}
