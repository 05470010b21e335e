/*
 * Runs a settings panel with up to two rows of action buttons and a percentage seek bar.
 * onContentInflated finds the views, gives both rows non-scrolling horizontal layouts and wires
 * the click and seek listeners. onShown builds the action list from the player settings JSON, or a
 * default list, splits it over two adapters and starts watching the keep-screen-on state. A click
 * is routed to the PanelListener by the DetailSettingAction stored in the view's tag. Seek bar
 * moves are reported live and on release; on release the value is also stored in
 * ApiPaths.defaultOffset, which inflateContent reads back the next time.
 */
package com.torravan.android.business.detail.panel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.frameworks.plugin.pm.PluginPackageManager;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.action.DetailSettingAction;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.AnimatedContainer;
import com.torravan.android.business.kidbase.kidcommon.utils.TimeFormatUtils;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.ExtendRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Both adapters are created in onShown, so any method that updates them expects the panel to have
 * been shown at least once.
 */
public final class DetailSettingPanel extends AnimatedContainer<RelativeLayout, RelativeLayout> {
    /**
     * Static hook read at the top of most methods: when it is set and its fix call returns
     * non-null, that method skips its own body and, where it returns a value, returns the hook's
     * value instead.
     */
    private static volatile IFixer __fixer_ly06__;
    private ExtendRecyclerView primaryList;
    private ExtendRecyclerView secondaryList;
    /**
     * Rebuilt on each show; the first row holds at most the first four actions.
     */
    DetailSettingAdapter primaryAdapter;
    /**
     * Holds actions five to eight, and is attached only when there are more than four actions.
     */
    DetailSettingAdapter secondaryAdapter;
    TextView progressText;
    AppCompatSeekBar progressSeekBar;
    /**
     * May be null; each callback path checks it before use.
     */
    PanelListener listener;
    /**
     * Reassigned twice per show: loadActions fills a new list here, then onShown stores its return
     * value, which may be null.
     */
    private List<DetailSettingAction> actions;
    /**
     * Kept so the next onShown can detach the previous observer before adding a new one.
     */
    private Observer<Boolean> eyeObserver;
    /**
     * Bound to the content view and the seek bar, and set as each action's clickListener in
     * loadActions; it acts only on views whose tag is a DetailSettingAction.
     */
    private BaseClickListener actionClickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View v) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                Object[] objArr = {v};
                if (fixer.fix("a", "(Landroid/view/View;)V", this, objArr) != null) {
                    return;
                }
            }
            // With no listener, a click does nothing at all, including the local loop and favorite
            // refreshes below.
            if (listener == null) {
                return;
            }
            Object tag = v.getTag();
            if (!(tag instanceof DetailSettingAction)) {
                return;
            }
            DetailSettingAction action = (DetailSettingAction) tag;
            if (action.type == null) {
                return;
            }

            // Types are compared by reference against the CommonActionData constants that
            // loadActions assigns.
            if (action.type == DetailSettingAction.CommonActionData.REPORT) {
                listener.onReportClick();
            } else if (action.type == DetailSettingAction.CommonActionData.LOOP) {
                listener.onLoopClick();
                // Re-reads isLoopEnabled after the listener toggles it, so both rows show the new
                // loop state.
                updateLoopState();
            } else if (action.type == DetailSettingAction.CommonActionData.SOUND) {
                listener.onSoundClick();
            } else if (action.type == DetailSettingAction.CommonActionData.LIMIT) {
                listener.onTimerClick();
            } else if (action.type == DetailSettingAction.CommonActionData.EYE) {
                // Passes the opposite of the current keep-screen-on state, that is the requested
                // new state: true when it is currently off. The eye icon itself is refreshed later
                // by eyeObserver.
                listener.onEyeProtectionClick(!ServiceContainer.getService(ParentCenterModule.class).getWindowController().isKeepScreenOn());
            } else if (action.type == DetailSettingAction.CommonActionData.FAVORITE) {
                listener.onFavoriteClick();
                // Reads isFavorite after the toggle and passes it through setLoopEnabled, which
                // sets the favorite flag on both adapters.
                setLoopEnabled(listener.isFavorite());
            } else if (action.type == DetailSettingAction.CommonActionData.FORBIDDEN) {
                listener.onForbidClick();
            } else if (action.type == DetailSettingAction.CommonActionData.TV) {
                // Passes the action's selected flag, which loadActions set from
                // listener.isScreenCasting() when the list was built.
                listener.onScreenCastClick(action.selected);
            } else if (action.type == DetailSettingAction.CommonActionData.EYE_DISTANCE) {
                listener.onEyeDistanceClick(action.selected);
            }
        }
    };

    /**
     * Registered by observeProgress; each new limit value goes to both adapters.
     */
    Observer<Integer> progressObserver = new Observer<Integer>() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onChanged(Integer progress) {
            updateProgress(progress);
        }

        public void updateProgress(Integer progress) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                Object[] objArr = {progress};
                if (fixer.fix("a", "(Ljava/lang/Integer;)V", this, objArr) != null) {
                    return;
                }
            }
            if (progress == null) {
                // A null value counts as 0, which turns the limit display off.
                progress = 0;
            }
            // For example, 15 with prepared settings gives setLimitMinutes(true, 15), while 0
            // gives (false, 0) whatever isPrepared returns.
            primaryAdapter.setLimitMinutes(progress > 0 && ServiceContainer.getService(ParentCenterModule.class).getSettings().isPrepared(), progress);
            secondaryAdapter.setLimitMinutes(progress > 0 && ServiceContainer.getService(ParentCenterModule.class).getSettings().isPrepared(), progress);
        }
    };

    /**
     * Live moves update the label and call onProgressChanged; the final value is stored and
     * reported only when the touch ends.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                Object[] objArr = {seekBar, Integer.valueOf(progress), Boolean.valueOf(fromUser)};
                if (fixer.fix("onProgressChanged", "(Landroid/widget/SeekBar;IZ)V", this, objArr) != null) {
                    return;
                }
            }
            // The label never shows below 1%: progress 0 shows "1%". The label is still positioned
            // at 0, and notifyProgress still receives 0.
            ViewUtils.setText(progressText, (progress != 0 ? progress : 1) + "%");
            positionProgressText(progress, progressText);
            notifyProgress(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                Object[] objArr = {seekBar};
                if (fixer.fix("onStopTrackingTouch", "(Landroid/widget/SeekBar;)V", this, objArr) != null) {
                    return;
                }
            }
            // Clamps to at least 1 before storing. For example, a drag to 0 stores defaultOffset 1
            // and calls onProgressSet(1).
            int progress = seekBar.getProgress();
            if (progress == 0) {
                progress = 1;
            }
            // inflateContent reads this static value back, so it survives hiding and reshowing the
            // panel.
            ApiPaths.defaultOffset = progress;
            if (listener != null) {
                listener.onProgressSet(progress);
            }
        }
    };

    /**
     * content may be null when the Builder had no container set.
     */
    public DetailSettingPanel(RelativeLayout content) {
        super(content);
    }

    protected void setListener(PanelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onContentInflated() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            if (fixer.fix("b", "()V", this, new Object[0]) != null) {
                return;
            }
        }
        primaryList = (ExtendRecyclerView) findView(R.id.ql);
        secondaryList = (ExtendRecyclerView) findView(R.id.qm);
        // canScrollHorizontally returns false unless the hook overrides it, so the row cannot be
        // scrolled sideways.
        primaryList.setLayoutManager(new LinearLayoutManager(ActivityTracker.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false) {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean canScrollHorizontally() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("canScrollHorizontally", "()Z", this, new Object[0]);
                    if (result != null) {
                        return (Boolean) result.value;
                    }
                }
                return false;
            }
        });
        // Same non-scrolling horizontal layout as the first row.
        secondaryList.setLayoutManager(new LinearLayoutManager(ActivityTracker.getCurrentActivity(), LinearLayoutManager.HORIZONTAL, false) {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public boolean canScrollHorizontally() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("canScrollHorizontally", "()Z", this, new Object[0]);
                    if (result != null) {
                        return (Boolean) result.value;
                    }
                }
                return false;
            }
        });
        // Turning off change animations lets the frequent single-item updates (loop, eye, timer)
        // redraw without the default cross-fade.
        if (primaryList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) primaryList.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        if (secondaryList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) secondaryList.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        progressText = (TextView) findView(R.id.kn);
        progressSeekBar = (AppCompatSeekBar) findView(R.id.ko);

        if (content != null) {
            // The content view is bound only when present; the seek bar below is bound in every
            // case.
            bindClickListener(content, actionClickListener);
        }
        bindClickListener(progressSeekBar, actionClickListener);
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // Restores the saved progress as soon as the views exist.
        inflateContent();
    }

    /**
     * Removing before observing lets later calls attach the same observer to a different activity.
     * LiveData rejects one observer registered with two lifecycle owners.
     */
    public void observeProgress(BaseActivity activity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr = {activity};
            if (fixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/a/a;)V", this, objArr) != null) {
                return;
            }
        }
        LiveData<Integer> progressLivedata = ServiceContainer.getService(ParentCenterModule.class).getSettings().getProgressData();
        progressLivedata.removeObserver(progressObserver);
        progressLivedata.observe(activity, progressObserver);
    }

    /**
     * Applies an externally given limit to both rows, in the same way as progressObserver.
     */
    public void updateTimerState(int limitTime) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr = {Integer.valueOf(limitTime)};
            if (fixer.fix("a", "(I)V", this, objArr) != null) {
                return;
            }
        }
        // Like the remaining-time update and loadActions, this checks isPrepared.
        primaryAdapter.setLimitMinutes(limitTime > 0 && ServiceContainer.getService(ParentCenterModule.class).getSettings().isPrepared(), limitTime);
        secondaryAdapter.setLimitMinutes(limitTime > 0 && ServiceContainer.getService(ParentCenterModule.class).getSettings().isPrepared(), limitTime);
    }

    /**
     * With no listener, loop shows as disabled.
     */
    void updateLoopState() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            if (fixer.fix("f", "()V", this, new Object[0]) != null) {
                return;
            }
        }
        boolean loopEnabled = listener != null && listener.isLoopEnabled();
        primaryAdapter.setLoopEnabled(loopEnabled);
        secondaryAdapter.setLoopEnabled(loopEnabled);
    }

    /**
     * Each show builds fresh adapters and a fresh action list, so changes in settings or listener
     * state made while hidden appear here.
     */
    @Override
    protected void onShown() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            if (fixer.fix("d", "()V", this, new Object[0]) != null) {
                return;
            }
        }
        super.onShown();
        primaryAdapter = new DetailSettingAdapter();
        secondaryAdapter = new DetailSettingAdapter();
        actions = loadActions();

        // A null or empty list ends the show early. The eye observer, loop refresh, progress
        // restore and onPanelShow are all skipped.
        if (CollectionUtils.isCollectionEmpty(actions)) {
            return;
        }
        // first four items go to the first row, up to four more to the second
        if (actions.size() > 4) {
            // For example, eight actions split 4 and 4, six split 4 and 2, and ten split 4 and 4,
            // dropping the last two. The rows get subList views backed by actions.
            primaryList.setAdapter(primaryAdapter);
            secondaryList.setAdapter(secondaryAdapter);
            primaryAdapter.setActions(actions.subList(0, 4));
            secondaryAdapter.setActions(actions.subList(4, actions.size() <= 8 ? actions.size() : 8));
            secondaryAdapter.notifyDataSetChanged();
        } else {
            // With four or fewer actions, the second row gets no adapter.
            primaryAdapter.setActions(actions);
            primaryList.setAdapter(primaryAdapter);
        }

        //监听保护眼变化
        if (progressSeekBar.getContext() instanceof LifecycleOwner) {
            // Each show removes the previously added observer before adding a new one, which lasts
            // until its lifecycle owner is destroyed or the next show.
            if (eyeObserver != null) {
                // Detaches the observer from the previous show so that two observers never update
                // the eye state.
                ServiceContainer.getService(ParentCenterModule.class).getWindowController().getKeepScreenOnData().removeObserver(eyeObserver);
            }
            // The seek bar's context is the lifecycle owner, and the new observer is stored in
            // eyeObserver in the same expression.
            ServiceContainer.getService(ParentCenterModule.class).getWindowController().getKeepScreenOnData().observe((LifecycleOwner) progressSeekBar.getContext(), eyeObserver = new Observer<Boolean>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Boolean isEyeEnabled) {
                    updateEyeEnabled(isEyeEnabled);
                }

                public void updateEyeEnabled(Boolean isEyeEnabled) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null) {
                        Object[] objArr = {isEyeEnabled};
                        if (fixer.fix("a", "(Ljava/lang/Boolean;)V", this, objArr) != null) {
                            return;
                        }
                    }
                    // Ignores the delivered value and re-reads isKeepScreenOn, so the icon follows
                    // the controller's current state.
                    setEyeEnabled(ServiceContainer.getService(ParentCenterModule.class).getWindowController().isKeepScreenOn());

                }
            });
        }
        // Syncs the loop flag, restores progress, and only then tells the listener that the panel
        // is shown.
        updateLoopState();
        inflateContent();
        if (listener != null) {
            listener.onPanelShow();
        }
    }

    @Override
    protected void onHidden() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            if (fixer.fix("e", "()V", this, new Object[0]) != null) {
                return;
            }
        }
        // Hiding only notifies the listener; the eye and progress observers stay attached.
        super.onHidden();
        if (listener != null) {
            listener.onPanelHide();
        }
    }

    /**
     * Sets the favorite flag on both adapters; the click handler calls it with
     * listener.isFavorite().
     */
    void setLoopEnabled(boolean enabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr = {Boolean.valueOf(enabled)};
            if (fixer.fix("a", "(Z)V", this, objArr) != null) {
                return;
            }
        }
        primaryAdapter.setFavoriteEnabled(enabled);
        secondaryAdapter.setFavoriteEnabled(enabled);
    }

    void setEyeEnabled(boolean enabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr = {Boolean.valueOf(enabled)};
            if (fixer.fix("b", "(Z)V", this, objArr) != null) {
                return;
            }
        }
        primaryAdapter.setEyeEnabled(enabled);
        secondaryAdapter.setEyeEnabled(enabled);
    }

    /**
     * Restores the seek bar from the stored offset and falls back to ApiPaths.pageSize. For
     * example, defaultOffset 0 with pageSize 30 gives 30, defaultOffset 45 gives 45, and both at
     * or below 0 give 1.
     */
    public void inflateContent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            if (fixer.fix("c", "()V", this, new Object[0]) != null) {
                return;
            }
        }
        int offset = ApiPaths.defaultOffset > 0 ? ApiPaths.defaultOffset : ApiPaths.pageSize;
        if (offset < 1) {
            offset = 1;
        }
        progressSeekBar.setProgress(offset);
        // Positioning needs the seek bar's width, so the label update is posted to run later
        // rather than inline.
        postProgressUpdate();
        // Reports the restored value to the listener through onProgressChanged, not onProgressSet.
        notifyProgress(offset);
    }

    private void postProgressUpdate() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            if (fixer.fix("g", "()V", this, new Object[0]) != null) {
                return;
            }
        }
        progressSeekBar.post(new Runnable() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void run() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    if (fixer.fix("run", "()V", this, new Object[0]) != null) {
                        return;
                    }
                }
                int progress = progressSeekBar.getProgress();
                // Shows the raw progress, unlike the drag path, which raises 0 to 1;
                // inflateContent never sets below 1 anyway.
                ViewUtils.setText(progressText, progress + "%");
                positionProgressText(progress, progressText);
            }
        });
    }

    // centres the label horizontally above the seek bar thumb
    void positionProgressText(int progress, TextView text) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr = {Integer.valueOf(progress), text};
            if (fixer.fix("a", "(ILandroid/widget/TextView;)V", this, objArr) != null) {
                return;
            }
        }
        if (text == null) {
            return;
        }
        int paddingLeft = progressSeekBar.getPaddingLeft();
        int paddingRight = progressSeekBar.getPaddingRight();
        // Maps progress onto the track between the paddings, then adds the bar's own x.
        // Multiplication comes before division, which keeps integer precision. For example,
        // padding 20 and 20, width 440, max 100, progress 50 and x 10 give 20 + 50*400/100 + 10 =
        // 230.
        int seekbarX = paddingLeft + progress * (progressSeekBar.getWidth() - paddingLeft - paddingRight) / progressSeekBar.getMax() + (int) progressSeekBar.getX();
        // Measuring with unspecified specs gives the text's natural width even before layout.
        text.measure(0, 0);
        // Shifts left by half the measured width; a 60-pixel label at 230 is placed at 200.
        text.setX(seekbarX - text.getMeasuredWidth() / 2);

    }

    /**
     * Called for each drag step and for each restore; the listener gets the raw value, which can
     * be 0.
     */
    void notifyProgress(int progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr = {Integer.valueOf(progress)};
            if (fixer.fix("b", "(I)V", this, objArr) != null) {
                return;
            }
        }
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    /**
     * Builds actions from the "inside" array of the gglPlayerSettings JSON. It returns null for an
     * empty array. Any exception keeps the actions built so far.
     */
    private List<DetailSettingAction> loadActions() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("h", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        actions = new ArrayList<>();
        // A missing or unparsable settings object, or a missing "inside" key, yields the empty
        // default, which selects the built-in list below.
        String settings = JsonValueUtils.optString(JsonUtils.parseObject((String) AppSettings.getInstance().gglPlayerSettings.get()), "inside", "");
        if (StringUtils.isEmpty(settings)) {
            // Default set of eight types; "audio" is also understood but appears only when the
            // settings list it.
            settings = "[\"favorite\", \"loop\", \"screenCast\", \"distance\", \"protectEye\", \"forbid\", \"closeTimer\", \"report\"]";
        }

        try {
            JSONArray items = new JSONArray(settings);
            int count = items.length();
            if (count <= 0) {
                // An empty array returns null instead of the empty list; onShown treats both the
                // same.
                return null;
            }
            // Order in the array is the display order. Unknown or empty strings are skipped, and
            // duplicates produce repeated buttons.
            for (int i = 0; i < count; i++) {
                String type = items.getString(i);
                if (!StringUtils.isEmpty(type)) {
                    DetailSettingAction action = new DetailSettingAction();
                    if ("favorite".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.FAVORITE;
                        action.selected = listener != null && listener.isFavorite();
                    } else if ("loop".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.LOOP;
                        action.selected = listener != null && listener.isLoopEnabled();
                    } else if ("screenCast".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.TV;
                        action.selected = listener != null && listener.isScreenCasting();
                    } else if ("distance".equals(type)) {
                        // When distance detection is off, type stays null and the entry is dropped
                        // below.
                        if (AppSettings.getInstance().eyeDistanceDetectEnable.isEnabled()) {
                            action.type = DetailSettingAction.CommonActionData.EYE_DISTANCE;
                            action.selected = AppSettings.getInstance().eyeDetectLocalEnable.isEnabled();
                        }
                    } else if ("protectEye".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.EYE;
                        action.selected = ServiceContainer.getService(ParentCenterModule.class).getWindowController().isKeepScreenOn();
                    } else if ("forbid".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.FORBIDDEN;
                    } else if ("closeTimer".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.LIMIT;
                        // The timer is selected only with prepared settings and a positive
                        // getVolume. For example, 0 leaves it unselected with no subtitle.
                        action.selected = ServiceContainer.getService(ParentCenterModule.class).getSettings().isPrepared() && ServiceContainer.getService(ParentCenterModule.class).getSettings().getVolume() > 0;
                        if (action.selected) {
                            // The subtitle is that same getVolume value passed to formatSeconds.
                            action.subtitle = TimeFormatUtils.formatSeconds(ServiceContainer.getService(ParentCenterModule.class).getSettings().getVolume());
                        }
                    } else if ("report".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.REPORT;
                    } else if ("audio".equals(type)) {
                        action.type = DetailSettingAction.CommonActionData.SOUND;
                    }
                    // Only recognised types get the shared click listener and a place in the list.
                    if (action.type != null) {
                        action.clickListener = actionClickListener;
                        // screen casting needs the setting, the plugin and KitKat or later
                        if (action.type != DetailSettingAction.CommonActionData.TV || (AppSettings.getInstance().projectScreenEnable.isEnabled() && PluginPackageManager.checkPluginInstalled("com.melreren.android.plugin") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                            // Screen cast is added only when the setting is on, the plugin is
                            // installed and the SDK is KitKat or later; all other types are always
                            // added.
                            actions.add(action);
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }
        // If an exception stops the loop part way, the list holds every action added before the
        // failure.
        return actions;
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Layout inflated by AnimatedContainer, whose views onContentInflated looks up by id.
        return R.layout.dm;
    }

    /**
     * Use create, then setContainer and setPanelListener, then build. Without setContainer the
     * panel gets a null content view.
     */
    public static class Builder {
        private static volatile IFixer __fixer_ly06__;
        private RelativeLayout layout;
        private PanelListener listener;

        private Builder() {
        }

        public Builder setContainer(ViewGroup container) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                Object[] objArr = {container};
                FixerResult result = fixer.fix("a", "(Landroid/view/ViewGroup;)Lcom/torravan/android/business/detail/panel/b$a;", this, objArr);
                if (result != null) {
                    return (Builder) result.value;
                }
            }
            // The cast throws ClassCastException for any non-null container that is not a
            // RelativeLayout.
            this.layout = (RelativeLayout) container;
            return this;
        }

        public Builder setPanelListener(PanelListener listener) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                Object[] objArr = {listener};
                FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/detail/panel/b$b;)Lcom/torravan/android/business/detail/panel/b$a;", this, objArr);
                if (result != null) {
                    return (Builder) result.value;
                }
            }
            this.listener = listener;
            return this;
        }

        public DetailSettingPanel build() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/detail/panel/b;", this, new Object[0]);
                if (result != null) {
                    return (DetailSettingPanel) result.value;
                }
            }
            DetailSettingPanel panel = new DetailSettingPanel(layout);
            // The listener is set before the panel is ever shown, so loadActions can query it.
            panel.setListener(listener);
            return panel;
        }

        public static Builder create() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("b", "()Lcom/torravan/android/business/detail/panel/b$a;", null, new Object[0]);
                if (result != null) {
                    return (Builder) result.value;
                }
            }
            return new Builder();
        }
    }

    /**
     * The panel reports clicks through the on-methods and asks the is-methods for state when it
     * builds actions and after clicks.
     */
    public interface PanelListener extends PanelStateListener {
        void onReportClick();

        boolean isLoopEnabled();

        void onLoopClick();

        void onSoundClick();

        void onTimerClick();

        /**
         * Called for each live seek step and each restore, with values that can be 0.
         */
        void onProgressChanged(int progress);

        boolean isFavorite();

        void onFavoriteClick();

        void onForbidClick();

        boolean isScreenCasting();

        /**
         * selected is the action's flag from when the list was built.
         */
        void onScreenCastClick(boolean selected);

        void onEyeDistanceClick(boolean selected);

        /**
         * Called only when a drag ends, with a value of at least 1.
         */
        void onProgressSet(int progress);

        /**
         * enabled is the requested keep-screen-on state, the opposite of the current one.
         */
        void onEyeProtectionClick(boolean enabled);
    }
}
