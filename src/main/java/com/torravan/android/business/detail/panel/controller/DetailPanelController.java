/*
 * Runs the settings panel on a video detail screen and serves as its listener, so each panel
 * button ends in a player call, a dialog, a service looked up through ServiceContainer, or a stats
 * event. The panel is built lazily in showMorePanel and held only through a soft reference. A
 * separate field tracks which panel is currently shown, and dismissPanel clears it. Every dialog
 * goes through the DialogShowGate, and the dismiss listeners of the report, loop and timer dialogs
 * call release on it, so each show has a matching release. The parental-lock, eye-distance and
 * eye-protection steps run only after a ParentLockDialog succeeds. The setters must run before the
 * clicks that read those values.
 */
package com.torravan.android.business.detail.panel.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.DialogShowGate;
import com.torravan.android.business.detail.KidDetailActivity;
import com.torravan.android.business.detail.cast.DetailEventLogger;
import com.torravan.android.business.detail.panel.DetailSettingPanel;
import com.torravan.android.business.detail.panel.SleepTimerDialog;
import com.torravan.android.business.detail.screencast.ScreenCastController;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.AnimatedContainer;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.ParentLockDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.ReportDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.TimedDialog;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.eyes_protector.SightProtectManager;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.melreren.android.base.controller.IProjectScreenController;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The panel built in showMorePanel gets this instance as its listener, so the
 * DetailSettingPanel.PanelListener overrides below are its callbacks.
 */
public class DetailPanelController implements DetailSettingPanel.PanelListener {
    // Hot-fix hook: when set, each method first offers its call to the patch
    private static volatile IFixer __fixer_ly06__;
    /**
     * Static, so the value set by setLowDataMode is shared by every instance; isLowDataMode returns
     * that shared value, not per-controller state.
     */
    public static boolean lowDataMode;
    /**
     * The panel is built into this ViewGroup, and the constructor makes a click on it dismiss the
     * panel.
     */
    private final ViewGroup container;
    /**
     * Read by the report, favorite, forbid and isScreenCasting paths. When it is null, favorite
     * and forbid do nothing and isScreenCasting returns false. The favorite and forbid paths cast
     * it to CompositeAlbumModel.
     */
    AlbumVideoInfo albumInfo;
    /**
     * Non-null exactly while a panel is shown; dismissPanel() clears it and isPanelHidden() reports true when it is null.
     */
    private AnimatedContainer panel;
    /**
     * The panel is only softly referenced and may be reclaimed. Every use goes through deref and
     * must cope with null, either by rebuilding (showMorePanel) or by skipping the step (onPanelShow, p and the timer
     * dismiss listener).
     */
    Reference<DetailSettingPanel> panelRef;
    /**
     * Serves as the context for every dialog and toast here, supplies the window for brightness,
     * and receives onBackPressed after a successful forbid.
     */
    BaseActivity activity;
    /**
     * Most callers null-check it, but setLowDataMode and applyResolution call it directly, so it
     * must be set before they run.
     */
    PlayerController playerControl;
    DetailEventLogger statsReporter;
    /**
     * onFavoriteClick flips it after the add or remove call. isFavorite reports it to the panel.
     */
    private boolean favorite = false;
    /**
     * setLowDataMode makes this view VISIBLE in low-data mode and GONE otherwise.
     */
    private final View indicatorView;
    /**
     * Built on the first report click and cleared again in its own dismiss listener.
     */
    ReportDialog dialog;
    /**
     * Built on the first loop click that finds playback not completed, then reused with the same
     * dismiss listener.
     */
    private TimedDialog screenDialog;
    /**
     * Built once in showTimerDialog and reused for every later timer click.
     */
    private SleepTimerDialog timerDialog;
    /**
     * Reused across forbid clicks, but both of its listeners are set again on each click.
     */
    KidCommonDialog commonDialog;
    /**
     * title and message are passed to setReportParams on every report click, so changes made
     * between clicks take effect.
     */
    private String title;
    private String message;
    /**
     * Gates the stop in onPanelHide and the TimedDialog shown after a favorite is added.
     */
    private boolean tipEnabled;
    /**
     * Read and then reset to false in onPanelHide when the player controls are visible.
     */
    private boolean wasProjecting;
    /**
     * The report, loop and timer dialogs are shown through this gate. Each of their dismiss
     * listeners calls release.
     */
    DialogShowGate panelHost;
    /**
     * Receives the screen-cast selection from onScreenCastClick. While it is null, that selection
     * is dropped.
     */
    private ResultCallback callback;

    /**
     * Lets the owner learn of the screen-cast toggle without implementing the whole panel
     * listener.
     */
    public interface ResultCallback {
        void onResult(boolean selected);
    }

    /**
     * Only stores its collaborators and wires the container click. No panel is built until
     * showMorePanel runs.
     */
    public DetailPanelController(ViewGroup viewGroup, View view, BaseActivity baseActivity, PlayerController playerController, DetailEventLogger detailEventLogger, DialogShowGate dialogShowGate) {
        this.container = viewGroup;
        this.indicatorView = view;
        // A click on the container hides the panel through dismissPanel().
        this.container.setOnClickListener(new View.OnClickListener() {
            // The anonymous class has its own hook field, separate from the outer one, so a patch
            // can target this listener alone.
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View view) {
                // Same guard as every patched method: the body runs only when no fixer is set or
                // the fixer returns null.
                if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    DetailPanelController.this.dismissPanel();
                }
            }
        });
        this.activity = baseActivity;
        this.playerControl = playerController;
        this.statsReporter = detailEventLogger;
        this.panelHost = dialogShowGate;
    }

    public void setAlbumInfo(AlbumVideoInfo albumVideoInfo) {
        this.albumInfo = albumVideoInfo;
    }

    public void setTitle(String reportTitle) {
        this.title = reportTitle;
    }

    public void setMessage(String reportMessage) {
        this.message = reportMessage;
    }

    public void setTipEnabled(boolean enabled) {
        this.tipEnabled = enabled;
    }

    public void setFavorite(boolean favorited) {
        this.favorite = favorited;
    }

    public void setWasProjecting(boolean projecting) {
        this.wasProjecting = projecting;
    }

    /**
     * On the first call it builds the panel and shows it. A second call while that panel is shown
     * finds panel == detailSettingPanel and does nothing. If the soft reference was cleared after
     * a dismiss, deref returns null and a fresh panel is built.
     */
    public void showMorePanel() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("l", "()V", this, new Object[0]) == null) {
            DetailSettingPanel detailSettingPanel = deref(this.panelRef);
            if (detailSettingPanel == null) {
                // setPanelListener(this) is what routes the panel's clicks back into the overrides
                // of this class.
                detailSettingPanel = DetailSettingPanel.Builder.create().setContainer(this.container).setPanelListener(this).build();
                // Only the new panel is wrapped. An existing reference is kept as it is.
                this.panelRef = new SoftReference<>(detailSettingPanel);
            }
            // show() runs only when the panel is not already the shown one, so calling showMorePanel() twice
            // does not show it twice.
            if (this.panel != detailSettingPanel) {
                this.panel = detailSettingPanel;
                this.panel.show();
            }
        }
    }

    /**
     * Returns true only when a shown panel was hidden, and false when nothing was shown. The
     * container click, report, loop, eye-distance, sound and forbid paths call it.
     */
    public boolean dismissPanel() {
        if (__fixer_ly06__ != null) {
            // For methods that return a value, a non-null fixer result supplies that value,
            // unboxed here as a Boolean.
            FixerResult fix = __fixer_ly06__.fix("m", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.panel == null) {
            return false;
        }
        this.panel.hide();
        // Clearing the field makes isPanelHidden true and lets the next showMorePanel call show
        // the panel again through the check in showMorePanel.
        this.panel = null;
        return true;
    }

    public boolean isPanelHidden() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("n", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // Depends only on the shown-panel field, not on whether the softly referenced panel still
        // exists.
        return this.panel == null;
    }

    /**
     * Leaves fullscreen first, then re-syncs the panel with the parent-center settings, and skips
     * that sync if the panel has been reclaimed.
     */
    @Override
    public void onPanelShow() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("j", "()V", this, new Object[0]) == null) {
            if (this.playerControl != null) {
                this.playerControl.setFullscreen(false);
            }
            DetailSettingPanel detailSettingPanel;
            // The service is fetched again for each check. Both blocks require isPrepared, and
            // each one dereferences the panel on its own.
            if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isPrepared()) {
                detailSettingPanel = deref(this.panelRef);
                if (detailSettingPanel != null) {
                    detailSettingPanel.observeProgress(this.activity);
                }
            }
            if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isPrepared()) {
                detailSettingPanel = deref(this.panelRef);
                if (detailSettingPanel != null) {
                    // The timer state is updated with the volume read from the same settings
                    // object.
                    detailSettingPanel.updateTimerState(ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().getVolume());
                }
            }
        }
    }

    /**
     * Acts only when the player controls are visible. It may stop playback, and it always clears
     * wasProjecting and shows the controls again.
     */
    @Override
    public void onPanelHide() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("k", "()V", this, new Object[0]) == null) {
            boolean shouldStop = false;
            if (this.playerControl != null && this.playerControl.isControlsVisible()) {
                IProjectScreenController screenController = ScreenCastController.getInstance().getScreenController();
                // Reads as (no screen controller, or neither projecting now nor before) and
                // tipEnabled. For example, with a null controller and tipEnabled true, playback
                // stops. With a controller that isProjecting, it does not. With a null controller,
                // wasProjecting is not consulted.
                if ((screenController == null || !screenController.isProjecting() && !this.wasProjecting) && this.tipEnabled) {
                    shouldStop = true;
                }
                if (shouldStop) {
                    this.playerControl.stop();
                }
                // Reset here so one earlier projection affects only the next hide.
                this.wasProjecting = false;
                // This repeats the null check made in the enclosing condition, which has already
                // passed.
                if (this.playerControl != null) {
                    this.playerControl.setControlsVisible(true);
                }
            }
        }
    }

    /**
     * Builds the report dialog on demand, refreshes its parameters, shows it through the gate, and
     * logs a report event on every click.
     */
    @Override
    public void onReportClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
            if (this.dialog == null) {
                // The dialog captures albumInfo at build time. Because the dismiss listener clears
                // the field, each report round gets the current album.
                this.dialog = new ReportDialog(this.activity, this.albumInfo);
                this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                            // Only a submitted report with a selection resets the dialog, closes
                            // the panel and resumes playback. A plain cancel skips all three.
                            if (DetailPanelController.this.dialog.isSubmitted() && DetailPanelController.this.dialog.hasSelection()) {
                                DetailPanelController.this.dialog.resetState();
                                DetailPanelController.this.dismissPanel();
                                if (DetailPanelController.this.playerControl != null) {
                                    DetailPanelController.this.playerControl.resume();
                                }
                            }
                            // Cleared so the next onReportClick() builds a fresh dialog with the current
                            // albumInfo; the release pairs with panelHost.show in onReportClick().
                            DetailPanelController.this.dialog = null;
                            if (DetailPanelController.this.panelHost != null) {
                                DetailPanelController.this.panelHost.release();
                            }
                        }
                    }
                });
            }
            // The dialog was either just built or kept from before, so this check passes here.
            if (this.dialog != null) {
                this.dialog.setReportParams(this.title, this.message);
            }
            if (this.panelHost != null) {
                // The gate decides the display. The matching release happens in the dismiss
                // listener above.
                this.panelHost.show(this.dialog);
            }
            if (this.statsReporter != null) {
                this.statsReporter.logReport();
            }
        }
    }

    /**
     * True only when a player controller exists and reports isCompleted. With a null controller it
     * returns false.
     */
    @Override
    public boolean isLoopEnabled() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("b", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.playerControl == null || !this.playerControl.isCompleted()) {
            return false;
        }
        return true;
    }

    /**
     * Reads isCompleted once and uses that value both to decide on the dialog and for setAutoPlay.
     * The panel is dismissed even when there is no player controller.
     */
    @Override
    public void onLoopClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "()V", this, new Object[0]) == null) {
            if (this.playerControl != null) {
                // For example, with isCompleted false the TimedDialog is shown and
                // setAutoPlay(true) is called. With isCompleted true there is no dialog and
                // setAutoPlay(false) is called.
                boolean isCompleted = this.playerControl.isCompleted();
                if (!isCompleted) {
                    if (this.screenDialog == null) {
                        // Built once, with mode argument 1 and a single dismiss listener, and
                        // reused on later clicks.
                        this.screenDialog = new TimedDialog(this.activity, 1);
                        this.screenDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                                    // Pairs with panelHost.show(screenDialog) in onLoopClick().
                                    if (DetailPanelController.this.panelHost != null) {
                                        DetailPanelController.this.panelHost.release();
                                    }
                                }
                            }
                        });
                    }
                    if (this.panelHost != null) {
                        this.panelHost.show(this.screenDialog);
                    }
                }
                this.playerControl.setAutoPlay(!isCompleted);
                if (this.statsReporter != null) {
                    // The log reads isCompleted again after setAutoPlay instead of reusing the
                    // saved value.
                    this.statsReporter.logRepeatClick(this.playerControl.isCompleted());
                }
            }
            dismissPanel();
        }
    }

    /**
     * In both branches a denied permission leaves the panel open with no toast or log. Only a
     * grant shows the toast, logs and dismisses.
     */
    @Override
    public void onEyeDistanceClick(boolean selected) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) == null) {
            // Fetched once and captured by both callbacks.
            final SightProtectManager companion = SightProtectManager.Companion.getINSTANCE();
            // When selected is true the parent lock must pass first, and the permission request and the
            // logged status both use false. When selected is false, the request runs directly with true.
            if (selected) {
                new ParentLockDialog.Builder().setActivity(this.activity).setOnSuccess(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                            companion.requestCameraPermission(false, new PermissionManager.Callback() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onResult(boolean granted) {
                                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(granted)}) == null) {
                                        if (granted) {
                                            // The locked branch shows resource g4 and logs status
                                            // false, while the direct branch below shows g5 and
                                            // logs true.
                                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.g4);
                                            DetailPanelController.this.reportKeepDistance(false);
                                            DetailPanelController.this.dismissPanel();
                                        }
                                    }
                                }
                            }, "keep_distance");
                        }
                    }
                }).setSection("click_keep_distance").build().show();
                // Stops the unlocked request below from also running when the lock branch was
                // taken.
                return;
            }
            companion.requestCameraPermission(true, new PermissionManager.Callback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onResult(boolean granted) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(granted)}) == null) {
                        if (granted) {
                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.g5);
                            DetailPanelController.this.reportKeepDistance(true);
                            DetailPanelController.this.dismissPanel();
                        }
                    }
                }
            }, "keep_distance");
        }
    }

    /**
     * For example, enabled true sets the static flag, turns on buffering, shows the indicator and
     * lets applyResolution load 360p. Enabled false hides the indicator and restores the network
     * default.
     */
    public void setLowDataMode(boolean enabled) {
        // Assigned before the guard, so a patched call still declares it but never uses it.
        int visibility = View.VISIBLE;
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("g", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)}) == null) {
            // The static field is written, so every instance's isLowDataMode sees the change.
            lowDataMode = enabled;
            this.playerControl.setBuffering(lowDataMode);
            View view = this.indicatorView;
            if (!lowDataMode) {
                // The indicator is visible only in low-data mode.
                visibility = View.GONE;
            }
            ViewUtils.setViewVisibility(view, visibility);
            // Passes the argument, which here equals the static flag just set.
            applyResolution(enabled);
        }
    }

    // Low data mode forces 360p; otherwise falls back to the configured definition for the current network
    private void applyResolution(boolean lowData) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("h", "(Z)V", this, new Object[]{Boolean.valueOf(lowData)}) == null) {
            // Only loads when a URL is current and differs. For example, a current "720p" loads
            // "360p", while a current "360p" or a null URL causes no load.
            if (lowData && this.playerControl.getCurrentUrl() != null && !this.playerControl.getCurrentUrl().equals("360p")) {
                this.playerControl.loadVideo("360p");
            } else if (!lowData) {
                // The setting is chosen by network type. For example, on mobile with an empty
                // setting the definition becomes "720p", and a current "360p" then loads "720p".
                String definition = NetworkStateManager.isWifi() ? (String) AppSettings.getInstance().videoWifiDefinition.getValue() : (String) AppSettings.getInstance().videoMobileDefinition.getValue();
                if (definition == null || definition.isEmpty()) {
                    definition = "720p";
                }
                // A null current URL skips the reload in this branch too.
                if (this.playerControl.getCurrentUrl() != null && !this.playerControl.getCurrentUrl().equals(definition)) {
                    this.playerControl.loadVideo(definition);
                }
            }
        }
    }

    /**
     * Has no fixer guard. It returns the static value shared by all instances.
     */
    public boolean isLowDataMode() {
        return lowDataMode;
    }

    /**
     * Does not rebuild the panel. If the soft reference was cleared, the call does nothing until
     * showMorePanel builds a new one.
     */
    public void inflatePanelContent() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("p", "()V", this, new Object[0]) == null) {
            DetailSettingPanel detailSettingPanel = deref(this.panelRef);
            if (detailSettingPanel != null) {
                detailSettingPanel.inflateContent();
            }
        }
    }

    /**
     * Always logs first and always dismisses the panel. Only when nothing is projecting does it
     * switch to low-data mode.
     */
    @Override
    public void onSoundClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            if (this.statsReporter != null) {
                this.statsReporter.logAudioOnlyClick();
            }
            IProjectScreenController screenController = ScreenCastController.getInstance().getScreenController();
            // No screen controller counts as not projecting.
            if (screenController == null || !screenController.isProjecting()) {
                setLowDataMode(true);
                dismissPanel();
                return;
            }
            // While projecting, low-data mode is left unchanged and only the resource text p_ is
            // shown as a toast.
            ToastUtils.showTextDefault((Context) this.activity, (CharSequence) String.valueOf(this.activity.getText(R.string.p_)));
            dismissPanel();
        }
    }

    /**
     * Builds the sleep-timer dialog and its dismiss listener once. Every call logs a timer click
     * and shows the dialog through the gate.
     */
    void showTimerDialog() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("q", "()V", this, new Object[0]) == null) {
            if (this.timerDialog == null) {
                this.timerDialog = new SleepTimerDialog(this.activity);
                if (this.timerDialog != null) {
                    this.timerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Same guard in early-return form: a non-null fixer result skips the
                            // whole listener.
                            if (__fixer_ly06__ != null) {
                                if (__fixer_ly06__.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) != null) {
                                    return;
                                }
                            }
                            // Pairs with panelHost.show(timerDialog) in showTimerDialog().
                            if (DetailPanelController.this.panelHost != null) {
                                DetailPanelController.this.panelHost.release();
                            }
                            // Re-syncs the panel after the timer dialog closes, like onPanelShow(), but this
                            // checks isLooping where onPanelShow checks isPrepared.
                            if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isLooping()) {
                                DetailSettingPanel detailSettingPanel = DetailPanelController.deref(DetailPanelController.this.panelRef);
                                if (detailSettingPanel != null) {
                                    detailSettingPanel.observeProgress(DetailPanelController.this.activity);
                                }
                            }
                            // The timer state uses the parent-center volume, as in onPanelShow.
                            if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isPrepared()) {
                                DetailSettingPanel detailSettingPanel2 = DetailPanelController.deref(DetailPanelController.this.panelRef);
                                if (detailSettingPanel2 != null) {
                                    detailSettingPanel2.updateTimerState(ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().getVolume());
                                }
                            }
                        }
                    });
                }
            }
            if (this.statsReporter != null) {
                this.statsReporter.logTimerClick();
            }
            if (this.panelHost != null) {
                this.panelHost.show(this.timerDialog);
            }
        }
    }

    @Override
    public void onTimerClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "()V", this, new Object[0]) == null) {
            // With the timer locked, showTimerDialog() runs only after the parent lock succeeds; otherwise it
            // runs at once.
            if (ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getSettings().isLooping()) {
                new ParentLockDialog.Builder().setActivity(this.activity).setOnSuccess(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                            DetailPanelController.this.showTimerDialog();
                        }
                    }
                }).setSection("click_videoplay_timer").build().show();
            } else {
                showTimerDialog();
            }
        }
    }

    /**
     * Skipped when the activity is null or finishing. The shared offset is stored even when the
     * window turns out to be null.
     */
    @Override
    public void onProgressChanged(int brightness) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(I)V", this, new Object[]{Integer.valueOf(brightness)}) == null) {
            if (this.activity != null && !this.activity.isFinishing()) {
                // Worked number: brightness = 75 stores 75 in defaultOffset and sets screenBrightness to
                // 0.75f; brightness = 100 gives 1.0f.
                ApiPaths.defaultOffset = brightness;
                Window window = this.activity.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // brightness arrives as a percentage
                    attributes.screenBrightness = ((((float) brightness) * 1.0f) / 100.0f);
                    try {
                        // A failure to apply window attributes is only logged, so a bad value
                        // never escapes this callback.
                        window.setAttributes(attributes);
                    } catch (Exception e) {
                        Logger.e("window set bright error:" + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Only records the final value. The brightness itself was already applied in
     * onProgressChanged.
     */
    @Override
    public void onProgressSet(int brightness) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(I)V", this, new Object[]{Integer.valueOf(brightness)}) == null) {
            if (this.statsReporter != null) {
                this.statsReporter.logBrightnessAdjust(brightness);
            }
        }
    }

    /**
     * Has no fixer guard. It reports the flag that onFavoriteClick flips.
     */
    @Override
    public boolean isFavorite() {
        return this.favorite;
    }

    /**
     * Needs albumInfo. It adds or removes based on the current flag, flips the flag, shows the
     * controls and logs the new state.
     */
    @Override
    public void onFavoriteClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("g", "()V", this, new Object[0]) == null) {
            if (this.albumInfo != null) {
                if (this.favorite) {
                    // The favorite model gets the time in whole seconds. For example, 5,999 ms
                    // divided by 1000 gives 5.
                    KidFavoriteManager.removeFavorite(KidFavoriteManager.buildFavorModel((CompositeAlbumModel) this.albumInfo, System.currentTimeMillis() / 1000), null);
                } else {
                    KidFavoriteManager.addFavorite((CompositeAlbumModel) this.albumInfo);
                }
                // The flag flips right after the call. removeFavorite is given a null callback,
                // and neither call's outcome is awaited here.
                this.favorite = !this.favorite;
                if (this.tipEnabled && this.favorite) {
                    // The tip dialog, with mode argument 0, appears only when tips are enabled and
                    // the album has just been added.
                    new TimedDialog(this.activity, 0).show();
                }
                if (this.playerControl != null) {
                    this.playerControl.setControlsVisible(true);
                }
                if (this.statsReporter != null) {
                    this.statsReporter.logFavorite(this.favorite);
                }
            }
        }
    }

    /**
     * Turning keep-screen-on off needs the parent lock, while turning it on applies at once. The
     * stats event is logged right away in both cases, whether or not the lock later succeeds.
     */
    @Override
    public void onEyeProtectionClick(boolean enabled) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)}) == null) {
            // A final copy for the runnable. In that branch it is always false.
            final boolean requestedEnabled = enabled;
            if (!enabled) {
                new ParentLockDialog.Builder().setActivity(this.activity).setOnSuccess(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getWindowController().setKeepScreenOn(requestedEnabled);
                            // The lock-branch toast uses resource fi, while the direct branch uses
                            // fj before applying the change.
                            ToastUtils.showResourceDefault((Context) DetailPanelController.this.activity, R.string.fi);
                        }
                    }
                }).setSection("click_eyes_protect").build().show();
            } else {
                ToastUtils.showResourceDefault((Context) this.activity, R.string.fj);
                ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getWindowController().setKeepScreenOn(enabled);
            }
            if (this.statsReporter != null) {
                this.statsReporter.logEyesProtect(enabled);
            }
        }
    }

    /**
     * Does nothing without albumInfo. Otherwise it reuses or builds the confirm dialog, replaces
     * both listeners, shows it and logs the click.
     */
    @Override
    public void onForbidClick() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("h", "()V", this, new Object[0]) == null) {
            if (this.albumInfo != null) {
                if (this.commonDialog == null) {
                    this.commonDialog = new KidCommonDialog(this.activity);
                }
                this.commonDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onConfirm() {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                            // addForbidden reports asynchronously. Only a success on a
                            // KidDetailActivity closes the panel, shows the toast and leaves the
                            // screen through onBackPressed.
                            ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().addForbidden((CompositeAlbumModel) DetailPanelController.this.albumInfo, new CacheCallbacks.BooleanCallback() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onResult(boolean success) {
                                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(success)}) == null) {
                                        if (success && (DetailPanelController.this.activity instanceof KidDetailActivity)) {
                                            DetailPanelController.this.dismissPanel();
                                            ToastUtils.enqueueResource(BaseApplication.getAppContext(), R.string.ox);
                                            DetailPanelController.this.activity.onBackPressed();
                                        }
                                    }
                                }
                            });
                            // Logged as soon as addForbidden is called, before its result arrives.
                            if (DetailPanelController.this.statsReporter != null) {
                                DetailPanelController.this.statsReporter.logCommitForbid();
                            }
                        }
                    }
                });
                this.commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDismiss", "(Landroid/content/DialogInterface;)V", this, new Object[]{dialogInterface}) == null) {
                            if (!DetailPanelController.this.commonDialog.playShowAnimation()) {
                                if (DetailPanelController.this.statsReporter != null) {
                                    DetailPanelController.this.statsReporter.logExitForbid();
                                }
                            }
                            DetailPanelController.this.commonDialog.playDismissAnimation();
                        }
                    }
                });
                this.commonDialog.show();
                // The title is set after show, so it is applied to the dialog that is already
                // open.
                this.commonDialog.setTitle(R.string.fm);
                if (this.statsReporter != null) {
                    this.statsReporter.logForbidClick();
                }
            }
        }
    }

    /**
     * Only forwards the selection. The panel itself is neither dismissed nor changed here.
     */
    @Override
    public void onScreenCastClick(boolean selected) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) == null) {
            if (this.callback != null) {
                this.callback.onResult(selected);
            }
        }
    }

    /**
     * False when the album, its episode, the episode's video info or the current album is missing.
     * Otherwise canDLNA decides, except for one blocked case.
     */
    @Override
    public boolean isScreenCasting() {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("i", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (this.albumInfo == null) {
            return false;
        }
        if (this.albumInfo.getEpisode() == null || this.albumInfo.getEpisode().episodeVideoInfo == null || this.albumInfo.getCurrAlbum() == null) {
            return false;
        }
        // The one blocked case is a VIP album, a member who is not normal, and a duration of at
        // most 360. For example, a duration of 300 returns false, while 400 defers to canDLNA().
        if (!this.albumInfo.getCurrAlbum().isVipAlbum() || MemberAccount.getInstance().isNormalMember() || this.albumInfo.getEpisode().episodeVideoInfo.duration > 360) {
            return this.albumInfo.getEpisode().canDLNA();
        }
        return false;
    }

    /**
     * Called with false after the locked eye-distance path and with true after the direct one,
     * giving status "0" or "1".
     */
    void reportKeepDistance(boolean enabled) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("i", "(Z)V", this, new Object[]{Boolean.valueOf(enabled)}) == null) {
            JSONObject eventJson = new JSONObject();
            try {
                eventJson.put("section", "video_detail");
                // A JSONException is ignored, and the event is still logged with whatever fields
                // were put.
                eventJson.put("status", enabled ? "1" : "0");
            } catch (JSONException unused) {
            }
            AppLog2.logJson("click_keep_distance", eventJson);
        }
    }

    /**
     * Replaces any earlier callback. Passing null stops screen-cast results from being forwarded.
     */
    public void setCallback(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    /**
     * Returns null for a null reference or a cleared one, so callers must handle null. Being
     * static, it offers the call to the fixer with a null target.
     */
    protected static <T> T deref(Reference<T> reference) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/lang/ref/Reference;)Ljava/lang/Object;", null, new Object[]{reference});
            if (fix != null) {
                return (T) fix.value;
            }
        }
        return reference != null ? reference.get() : null;
    }
}
