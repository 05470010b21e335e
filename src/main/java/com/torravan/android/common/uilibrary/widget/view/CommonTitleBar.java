/*
 * Builds a title bar in code. It has a back button on the left, a single-line title to its right,
 * a right-aligned horizontal container for text buttons and, below Lollipop, a 1px bottom divider.
 * The constructor reads the XML attributes into fields first and then builds the child views from
 * them, so every field must be set before initViews runs. Clicks on the back button, title and
 * right text go to onClick, which forwards them to a DialogActions listener unless a public setter
 * has replaced that view's click listener. Most methods first consult the static sFixer, whose
 * non-null result replaces the return value or skips the body.
 */
package com.torravan.android.common.uilibrary.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.common.commonbase.utils.DeviceChecker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.compat.CompatHelper;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.common.uilibrary.util.ThemeUtils;

@SuppressLint("ResourceType")
public class CommonTitleBar extends RelativeLayout implements OnClickListener {

	private static volatile IFixer sFixer;

	private static final int leftButtonId = R.id.f;
	private static final int rightTextId = R.id.a2;
	private static final int titleId = R.id.ae;
	private static final int dividerId = R.id.ag;
	/**
	 * These pixel sizes are computed once, when the class loads, from the application's resources,
	 * so AppContext.getApplication() must already return the application before this class is
	 * first used.
	 */
	public static final int horizontalPadding = AppContext.getApplication().getResources()
			.getDimensionPixelSize(R.dimen.bs);
	public static final int innerPadding = (int) ViewUtils.dip2Px(AppContext.getApplication(), 12);
	/**
	 * The right text already carries innerPadding, so this margin adds only the remainder needed
	 * to reach horizontalPadding. For example, horizontalPadding 48px and innerPadding 36px (12dp
	 * at density 3) give 12px. Any horizontalPadding below innerPadding gives 0 instead of a
	 * negative margin.
	 */
	public static final int rightTextMargin = Math.max(horizontalPadding - innerPadding, 0);

	private Context context;

	private TextView rightText;
	private TextView titleView;

	private LinearLayout rightContainer;

	private boolean backButtonVisible;
	private boolean titleClickable;

	private TextView backButton;

	private int backIconRes;

	/**
	 * Resource ids default to -1 when the attribute is absent, and the builders test them with >
	 * 0, so -1 means unset.
	 */
	private int titleTextRes;
	private int titleMaxLength;
	private int titleMaxWidthRes;

	private int elevationDp;

	private int rightTextRes;
	private int rightIconRes;
	private int backgroundColorRes;
	/**
	 * A value of 1 mirrors every right button created horizontally, 2 mirrors it vertically, and
	 * any other value leaves it as is.
	 */
	private int rightIconMirror;

	private boolean dividerVisible;
	private int dividerColorRes;

	/**
	 * Receives the callbacks forwarded by onClick; it stays null until setListener is given a
	 * non-null value.
	 */
	private DialogActions listener;

	public CommonTitleBar(Context context) {
		this(context, null);
	}

	public CommonTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context is stored before readAttributes because that method converts the elevation
		// with this.context, and every child view in initViews is built from it.
		this.context = context;

		readAttributes(context, attrs);
		initViews();
	}

	private void initViews() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("a", "()V", this, new Object[0]);
			if (fixerResult != null) {
				return;
			}
		}

		setBackgroundColor(ResourceMapper.resolveColor(context, backgroundColorRes, false));
		// The back button is added before the title because the title is positioned RIGHT_OF the
		// back button's id.
		addBackButton();
		addTitleView();
		// This also creates the right container on demand.
		addRightText();

		addBottomDivider();

		// The back button is always created; the visibility attribute only sets it to GONE.
		ViewUtils.setViewVisibility(backButton, backButtonVisible ? View.VISIBLE : View.GONE);
	}

	private void addBottomDivider() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("b", "()V", this, new Object[0]);
			if (fixerResult != null) {
				return;
			}
		}

		// The divider is added only when requested and the device is below Lollipop.
		// dividerVisible defaults to true exactly below Lollipop, where ViewCompat.setElevation
		// gives no shadow.
		if (!dividerVisible || DeviceChecker.isLollipopOrAbove()) {
			return;
		}
		// The width is fixed at the screen width at build time and the height at 1 pixel, pinned
		// to the bar's bottom edge.
		LayoutParams lp = new LayoutParams(ViewUtils.getScreenWidth(context), 1);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		View divider = new View(context);
		divider.setBackgroundColor(ContextCompat.getColor(context, dividerColorRes));
		divider.setLayoutParams(lp);
		// This id lets setBottomDividerColor and setDividerVisibility find the divider later.
		divider.setId(dividerId);
		addView(divider);
	}

	public void setBottomDividerColor(int dividerColorResId) {
		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setBottomDividerColor", "(I)V", this, new Object[] { dividerColorResId });
			if (fixerResult != null) {
				return;
			}
		}

		// Does nothing when no divider was ever added, whether because of Lollipop or above or
		// because the attribute was off.
		View divider = findViewById(dividerId);
		if (divider == null) {
			return;
		}
		divider.setBackgroundColor(ContextCompat.getColor(context, dividerColorResId));
	}

	public void setDividerVisibility(boolean visible) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setDividerVisibility", "(Z)V", this, new Object[] { visible });
			if (fixerResult != null) {
				return;
			}
		}

		View divider = findViewById(dividerId);

		ViewUtils.setViewVisibility(divider, visible ? View.VISIBLE : View.GONE);
	}

	private void readAttributes(Context context, AttributeSet attrs) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("a", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", this, new Object[] { context, attrs });
			if (fixerResult != null) {
				return;
			}
		}

		// Indices follow the attribute order in the CommonTitleBr styleable. The defaults are:
		// back button visible, title not clickable, elevation 4dp and no mirroring.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBr);
		if (array != null) {

			backButtonVisible = array.getBoolean(0, true);
			titleClickable = array.getBoolean(1, false);
			backIconRes = array.getResourceId(2, R.drawable.du);
			titleTextRes = array.getResourceId(3, -1);
			rightTextRes = array.getResourceId(6, -1);
			rightIconRes = array.getResourceId(7, -1);
			backgroundColorRes = array.getResourceId(8, R.color.a1);
			titleMaxLength = array.getInt(4, -1);

			titleMaxWidthRes = array.getResourceId(13, -1);

			elevationDp = array.getInt(9, 4);

			rightIconMirror = array.getInt(12, 0);

			// The divider default depends on the API level, so XML may still force it on or off.
			dividerVisible = array.getBoolean(10, !DeviceChecker.isLollipopOrAbove());
			dividerColorRes = array.getResourceId(11, R.color.ct);
			array.recycle();
		}
		// Runs even when the TypedArray is null, in which case elevationDp is still its field
		// default of 0. The value is converted from dp to pixels; for example 4dp at density 2
		// becomes 8px.
		ViewCompat.setElevation(this, ViewUtils.dip2Px(this.context, elevationDp));
	}

	private void addBackButton() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("c", "()V", this, new Object[0]);
			if (fixerResult != null) {
				return;
			}
		}

		// This guard makes repeated calls harmless; the same pattern appears in the other add
		// methods.
		if (backButton != null) {
			return;
		}
		backButton = new TextView(context);
		backButton.setCompoundDrawablesWithIntrinsicBounds(CompatHelper.getDrawable(context, backIconRes), null, null, null);
		// Filling the parent's height makes the whole bar height the touch target.
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		backButton.setLayoutParams(params);
		backButton.setPadding(horizontalPadding, 0, horizontalPadding, 0);
		backButton.setId(leftButtonId);
		backButton.setTextSize(15);
		backButton.setTextColor(Color.WHITE);
		// Clicks are routed through onClick until setBackClickListener replaces this listener.
		backButton.setOnClickListener(this);
		backButton.setBackgroundResource(ThemeUtils.getThemeColor(context, false));
		addView(backButton);
	}

	private void addTitleView() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("d", "()V", this, new Object[0]);
			if (fixerResult != null) {
				return;
			}
		}

		if (titleView != null) {
			return;
		}
		titleView = new TextView(context);
		titleView.setVisibility(VISIBLE);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Placed to the right of the back button by id, so the back button must already exist in
		// the layout.
		params.addRule(RelativeLayout.RIGHT_OF, leftButtonId);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		titleView.setLayoutParams(params);
		titleView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
		titleView.setId(titleId);
		titleView.setTextSize(19);
		titleView.setTextColor(Color.WHITE);

		titleView.setSingleLine(true);
		titleView.setEllipsize(TruncateAt.END);
		titleView.setMaxLines(1);
		// A maximum width is applied only when a dimension resource was supplied; longer titles
		// are ellipsized at the end.
		if (titleMaxWidthRes > 0) {
			titleView.setMaxWidth(getResources().getDimensionPixelOffset(titleMaxWidthRes));
		}

		if (titleTextRes > 0) {
			titleView.setText(titleTextRes);
		}

		// The title takes clicks only when the attribute allows it, and setTitleClickListener
		// checks the same flag.
		if (titleClickable) {
			titleView.setOnClickListener(this);
		}

		// LengthFilter caps the number of characters the title accepts.
		if (titleMaxLength > 0) {
			InputFilter[] filters = { new LengthFilter(titleMaxLength) };
			titleView.setFilters(filters);
		}
		addView(titleView);
	}

	private void addRightContainer() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("e", "()V", this, new Object[0]);
			if (fixerResult != null) {
				return;
			}
		}

		if (rightContainer != null) {
			return;
		}
		rightContainer = new LinearLayout(context);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		params.setMargins(0, 0, 0, 0);
		rightContainer.setLayoutParams(params);

		rightContainer.setPadding(0, 0, 0, 0);
		rightContainer.setOrientation(LinearLayout.HORIZONTAL);

		addView(rightContainer, params);
	}

	private void addRightText() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("f", "()V", this, new Object[0]);
			if (fixerResult != null) {
				return;
			}
		}

		if (rightText != null) {
			return;
		}

		// The container must exist before createTextButton inserts into it.
		addRightContainer();

		// Text is set only when a string resource was given; otherwise the button shows just the
		// icon, if any.
		rightText = createTextButton(rightTextId, rightIconRes, rightTextRes > 0 ? getResources().getString(rightTextRes) : null, this);
		// Replaces the params set in createTextButton to add the right margin, so the outer
		// spacing matches horizontalPadding.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 0, rightTextMargin, 0);
		rightText.setLayoutParams(params);
		rightText.setPadding(innerPadding, 0, innerPadding, 0);
	}

	/**
	 * Builds a styled text button and inserts it into rightContainer, which the constructor
	 * creates, so public callers find it present.
	 */
	public TextView createTextButton(int id, int drawable, CharSequence textText, OnClickListener listener) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("a", "(IILjava/lang/CharSequence;Landroid/view/View$OnClickListener;)Landroid/widget/TextView;", this, new Object[] { id, drawable, textText, listener });
			if (fixerResult != null) {
				return (TextView)fixerResult.value;
			}
		}

		TextView button = new TextView(context);
		button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		button.setTextSize(15);
		// Disabled buttons show white at alpha 127 of 255 and all others show plain white. The
		// empty state set matches every state, so it must come after the disabled entry.
		button.setTextColor(new ColorStateList(new int[][] { { -android.R.attr.state_enabled }, {} }, new int[] { ViewUtils.colorWithAlpha(Color.WHITE, 127), Color.WHITE }));
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setPadding(innerPadding, 0, innerPadding, 0);
		if (drawable > 0) {
			button.setCompoundDrawablesWithIntrinsicBounds(CompatHelper.getDrawable(context, drawable), null, null, null);
		}
		if (!TextUtils.isEmpty(textText)) {
			button.setText(textText);
		}
		// An id of -1 leaves the view without an id.
		if (id != -1) {
			button.setId(id);
		}

		// The scale flips the whole view, text included, not just the icon.
		switch (rightIconMirror) {
		case 1:
			button.setScaleX(-1);
			break;
		case 2:
			button.setScaleY(-1);
			break;
		}

		button.setOnClickListener(listener);
		button.setBackgroundResource(ThemeUtils.getThemeColor(context, false));
		// Index 0 puts each new button leftmost in the container, so buttons created later appear
		// to the left of earlier ones.
		rightContainer.addView(button, 0);

		return button;
	}

	public void setBackClickListener(OnClickListener listener) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setBackClickListener", "(Landroid/view/View$OnClickListener;)V", this, new Object[] { listener });
			if (fixerResult != null) {
				return;
			}
		}

		// Ignored when the attribute hid the back button. Once applied, onClick no longer sees
		// back clicks, so listener.show stops firing for them.
		if (!backButtonVisible || backButton == null) {
			return;
		}
		backButton.setOnClickListener(listener);
	}

	public void setBackButtonVisibility(int visibility) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setBackButtonVisibility", "(I)V", this, new Object[] { visibility });
			if (fixerResult != null) {
				return;
			}
		}

		// Changes visibility only; setBackClickListener and setBackViewEnable still check the
		// attribute flag set at construction.
		ViewUtils.setViewVisibility(backButton, visibility);
	}

	public void setTitleClickListener(OnClickListener listener) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setTitleClickListener", "(Landroid/view/View$OnClickListener;)V", this, new Object[] { listener });
			if (fixerResult != null) {
				return;
			}
		}

		// Ignored unless the title was made clickable in XML.
		if (!titleClickable || titleView == null) {
			return;
		}
		titleView.setOnClickListener(listener);
	}

	public void setTitle(CharSequence title) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setTitle", "(Ljava/lang/CharSequence;)V", this, new Object[] { title });
			if (fixerResult != null) {
				return;
			}
		}

		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void setListener(DialogActions newListener) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setListener", "(Lcom/torravan/android/common/uilibrary/widget/view/f;)V", this, new Object[] { newListener });
			if (fixerResult != null) {
				return;
			}
		}

		// A null value is ignored, so once a listener is set it cannot be cleared here.
		if (newListener != null) {
			this.listener = newListener;
		}
	}

	public int getRightTextVisibility() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("getRightTextVisibility", "()I", this, new Object[0]);
			if (fixerResult != null) {
				return (Integer) fixerResult.value;
			}
		}

		if (rightText != null) {
			return rightText.getVisibility();
		}
		// Reports GONE when the right text was never created.
		return View.GONE;
	}

	public void setRightTextVisibility(int visibility) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setRightTextVisibility", "(I)V", this, new Object[] { visibility });
			if (fixerResult != null) {
				return;
			}
		}

		ViewUtils.setViewVisibility(rightText, visibility);
	}

	public TextView getRightText() {
		return rightText;
	}

	public void setRightTextDrawableRes(int res) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setRightTextDrawableRes", "(I)V", this, new Object[] { res });
			if (fixerResult != null) {
				return;
			}
		}

		// The drawable is placed at the start (left) of the text.
		if (rightText != null) {
			rightText.setCompoundDrawablesWithIntrinsicBounds(CompatHelper.getDrawable(context, res), null, null, null);
		}
	}

	public void setBackViewEnable(boolean enabled) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setBackViewEnable", "(Z)V", this, new Object[] { enabled });
			if (fixerResult != null) {
				return;
			}
		}

		if (!backButtonVisible || backButton == null) {
			return;
		}
		backButton.setEnabled(enabled);
	}

	public void setRightViewEnable(boolean enabled) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("setRightViewEnable", "(Z)V", this, new Object[] { enabled });
			if (fixerResult != null) {
				return;
			}
		}

		if (rightText != null) {
			rightText.setEnabled(enabled);
		}
	}
	
	@Override
	public void onClick(View view) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[] { view });
			if (fixerResult != null) {
				return;
			}
		}

		// Clicks are ignored until a listener is set.
		if (listener == null) {
			return;
		}
		// Views are matched by identity: back calls show, title calls hide and right text calls
		// reset. Other buttons created with this as their listener do nothing.
		if (view == backButton) {
			listener.show();
		} else if (view == titleView) {
			listener.hide();
		} else if (view == rightText) {
			listener.reset();
		}
	}

}
