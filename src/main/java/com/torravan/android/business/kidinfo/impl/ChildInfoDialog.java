/*
 * A dialog that edits a child's name, birthday and gender through a KidInfoViewGroup and saves
 * them when it closes. setFullscreen looks up the views, binds clicks and sets up the tip and
 * touch handling, and updateInfo pushes known values into the group. Either button closes the
 * dialog through dismiss, which stores gender and birthdate locally and sends the info through
 * KidInfoManager. When the send finishes, the listener records any reward in KidInfoManager's
 * static fields, saves the nickname on success and fires the one-shot DismissListener. Taps
 * outside the exempt view end editing instead of closing the dialog.
 */
package com.torravan.android.business.kidinfo.impl;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.utils.OutsideTouchHandler;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.business.kidbase.sync.KidInfoSyncTask;
import com.torravan.android.business.kidinfo.KidInfoManager;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;

public final class ChildInfoDialog extends AbsAnimationDialog implements View.OnClickListener {
    // Hot-patch hook: a non-null result from fix() replaces the method body.
    private static volatile IFixer __fixer_ly06__;
    /**
     * Listener run once after the send finishes, then cleared; it may be null, in which case
     * nothing is notified.
     */
    KidInfoModule.DismissListener callback;
    private View childInfoEntry;
    private String sectionName;
    private View container;
    /**
     * Null until setFullscreen runs; getTouchExemptViews and the outside-touch listener check for
     * null, but updateInfo and dismiss assume it is set.
     */
    KidInfoViewGroup infoGroup;
    private KidFontTextView tipText;

    @Override
    protected View getContentView() {
        // Null until setFullscreen has assigned it.
        return this.container;
    }

    public ChildInfoDialog(Activity activity, String section) {
        super(activity);
        // Kept for the info group, the tip string resources and starting login.
        this.activity = activity;
        this.sectionName = section;
    }

    public ChildInfoDialog(Activity activity, String section, KidInfoModule.DismissListener dismissListener) {
        this(activity, section);
        this.callback = dismissListener;
    }

    @Override
    protected void setFullscreen() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            super.setFullscreen();
            this.container = findView(R.id.s2);
            this.infoGroup = (KidInfoViewGroup) findView(R.id.s5);
            this.childInfoEntry = findView(R.id.s6);
            this.tipText = (KidFontTextView) findView(R.id.s4);
            bindClick(R.id.s8, this);
            bindClick(R.id.s7, this);
            bindClick(this.childInfoEntry, this);
            // The login entry shows only to logged-out users; updateInfo checks again, so a later
            // call reflects a login made while the dialog was open.
            ViewUtils.setViewVisibility(this.childInfoEntry, AccountHelper.isLoggedIn() ? View.GONE : View.VISIBLE);
            this.infoGroup.setActivity(this.activity);
            this.infoGroup.setSection(this.sectionName);
            setupTipText();
            setupTouchHelper();
            // Outside taps never close the dialog; the listener from createTouchCallback ends
            // editing instead.
            setCanceledOnTouchOutside(false);
        }
    }

    public void updateInfo(String username, long birthday, int gender) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;JI)V", this, new Object[]{username, Long.valueOf(birthday), Integer.valueOf(gender)}) == null) {
            ViewUtils.setViewVisibility(this.childInfoEntry, AccountHelper.isLoggedIn() ? View.GONE : View.VISIBLE);
            // The outer test accepts any non-zero birthday or gender, but the inner tests apply
            // only positive values. For example, ("", 0, 0) changes nothing beyond the entry
            // visibility, and (null, -5, 2) sets only the gender.
            if (!TextUtils.isEmpty(username) || birthday != 0 || gender != 0) {
                if (!TextUtils.isEmpty(username)) {
                    this.infoGroup.setUsername(username);
                }
                if (birthday > 0) {
                    this.infoGroup.setBirthday(birthday);
                }
                if (gender > 0) {
                    this.infoGroup.setGender(gender);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            int id = view.getId();
            // Both buttons close the dialog and so submit the info; they differ only in the logged
            // event and whether it is logged before or after dismissing.
            if (id == R.id.s8) {
                dismiss();
                AppLog2.log("exit_child_pannel");
            } else if (id == R.id.s7) {
                AppLog2.log("confirm_child_pannel");
                dismiss();
            } else if (id == R.id.s6 && !AccountHelper.isLoggedIn()) {
                ServiceContainer.getService(AccountService.class, new Object[0]).startLoginFrom(this.activity, "child_info");
            }
        }
    }

    @Override
    public void dismiss() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("dismiss", "()V", this, new Object[0]) == null) {
            // Local gender and birthdate are written before the send and whatever its outcome; the
            // nickname is saved only after a successful response.
            UserInfoStore.setGender(this.infoGroup.getGender());
            UserInfoStore.setBirthdate(this.infoGroup.getBirthday());
            this.infoGroup.submitInfo();
            this.infoGroup.reportUsername();
            // Captured here so the async listener saves the name as it was when the dialog closed.
            final String username = this.infoGroup.getUsername();
            KidInfoManager.submitChildInfoWithCallback(new SendListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onQueueDone(RetrySender retrySender, boolean success) {
                    Api.UpdateChildInfoResponse updateChildInfoResponse;
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/a;Z)V", this, new Object[]{retrySender, Boolean.valueOf(success)}) == null) {
                        if ((retrySender instanceof KidInfoSyncTask) && (updateChildInfoResponse = ((KidInfoSyncTask) retrySender).getUpdateChildInfoResponse()) != null) {
                            // A reward is recorded only while rewardAmount is still 0, so the
                            // first non-zero reward is kept. Days win over points: a reward with
                            // days 7 and points 100 gives rewardInDays true and amount 7.
                            if (KidInfoManager.rewardAmount == 0 && updateChildInfoResponse.reward != null) {
                                if (updateChildInfoResponse.reward.hasDays()) {
                                    KidInfoManager.rewardInDays = true;
                                    KidInfoManager.rewardAmount = updateChildInfoResponse.reward.getDays();
                                } else if (updateChildInfoResponse.reward.hasPoints()) {
                                    KidInfoManager.rewardInDays = false;
                                    KidInfoManager.rewardAmount = updateChildInfoResponse.reward.getPoints();
                                }
                            }
                            // A status code of 0 counts as success.
                            if (updateChildInfoResponse.baseResp != null && updateChildInfoResponse.baseResp.statusCode == 0) {
                                UserInfoStore.setNickName(username);
                            }
                        }
                        if (ChildInfoDialog.this.callback != null) {
                            // The callback is posted through the handler rather than called
                            // directly from the send listener.
                            ChildInfoDialog.this.handler.post(new Runnable() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    IFixer iFixer3 = __fixer_ly06__;
                                    if (iFixer3 == null || iFixer3.fix("run", "()V", this, new Object[0]) == null) {
                                        // Checked again because the callback may have been cleared
                                        // between posting and running; if two completions post
                                        // runnables, only the first fires the listener.
                                        if (ChildInfoDialog.this.callback != null) {
                                            ChildInfoDialog.this.callback.onDismiss();
                                            ChildInfoDialog.this.callback = null;
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }, username);
            // The dialog closes right after the send starts; the listener above may run after it
            // is gone.
            KidInfoManager.removeListener(this.infoGroup);
            super.dismiss();
        }
    }

    @Override
    public View[] getTouchExemptViews() {
        FixerResult fixerResult;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fixerResult = iFixer.fix("j", "()[Landroid/view/View;", this, new Object[0])) != null) {
            return (View[]) fixerResult.value;
        }
        KidInfoViewGroup kidInfoViewGroup = this.infoGroup;
        // Only the R.id.s_ view inside the info group is exempt from outside-touch handling;
        // before setFullscreen the superclass answer is used.
        return kidInfoViewGroup != null ? new View[]{kidInfoViewGroup.findViewById(R.id.s_)} : super.getTouchExemptViews();
    }

    @Override
    public OutsideTouchHandler.OnOutsideTouchListener createTouchCallback() {
        FixerResult fixerResult;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fixerResult = iFixer.fix("i", "()Lcom/torravan/android/business/kidbase/kidcommon/utils/e$a;", this, new Object[0])) != null) {
            return (OutsideTouchHandler.OnOutsideTouchListener) fixerResult.value;
        }
        return new OutsideTouchHandler.OnOutsideTouchListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onOutsideTouch(MotionEvent motionEvent) {
                IFixer iFixer2 = __fixer_ly06__;
                if (iFixer2 == null || iFixer2.fix("a", "(Landroid/view/MotionEvent;)V", this, new Object[]{motionEvent}) == null) {
                    if (ChildInfoDialog.this.infoGroup != null) {
                        // Ends editing in the group; it is skipped if the group was never set up.
                        ChildInfoDialog.this.infoGroup.exitEditing();
                    }
                }
            }
        };
    }

    public void setCallback(KidInfoModule.DismissListener dismissListener) {
        // Replaces any earlier listener; passing null means nothing is notified.
        this.callback = dismissListener;
    }

    private void setupTipText() {
        IFixer iFixer = __fixer_ly06__;
        // The tip is set only when a KidInfoModule service exists and its page type is zero or
        // more; otherwise the tip keeps its layout text.
        if ((iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) && ServiceContainer.getService(KidInfoModule.class, new Object[0]) != null && ServiceContainer.getService(KidInfoModule.class, new Object[0]).getPageType() >= 0) {
            // The page type fills the format argument of R.string.gp; a page type of 3 is
            // formatted in as 3.
            SpannableString spannableString = new SpannableString(String.format(this.activity.getResources().getString(R.string.gp), Integer.valueOf(ServiceContainer.getService(KidInfoModule.class, new Object[0]).getPageType())));
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 0, 33);
            this.tipText.setText(spannableString);
        }
    }

    @Override
    protected int hasDecorView() {
        FixerResult fixerResult;
        IFixer iFixer = __fixer_ly06__;
        // Returns the layout resource R.layout.e5 unless the fixer supplies another id.
        return (iFixer == null || (fixerResult = iFixer.fix("a", "()I", this, new Object[0])) == null) ? R.layout.e5 : ((Integer) fixerResult.value).intValue();
    }
}
