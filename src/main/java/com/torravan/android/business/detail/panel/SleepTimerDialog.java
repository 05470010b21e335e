/*
 * Offers timer options as a CheckImageGroup inside an animated dialog: none, one to three
 * episodes, or 10, 20, 30 or 60 minutes. The confirmed choice is applied to the settings object
 * from ParentCenterModule. setFullscreen binds the buttons and group and creates the
 * VideoPlayTimerTracker. show then clears the stored choice, checks the option matching the
 * current settings and reports the display. Checking an option stores a minute or episode count
 * and writes a flag to the settings at once; confirm applies the choice, reports the option's
 * label and dismisses, while cancel only dismisses.
 */
package com.torravan.android.business.detail.panel;

import android.view.View;

import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.kidcommon.ui.CheckImageGroup;
import com.torravan.android.business.kidbase.kidcommon.ui.CheckImageLayout;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;

import java.util.HashMap;

/**
 * 定时关闭弹窗
 */
public class SleepTimerDialog extends AbsAnimationDialog implements View.OnClickListener {

    private static volatile IFixer __fixer_ly06__;
    /**
     * Assigned in setupViews and read on confirm to find the checked option.
     */
    CheckImageGroup timeGroup;

    /**
     * At most one of these two is non-zero, because selectEpisodes and selectMinutes each zero the
     * other. Both zero means no option.
     */
    private int selectedMinutes;
    private int selectedEpisodes;
    /**
     * Maps each option view id to the label string reported to the tracker on confirm.
     */
    private HashMap<Integer, String> labels = new HashMap<Integer, String>() {{
        put(R.id.ub, "no_time");
        put(R.id.uf, "this_episode");
        put(R.id.uh, "2_episode");
        put(R.id.uj, "3_episode");
        put(R.id.ud, "10");
        put(R.id.ul, "20");
        put(R.id.un, "30");
        put(R.id.uq, "60");
    }};

    /**
     * Null until setFullscreen runs, which is why show and onClick check it.
     */
    private VideoPlayTimerTracker resultCallback;
    /**
     * The activity given to startPlayTimer whenever a timer is started.
     */
    private BaseActivity callback;

    public SleepTimerDialog(BaseActivity act) {
        super(act);
        callback = act;
    }

    @Override
    public void show() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("show", "()V", this, new Object[0]) != null) {
            return;
        }
        // The stored choice is cleared before the current option is checked, and the tracker hears
        // of the show last.
        super.show();
        resetSelection();
        selectCurrentOption();

        if(resultCallback!=null){
            resultCallback.showVideoPlayTimer();
        }
    }

    @Override
    protected void setFullscreen() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        super.setFullscreen();
        setupViews();

        resultCallback=new VideoPlayTimerTracker();
    }

    public void selectCurrentOption() {
        IFixer fixer = __fixer_ly06__;
        // Stays 0 when nothing matches, which makes the method fall back to the ub option.
        int mMatchViewId = 0;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

        // When isPrepared, getQuality is divided by 60 with integer division. For example, 1800
        // gives 30 and picks un, 1830 also gives 30, and 900 gives 15 and matches nothing.
        if (ServiceContainer.get(ParentCenterModule.class).getSettings().isPrepared()) {
            int minutes = ServiceContainer.get(ParentCenterModule.class).getSettings().getQuality() / 60;
            if (minutes == 10) {
                mMatchViewId = R.id.ud;
            } else if (minutes == 20) {
                mMatchViewId = R.id.ul;
            } else if (minutes == 30) {
                mMatchViewId = R.id.un;
            } else if (minutes == 60) {
                mMatchViewId = R.id.uq;
            }

        } else if (ServiceContainer.get(ParentCenterModule.class).getSettings().isPlaying()) {
            // Otherwise, when isPlaying, getDuration is compared directly with the episode counts
            // 1 to 3.
            int episodes = ServiceContainer.get(ParentCenterModule.class).getSettings().getDuration();
            if (episodes == 1) {
                mMatchViewId = R.id.uf;
            } else if (episodes == 2) {
                mMatchViewId = R.id.uh;
            } else if (episodes == 3) {
                mMatchViewId = R.id.uj;
            }
        }

        if (mMatchViewId == 0) {
            ((CheckImageLayout)findView(R.id.ub)).select();
        } else {
            ((CheckImageLayout)findView(mMatchViewId)).select();
        }
    }

    private void resetSelection() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        selectedMinutes = 0;
        selectedEpisodes = 0;
    }

    private void setupViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        bindClick(R.id.us, this);   // 确定
        bindClick(R.id.ut, this);   // 取消
        timeGroup = (CheckImageGroup)findView(R.id.ua); //获取checkgroup
        // Maps each checked option id to a selection. The ub option clears both counts, each
        // through its own select call, so both settings flags are switched off.
        timeGroup.setOnCheckedChangeListener(new CheckImageGroup.CheckedChangeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onCheckedChanged(CheckImageGroup group, int checkedId) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a",
                        "(Lcom/torravan/android/business/kidbase/kidcommon/ui/CheckImageGroup;I)V", this,
                        new Object[]{group, checkedId}) != null) {
                    return;
                }
                if (checkedId == R.id.ub) {
                    selectMinutes(0);
                    selectEpisodes(0);
                } else if (checkedId == R.id.uf) {
                    selectEpisodes(1);
                } else if (checkedId == R.id.uh) {
                    selectEpisodes(2);
                } else if (checkedId == R.id.uj) {
                    selectEpisodes(3);
                } else if (checkedId == R.id.ud) {
                    selectMinutes(10);
                } else if (checkedId == R.id.ul) {
                    selectMinutes(20);
                } else if (checkedId == R.id.un) {
                    selectMinutes(30);
                } else if (checkedId == R.id.uq) {
                    selectMinutes(60);
                }
            }
        });
    }

    /**
     * Writes setAutoPlay right away, before confirm, and cancel does not undo it. For example, 2
     * stores two episodes and sets the flag true, while 0 sets it false.
     */
    void selectEpisodes(int episodes) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{episodes}) != null) {
            return;
        }
        selectedMinutes = 0;
        selectedEpisodes = episodes;
        ServiceContainer.get(ParentCenterModule.class).getSettings().setAutoPlay(episodes > 0);
    }

    /**
     * Mirrors selectEpisodes for minutes, writing setMuted(minutes > 0) immediately; the stored
     * minute count is applied only on confirm.
     */
    void selectMinutes(int minutes) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(I)V", this, new Object[]{minutes}) != null) {
            return;
        }
        selectedEpisodes = 0;
        selectedMinutes =  minutes;
        ServiceContainer.get(ParentCenterModule.class).getSettings().setMuted(minutes > 0);
    }

    @Override
    public void onClick(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.us) {
            // The stored choice is applied only when the settings report isPrepared or isPlaying.
            if(ServiceContainer.get(ParentCenterModule.class).getSettings().isPrepared() || ServiceContainer.get(ParentCenterModule.class).getSettings().isPlaying()){
                // A minute choice is passed on in seconds, e.g. 20 becomes setQuality(1200), and
                // the timer is started with the activity.
                if(selectedMinutes>0){
                    ServiceContainer.get(ParentCenterModule.class).getSettings().mute();
                    ServiceContainer.get(ParentCenterModule.class).getSettings().setQuality(selectedMinutes*60);
                    ServiceContainer.get(ParentCenterModule.class).getSettings().startPlayTimer(callback);
                }else if(selectedEpisodes>0){
                    // An episode choice resets and stops, then passes the count to setVolume.
                    ServiceContainer.get(ParentCenterModule.class).getSettings().reset();
                    ServiceContainer.get(ParentCenterModule.class).getSettings().stop();
                    ServiceContainer.get(ParentCenterModule.class).getSettings().setVolume(selectedEpisodes);

                }else{
                    // With no choice, a positive getVolume starts the timer again. Otherwise
                    // reset, mute and stop run only when getCurrentPosition is zero or less.
                    if(ServiceContainer.get(ParentCenterModule.class).getSettings().getVolume()>0){
                        ServiceContainer.get(ParentCenterModule.class).getSettings().startPlayTimer(callback);
                    }else {
                        if (ServiceContainer.get(ParentCenterModule.class).getSettings().getCurrentPosition() <= 0) {
                            ServiceContainer.get(ParentCenterModule.class).getSettings().reset();
                            ServiceContainer.get(ParentCenterModule.class).getSettings().mute();
                            ServiceContainer.get(ParentCenterModule.class).getSettings().stop();
                        }
                    }
                }
            }else {
                    // Outside those two states the stored choice is ignored, and the settings are
                    // reset, muted and stopped.
                    ServiceContainer.get(ParentCenterModule.class).getSettings().reset();
                    ServiceContainer.get(ParentCenterModule.class).getSettings().mute();
                    ServiceContainer.get(ParentCenterModule.class).getSettings().stop();
            }

            if (resultCallback!=null) {
                // Reports an empty string when no option is checked; a checked id missing from
                // labels would give null.
                String resultData="";
                CheckImageLayout selectedChildLayout = timeGroup.getSelectedChildLayout();
                if (selectedChildLayout!=null) {
                    resultData = labels.get(selectedChildLayout.getId());
                }
                resultCallback.commitVideoPlayTimer(resultData);

            }

            // Confirm always dismisses, after the choice is applied and reported.
            dismiss();
        } else if (id == R.id.ut) {
            dismiss();
        }
    }

    @Override
    protected View getContentView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Landroid/view/View;", this, new Object[0]);
            if (result != null) {
                return (View) result.value;
            }
        }
        // The view with id u9 is what this hook hands back as the dialog's content.
        return findView(R.id.u9);
    }

    @Override
    protected int hasDecorView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Supplies layout resource er as this hook's int result.
        return R.layout.er;
    }
}
