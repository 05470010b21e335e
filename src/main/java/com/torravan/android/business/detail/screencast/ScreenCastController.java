/*
 * Drives casting of episodes to external screens through a reflectively loaded
 * IProjectScreenController held by a process-wide singleton. init must run first: it creates the
 * listener dispatcher, cast logger and HTTP resolver, and loads the controller only when the
 * network is connected; until that succeeds, every screen operation is a no-op. Device discovery
 * arrives through statusMonitor, which refreshes the shared static devices list. castEpisode
 * validates the episode, uses VideoTokenFetcher to obtain a video model (with a token step for
 * long videos), picks a stream for the requested resolution, plays its URL on the chosen device
 * and reports outcomes to PlaybackListeners through the dispatcher.
 */
package com.torravan.android.business.detail.screencast;

import android.content.Context;
import android.os.Bundle;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.detail.cast.CastLogger;
import com.torravan.android.business.detail.cell.DetailInfo;
import com.torravan.android.business.detail.playback.PlaybackCallbacks;
import com.torravan.android.business.detail.playback.PlaybackListener;
import com.torravan.android.business.detail.playback.PlaybackListenerDispatcher;
import com.torravan.android.business.detail.playback.VideoTokenFetcher;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.modules.common.ReflectUtils;
import com.torravan.android.business.kidbase.modules.player.VideoSelector;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.avplayerengine.dns.HttpResolver;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.avplayerengine.dns.HttpFetcher;
import com.torravan.avplayerengine.error.PlayerError;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoModel;
import com.melreren.android.base.controller.IProjectScreenController;
import com.melreren.android.base.status.IConStatusMonitor;

import java.util.ArrayList;
import java.util.List;

public class ScreenCastController {

    /**
     * Static hook consulted first in each method; when it returns a non-null result the method
     * returns early, or returns the fixer's value in getInstance and selectStreamInfo.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Shared by every caller; updateDeviceList clears and refills it from scan results, and
     * onDeviceFound reads its size.
     */
    public static List<DetailInfo> devices = new ArrayList();

    IProjectScreenController screenController;

    CastLogger presenter;

    PlaybackListenerDispatcher listenerDispatcher;

    private EpisodeModel episode;

    /**
     * Last video model fetched by castEpisode; cleared by clearEpisode.
     */
    VideoModel videoInfo;

    private HttpFetcher playerConfig;

    /**
     * Flag passed into castEpisode and returned by isLongVideo.
     */
    private boolean startedFlag;

    /**
     * Requested resolution from the last castEpisode; -1 until one runs.
     */
    private int resolution = -1;

    /**
     * Holder class initialization gives lazy, thread-safe creation of the single instance on the
     * first getInstance call.
     */
    private static class InstanceHolder {
        static final ScreenCastController INSTANCE = new ScreenCastController();
    }

    public static ScreenCastController getInstance() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr=new Object[0];
            FixerResult fixerResult=fixer.fix("a", "()Lcom/torravan/android/business/detail/d/a;", null, objArr);
            if (fixerResult != null) {
                return (ScreenCastController) fixerResult.value;
            }
        }
        return InstanceHolder.INSTANCE;
    }

    public void init() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }

        // Each part is created only when null, so a repeated init keeps existing objects and can
        // load the screen controller on a later call once the network is connected.
        if (listenerDispatcher == null) {
            listenerDispatcher = new PlaybackListenerDispatcher();
        }
        if (presenter == null) {
            presenter = new CastLogger();
        }
        if (playerConfig == null) {
            playerConfig = new HttpResolver();
        }
        if (NetworkStateManager.isConnected()) {
            // Loaded by class name with the application context as its only constructor argument;
            // not attempted while offline, so screenController can stay null.
            if (screenController == null)
                screenController = (IProjectScreenController) ReflectUtils.createInstance("com.melreren.android.plugin.controller.LeboController",
                        new Class[]{Context.class}, new Object[]{BaseApplication.getInstance().getApplicationContext()});
        }
    }

    /**
     * Stops, disconnects and clears status on the controller in that order; without a loaded
     * controller it does nothing.
     */
    public void disconnectScreen() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }

        if (screenController == null) return;
        screenController.stop();
        screenController.disconnectDevice();
        screenController.clearDeviceStatus();
    }

    public void connectDevice(Object device) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Object;)V", this, new Object[]{device}) != null) {
            return;
        }

    	if (screenController == null) return;
        screenController.connectDevice(device);
    }

    public void startScan() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

    	// Cancels any pending timed stop from scanWithTimeout so this scan is not cut off by it;
    	// this runs even when no controller is loaded.
    	AppContext.getMainHandler().removeCallbacks(stopScanTask);
        if (screenController == null) return;
        screenController.scanDevice();
    }

    public void stopScan() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }

        if (screenController == null) return;
        screenController.stopScanDevice();
    }

    public void scanWithTimeout() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }

    	if (screenController == null) {
            return;
        }

        screenController.scanDevice();
        // The scan runs for 20000 ms, i.e. 20 seconds, before stopScan is posted through the main
        // handler.
        scheduleStopScan(20000L);
    }

    private void scheduleStopScan(long delay) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(J)V", this, new Object[]{delay}) != null) {
            return;
        }

    	// Removing the previous post first means repeated calls reset the timer instead of
    	// stacking stops; the runnable is created once and reused so removeCallbacks can match it.
    	AppContext.getMainHandler().removeCallbacks(stopScanTask);
        if (stopScanTask == null) {
            stopScanTask = new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer != null && fixer.fix("run", "()V", this, new Object[0]) != null) {
                            return;
                        }
                    stopScan();
                }
            };
        }
        AppContext.getMainHandler().postDelayed(stopScanTask, delay);
    }

    /**
     * Lazily created by scheduleStopScan; null until the first timed scan.
     */
    private Runnable stopScanTask;

    public void registerMonitor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("g", "()V", this, new Object[0]) != null) {
            return;
        }

    	// Without a loaded controller the monitor is never registered, so the devices list is not
    	// updated.
    	if (screenController == null) return;
        screenController.registerConnectionStatusMonitor(statusMonitor);
    }

    public void unregisterMonitor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("h", "()V", this, new Object[0]) != null) {
            return;
        }

    	if (screenController == null) return;
        screenController.unRegisterConnectionStatusMonitor(statusMonitor);
    }

    /**
     * Registered and unregistered by registerMonitor and unregisterMonitor; its onDeviceFound
     * keeps the devices list in step with scan results.
     */
    IConStatusMonitor statusMonitor = new IConStatusMonitor.stub() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onDeviceFound(int result, List<Object> services, ArrayList<Bundle> infos) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("onDeviceFound", "(ILjava/util/List;Ljava/util/ArrayList;)V", this, new Object[]{result, services, infos}) != null) {
                return;
            }

            super.onDeviceFound(result, services, infos);
            // Result -1 is ignored, leaving the previous device list in place.
            if (result == -1) return;

            // Services and infos are paired by index, so lists of unequal size are dropped rather
            // than mismatched.
            if (services == null || infos == null || services.size() != infos.size()) return;

            updateDeviceList(services, infos);

            // The cast-equipment scan event is sent only when the setting is enabled and at least
            // one device was kept.
            if (AppSettings.getInstance().projectScreenEventEnable.isEnabled() && devices != null && devices.size() > 0 && presenter  != null) {
                presenter.scanCastEquipmentAsync();
            }
        }

    };

    public void updateDeviceList(List<Object> devices, ArrayList<Bundle> infos) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/List;Ljava/util/ArrayList;)V", this, new Object[]{devices, infos}) != null) {
            return;
        }

    	// this.devices names the static list, while the devices parameter holds the raw service
    	// objects; the list is cleared before refilling.
    	this.devices.clear();
        for (int i = 0; i < infos.size(); i++) {
            Bundle info = infos.get(i);
            // Null bundles are skipped but count keeps the original index, e.g. infos [A, null, C]
            // gives devices with counts 0 and 2 that still map to services 0 and 2.
            if (info == null) continue;
            DetailInfo device = new DetailInfo();
            device.setName(info.getString("device_name"));
            device.setCount(i);
            device.setData(devices.get(i));
            device.setUrl(info.getString("device_ip"));
            ScreenCastController.devices.add(device);
        }
    }

    /**
     * Does nothing for a null device or episode, and only plays a sound and shows a toast when the
     * episode is not DLNA-capable; otherwise it records episode, flag and resolution before any
     * fetch starts, so the getters reflect this cast while the fetch is pending.
     */
    public void castEpisode(Object device, EpisodeModel episode, boolean startedFlag, int resolution, String logPb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Object;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;ZILjava/lang/String;)V", this, new Object[]{device, episode, startedFlag, resolution, logPb}) != null) {
            return;
        }

    	if (device == null) {
            return;
        }
        if (episode == null) {
            return;
        }
        if (!episode.canDLNA()) {
            KidSoundPlayer.getInstance().playSound("ggl_ban_screencast");
            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.gj);
            return;
        }
        this.episode = episode;
        this.startedFlag = startedFlag;
        this.resolution = resolution;
        // Any long episode maps to flag 1, which also selects the token path below.
        int longVideoFlag = episode.isLongVideo() ? 1 : 0;
        // A new fetcher per cast, using the HttpResolver created by init as its HTTP fetcher.
        final VideoTokenFetcher fetcher = new VideoTokenFetcher(episode.getVideoId(), episode.episodeGid, episode.albumGid, longVideoFlag, playerConfig);
        if (presenter != null) {
            presenter.goCast(logPb);
        }
        // Long videos first fetch tokens and pass the auth token to fetchVideoInfo; other episodes
        // go straight to fetchVideoInfo with a null auth token and no business token in the URL.
        if (episode.isLongVideo()) {
            Logger.d("ProjectVideoController", "begin fetch token...");
            fetcher.fetchToken(new PlaybackCallbacks.TokenCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onTokenFetched(String token, String streamToken) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{token, streamToken}) != null) {
                        return;
                    }

                    Logger.d("ProjectVideoController", "onTokenFetched: ... ");
                    fetcher.fetchVideoInfo(token, new PlaybackCallbacks.InfoCallback() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onVideoInfoFetched(VideoModel video, PlayerError error) {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer != null && fixer.fix("a", "(Lcom/torravan/avplayerengine/b/e;Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{video, error}) != null) {
                                return;
                            }

                            Logger.d("ProjectVideoController", " onVideoInfoFetched...");
                            // A missing video model is reported with notifyStart, the same event
                            // used for status and token failures, and nothing is played.
                            if (video == null) {
                                if (listenerDispatcher != null) {
                                    listenerDispatcher.notifyStart();
                                }
                                return;
                            }
                            // This assigns the controller's videoInfo field; the local declared
                            // next shadows that field for the rest of the method.
                            videoInfo = video;
                            // resolution here is the castEpisode parameter, not the field.
                            VideoInfo videoInfo = selectStreamInfo(video, resolution);
                            // Playback on the device starts only when a stream was selected and a
                            // controller is loaded, but listeners get notifyVideoInfo either way.
                            if (videoInfo != null && screenController != null) {
                                screenController.setVideoUrl(videoInfo.mainUrl);
                                screenController.play(device);
                            }
                            if (listenerDispatcher != null) {
                                listenerDispatcher.notifyVideoInfo(video);
                            }
                        }

                        @Override
                        public void onStatusException(int status) {
                            IFixer fixer = __fixer_ly06__;
                            if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{status}) != null) {
                                return;
                            }

                            // Status exceptions end the attempt with notifyStart, as for a missing
                            // video.
                            if (listenerDispatcher != null) {
                                listenerDispatcher.notifyStart();
                            }
                        }

                        // Retries and log lines are ignored on this path.
                        @Override
                        public void onRetry(PlayerError error) {
                        }

                        @Override
                        public void onLog(String message) {
                        }
                    });
                }

                @Override
                public void onTokenFailed(Exception stacktrace) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/lang/Exception;)V", this, new Object[]{stacktrace}) != null) {
                        return;
                    }

                    // Token failure ends the cast attempt with notifyStart; no video info is
                    // requested.
                    Logger.d("ProjectVideoController", "fetch token failed: ... ");
                    if (listenerDispatcher != null) {
                        listenerDispatcher.notifyStart();
                    }
                }
            });
        } else {
            // Same handling as the long-video InfoCallback, but without a preceding token step.
            fetcher.fetchVideoInfo(null, new PlaybackCallbacks.InfoCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onVideoInfoFetched(VideoModel video, PlayerError error) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/torravan/avplayerengine/b/e;Lcom/torravan/avplayerengine/e/c;)V", this, new Object[]{video, error}) != null) {
                        return;
                    }

                    if (video == null) {
                        if (listenerDispatcher != null) {
                            listenerDispatcher.notifyStart();
                        }
                        return;
                    }
                    videoInfo = video;
                    VideoInfo videoInfo = selectStreamInfo(video, resolution);
                    if (videoInfo != null && screenController != null) {
                        screenController.setVideoUrl(videoInfo.mainUrl);
                        screenController.play(device);
                    }
                    if (listenerDispatcher != null) {
                        listenerDispatcher.notifyVideoInfo(video);
                    }
                }

                @Override
                public void onStatusException(int status) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{status}) != null) {
                        return;
                    }

                	listenerDispatcher.notifyStart();
                }

                @Override
                public void onRetry(PlayerError error) {
                }

                @Override
                public void onLog(String message) {
                }
            });
        }
    }

    /**
     * Returns null when video.data is null; otherwise VideoSelector.selectNearest chooses the
     * VideoInfo for the requested resolution. video must not be null.
     */
    VideoInfo selectStreamInfo(VideoModel video, int resolution) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            Object[] objArr=new Object[]{video,resolution};
            FixerResult fixerResult=fixer.fix("a", "(Lcom/torravan/avplayerengine/b/e;I)Lcom/torravan/avplayerengine/b/d;", this, objArr);
            if (fixerResult != null) {
                return (VideoInfo) fixerResult.value;
            }
        }

    	VideoInfo info;
        if (video.data != null) {
            info = VideoSelector.selectNearest(video.data, resolution);
        } else {
            info = null;
        }
        return info;
    }

    public int getResolution() {
        return resolution;
    }

    public IProjectScreenController getScreenController() {
        return screenController;
    }

    public EpisodeModel getEpisode() {
        return episode;
    }

    /**
     * Returns the startedFlag given to the last castEpisode call, not the episode's own long-video
     * state.
     */
    public boolean isLongVideo() {
        return startedFlag;
    }

    public void addPlaybackListener(PlaybackListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/detail/c/a;)V", this, new Object[]{listener}) != null) {
            return;
        }

    	// Listeners added before init are dropped because the dispatcher does not exist yet.
    	if (listenerDispatcher != null) {
            listenerDispatcher.addListener(listener);
        }
    }

    public void removePlaybackListener(PlaybackListener listener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Lcom/torravan/android/business/detail/c/a;)V", this, new Object[]{listener}) != null) {
            return;
        }

    	if (listenerDispatcher != null) {
            listenerDispatcher.removeListener(listener);
        }
    }

    public void clearEpisode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("m", "()V", this, new Object[0]) != null) {
            return;
        }

    	// Resolution and startedFlag keep their last values; only the episode and its video model
    	// are reset.
    	episode = null;
        videoInfo = null;
    }
}
