/*
 * Drives the screen-cast device picker for a detail page. It shows a settings panel listing cast
 * devices, scans for devices, connects to the one the user picks, and hands the current episode to
 * the cast session once connected. Panel callbacks arrive through
 * DetailSettingPanel2.ActionListener. Device and playback events arrive through the connection
 * monitor, video monitor and playback listener that registerMonitors attaches to the controller
 * taken from the ScreenCastController singleton. Found devices live in the shared static
 * ScreenCastController.devices, which startScan clears and onDeviceFound refills. Until
 * projectScreenController is set, scans and connections do nothing.
 */
package com.torravan.android.business.detail.panel.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.cast.CastLogger;
import com.torravan.android.business.detail.cell.DetailInfo;
import com.torravan.android.business.detail.panel.DetailSettingPanel2;
import com.torravan.android.business.detail.playback.PlaybackListener;
import com.torravan.android.business.detail.screencast.ScreenCastController;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.network.support.NetworkTypeListener;
import com.torravan.avplayerengine.model.VideoModel;
import com.melreren.android.base.controller.IProjectScreenController;
import com.melreren.android.base.status.IConStatusMonitor;
import com.melreren.android.base.status.IVideoStatusMonitor;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ProjectPanelController implements CollectionHelper.CollectionCallback, DetailSettingPanel2.ActionListener {
    /**
     * Checked first by most methods here: when it is set and its fix call returns non-null for the
     * method's name and descriptor, the method skips its own body and, if it returns a value,
     * returns the result's value instead. Each anonymous class below has its own such field.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Parent view the panel is built into; clicks on it dismiss the panel, as set up in the
     * constructor.
     */
    private final ViewGroup container;
    /**
     * Holds the application instance from BaseApplication, not an activity, so it serves only for
     * text lookups and toasts.
     */
    final Context context;
    AlbumVideoInfo episode;
    IProjectScreenController projectScreenController;
    CollectionHelper handler;
    IConStatusMonitor connectionMonitor;
    /**
     * Set only by onItemSelected and cleared on disconnect, clearSelectedDevice and release.
     * onDeviceConnected reads it to report success and to persist the connected TV entry.
     */
    DetailInfo selectedDevice;
    private PlaybackListener castListener;
    /**
     * Non-null exactly while the panel counts as shown: isPanelHidden tests it, dismissPanel nulls
     * it, and showPanel or a non-empty updateDeviceList set it.
     */
    private DetailSettingPanel2 panel;
    /**
     * Soft cache of the built panel, so a hidden panel can be reused, or rebuilt once the
     * reference is cleared, without this class holding it strongly.
     */
    private Reference<DetailSettingPanel2> panelRef;
    private final NetworkTypeListener networkListener;
    /**
     * Created lazily by scheduleScanTimeout and reused, so removeCallbacks with the same instance
     * cancels any pending timeout.
     */
    private Runnable deviceScanTimeout;
    PlayerController castView;
    private IVideoStatusMonitor videoStatusMonitor;
    CastLogger castReporter;
    String videoId;
    private String playTitle;
    private final int retryDelayMs = 1500;
    /**
     * Counts scan results with error code -1. onDeviceFound schedules a rescan only while this is
     * 3 or less, so at most three delayed rescans come from these failures.
     */
    int authRetryCount;
    /**
     * Posted by onDeviceFound after an error result to restart the scan; cancelFlushTask and
     * release remove it.
     */
    Runnable flushDevicesTask = new Runnable() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void run() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                ProjectPanelController.this.startScan();
            }
        }
    };

    public ProjectPanelController(ViewGroup parent, BaseActivity activity, PlayerController playerView) {
        // Reacts to network type changes only while a controller exists and the panel is shown.
        // Mobile types post a panel message; losing the network also shows a toast. Both post a
        // player notice when a device connection is in progress.
        this.networkListener = new NetworkTypeListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNetworkChanged(NetworkUtils.NetworkType networkType) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Lcom/dratafen/base/common/utility/NetworkUtils$NetworkType;)V", this, new Object[]{networkType}) == null) {
                    Logger.d("ProjectPanelController", " network = " + networkType);
                    if (ProjectPanelController.this.projectScreenController != null && !ProjectPanelController.this.isPanelHidden()) {
                        switch (networkType) {
                            case MOBILE:
                            case MOBILE_2G:
                            case MOBILE_3G:
                            case MOBILE_4G:
                                // Message is shown inside the panel without the net-error style or
                                // close button; the later showStatus writes to the player view
                                // instead.
                                ProjectPanelController.this.showToast(String.valueOf(ProjectPanelController.this.context.getText(R.string.pe)), false, false);
                                if (ProjectPanelController.this.projectScreenController.isConnectingDevice()) {
                                    ProjectPanelController.this.showStatus((String) null, false, String.valueOf(ProjectPanelController.this.context.getText(R.string.pd)));
                                    return;
                                }
                                return;
                            case NONE:
                                if (ProjectPanelController.this.projectScreenController.isConnectingDevice()) {
                                    ProjectPanelController.this.showStatus((String) null, false, String.valueOf(ProjectPanelController.this.context.getText(R.string.pd)));
                                }
                                ToastUtils.showTextDefault(ProjectPanelController.this.context, String.valueOf(ProjectPanelController.this.context.getText(R.string.p5)));
                                return;
                            // Wi-Fi and any other type fall here and change nothing.
                            default:
                                return;
                        }
                    }
                }
            }
        };
        // Connection events from the cast controller: found devices feed the panel, a connection
        // starts casting the current episode, and a disconnect restores local playback.
        this.connectionMonitor = new IConStatusMonitor.stub() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onDeviceConnecting(int connectReason) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer != null && iFixer.fix("onDeviceConnecting", "(I)V", this, new Object[]{Integer.valueOf(connectReason)}) != null) {
                    return;
                }
                // The stub's own handling runs before the log line.
                super.onDeviceConnecting(connectReason);
                Logger.d("ProjectPanelController", "onDeviceConnecting: ... ");
            }

            @Override
            public void onDeviceStartScan() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onDeviceStartScan", "()V", this, new Object[0]) == null) {
                    Logger.d("ProjectPanelController", "onDeviceStartScan: ... ");
                }
            }

            @Override
            public void onDeviceFound(int errorCode, List<Object> devices, ArrayList<Bundle> info) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onDeviceFound", "(ILjava/util/List;Ljava/util/ArrayList;)V", this, new Object[]{Integer.valueOf(errorCode), devices, info}) == null) {
                    Logger.d("ProjectPanelController", "onDeviceFound: ... ");
                    // An error code of -1 marks a failed scan: the running scan is stopped and a
                    // rescan is queued 1500 ms later. Any other code is treated as a device list.
                    if (errorCode == -1) {
                        // Authentication failed: retry the scan a limited number of times
                        ProjectPanelController.this.authRetryCount = ProjectPanelController.this.authRetryCount + 1;
                        Logger.d("ProjectPanelController", "Anth 认证失败，重试 ：" + ProjectPanelController.this.authRetryCount);
                        if (ProjectPanelController.this.projectScreenController != null) {
                            ProjectPanelController.this.projectScreenController.stopScanDevice();
                        }
                        if (ProjectPanelController.this.authRetryCount <= 3 && ProjectPanelController.this.handler != null && ProjectPanelController.this.flushDevicesTask != null) {
                            // Removing before posting keeps a single pending rescan even if
                            // several failures arrive within the 1500 ms window.
                            ProjectPanelController.this.handler.removeCallbacks(ProjectPanelController.this.flushDevicesTask);
                            ProjectPanelController.this.handler.postDelayed(ProjectPanelController.this.flushDevicesTask, 1500L);
                        }
                    } else {
                        // The singleton merges the raw devices and their info bundles into its
                        // static device list. That list is then pushed to the panel, which opens
                        // if the list is non-empty.
                        ScreenCastController.getInstance().updateDeviceList(devices, info);
                        ProjectPanelController.this.updateDeviceList(ScreenCastController.devices);
                    }
                }
            }

            @Override
            public void onDeviceConnected(Object o) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onDeviceConnected", "(Ljava/lang/Object;)V", this, new Object[]{o}) == null) {
                    Logger.d("ProjectPanelController", "onDeviceConnected: ... ");
                    // Success is reported only when a device was chosen through onItemSelected.
                    if (ProjectPanelController.this.castReporter != null && ProjectPanelController.this.selectedDevice != null) {
                        ProjectPanelController.this.castReporter.castSuccess(ProjectPanelController.this.selectedDevice.getName());
                    }

                    // Stores one entry made of the device name followed directly by its URL, e.g.
                    // name "Den" and URL "u1" give "Denu1". The set replaces the stored value, so
                    // only the latest device is kept.
                    if (ProjectPanelController.this.selectedDevice != null) {
                        HashSet<String> currentProjectDevices = new HashSet<>();
                        currentProjectDevices.add(ProjectPanelController.this.selectedDevice.getName() + ProjectPanelController.this.selectedDevice.getUrl());
                        AppSettings.getInstance().connectedTvList.setValue(currentProjectDevices);
                    }

                    // With no network the cast cannot proceed: local playback resumes, a toast is
                    // shown and updateCastState runs. The episode is never sent.
                    if (!NetworkStateManager.isConnected() && ProjectPanelController.this.castView != null) {
                        ProjectPanelController.this.castView.play();
                        ToastUtils.showResourceDefault(ProjectPanelController.this.context, R.string.p5);
                        ProjectPanelController.this.updateCastState();
                        return;
                    }

                    if (ProjectPanelController.this.episode != null && ProjectPanelController.this.castView != null) {
                        EpisodeModel episodeModel = ScreenCastController.getInstance().getEpisode();
                        // If a projection was already running, the old session's stats are
                        // reported first, and the local episode is updated from the cast episode
                        // before the new cast starts.
                        if (ProjectPanelController.this.projectScreenController != null && ProjectPanelController.this.projectScreenController.isProjecting() && episodeModel != null) {
                            // Played time is elapsed time since start minus paused time, floored
                            // at zero. E.g. 60000 ms elapsed with 10000 ms paused gives 50000;
                            // 5000 elapsed with 8000 paused gives 0.
                            long duration = System.currentTimeMillis() - ProjectPanelController.this.projectScreenController.getStartPlayTime() > ProjectPanelController.this.projectScreenController.getPauseDuration() ? System.currentTimeMillis() - ProjectPanelController.this.projectScreenController.getStartPlayTime() - ProjectPanelController.this.projectScreenController.getPauseDuration() : 0L;
                            ProjectPanelController.this.castReporter.castOver(duration, 0.0F, ScreenCastController.getInstance().isLongVideo() ? "en" : "ch", ProjectPanelController.this.videoId);
                            ProjectPanelController.this.castReporter.stayCast(System.currentTimeMillis() - ProjectPanelController.this.projectScreenController.getStartPlayTime(), ProjectPanelController.this.videoId);
                            ProjectPanelController.this.episode.updateEpisode(episodeModel);
                        }

                        // Sends the episode to device o with a flag that is true when the cached
                        // history index for the episode id equals 1, plus the resolution index
                        // derived from the player's current URL.
                        ScreenCastController.getInstance().castEpisode(o, ProjectPanelController.this.episode.getEpisode(), KidHistoryManager.getCachedIndex(ProjectPanelController.this.episode.getId()) == 1, ResolutionUtils.index(ProjectPanelController.this.castView.getCurrentUrl()), ProjectPanelController.this.videoId);
                    }
                }
            }

            @Override
            public void onDeviceDisconnected(Object o) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onDeviceDisconnected", "(Ljava/lang/Object;)V", this, new Object[]{o}) == null) {
                    // Reads the controller from the singleton rather than the field, so reporting
                    // works even if registerMonitors has not stored one. Stats are skipped when no
                    // device name is known.
                    IProjectScreenController projectScreenController = ScreenCastController.getInstance().getScreenController();
                    if (projectScreenController != null && ProjectPanelController.this.castReporter != null && projectScreenController.getCurrentDeviceName() != null) {
                        ProjectPanelController.this.castReporter.clickUncast("click_uncast", projectScreenController.getCurrentDeviceName());
                        // Same floored formula as in onDeviceConnected, but with the controller's
                        // current percentage instead of 0.
                        long castTime = System.currentTimeMillis() - projectScreenController.getStartPlayTime() > projectScreenController.getPauseDuration() ? System.currentTimeMillis() - projectScreenController.getStartPlayTime() - projectScreenController.getPauseDuration() : 0L;
                        ProjectPanelController.this.castReporter.castOver(castTime, projectScreenController.getCurPercent(), ScreenCastController.getInstance().isLongVideo() ? "en" : "ch", ProjectPanelController.this.videoId);
                        ProjectPanelController.this.castReporter.stayCast(System.currentTimeMillis() - projectScreenController.getStartPlayTime(), ProjectPanelController.this.videoId);
                    }

                    // The selection is cleared, the screen disconnected and the panel item reset
                    // before onCastError resumes local playback and shows its toast.
                    ProjectPanelController.this.selectedDevice = null;
                    ScreenCastController.getInstance().disconnectScreen();
                    ProjectPanelController.this.forwardDeviceToPanel((DetailInfo) null);
                    ProjectPanelController.this.clearSelectedDevice();
                    ProjectPanelController.this.onCastError();
                }
            }

            @Override
            public void onConnectError(Exception e) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onConnectError", "(Ljava/lang/Exception;)V", this, new Object[]{e}) == null) {
                    Logger.d("ProjectPanelController", "onConnectError: ... ");
                }
            }
        };
        // Playback callbacks from the cast session, registered and removed together with the
        // monitors.
        this.castListener = new PlaybackListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onVideoInfo(VideoModel videoModel) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/avplayerengine/b/e;)V", this, new Object[]{videoModel}) == null) {
                    if (ProjectPanelController.this.castView != null) {
                        // Shows the connected device name on the player with the casting animation
                        // enabled.
                        ProjectPanelController.this.castView.showNotice(ProjectPanelController.this.projectScreenController.getCurrentDeviceName(), true, String.valueOf(ProjectPanelController.this.context.getText(R.string.p8)));
                    }

                }
            }

            @Override
            public void onStart() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                    // This callback is handled as a cast failure: local playback resumes and the
                    // panel's device item is reset.
                    ProjectPanelController.this.onCastError();
                }
            }
        };
        // Reports that the cast video started and tells the controller to begin updating the play
        // position.
        this.videoStatusMonitor = new IVideoStatusMonitor.stub() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onVideoPlay() {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onVideoPlay", "()V", this, new Object[0]) == null) {
                    Logger.d("ProjectPanelController", "onVideoPlay...");
                    if (ProjectPanelController.this.castReporter != null) {
                        ProjectPanelController.this.castReporter.castPlay(ProjectPanelController.this.videoId);
                    }

                    ProjectPanelController.this.projectScreenController.setUpdatePosition(true);
                }
            }
        };
        this.context = BaseApplication.getInstance();
        // The helper calls back into handleMsg on this instance and runs the delayed scan-timeout
        // and rescan Runnables.
        this.handler = new CollectionHelper(this);
        this.container = parent;
        this.castReporter = new CastLogger();
        this.castView = playerView;
        this.container.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
                    ProjectPanelController.this.dismissPanel();
                }
            }
        });
        // Stays registered until release removes it.
        NetworkStateManager.addListener(this.networkListener);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    public void setPlayTitle(String playTitle) {
        this.playTitle = playTitle;
    }

    public void setEpisode(AlbumVideoInfo albumVideoInfo) {
        this.episode = albumVideoInfo;
    }

    /**
     * Shows the panel only if it differs from the one already marked shown. A second call while
     * the same panel is visible does nothing; after dismissPanel the cached panel is shown again.
     */
    public void showPanel() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
            DetailSettingPanel2 panel = this.getPanel();
            if (this.panel != panel) {
                this.panel = panel;
                this.panel.show();
            }
        }
    }

    /**
     * Returns the cached panel from panelRef or builds a new one, with this class as its listener,
     * and caches it. It does not show it or mark it as shown.
     */
    public DetailSettingPanel2 getPanel() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "()Lcom/torravan/android/business/detail/panel/f;", this, new Object[0]);
            if (result != null) {
                return (DetailSettingPanel2) result.value;
            }
        }

        DetailSettingPanel2 panel = (DetailSettingPanel2) dereference(this.panelRef);
        if (panel == null) {
            panel = DetailSettingPanel2.Builder.create().setContainer(this.container).setListener(this).build();
            this.panelRef = new SoftReference<>(panel);
        }

        return panel;
    }

    /**
     * A null episode leaves both the stored episode and the panel unchanged.
     */
    public void bindEpisode(AlbumVideoInfo episode) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/entity/b;)V", this, new Object[]{episode}) == null) {
            if (episode == null) {
                return;
            }

            this.episode = episode;
            this.showPanel();
        }
    }

    /**
     * Returns true only if a shown panel was hidden. Clearing the field is what makes
     * isPanelHidden true and lets showPanel show the panel again.
     */
    public boolean dismissPanel() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("c", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        if (this.panel != null) {
            this.panel.hide();
            this.panel = null;
            return true;
        } else {
            return false;
        }
    }

    public boolean isPanelHidden() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("d", "()Z", this, new Object[0]);
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }

        return this.panel == null;
    }


    /**
     * Works only when a player view exists and the panel is marked shown. Off Wi-Fi it shows a
     * message and skips scanning; on Wi-Fi it lists any known devices, then scans.
     */
    @Override
    public void onPanelShow() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("j", "()V", this, new Object[0]) == null) {
            if (this.castView != null && this.panel != null) {
                this.castView.setFullscreen(false);
                if (!NetworkUtils.isWifi(this.context)) {
                    this.showToast(String.valueOf(this.context.getText(R.string.pe)), false, false);
                } else {
                    if (ScreenCastController.devices.size() > 0) {
                        // Passes a copy, so the clear() that startScan runs next acts on the
                        // shared list, not the one handed to the panel.
                        this.updateDeviceList(new ArrayList(ScreenCastController.devices));
                    }

                    this.connectOrScan();
                }
            }
        }
    }

    @Override
    public void onPanelHide() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("k", "()V", this, new Object[0]) == null) {
            // Without any network, local playback resumes and any scan or connection is dropped,
            // before the general cleanup below.
            if (!NetworkUtils.isNetworkAvailable(this.context) && this.castView != null) {
                this.castView.play();
                if (this.projectScreenController != null) {
                    this.projectScreenController.stopScanDevice();
                    this.projectScreenController.disconnectDevice();
                    this.forwardDeviceToPanel((DetailInfo) null);
                }
            }

            if (this.castView != null && this.castView.isControlsVisible() && this.selectedDevice == null) {
                if (this.castView != null) {
                    this.castView.setControlsVisible(true);
                }

                this.updateCastState();
            }

            // Hiding always ends scanning, and both the scan timeout and the pending rescan are
            // cancelled.
            if (this.projectScreenController != null) {
                this.projectScreenController.stopScanDevice();
            }

            this.cancelScanTimeout();
            this.cancelFlushTask();
            // Reports the names of all scanned devices under the "device_name" key, skipping null
            // bundles; a null info list is reported as null.
            if (this.castReporter != null && this.projectScreenController != null) {
                ArrayList<Bundle> devicesInfo = this.projectScreenController.getDevicesInfo();
                int index;
                Bundle bundle;
                if (devicesInfo != null) {
                    ArrayList<String> deviceNames = new ArrayList<>();

                    for (index = 0; index < devicesInfo.size(); ++index) {
                        bundle = (Bundle) devicesInfo.get(index);
                        if (bundle != null) {
                            deviceNames.add(bundle.getString("device_name"));
                        }
                    }

                    this.castReporter.scanCastEquipment(deviceNames);
                } else {
                    this.castReporter.scanCastEquipment((ArrayList) null);
                }

            }
        }
    }

    @Override
    public void onConfirmClick(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            Logger.d("ProjectPanelController", "onFlushDevicesClick：刷新设备列表 ...");
            // The refresh is reported even when the scan is then skipped.
            if (this.castReporter != null) {
                this.castReporter.refreshCastEquipment();
            }

            // Without a controller, or while a scan is running, the click only reports the
            // refresh. onMessageClick has no such guard.
            if (this.projectScreenController == null || this.projectScreenController.isScanningDevices()) {
                return;
            }

            this.startScan();
        }
    }

    /**
     * The device must be non-null, since its name is read right away. It is stored as
     * selectedDevice before connecting, so onDeviceConnected can report it.
     */
    @Override
    public void onItemSelected(DetailInfo device) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/detail/b/a;)V", this, new Object[]{device}) == null) {
            if (this.castReporter != null) {
                this.castReporter.clickCastEquipment(device.getName());
                // Picking a device with a different URL from the current one also reports leaving
                // the previous device.
                if (this.selectedDevice != null && !device.getUrl().equals(this.selectedDevice.getUrl())) {
                    this.castReporter.clickUncast("click_cast_equipment", this.selectedDevice.getName());
                }
            }

            this.dismissPanel();
            this.forwardDeviceToPanel(device);
            this.selectedDevice = device;
            if (this.castView != null) {
                this.castView.setFullscreen(false);
                this.castView.showNotice(device.getName(), false, String.valueOf(this.context.getText(R.string.p9)));
            }

            // Scanning stops once a connection is requested; the result arrives later through
            // onDeviceConnected or onDeviceDisconnected.
            if (this.projectScreenController != null) {
                this.projectScreenController.setCurrentDeviceName(device.getName());
                this.projectScreenController.connectDevice(device.getData());
                this.projectScreenController.stopScanDevice();
            }

        }
    }

    @Override
    public void onMessageClick(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            if (this.castReporter != null) {
                this.castReporter.refreshCastEquipment();
            }

            this.startScan();
        }
    }

    /**
     * Updates the panel through the soft reference, so it reaches a hidden but cached panel too.
     * It does nothing if none was built or the reference was cleared. Error and disconnect paths
     * pass null.
     */
    public void forwardDeviceToPanel(DetailInfo device) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && iFixer.fix("b", "(Lcom/torravan/android/business/detail/b/a;)V", this, new Object[]{device}) != null) {
            return;
        }

        if (this.panelRef == null) {
            return;
        }
        DetailSettingPanel2 detailSettingPanel = this.panelRef.get();
        if (detailSettingPanel != null) {
            detailSettingPanel.updateItem(device);
        }
    }

    /**
     * Writes only into a panel marked shown; otherwise the message is dropped.
     */
    public void showToast(String message, boolean isNetError, boolean showCloseBtn) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;ZZ)V", this, new Object[]{message, isNetError, showCloseBtn}) == null) {
            if (this.panel != null) {
                this.panel.showMessage(message, isNetError, showCloseBtn);
            }
        }
    }

    /**
     * Writes the notice on the player view, independent of whether the panel is shown.
     */
    public void showStatus(String rightContent, boolean showCastingGif, String projectingTip) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;ZLjava/lang/String;)V", this, new Object[]{rightContent, showCastingGif, projectingTip}) == null) {
            if (this.castView != null) {
                this.castView.showNotice(rightContent, showCastingGif, projectingTip);
            }
        }
    }

    /**
     * Items are always set, even on an empty or null list, but the panel is marked shown and
     * opened only for a non-empty list. A scan that finds nothing therefore never opens a hidden
     * panel.
     */
    void updateDeviceList(List<DetailInfo> deviceList) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{deviceList}) == null) {
            DetailSettingPanel2 detailSettingPanel = (DetailSettingPanel2) dereference(this.panelRef);
            if (detailSettingPanel == null) {
                detailSettingPanel = DetailSettingPanel2.Builder.create().setContainer(this.container).setListener(this).build();
                this.panelRef = new SoftReference<DetailSettingPanel2>(detailSettingPanel);
            }
            detailSettingPanel.setItems(deviceList);


            if (deviceList == null || deviceList.size() <= 0) {
                return;
            }
            this.panel = detailSettingPanel;
            detailSettingPanel.show();

        }
    }

    /**
     * Returns early without a controller. Otherwise it clears the shared device list, restarts the
     * scan and arms a 15000 ms timeout.
     */
    public void startScan() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("m", "()V", this, new Object[0]) == null) {
            if (this.projectScreenController == null) {
                return;
            }

            // The net-error message appears only when no devices were known before the clear.
            if (ScreenCastController.devices.size() <= 0) {
                this.showToast(String.valueOf(this.context.getText(R.string.pn)), true, false);
            }

            ScreenCastController.devices.clear();
            ScreenCastController.getInstance().startScan();
            this.scheduleScanTimeout(15000L);

        }
    }

    /**
     * Removing before posting replaces any pending timeout, so repeated scans keep just one,
     * counted from the latest start.
     */
    private void scheduleScanTimeout(long delayMills) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(J)V", this, new Object[]{Long.valueOf(delayMills)}) == null) {
            this.handler.removeCallbacks(this.deviceScanTimeout);
            if (this.deviceScanTimeout == null) {
                this.deviceScanTimeout = new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer runFixer = __fixer_ly06__;
                        if (runFixer == null || runFixer.fix("run", "()V", this, new Object[0]) == null) {
                            ProjectPanelController.this.onScanTimeout();
                        }
                    }
                };
            }

            this.handler.postDelayed(this.deviceScanTimeout, delayMills);
        }
    }

    /**
     * Stops the scan; if the controller has no device info at all, it shows a panel message with a
     * close button.
     */
    void onScanTimeout() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("n", "()V", this, new Object[0]) == null) {
            if (this.projectScreenController != null) {
                this.projectScreenController.stopScanDevice();
            }

            if (this.projectScreenController != null && (this.projectScreenController.getDevicesInfo() == null || this.projectScreenController.getDevicesInfo().size() <= 0)) {
                this.showToast(String.valueOf(this.context.getText(R.string.pf)), false, true);
            }

        }
    }

    /**
     * Stores whatever the singleton holds, possibly null; callers check for null afterwards.
     */
    public void obtainScreenController() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) {
            this.projectScreenController = ScreenCastController.getInstance().getScreenController();
        }
    }

    /**
     * Attaches nothing while the network is down or no controller exists, so later calls must
     * retry, as connectOrScan does when the controller is null.
     */
    public void registerMonitors() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            if (NetworkStateManager.isConnected()) {
                this.obtainScreenController();
                if (this.projectScreenController == null) {
                    return;
                }

                this.projectScreenController.registerConnectionStatusMonitor(this.connectionMonitor);
                this.projectScreenController.registerVideoStatusMonitor(this.videoStatusMonitor);
                ScreenCastController.getInstance().addPlaybackListener(this.castListener);
            }
        }
    }

    /**
     * Overwrites the stored controller with the singleton's current one before unregistering, so
     * the listeners are removed from that instance.
     */
    public void unregisterMonitors() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("g", "()V", this, new Object[0]) == null) {
            this.projectScreenController = ScreenCastController.getInstance().getScreenController();
            if (this.projectScreenController == null) {
                return;
            }

            this.projectScreenController.unRegisterConnectionStatusMonitor(this.connectionMonitor);
            this.projectScreenController.unRegisterVideoStatusMonitor(this.videoStatusMonitor);
            ScreenCastController.getInstance().removePlaybackListener(this.castListener);
        }
    }

    /**
     * startScan still returns early if registerMonitors could not obtain a controller.
     */
    private void connectOrScan() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("o", "()V", this, new Object[0]) == null) {
            if (this.projectScreenController == null) {
                this.registerMonitors();
            }

            this.startScan();
        }
    }

    /**
     * Resumes local playback and then runs updateCastState. The toast uses the same text that the
     * network listener shows as a notice while connecting.
     */
    void onCastError() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("p", "()V", this, new Object[0]) == null) {
            if (this.castView != null) {
                this.castView.play();
                this.updateCastState();
            }

            ToastUtils.showTextDefault(this.context, this.context.getResources().getString(R.string.pd));
            this.forwardDeviceToPanel((DetailInfo) null);
        }
    }

    /**
     * Stops the local player unless a projection is running with no device connected, that is, in
     * every case except controller present, projecting and not connected.
     */
    void updateCastState() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("q", "()V", this, new Object[0]) == null) {
            if (this.projectScreenController == null || !this.projectScreenController.isProjecting() || this.projectScreenController.isConnectedDevice()) {
                if (this.castView != null) {
                    this.castView.stop();
                }

            }
        }
    }

    /**
     * The handler check lets these cancel helpers run even before scheduleScanTimeout has created
     * the timeout Runnable.
     */
    private void cancelScanTimeout() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("r", "()V", this, new Object[0]) == null) {
            if (this.handler != null && this.deviceScanTimeout != null) {
                this.handler.removeCallbacks(this.deviceScanTimeout);
            }

        }
    }

    private void cancelFlushTask() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("s", "()V", this, new Object[0]) == null) {
            if (this.handler != null && this.flushDevicesTask != null) {
                this.handler.removeCallbacks(this.flushDevicesTask);
            }

        }
    }

    /**
     * Static, and returns null for a null reference or a cleared one.
     */
    protected static <T> T dereference(Reference<T> reference) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/ref/Reference;)Ljava/lang/Object;", (Object) null, new Object[]{reference});
            if (result != null) {
                return (T) result.value;
            }
        }

        return (T) (reference != null ? reference.get() : null);
    }

    public DetailInfo getSelectedDevice() {
        return this.selectedDevice;
    }

    /**
     * Unlike release, this clears only the field and leaves the connection and panel untouched.
     */
    public void clearSelectedDevice() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("i", "()V", this, new Object[0]) == null) {
            this.selectedDevice = null;
        }
    }

    /**
     * Cancels both delayed tasks first so neither fires after teardown. It then drops the network
     * listener, resets the panel item and selection, disconnects, clears device status and clears
     * the singleton's episode.
     */
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            this.cancelScanTimeout();
            this.cancelFlushTask();
            if (this.networkListener != null) {
                NetworkStateManager.removeListener(this.networkListener);
            }

            this.forwardDeviceToPanel((DetailInfo) null);
            this.selectedDevice = null;
            if (this.projectScreenController != null) {
                this.projectScreenController.disconnectDevice();
                this.projectScreenController.clearDeviceStatus();
            }

            ScreenCastController.getInstance().clearEpisode();
        }
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
