/*
 * Screen where a child's name, gender and birthday are edited; each edit is written to
 * UserInfoStore and sent on at several lifecycle points. Gender taps and date picks write to the
 * store at once, while the name is submitted through KidInfoManager when the text field loses
 * focus, which the Done key, outside touches, gender taps and onPause all cause. onResume fills
 * the views from the store and snapshots the values that hasUnsavedChanges compares against;
 * onStop reports the name if anything differs, and onDestroyView uploads birth and gender as JSON.
 * The fragment registers as a refresh listener in onResume and unregisters in onPause; while
 * registered and visible, onRefresh reloads the name from the store.
 */
package com.torravan.android.business.kidinfo.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ViewArrayProvider;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePicker;
import com.torravan.android.business.kidbase.kidcommon.ui.datepicker.DatePickerDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.OutsideTouchHandler;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.business.kidbase.sync.KidInfoSyncTask;
import com.torravan.android.business.kidinfo.KidInfoManager;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.browser.DateUtils2;
import com.torravan.android.common.uilibrary.display.DebouncedClickListener;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;

import java.util.Locale;

import org.json.JSONObject;

public class KidInfoFragment extends BaseFragment implements KidInfoModule.RefreshListener {
    /**
     * Every method starts by reading this field: when it is set and its fix call returns a
     * non-null result, that result replaces the method (the value is returned, or the body is
     * skipped) and the normal code below does not run.
     */
    private static volatile IFixer __fixer_ly06__;
    ImageView boyIcon;
    ImageView girlIcon;
    TextView birthdayText;
    KidFontTextView boyLabel;
    KidFontTextView girlLabel;
    EditText usernameInput;
    /**
     * Last name the focus listener submitted (or that onRefresh loaded), so losing focus with the
     * same text does not resubmit unless other fields changed.
     */
    String savedUsername;
    /**
     * Last birthday that was logged on picker dismiss; it keeps repeated picks of the same date
     * from logging again.
     */
    String savedBirthday;
    /**
     * Set by the focus listener when it submits a name, then read and cleared in onPause to log
     * the commit once.
     */
    boolean usernameChanged;
    /**
     * Snapshot taken by loadKidInfo on each resume; hasUnsavedChanges compares the live views
     * against these three values.
     */
    private String initialUsername;
    private String initialBirthday;
    private int initialGender;
    /**
     * Not assigned in the static block, so it keeps the default 0, the value both files treat as
     * "no gender".
     */
    private static int genderUnset;
    static int genderBoy;
    static int genderGirl;
    /**
     * Alpha for the selected gender label; the other label is dimmed to halfAlpha.
     */
    static float fullAlpha;
    static float halfAlpha;
    private static String birthKey;
    private static String genderKey;
    private View rootView;
    private DatePickerDialog.OnDateSetListener datePickerListener;
    private BaseClickListener clickHandler;
    /**
     * Created in onViewInflated; submitChanges depends on it, so onDestroyView must only run after
     * the view was inflated.
     */
    private KidInfoManager kidInfoRequest;

    public KidInfoFragment() {
        this.datePickerListener = new DatePickerDialog.OnDateSetListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/datepicker/DatePicker;III)V", this, new Object[]{picker, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}) == null) {
                    // The picker's month is zero-based, hence month + 1: a pick of year 2015,
                    // month 4, day 7 shows as "2015/05/07".
                    KidInfoFragment.this.birthdayText.setText(String.format(Locale.ENGLISH, "%d/%02d/%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(day)}));
                    // The text just written is parsed back to milliseconds and divided by 1000,
                    // because the store keeps the birthdate in seconds.
                    UserInfoStore.setBirthdate(DateUtils2.parseDateToMillis(KidInfoFragment.this.birthdayText.getText().toString()) / 1000L);
                }
            }
        };
        this.clickHandler = new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    int id = view.getId();
                    // Any tap on a gender or birthday control hides the name cursor; a tap on the
                    // name field shows it again.
                    KidInfoFragment.this.usernameInput.setCursorVisible(false);
                    // The girl area (sh) and the girl label (sj) both pick girl, and se/sg do the
                    // same for boy; the ids are wired to these views in onViewInflated.
                    if (id == R.id.sh || id == R.id.sj) {
                        // Focus is cleared only when the field holds text, so the focus listener
                        // then submits the name; an empty field keeps its focus and nothing is
                        // submitted.
                        if (!TextUtils.isEmpty(KidInfoFragment.this.usernameInput.getText())) {
                            KidInfoFragment.this.usernameInput.clearFocus();
                        }

                        // The gender goes to both AppSettings and UserInfoStore right away, before
                        // any upload; hasUnsavedChanges later reads gender from the icon
                        // visibility set just below.
                        AppSettings.getInstance().kidGender.setValue(Integer.valueOf(KidInfoFragment.genderGirl));
                        UserInfoStore.setGender(KidInfoFragment.genderGirl);
                        ViewUtils.setViewVisibility(KidInfoFragment.this.girlIcon, View.VISIBLE);
                        ViewUtils.setViewVisibility(KidInfoFragment.this.boyIcon, View.GONE);
                        // The unselected label is dimmed to 0.5 and the selected one shown at 1.0,
                        // matching what loadKidInfo draws for a stored gender.
                        KidInfoFragment.this.boyLabel.setAlpha(KidInfoFragment.halfAlpha);
                        KidInfoFragment.this.girlLabel.setAlpha(KidInfoFragment.fullAlpha);
                        AppLog2.logParams("click_child_gender", "section", "enter_child_tab", "content", "girl");
                    } else if (id == R.id.se || id == R.id.sg) {
                        if (!TextUtils.isEmpty(KidInfoFragment.this.usernameInput.getText())) {
                            KidInfoFragment.this.usernameInput.clearFocus();
                        }

                        AppSettings.getInstance().kidGender.setValue(Integer.valueOf(KidInfoFragment.genderBoy));
                        UserInfoStore.setGender(KidInfoFragment.genderBoy);
                        ViewUtils.setViewVisibility(KidInfoFragment.this.boyIcon, View.VISIBLE);
                        ViewUtils.setViewVisibility(KidInfoFragment.this.girlIcon, View.GONE);
                        KidInfoFragment.this.girlLabel.setAlpha(KidInfoFragment.halfAlpha);
                        KidInfoFragment.this.boyLabel.setAlpha(KidInfoFragment.fullAlpha);
                        AppLog2.logParams("click_child_gender", "section", "enter_child_tab", "content", "boy");
                    } else if (id == R.id.sb || id == R.id.sc) {
                        DatePickerDialog pickerDialog = KidInfoFragment.this.createBirthdayPicker();
                        AppLog2.logParams("click_child_birthday", "section", "enter_child_tab");
                        pickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                IFixer fixer = __fixer_ly06__;
                                if (fixer == null || fixer.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialog}) == null) {
                                    String birthday = KidInfoFragment.this.birthdayText.getText().toString();
                                    // The date is logged only when it differs from the last logged
                                    // value, so closing the picker without a new pick logs
                                    // nothing.
                                    if (!birthday.equals(KidInfoFragment.this.savedBirthday)) {
                                        AppLog2.logParams("commit_child_birthday", "section", "enter_child_tab", "content", birthday);
                                        KidInfoFragment.this.savedBirthday = birthday;
                                    }

                                }
                            }
                        });
                        pickerDialog.show();
                    }

                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onDestroyView", "()V", this, new Object[0]) == null) {
            // Birth and gender are uploaded before the view is torn down, while birthdayText still
            // holds the current date.
            this.submitChanges();
            // The listener is removed so focus changes during teardown cannot submit the name
            // again.
            this.usernameInput.setOnFocusChangeListener(null);
            super.onDestroyView();
        }
    }

    @Override
    public void onStop() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onStop", "()V", this, new Object[0]) == null) {
            // The name is reported only if the name, gender or birthday differs from what
            // loadKidInfo saw on resume.
            if (this.hasUnsavedChanges()) {
                KidInfoModule kidInfoService = ServiceContainer.getService(KidInfoModule.class, new Object[0]);
                kidInfoService.reportEvent(new SendListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onQueueDone(RetrySender sender, boolean success) {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/a;Z)V", this, new Object[]{sender, Boolean.valueOf(success)}) == null) {
                            // The success toast needs all of these: a KidInfoSyncTask sender, a
                            // successful queue and a response whose baseResp status code is 0; any
                            // other outcome is silent.
                            if (sender instanceof KidInfoSyncTask && success) {
                                Api.UpdateChildInfoResponse response = ((KidInfoSyncTask) sender).getUpdateChildInfoResponse();
                                if (response != null && response.baseResp != null && response.baseResp.statusCode == 0) {
                                    ToastUtils.showResource(BaseApplication.getInstance(), R.string.gw, 0);
                                }

                            }
                        }
                    }
                }, this.usernameInput.getText().toString());
            }

            super.onStop();
        }
    }

    @Override
    public void onPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onPause", "()V", this, new Object[0]) == null) {
            // Undoes the addListener call in onResume, so refreshes do not reach a paused
            // fragment.
            KidInfoManager.removeListener(this);
            if (this.usernameInput != null) {
                // Clearing focus here fires the focus listener, which may submit the name and set
                // usernameChanged; the check below therefore sees a submission made during this
                // same pause.
                this.usernameInput.clearFocus();
            }

            super.onPause();
            if (this.usernameChanged) {
                AppLog2.logParams("commit_child_username", "section", "enter_child_tab", "content", this.usernameInput.getText().toString());
                this.usernameChanged = false;
            }

        }
    }

    @Override
    public void onViewInflated(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            this.rootView = view;
            // The same id (s_) is looked up again at the end of this method to apply the custom
            // typeface to this field.
            this.usernameInput = (EditText) this.rootView.findViewById(R.id.s_);
            this.boyIcon = (ImageView) this.rootView.findViewById(R.id.sf);
            this.girlIcon = (ImageView) this.rootView.findViewById(R.id.si);
            this.birthdayText = (TextView) this.rootView.findViewById(R.id.sb);
            this.boyLabel = (KidFontTextView) this.rootView.findViewById(R.id.sg);
            this.girlLabel = (KidFontTextView) this.rootView.findViewById(R.id.sj);
            ImageView birthdayIcon = (ImageView) this.rootView.findViewById(R.id.sc);
            View boyArea = this.rootView.findViewById(R.id.se);
            View girlArea = this.rootView.findViewById(R.id.sh);
            boyArea.setOnClickListener(this.clickHandler);
            girlArea.setOnClickListener(this.clickHandler);
            this.birthdayText.setOnClickListener(this.clickHandler);
            birthdayIcon.setOnClickListener(this.clickHandler);
            // Keep the keyboard from switching to the fullscreen extract editor.
            this.usernameInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            this.usernameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        FixerResult result = fixer.fix("onEditorAction", "(Landroid/widget/TextView;ILandroid/view/KeyEvent;)Z", this, new Object[]{textView, Integer.valueOf(actionId), event});
                        if (result != null) {
                            return ((Boolean) result.value).booleanValue();
                        }
                    }

                    // 6 is EditorInfo.IME_ACTION_DONE: Done clears focus (and so submits the name)
                    // and returns false so default handling still runs; every other action is
                    // consumed by returning true.
                    if (actionId == 6) {
                        KidInfoFragment.this.clearEditFocus();
                        return false;
                    } else {
                        return true;
                    }
                }
            });
            this.usernameInput.setOnClickListener(new DebouncedClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onDebouncedClick(View clickedView) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{clickedView}) == null) {
                        KidInfoFragment.this.usernameInput.setCursorVisible(true);
                        AppLog2.logParams("click_child_username", "section", "enter_child_tab");
                    }
                }
            });
            this.usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onFocusChange(View focusView, boolean hasFocus) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("onFocusChange", "(Landroid/view/View;Z)V", this, new Object[]{focusView, Boolean.valueOf(hasFocus)}) == null) {
                        // Only a loss of focus on an EditText is handled; gaining focus does
                        // nothing.
                        if (!(focusView instanceof EditText) || hasFocus) {
                            return;
                        }

                        String username = ((EditText) focusView).getText().toString();
                        // TextUtils.isEmpty also covers null, so the comparison below always has a
                        // non-null string.
                        if (TextUtils.isEmpty(username)) {
                            username = "";
                        }

                        // A name equal to the last submitted one is skipped only when nothing else
                        // changed since resume; if gender or birthday changed, the same name is
                        // sent again.
                        if (username.equals(KidInfoFragment.this.savedUsername) && !KidInfoFragment.this.hasUnsavedChanges()) {
                            return;
                        }

                        KidInfoFragment.this.usernameChanged = true;
                        KidInfoFragment.this.savedUsername = username;
                        KidInfoManager.submitChildInfo(username, false);
                    }
                }
            });
            this.boyLabel.setOnClickListener(this.clickHandler);
            this.girlLabel.setOnClickListener(this.clickHandler);
            this.kidInfoRequest = new KidInfoManager();
            // Baselines for the focus listener and the dismiss logger; onRefresh later updates
            // savedUsername.
            this.savedUsername = UserInfoStore.getNickName();
            this.savedBirthday = this.birthdayText.getText().toString();
            TextFontUtils.applyCustomTypeface((TextView) this.rootView.findViewById(R.id.s_));
        }
    }

    private void loadKidInfo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("l", "()V", this, new Object[0]) == null) {
            // Called on every resume, so edits made elsewhere show up and the initial* snapshot is
            // refreshed each time.
            String username = UserInfoStore.getNickName();
            this.initialUsername = username;
            int gender = UserInfoStore.getGender();
            this.initialGender = gender;
            // A non-empty name is shown with the cursor at its end and the field focused; an empty
            // name leaves the field unfocused.
            if (!TextUtils.isEmpty(username)) {
                this.usernameInput.setText(username);
                this.usernameInput.setSelection(username.length());
                this.usernameInput.requestFocus();
                this.usernameInput.setCursorVisible(true);
            } else {
                this.usernameInput.setText("");
            }

            if (gender == genderGirl) {
                ViewUtils.setViewVisibility(this.girlIcon, View.VISIBLE);
                ViewUtils.setViewVisibility(this.boyIcon, View.GONE);
                this.girlLabel.setAlpha(fullAlpha);
                this.boyLabel.setAlpha(halfAlpha);
            } else if (gender == genderBoy) {
                ViewUtils.setViewVisibility(this.boyIcon, View.VISIBLE);
                ViewUtils.setViewVisibility(this.girlIcon, View.GONE);
                this.boyLabel.setAlpha(fullAlpha);
                this.girlLabel.setAlpha(halfAlpha);
            } else {
                ViewUtils.setViewVisibility(this.boyIcon, View.GONE);
                ViewUtils.setViewVisibility(this.girlIcon, View.GONE);
                this.boyLabel.setAlpha(halfAlpha);
                this.girlLabel.setAlpha(halfAlpha);
            }

            String birthday = "";
            // A birthdate of 0 seconds means none is stored and leaves the text empty; otherwise
            // seconds are scaled to milliseconds and the zero-based month gets + 1 for display.
            if (UserInfoStore.getBirthdate() != 0L) {
                int[] date = DateUtils2.toYearMonthDay(UserInfoStore.getBirthdate() * 1000L);
                birthday = String.format(Locale.ENGLISH, "%d/%02d/%02d", new Object[]{Integer.valueOf(date[0]), Integer.valueOf(date[1] + 1), Integer.valueOf(date[2])});
            }

            this.birthdayText.setText(birthday);
            this.initialBirthday = birthday;
        }
    }

    /**
     * Builds a JSON object with only the fields that are set; both values are stored as strings,
     * for example {"birth":"1431000000","gender":"2"}.
     */
    private void submitChanges() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("m", "()V", this, new Object[0]) == null) {
            String birthday = this.birthdayText.getText().toString();
            JSONObject params = new JSONObject();
            if (!TextUtils.isEmpty(birthday)) {
                // Reparsing the displayed text also writes the date back to the store in seconds,
                // keeping it in line with what is uploaded.
                long birthSeconds = DateUtils2.parseDateToMillis(birthday) / 1000L;
                UserInfoStore.setBirthdate(birthSeconds);
                JsonUtils.putPairs(params, birthKey, String.valueOf(birthSeconds));
            }

            int gender = UserInfoStore.getGender();
            if (gender != genderUnset) {
                JsonUtils.putPairs(params, genderKey, String.valueOf(gender));
            }

            // When no birthday is shown and gender is 0, the object is empty and no request is
            // made.
            if (params.length() >= 1) {
                Logger.d("KidInfoFragment", params.toString());
                this.kidInfoRequest.uploadKidInfo(params, 0);
            }

        }
    }

    DatePickerDialog createBirthdayPicker() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("r", "()Lcom/torravan/android/business/kidbase/kidcommon/ui/datepicker/b;", this, new Object[0]);
            if (result != null) {
                return (DatePickerDialog) result.value;
            }
        }

        // A birthdate of 0 gives the date at epoch 0 as the picker's starting value.
        int[] date = DateUtils2.toYearMonthDay(UserInfoStore.getBirthdate() * 1000L);
        // Selectable range runs from 1997/01/01 up to now.
        DatePickerDialog pickerDialog = new DatePickerDialog(this.getActivity(), this.datePickerListener, date[0], date[1], date[2], DateUtils2.parseDateToMillis("1997/01/01"), System.currentTimeMillis());
        int[] rootLocation = new int[2];
        this.rootView.getLocationOnScreen(rootLocation);
        int[] inputLocation = new int[2];
        this.usernameInput.getLocationOnScreen(inputLocation);
        int[] anchorLocation = new int[2];
        this.rootView.findViewById(R.id.sd).getLocationOnScreen(anchorLocation);
        // The dialog sits horizontally at the birthday text's x within its parent; vertically it
        // is the anchor's (sd) screen y minus the name field's screen y, less 60dp, so with the
        // anchor at 900px, the field at 300px and 60dp as 120px, the offset is 480.
        pickerDialog.setOffset((int) this.birthdayText.getX(), anchorLocation[1] - inputLocation[1] - UIUtils.dpToPxWithScale(60.0F, DeviceInfo.getScale()));
        return pickerDialog;
    }

    void clearEditFocus() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("s", "()V", this, new Object[0]) == null) {
            FragmentActivity activity = this.getActivity();
            // When the host is an EyeProtectActivity, it re-applies its system UI visibility
            // before focus is dropped.
            if (activity != null && activity instanceof EyeProtectActivity) {
                ((EyeProtectActivity) activity).applySystemUiVisibility();
            }

            this.usernameInput.setCursorVisible(false);
            // Clearing focus fires the focus listener, which is what submits the name after Done.
            this.usernameInput.clearFocus();
        }
    }

    boolean hasUnsavedChanges() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("t", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        // Gender is read from the icons, not the store, so it reflects what the screen shows; the
        // boy icon is checked first.
        String username = this.usernameInput.getText().toString();
        int gender;
        if (ViewUtils.isViewVisible(this.boyIcon)) {
            gender = genderBoy;
        } else if (ViewUtils.isViewVisible(this.girlIcon)) {
            gender = genderGirl;
        } else {
            gender = genderUnset;
        }

        String birthday = this.birthdayText.getText().toString();
        // If loadKidInfo has not run yet, initialUsername is null, equals returns false and the
        // result is true.
        boolean changed = !username.equals(this.initialUsername) || gender != this.initialGender || !birthday.equals(this.initialBirthday);
        return changed;
    }

    @Override
    public View[] getTopViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h", "()[Landroid/view/View;", this, new Object[0]);
            if (result != null) {
                return (View[]) result.value;
            }
        }

        // Only the name field is returned from this override.
        return new View[]{this.usernameInput};
    }

    @Override
    public int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        return R.layout.e6;
    }

    @Override
    public OutsideTouchHandler.OnOutsideTouchListener createTouchListener() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("j", "()Lcom/torravan/android/business/kidbase/kidcommon/utils/e$a;", this, new Object[0]);
            if (result != null) {
                return (OutsideTouchHandler.OnOutsideTouchListener) result.value;
            }
        }

        return new OutsideTouchHandler.OnOutsideTouchListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onOutsideTouch(MotionEvent event) {
                IFixer fixer = __fixer_ly06__;
                if (fixer == null || fixer.fix("a", "(Landroid/view/MotionEvent;)V", this, new Object[]{event}) == null) {
                    // Guards touches that arrive before the view is inflated.
                    if (KidInfoFragment.this.usernameInput == null) {
                        return;
                    }

                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    // Raw coordinates are screen coordinates, the same space as
                    // getLocationOnScreen; a touch outside every view the activity lists drops
                    // focus and submits the name.
                    if (!KidInfoFragment.this.isPointInsideAnyView(rawX, rawY)) {
                        KidInfoFragment.this.usernameInput.clearFocus();
                    }

                }
            }
        };
    }

    @Override
    public void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onResume", "()V", this, new Object[0]) == null) {
            // Order matters: the views are filled and the initial* snapshot taken before the
            // fragment starts getting refresh callbacks.
            super.onResume();
            this.loadKidInfo();
            KidInfoManager.addListener(this);
        }
    }

    boolean isPointInsideAnyView(float x, float y) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(FF)Z", this, new Object[]{Float.valueOf(x), Float.valueOf(y)});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        View[] views = null;
        // Only an activity that implements ViewArrayProvider supplies views; otherwise the result
        // is always false, so every outside touch clears focus.
        if (this.getActivity() instanceof ViewArrayProvider) {
            views = ((ViewArrayProvider) this.getActivity()).getViews();
        }

        if (views != null) {
            int[] location = new int[2];
            int count = views.length;

            for (int index = 0; index < count; ++index) {
                View view = views[index];
                view.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                // The bounds are strict, so edge pixels do not count: a view at left 100 and width
                // 200 matches x from 101 to 299, not 100 or 300.
                if (x > (float) left && x < (float) (left + view.getWidth()) && y > (float) top && y < (float) (top + view.getHeight())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onRefresh() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            // Runs only when the page is visible to the user and its view exists, so usernameInput
            // is set.
            if (this.getUserVisibleHint() && this.isViewCreated()) {
                InputMethodManager inputMethodManager = (InputMethodManager) BaseApplication.getInstance().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 2 is InputMethodManager.SHOW_FORCED, which requests the keyboard for
                    // the name field.
                    inputMethodManager.showSoftInput(this.usernameInput, 2);
                }

                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void run() {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null) {
                                // The text is reloaded from the store on the UI thread, with the
                                // cursor placed at its end.
                                KidInfoFragment.this.usernameInput.setText(UserInfoStore.getNickName());
                                KidInfoFragment.this.usernameInput.setSelection(UserInfoStore.getNickName().length());
                                KidInfoFragment.this.usernameInput.setCursorVisible(true);
                                // Updating the baseline keeps the focus listener from sending this
                                // reloaded name back.
                                KidInfoFragment.this.savedUsername = UserInfoStore.getNickName();
                            }
                        }
                    });
                }
            }

        }
    }

    static {
        // Gender codes 1 and 2 are what the store and uploads hold; birthKey and genderKey are the
        // JSON keys used in submitChanges.
        genderBoy = 1;
        genderGirl = 2;
        fullAlpha = 1.0F;
        halfAlpha = 0.5F;
        birthKey = "birth";
        genderKey = "gender";
    }
}
