/*
 * A form view for a kid's nickname, gender and birthday that reads current values from
 * ConfigCenter and writes each edit back. Gender is stored on tap. The birthday is picked in a
 * positioned DatePickerDialog whose listener stores local-midnight millis. The nickname is sent to
 * KidInfoManager.updateNick when focus is lost, on IME done, or on back while editing. saveInfo
 * bundles the birthday in seconds and a non-default gender into JSON for saveKidInfo, and also
 * pushes a changed nick. The activity passed to setActivity is used to build the date dialog, for
 * the active check and for the edit-finished callback.
 */
package com.torravan.android.business.kidbase.modules.kidinfo.p_project;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.KidBaseCallback;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePicker;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePickerDialog;
import com.torravan.android.business.kidbase.modules.KidInfoConstants;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoManager;
import com.torravan.android.common.businesslib.common.base.BaseActivity;
import com.torravan.android.common.businesslib.common.base.config.ConfigCenter;
import com.torravan.android.common.businesslib.common.event.EventTracker;
import com.torravan.android.common.businesslib.common.app.AppContextProvider;
import com.torravan.android.common.businesslib.common.util.json.JsonUtils;
import com.torravan.android.common.uilibrary.util.SingleClickListener;
import com.torravan.android.common.uilibrary.util.DimenUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

class KidInfoViewGroup extends FrameLayout implements View.OnClickListener {
    private Activity activity;

    private EditText nickInput;
    private ImageView boyIcon;
    private ImageView girlIcon;
    private TextView birthText;
    private ImageView birthNarrowIcon;
    private View boyContainer;
    private View girlContainer;

    private KidInfoManager kidInfoManager;

    /**
     * Set by a tap on the nick field and cleared by commitNick; the back key commits only while it
     * is true.
     */
    private boolean nickEditing;

    /**
     * Last committed nick and birthday text; the current text is compared against these so
     * tracking events and updateNick fire only on a real change.
     */
    private String savedNick;
    private String savedBirth;

    private DatePickerDialog datePicker;

    private static String birthKey = "birth";
    private static String genderKey = "gender";
    private static int defaultGender = KidInfoConstants.GENDER_DEFAULT;
    private static int boyGender = KidInfoConstants.GENDER_BOY;
    private static int girlGender = KidInfoConstants.GENDER_GIRL;
    /**
     * Parsed in createBirthDialog as the date picker's lower bound; the upper bound is the current
     * time.
     */
    private static String defaultBirthDate = "1997/01/01";


    public KidInfoViewGroup(Context context) {
        super(context);
        initViews();
    }

    public KidInfoViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.kid_info_layout, this);
        nickInput = (EditText) findViewById(R.id.kid_info_nick_input);
        boyIcon = (ImageView) findViewById(R.id.kid_info_boy);
        girlIcon = (ImageView) findViewById(R.id.kid_info_girl);
        birthText = (TextView) findViewById(R.id.kid_info_birth);
        birthNarrowIcon = (ImageView) findViewById(R.id.kid_info_birth_narrow);
        boyContainer = findViewById(R.id.kid_info_boy_container);
        girlContainer = findViewById(R.id.kid_info_girl_container);
        boyContainer.setOnClickListener(this);
        girlContainer.setOnClickListener(this);
        birthText.setOnClickListener(this);
        birthNarrowIcon.setOnClickListener(this);
        nickInput.setImeOptions(1 << 28);
        nickInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Done commits the nick and returns false so the default Done handling still runs;
                // other actions are reported as consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commitNick();
                    return false;
                }
                return true;
            }
        });

        nickInput.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                nickEditing = true;
                nickInput.setCursorVisible(true);

                EventTracker.onEvent("click_child_username", "section", "load_app");
            }
        });

        nickInput.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v instanceof EditText) {
                    if (!hasFocus) {
                        String nickContent = ((EditText) v).getText().toString();
                        // Empty text is ignored here, so clearing the field and leaving it never
                        // sends an empty nick from this path.
                        if (!TextUtils.isEmpty(nickContent) && !nickContent.equals(savedNick)) {
                            savedNick = nickContent;
                            KidInfoManager.updateNick(savedNick, false, KidInfoViewGroup.this);

                            EventTracker.onEvent("commit_child_username", "section", "load_app", "content", savedNick);
                        }

                    }
                }
            }
        });

        // Runs before savedBirth is read at the end of this method, so savedBirth equals the text
        // refreshViews displayed (empty when no birthday is stored).
        refreshViews();

        kidInfoManager = new KidInfoManager(getContext());

        savedNick = ConfigCenter.getInstance().kidNick.get();
        savedBirth = birthText.getText().toString();

        com.torravan.android.common.businesslib.common.util.ViewUtils.applyTextStyle((TextView)findViewById(R.id.kid_info_nick_label));
        com.torravan.android.common.businesslib.common.util.ViewUtils.applyTextStyle((TextView)findViewById(R.id.kid_info_date_label));
        com.torravan.android.common.businesslib.common.util.ViewUtils.applyTextStyle((TextView)findViewById(R.id.kid_info_sex_label));
        com.torravan.android.common.businesslib.common.util.ViewUtils.applyTextStyle((TextView)findViewById(R.id.kid_info_nick_input));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Any click in this view hides the nick cursor; a tap on the nick field turns it back on.
        nickInput.setCursorVisible(false);
        if (viewId == R.id.kid_info_girl_container) {
            nickInput.clearFocus();  // 默认清除焦点，如果点击昵称容器的时候不再清除
            ConfigCenter.getInstance().kidGender.set(girlGender);

            ViewUtils.setViewVisibility(girlIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(boyIcon, View.GONE);

            EventTracker.onEvent("click_child_gender", "section", "load_app", "content", "girl");
        } else if (viewId == R.id.kid_info_boy_container) {
            nickInput.clearFocus();
            ConfigCenter.getInstance().kidGender.set(boyGender);

            ViewUtils.setViewVisibility(boyIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(girlIcon, View.GONE);

            EventTracker.onEvent("click_child_gender", "section", "load_app", "content", "boy");
        } else if (viewId == R.id.kid_info_birth || viewId == R.id.kid_info_birth_narrow) {
            // When the host BaseActivity is not active, no dialog is created or shown.
            if (activity instanceof BaseActivity
                    && !((BaseActivity) activity).isActive()) {
                return;
            }
            nickInput.clearFocus();
            datePicker = createBirthDialog();

            EventTracker.onEvent("click_child_birthday", "section", "load_app");

            // Comparing against savedBirth on dismiss makes the commit event fire once per actual
            // change, whether the dialog was confirmed or cancelled.
            datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    String curBirth = birthText.getText().toString();
                    if (!curBirth.equals(savedBirth)) {
                        EventTracker.onEvent("commit_child_birthday", "section", "load_app", "content", curBirth);
                        savedBirth = curBirth;
                    }
                }
            });
            datePicker.show();
        }
    }

    private void refreshViews() {
        String kidNick = ConfigCenter.getInstance().kidNick.get();
        int kidGender = ConfigCenter.getInstance().kidGender.get();

        if (!TextUtils.isEmpty(kidNick)) {
            this.nickInput.setText(kidNick);
        }
        // A gender that is neither boy nor girl leaves both icons as the layout defines them.
        if (kidGender == girlGender) {
            ViewUtils.setViewVisibility(girlIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(boyIcon, View.GONE);
        } else if (kidGender == boyGender) {
            ViewUtils.setViewVisibility(boyIcon, View.VISIBLE);
            ViewUtils.setViewVisibility(girlIcon, View.GONE);
        }
        String kidInfoDate = "";
        long savedBirth = ConfigCenter.getInstance().kidBirthday.get();
        // Zero means no birthday and leaves the text empty. For example, a stored date in March
        // gives month index 2, shown as 03, e.g. "2015/03/07".
        if (savedBirth != 0) {
            //展示生日信息
            int[] date = getBirthParts();
            kidInfoDate = String.format(Locale.ENGLISH, "%d/%02d/%02d", date[0], date[1] + 1, date[2]);
        }
        birthText.setText(kidInfoDate);
    }

    /**
     * 普通的保存信息
     */
    public void saveInfo() {
        String birth = birthText.getText().toString();
        JSONObject saveJson = new JSONObject();
        if (!TextUtils.isEmpty(birth)) {
            // ConfigCenter keeps milliseconds but the JSON gets seconds: 1500000000000 ms is sent
            // as "1500000000".
            long saveBirth = parseBirthToMillis(birth);
            ConfigCenter.getInstance().kidBirthday.set(saveBirth);
            JsonUtils.put(saveJson, birthKey, String.valueOf(saveBirth / 1000));
        }

        int genderType = (int) ConfigCenter.getInstance().kidGender.get();
        if (genderType != defaultGender) {
            JsonUtils.put(saveJson, genderKey, String.valueOf(genderType));
        }

        // saveKidInfo is skipped when neither a birthday nor a non-default gender was added.
        if (saveJson.length() >= 1) {
            Logger.d("KidInfoViewGroup", saveJson.toString());
            kidInfoManager.saveKidInfo(saveJson, 0);
        }
        // savedNick is not updated here, so a later commit compares against the older value.
        if (ViewUtils.isViewVisible(nickInput)) {
            String nick = nickInput.getText().toString();
            if (!nick.equals(savedNick)) {
                KidInfoManager.updateNick(nick, false, KidInfoViewGroup.this);
            }
        }

    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // The picker month is 0-based and gets +1 for display; the text is parsed back so the
            // stored value is local midnight of that day.
            birthText.setText(String.format("%d/%02d/%02d", year, month + 1, dayOfMonth));
            ConfigCenter.getInstance().kidBirthday.set(parseBirthToMillis(birthText.getText().toString()));
        }
    };

    private DatePickerDialog createBirthDialog() {
        // With no stored birthday the picker opens on today's date.
        int[] yearMonthDay = getBirthParts();
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, dateSetListener,
                yearMonthDay[0], yearMonthDay[1], yearMonthDay[2], parseBirthToMillis(defaultBirthDate), System.currentTimeMillis());

        int[] location = new int[2];
        getLocationOnScreen(location);
        float left = location[0];
        float viewWidth = getWidth();
        float dialogWidth = ViewUtils.dip2Px(getContext(), 300);
        // Centers a 300dp-wide dialog horizontally over this view: left 0, view width 1080px,
        // dialog 900px gives dialogLeft 90.
        float dialogLeft = left + (viewWidth - dialogWidth) / 2;

        int[] nickLoaction = new int[2];
        findViewById(R.id.kid_info_nick_container).getLocationOnScreen(nickLoaction);
        int nickY = nickLoaction[1];
        int[] genderLocation = new int[2];
        findViewById(R.id.kid_info_gender_container).getLocationOnScreen(genderLocation);
        int genderY = genderLocation[1];

        int margin = (int) DimenUtils.dpToPx(15, AppContextProvider.getAppContext());
        // The top offset is the vertical gap between the nick and gender containers minus 15dp,
        // not an absolute screen position.
        int dialogTop = genderY - nickY - margin;
        datePickerDialog.setPosition((int) dialogLeft, dialogTop);

        return datePickerDialog;
    }

    /**
     * Expects "year/month/day" with a 1-based month. On a NumberFormatException, fields parsed
     * before the failure keep their values and the rest stay 0. Because Calendar is lenient by
     * default, "2020/ab/05" gives year 2020, month 0, day 0, which rolls back to December 31,
     * 2019.
     */
    private long parseBirthToMillis(String birth) {
        int year = 0, month = 0, day = 0;
        Calendar calendar = Calendar.getInstance();
        String[] parts = birth.split("/");
        try {
            year = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]) - 1;
            day = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {

        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Hour, minute, second and milliseconds are cleared so the same date gives the same value
        // each time.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * get the detail birth information and month start from zero;
     *
     * @return year,month,day
     */
    private int[] getBirthParts() {
        // Zero means unset and falls back to the current date; the month in parts[1] is 0-based,
        // matching the picker and refreshViews.
        long savedBirth = ConfigCenter.getInstance().kidBirthday.get();
        Calendar calendar = Calendar.getInstance();
        if (savedBirth != 0) {
            calendar.setTime(new Date(savedBirth));
        }
        int[] parts = new int[3];
        parts[0] = calendar.get(Calendar.YEAR);
        parts[1] = calendar.get(Calendar.MONTH);
        parts[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return parts;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back arrives as both down and up events; commitNick clears nickEditing, so only the
        // first one commits.
        if (keyCode == KeyEvent.KEYCODE_BACK && nickEditing) {
            commitNick();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Ends nick editing and tracks a changed nick. Like the focus listener, it calls updateNick
     * for a changed nick.
     */
    private void commitNick() {
        // Lets the host activity react to the end of nick editing before the nick is compared.
        if (activity != null && activity instanceof KidBaseCallback) {
            ((KidBaseCallback) activity).onEditFinished();
        }
        nickEditing = false;
        String nick = nickInput.getText().toString();
        // Unlike the focus listener, an empty nick that differs from savedNick is tracked and
        // sent.
        if (!savedNick.equals(nick)) {
            EventTracker.onEvent("commit_child_username", "section", "load_app", "content", nick);
            savedNick = nick;
            KidInfoManager.updateNick(savedNick, false, KidInfoViewGroup.this);
        }
    }
}
