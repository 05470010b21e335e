/*
 * Shows and edits a child's nickname, gender and birthday, loading them from AppSettings when the
 * view is built. Gender taps are saved to settings at once. A date set in the picker dialog is
 * shown as "yyyy/MM/dd" and saved as millis. saveKidInfo stores the nickname, re-saves the
 * birthday and sends birthday and gender through AccountInfoUpdater. lastNick and lastBirth hold
 * the last logged values, so a commit event is logged only when the nickname or birthday text
 * changes. The activity given to setActivity decides whether the picker may open, owns the dialog
 * and gets the end-of-input callback.
 */
package com.torravan.android.business.kidbase.modules.account.p_project;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.InputHost;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePicker;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.KidDatePickerDialog;
import com.torravan.android.business.kidbase.modules.Gender;
import com.torravan.android.business.kidbase.modules.account.AccountInfoUpdater;
import com.torravan.android.common.commonlib.appcommon.app.BaseActivity;
import com.torravan.android.common.commonlib.appcommon.app.settings.AppSettings;
import com.torravan.android.common.commonlib.appcommon.event.EventLogger;
import com.torravan.android.common.commonlib.appcommon.util.UiUtils;
import com.torravan.android.common.commonlib.appcommon.util.json.JsonUtils;
import com.torravan.android.foundation.storage.prefs.item.BasePreferenceItem;
import com.torravan.android.foundation.storage.prefs.item.StringPreferenceItem;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

class KidInfoViewGroup extends FrameLayout implements View.OnClickListener {
    /**
     * Keys of the JSON payload that saveKidInfo sends to AccountInfoUpdater.
     */
    private static String keyBirth = "birth";
    private static String keyGender = "gender";
    private static int genderUnknown = Gender.UNKNOWN;
    private static int genderBoy = Gender.BOY;
    private static int genderGirl = Gender.GIRL;
    /**
     * Lower bound of the birthday picker's range, turned into millis by parseDate in the same
     * "yyyy/MM/dd" form as the shown text.
     */
    private static String minBirthDate = "1997/01/01";
    private EditText nickInput;
    private ImageView boyIcon;
    private ImageView girlIcon;
    private TextView birthText;
    private ImageView birthArrow;
    private AccountInfoUpdater accountUpdater;
    private View boyContainer;
    private View girlContainer;
    private KidDatePickerDialog datePickerDialog;
    private Activity activity;
    private boolean isEditingNick;
    private String lastNick;
    private String lastBirth;
    /**
     * Turns the picker's zero-based month into one-based text, e.g. year 2015, month 2, day 7
     * gives "2015/03/07". It then saves the millis of that day's start by parsing the text back,
     * so the stored value never carries a time of day.
     */
    private KidDatePickerDialog.OnDateSetListener dateSetListener = new KidDatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            KidInfoViewGroup.this.birthText.setText(String.format("%d/%02d/%02d", Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)));
            AppSettings.getInstance().kidBirthDate.set(Long.valueOf(KidInfoViewGroup.this.parseDate(KidInfoViewGroup.this.birthText.getText().toString())));
        }
    };

    public KidInfoViewGroup(Context context) {
        super(context);
        init();
    }

    public KidInfoViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Runs from both constructors, so the views and listeners exist before any caller can reach
     * them.
     */
    private void init() {
        inflate(getContext(), R.layout.kid_info_layout, this);
        this.nickInput = (EditText) findViewById(R.id.kid_info_nick_input);
        this.boyIcon = (ImageView) findViewById(R.id.kid_info_boy);
        this.girlIcon = (ImageView) findViewById(R.id.kid_info_girl);
        this.birthText = (TextView) findViewById(R.id.kid_info_birth);
        this.birthArrow = (ImageView) findViewById(R.id.kid_info_birth_narrow);
        this.boyContainer = findViewById(R.id.kid_info_boy_container);
        this.girlContainer = findViewById(R.id.kid_info_girl_container);
        this.boyContainer.setOnClickListener(this);
        this.girlContainer.setOnClickListener(this);
        this.birthText.setOnClickListener(this);
        this.birthArrow.setOnClickListener(this);
        this.nickInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other actions than Done are consumed and do nothing.
                // Done ends editing and returns false so the default handling still runs.
                if (actionId != EditorInfo.IME_ACTION_DONE) {
                    return true;
                }
                KidInfoViewGroup.this.finishNickEditing();
                return false;
            }
        });
        // Marks the nickname as being edited, so a later back key or Done action runs
        // finishNickEditing. Returning false lets the EditText still take the touch for focus and
        // cursor placement.
        this.nickInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KidInfoViewGroup.this.isEditingNick = true;
                KidInfoViewGroup.this.nickInput.setCursorVisible(true);
                // Only the down action is logged, so one tap gives one event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    EventLogger.onEvent("click_child_username", "section", "load_app");
                }
                return false;
            }
        });
        // loadKidInfo must run before lastBirth is read below, so lastBirth holds the loaded text
        // and the dismiss listener logs only a real change.
        loadKidInfo();
        this.accountUpdater = new AccountInfoUpdater(getContext());
        // lastNick comes from settings rather than from the input, which loadKidInfo leaves
        // untouched when the stored nickname is empty.
        this.lastNick = (String) AppSettings.getInstance().kidNick.get();
        this.lastBirth = this.birthText.getText().toString();
        UiUtils.applyTypeface((TextView) findViewById(R.id.kid_info_nick_label));
        UiUtils.applyTypeface((TextView) findViewById(R.id.kid_info_date_label));
        UiUtils.applyTypeface((TextView) findViewById(R.id.kid_info_sex_label));
        UiUtils.applyTypeface((TextView) findViewById(R.id.kid_info_nick_input));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any click in this view hides the nickname cursor, which the touch listener shows again.
        this.nickInput.setCursorVisible(false);
        if (id == R.id.kid_info_girl_container) {
            AppSettings.getInstance().kidGender.set(Integer.valueOf(genderGirl));
            // Only the chosen gender's icon shows.
            ViewUtils.setViewVisibility(this.girlIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(this.boyIcon, View.GONE);
            EventLogger.onEvent("click_child_gender", "section", "load_app", "content", "girl");
        } else if (id == R.id.kid_info_boy_container) {
            AppSettings.getInstance().kidGender.set(Integer.valueOf(genderBoy));
            ViewUtils.setViewVisibility(this.boyIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(this.girlIcon, View.GONE);
            EventLogger.onEvent("click_child_gender", "section", "load_app", "content", "boy");
        } else if (id == R.id.kid_info_birth || id == R.id.kid_info_birth_narrow) {
            // The picker is skipped only when the activity is a BaseActivity that reports itself
            // inactive. A null activity or any other activity type lets it open.
            if (this.activity == null || !(this.activity instanceof BaseActivity) || ((BaseActivity) this.activity).isActive()) {
                this.datePickerDialog = createDatePickerDialog();
                EventLogger.onEvent("click_child_birthday", "section", "load_app");
                // Runs on every dismiss, even without a date set. The text is then unchanged, so
                // nothing is logged.
                this.datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        String birthday = KidInfoViewGroup.this.birthText.getText().toString();
                        if (!birthday.equals(KidInfoViewGroup.this.lastBirth)) {
                            EventLogger.onEvent("commit_child_birthday", "section", "load_app", "content", birthday);
                            KidInfoViewGroup.this.lastBirth = birthday;
                        }
                    }
                });
                this.datePickerDialog.show();
            }
        }
    }

    /**
     * Fills the views from settings. An empty nickname leaves the input as inflated. An unknown
     * gender leaves both icons as the layout sets them. A stored birthday of 0 means none and
     * shows empty text.
     */
    private void loadKidInfo() {
        String nick = (String) AppSettings.getInstance().kidNick.get();
        int gender = ((Integer) AppSettings.getInstance().kidGender.get()).intValue();
        if (!TextUtils.isEmpty(nick)) {
            this.nickInput.setText(nick);
        }
        if (gender == genderGirl) {
            ViewUtils.setViewVisibility(this.girlIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(this.boyIcon, View.GONE);
        } else if (gender == genderBoy) {
            ViewUtils.setViewVisibility(this.boyIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(this.girlIcon, View.GONE);
        }
        String birthday = "";
        if (((Long) AppSettings.getInstance().kidBirthDate.get()).longValue() != 0) {
            int[] fields = getBirthdayFields();
            birthday = String.format("%d/%02d/%02d", Integer.valueOf(fields[0]), Integer.valueOf(fields[1] + 1), Integer.valueOf(fields[2]));
        }
        this.birthText.setText(birthday);
    }

    /**
     * The nickname is only stored in settings; it is never added to the payload.
     */
    public void saveKidInfo() {
        String nick = this.nickInput.getText().toString();
        String birthday = this.birthText.getText().toString();
        ((BasePreferenceItem) (StringPreferenceItem) AppSettings.getInstance().kidNick).set((Object) nick);
        JSONObject params = new JSONObject();
        if (!TextUtils.isEmpty(birthday)) {
            // The birthday is re-parsed from the shown text and sent in seconds, e.g.
            // 1425686400000 ms becomes "1425686400".
            long birthMillis = parseDate(birthday);
            AppSettings.getInstance().kidBirthDate.set(Long.valueOf(birthMillis));
            JsonUtils.put(params, keyBirth, String.valueOf(birthMillis / 1000));
        }
        int gender = ((Integer) AppSettings.getInstance().kidGender.get()).intValue();
        if (gender != genderUnknown) {
            JsonUtils.put(params, keyGender, String.valueOf(gender));
        }
        // Nothing is sent when the birthday is empty and the gender is unknown, since the payload
        // then has no keys.
        if (params.length() >= 1) {
            Logger.d("KidInfoViewGroup", params.toString());
            this.accountUpdater.update(params, 0);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds the birthday picker, centered horizontally on this view and offset
     * by the distance between the nickname and gender rows.
     */
    private KidDatePickerDialog createDatePickerDialog() {
        int[] fields = getBirthdayFields();
        // Allowed dates run from minBirthDate to now. The zero-based month from getBirthdayFields
        // goes in unchanged.
        KidDatePickerDialog dialog = new KidDatePickerDialog(this.activity, this.dateSetListener, fields[0], fields[1], fields[2], parseDate(minBirthDate), System.currentTimeMillis());
        int[] viewLocation = new int[2];
        getLocationOnScreen(viewLocation);
        float width = (float) getWidth();
        float dialogWidth = (float) ViewUtils.dip2Px(getContext(), 300.0f);
        int[] nickLocation = new int[2];
        findViewById(R.id.kid_info_nick_container).getLocationOnScreen(nickLocation);
        int nickTop = nickLocation[1];
        int[] genderLocation = new int[2];
        findViewById(R.id.kid_info_gender_container).getLocationOnScreen(genderLocation);
        // For example, if this view is 1080 px wide at x 0 and 300 dp comes to 900 px, the
        // dialog's x is 0 + (1080 - 900) / 2 = 90.
        dialog.setPosition((int) (((float) viewLocation[0]) + ((width - dialogWidth) / 2.0f)), genderLocation[1] - nickTop - UiUtils.dipToPx(15.0f, true));
        return dialog;
    }

    /** Parses a "yyyy/MM/dd" string into the millis of that day's start. */
    private long parseDate(String text) {
        // Starts from the current time in the local time zone, so only the fields set below are
        // fixed.
        Calendar calendar = Calendar.getInstance();
        String[] parts = text.split("/");
        int month = 0;
        int year = 0;
        int day;
        try {
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            day = 0;
        }
        // MONTH is zero-based.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Returns year, zero-based month and day of the stored birthday, or of today if none is stored. */
    private int[] getBirthdayFields() {
        // A stored 0 means no birthday, so today's date is used instead. This is how the picker
        // opens on today.
        long birthMillis = ((Long) AppSettings.getInstance().kidBirthDate.get()).longValue();
        Calendar calendar = Calendar.getInstance();
        if (birthMillis != 0) {
            calendar.setTime(new Date(birthMillis));
        }
        // MONTH is zero-based, so callers add 1 for display.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Back finishes editing, and the event still goes to the default
        // dispatch.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && this.isEditingNick) {
            finishNickEditing();
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Called from the Done action and the back key. It tells an InputHost activity that input
     * ended. It logs the nickname only if it differs from lastNick, then takes it as the new
     * baseline.
     */
    private void finishNickEditing() {
        if (this.activity != null && (this.activity instanceof InputHost)) {
            ((InputHost) this.activity).onInputFinished();
        }
        this.isEditingNick = false;
        String nick = this.nickInput.getText().toString();
        // The nickname is not saved to settings here; only saveKidInfo stores it.
        if (!this.lastNick.equals(nick)) {
            EventLogger.onEvent("commit_child_username", "section", "load_app", "content", nick);
            this.lastNick = nick;
        }
    }
}
