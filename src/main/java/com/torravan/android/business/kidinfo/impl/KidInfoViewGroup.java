/*
 * Lets the user edit a child's name, gender and birthday. Gender and birthday go to UserInfoStore
 * as soon as they are picked. The name goes through KidInfoManager.submitChildInfo when the name
 * field loses focus. Gender and birthday taps clear that focus whenever the typed name differs
 * from originalName, so those taps also commit a pending name edit. submitInfo later gathers
 * birthday and gender into one JSON payload for upload. While attached to a window the view
 * listens to KidInfoManager, and onRefresh refills the name field only once setActivity has
 * supplied an activity.
 */
package com.torravan.android.business.kidinfo.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePicker;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePickerDialog;
import com.torravan.android.business.kidbase.modules.ModuleConfig;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.business.kidinfo.KidInfoManager;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.browser.DateUtils2;
import com.torravan.android.common.uilibrary.display.DebouncedClickListener;
import com.torravan.android.common.uilibrary.display.UIUtils;

import java.util.Locale;

import org.json.JSONObject;

class KidInfoViewGroup extends FrameLayout implements View.OnClickListener, KidInfoModule.RefreshListener {

    /**
     * Keys of the upload payload built in submitInfo.
     */
    private static String birthKey = "birth";
    private static String genderKey = "gender";

    /**
     * Alpha of the selected gender label versus a dimmed one.
     */
    private static float opaqueAlpha = 1.0F;
    private static float dimAlpha = 0.5F;
    /**
     * Text date handed to the birthday picker, together with the current time, each time the
     * picker is created.
     */
    private static String defaultBirthday = "1997/01/01";
    /**
     * defaultGender means no gender is chosen: submitInfo leaves it out, and getGender returns it
     * when neither icon is visible.
     */
    private static int defaultGender = ModuleConfig.stateIdle;
    private static int boyGender = ModuleConfig.stateActive;
    private static int girlGender = ModuleConfig.stateSuspended;
    TextView birthdayText;
    private TextView girlLabel, boyLabel;
    EditText nameInput;
    /**
     * Set by a tap on the name field and cleared by exitEditing; Back ends editing only while this
     * is true.
     */
    boolean editingName;
    /**
     * Last committed name and birthday text; comparisons against them decide whether a name edit
     * is pending and whether a birthday change is logged.
     */
    String originalName, originalBirthday;
    private ImageView birthdayArrow, boyIcon, girlIcon;
    private View girlRow, boyRow;
    private KidInfoManager tracker;

    private DatePickerDialog birthdayPicker;
    private Activity activity;
    /**
     * Sent as the section parameter with every click and commit event.
     */
    String section;


    public KidInfoViewGroup(Context context) {
        super(context);
        initViews();
    }

    public KidInfoViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeListener in onDetachedFromWindow, so the registration lasts only while
        // the view is attached.
        KidInfoManager.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        KidInfoManager.removeListener(this);
    }

    private void initViews() {
        inflate(getContext(), R.layout.e7, this);
        nameInput = (EditText) findViewById(R.id.s_);
        boyIcon = (ImageView) findViewById(R.id.sf);
        boyLabel = (TextView) findViewById(R.id.sg);
        girlIcon = (ImageView) findViewById(R.id.si);
        girlLabel = (TextView) findViewById(R.id.sj);
        birthdayText = (TextView) findViewById(R.id.sb);
        birthdayArrow = (ImageView) findViewById(R.id.sc);
        boyRow = findViewById(R.id.se);
        girlRow = findViewById(R.id.sh);
        boyRow.setOnClickListener(this);
        boyLabel.setOnClickListener(this);
        girlLabel.setOnClickListener(this);
        girlRow.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        birthdayArrow.setOnClickListener(this);
        // Keeps editing inside the layout instead of a full-screen extract editor.
        nameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false on DONE leaves the action to default handling after editing
                // ends; every other action is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    exitEditing();
                    return false;
                }
                return true;
            }
        });
        nameInput.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                editingName = true;
                nameInput.setCursorVisible(true);
                AppLog2.logParams("click_child_username", "section", section);
            }
        });
        nameInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (!hasFocus) {
                        String newName = ((EditText) v).getText().toString();
                        // An emptied field is ignored, so originalName keeps the last non-empty
                        // name and nothing is submitted.
                        if (TextUtils.isEmpty(newName)) return;
                        originalName = newName;
                        KidInfoManager.submitChildInfo(newName, false);
                    }
                }
            }
        });
        // Order matters: originalBirthday is read after loadSavedInfo fills the text, so the
        // picker's dismiss check logs only a date that actually changed.
        loadSavedInfo();
        tracker = new KidInfoManager();
        originalName = UserInfoStore.getNickName();
        originalBirthday = birthdayText.getText().toString();
        TextFontUtils.applyCustomTypeface((TextView) findViewById(R.id.s_));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any tap on the form hides the name cursor.
        nameInput.setCursorVisible(false);
        if (id == R.id.sh || id == R.id.sj) {
            // Clearing focus fires the focus listener, which commits the changed, non-empty name
            // before the gender is stored.
            if (!TextUtils.isEmpty(nameInput.getText()) && !TextUtils.equals(nameInput.getText(), originalName))
                nameInput.clearFocus();
            UserInfoStore.setGender(girlGender);
            ViewUtils.setViewVisibility(girlIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(boyIcon, View.GONE);
            boyLabel.setAlpha(dimAlpha);
            girlLabel.setAlpha(opaqueAlpha);
            AppLog2.logParams("click_child_gender", "section", section, "content", "girl");
        } else if (id == R.id.se || id == R.id.sg) {
            if (!TextUtils.isEmpty(nameInput.getText()) && !TextUtils.equals(nameInput.getText(), originalName))
                nameInput.clearFocus();
            UserInfoStore.setGender(boyGender);
            ViewUtils.setViewVisibility(boyIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(girlIcon, View.GONE);
            girlLabel.setAlpha(dimAlpha);
            boyLabel.setAlpha(opaqueAlpha);
            AppLog2.logParams("click_child_gender", "section", section, "content", "boy");
        } else if (id == R.id.sb || id == R.id.sc) {
            // The picker opens when no activity is set, when the activity is not a BaseActivity,
            // or when that BaseActivity reports itself active.
            if (activity == null || !(activity instanceof BaseActivity) || ((BaseActivity) activity).isActive()) {
                birthdayPicker = createBirthdayPicker();
                AppLog2.logParams("click_child_birthday", "section", section);
                birthdayPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        String currentBirthday = birthdayText.getText().toString();
                        // Example: with originalBirthday "2015/03/07" and the picker set to
                        // "2015/03/08", one commit is logged and originalBirthday moves to the new
                        // text; closing without a change logs nothing.
                        if (!currentBirthday.equals(originalBirthday)) {
                            AppLog2.logParams("commit_child_birthday",
                                    "section", section, "content", currentBirthday);
                            originalBirthday = currentBirthday;
                        }
                        if (!TextUtils.isEmpty(nameInput.getText()) && !TextUtils.equals(nameInput.getText(), originalName))
                            nameInput.clearFocus();
                    }
                });
                birthdayPicker.show();
            }
        }
    }

    private void loadSavedInfo() {
        String savedUsername = UserInfoStore.getNickName();
        // An empty stored nickname leaves the field's text as inflated.
        if (!TextUtils.isEmpty(savedUsername)) {
            setUsername(savedUsername);
        }
        setGender(UserInfoStore.getGender());
        setBirthday(UserInfoStore.getBirthdate());
    }

    /**
     * Example: empty birthday text and the default gender give an empty object, so nothing is
     * uploaded.
     */
    public void submitInfo() {

        String birthdayText = this.birthdayText.getText().toString();
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(birthdayText)) {
            // Birthdate is stored in seconds
            long birthdate = DateUtils2.parseDateToMillis(birthdayText) / 1000;
            UserInfoStore.setBirthdate(birthdate);
            JsonUtils.putPairs(jsonObject, birthKey, String.valueOf(birthdate));
        }
        // Gender is read from the store, which onClick updates, not from the icons.
        int genderValue = UserInfoStore.getGender();
        if (genderValue != defaultGender) {
            JsonUtils.putPairs(jsonObject, genderKey, String.valueOf(genderValue));
        }
        if (jsonObject.length() >= 1) {
            Logger.d("KidInfoViewGroup", jsonObject.toString());
            tracker.uploadKidInfo(jsonObject, 0);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    protected void setSection(String section) {
        this.section = section;
    }

    /**
     * Builds a picker preset to the stored birthdate and offset to sit over the form.
     */
    private DatePickerDialog createBirthdayPicker() {
        long birthdate = UserInfoStore.getBirthdate();
        // The stored seconds are turned back into milliseconds; ymd has the same form that
        // setBirthday formats with a +1 on the month.
        int[] ymd = DateUtils2.toYearMonthDay(birthdate * 1000);
        DatePickerDialog picker = new DatePickerDialog(
                activity,
                dateSetListener,
                ymd[0],
                ymd[1],
                ymd[2],
                DateUtils2.parseDateToMillis(defaultBirthday),
                System.currentTimeMillis());
        int[] location = new int[2];
        getLocationOnScreen(location);

        int[] titleLocation = new int[2];
        findViewById(R.id.sk).getLocationOnScreen(titleLocation);
        int y1 = titleLocation[1];

        int[] locationInParent = new int[2];
        findViewById(R.id.sl).getLocationOnScreen(locationInParent);
        int y2 = locationInParent[1];
        // Place the picker at the birthday text, between the two anchor views, lifted by 40dp
        picker.setOffset((int) birthdayText.getX(),
                y2 - y1 - UIUtils.dpToPxWithScale(40.0F, DeviceInfo.getScale()));
        return picker;
    }

    /**
     * Writes the chosen date both as text and to the store; e.g. year 2015, monthOfYear 2,
     * dayOfMonth 7 shows "2015/03/07" and stores that date's milliseconds divided by 1000.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            birthdayText.setText(String.format("%d/%02d/%02d", year, monthOfYear + 1, dayOfMonth));
            UserInfoStore.setBirthdate(DateUtils2.parseDateToMillis(birthdayText.getText().toString()) / 1000);
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up Back events end editing, and the event is still passed on to normal
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (editingName)
                exitEditing();
        }
        return super.dispatchKeyEvent(event);
    }

    public void exitEditing() {
        // Restores the EyeProtectActivity's system UI visibility when editing ends.
        if (activity != null && activity instanceof EyeProtectActivity) {
            ((EyeProtectActivity) activity).applySystemUiVisibility();
        }
        editingName = false;
        nameInput.setCursorVisible(false);
        // Clearing focus runs the focus listener, which submits the name if the field is not
        // empty.
        nameInput.clearFocus();
    }

    public String getUsername() {
        // Falls back to the stored nickname when the field is missing or empty.
        if (nameInput != null && !TextUtils.isEmpty(nameInput.getText())) {
            return nameInput.getText().toString();
        }
        return UserInfoStore.getNickName();
    }

    public void reportUsername() {
        String nickName = getUsername();
        if (!TextUtils.isEmpty(nickName))
            AppLog2.logParams("commit_child_username", "section", section, "content", nickName);
    }

    @Override
    public void onRefresh() {
        // Raises the soft keyboard for the name field, then refills the field from the store on
        // the UI thread; without an activity only the keyboard request happens.
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(nameInput, 2);
        }
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nameInput.setText(UserInfoStore.getNickName());
                    nameInput.setSelection(UserInfoStore.getNickName().length());
                    nameInput.setCursorVisible(true);
                    // Taking the stored name as originalName means it no longer counts as a
                    // pending edit.
                    originalName = UserInfoStore.getNickName();
                }
            });
        }
    }

    public int getGender() {
        // Gender is derived from icon visibility, checking boy first, so it matches what the form
        // shows.
        return ViewUtils.isViewVisible(boyIcon) ? boyGender : ViewUtils.isViewVisible(girlIcon) ? girlGender : defaultGender;
    }

    public long getBirthday() {
        // Same seconds conversion as submitInfo; empty text yields 0.
        if (birthdayText != null && !TextUtils.isEmpty(birthdayText.getText())) {
            return DateUtils2.parseDateToMillis(birthdayText.getText().toString()) / 1000;
        }
        return 0;
    }

    public void setUsername(String username) {
        if (nameInput != null) {
            nameInput.setText(username);
            // Puts the cursor at the end; username must not be null since its length is read.
            nameInput.setSelection(username.length());
        }
    }

    public void setBirthday(long birthday) {
        String birthdayStr = "";
        // The check uses the stored birthdate, not the argument: when the store holds 0 the text
        // is blanked whatever value is passed.
        if (UserInfoStore.getBirthdate() != 0) {
            int[] birthdate = DateUtils2.toYearMonthDay(birthday * 1000);
            birthdayStr = String.format(Locale.ENGLISH, "%d/%02d/%02d", birthdate[0], birthdate[1] + 1, birthdate[2]);
        }
        birthdayText.setText(birthdayStr);
    }

    /**
     * Only the unselected label is dimmed and the selected label keeps its current alpha; any
     * value other than the boy or girl constant hides both icons and dims both labels.
     */
    public void setGender(int genderValue) {
        if (genderValue == girlGender) {
            ViewUtils.setViewVisibility(girlIcon, VISIBLE);
            ViewUtils.setViewVisibility(boyIcon, GONE);
            boyLabel.setAlpha(dimAlpha);
        } else if (genderValue == boyGender) {
            ViewUtils.setViewVisibility(boyIcon, VISIBLE);
            ViewUtils.setViewVisibility(girlIcon, GONE);
            girlLabel.setAlpha(dimAlpha);
        } else {
            ViewUtils.setViewVisibility(boyIcon, GONE);
            ViewUtils.setViewVisibility(girlIcon, GONE);
            boyLabel.setAlpha(dimAlpha);
            girlLabel.setAlpha(dimAlpha);
        }
    }
}
