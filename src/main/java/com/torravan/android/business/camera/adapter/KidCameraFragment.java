/*
 * Runs a camera screen that takes photos, or records video in up to 60 seconds of pausable
 * segments, through the record proxy. It also drives an effect list, tap-to-focus and an animated
 * options panel. Video moves through the recordState strings: "preview" goes to "filming", which
 * alternates with "paused", and the recording ends in "completed" or is discarded back to
 * "preview". The time limit is a delayed message 1 on uiHandler that handleMsg acts on. Finishing
 * joins the segments off the main thread and hands the paths to the host's editor. While the
 * options panel is open (pendingShot), a capture click first collapses the panel, and the
 * animation end replays the click.
 */
package com.torravan.android.business.camera.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.camera.CameraEventReporter;
import com.torravan.android.business.camera.KidPhotoActivity;
import com.torravan.android.business.camera.VesdkManager;
import com.torravan.android.business.camera.effect.EffectManager;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.ui.CircleProgressBar;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.GestureLayout;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.kidcommon.ui.a.ElasticInterpolator;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.uilibrary.display.DebouncedClickListener;
import com.torravan.android.common.vesdkbase.IEffectPlatformProxyInterface;
import com.torravan.android.common.vesdkbase.IVERecordProxyInterface;
import com.torravan.android.common.vesdkbase.model.EffectImpressModel;

import java.io.File;
import java.util.List;

/**
 * Passes itself to CollectionHelper so that messages posted on uiHandler come back to handleMsg,
 * and receives the effect list through onSuccess and onFail.
 */
public class KidCameraFragment extends BaseFragment implements CollectionHelper.CollectionCallback, IEffectPlatformProxyInterface.IGetEffectListCallback {
    /**
     * One shared instance: each tap overwrites its focus point and posts it again.
     */
    KidCameraFragment.FocusRunnable focusRunnable;
    /**
     * Total milliseconds of the closed segments. It grows only in pauseRecording, so it never
     * includes the segment being filmed; for example, segments of 20000 and 15000 ms give 35000.
     */
    int recordedMillis;
    private ValueAnimator progressAnimator;
    /**
     * elapsedRealtime taken when the current segment started or resumed; pauseRecording measures
     * the segment length from it.
     */
    private long startTime;
    /**
     * Number of segments started since the last discard. discardRecording deletes exactly this
     * many fragments.
     */
    private int segmentCount;

    private EffectListAdapter effectAdapter;
    private RecyclerView effectList;
    private View discardButton;
    private View finishButton;

    private View switchPanel;
    private View photoTab;
    private View videoTab;
    View bottomBar;

    View loadingView;
    /**
     * The most recent panel animator, kept so that a new animateLayout call or onDestroy can
     * cancel it.
     */
    private Animator currentAnimator;

    /**
     * True while the options panel is expanded, from showOptionsPanel until a tap, a capture click
     * or the capture buttons collapse it again.
     */
    boolean pendingShot = false;

    ViewGroup rootContainer;
    SurfaceView previewView;
    private GestureLayout gestureLayout;
    private View topBar;
    private View closeButton;
    private View flipCameraButton;
    View effectPanel;
    private View moreButton;
    View photoCaptureButton;
    View videoCaptureButton;
    View shutterContainer;
    private View cancelView;
    View captureBar;
    private View progressLabel;
    private IVERecordProxyInterface.ICameraZoomListener zoomListener;
    /**
     * Filled from the proxy when the camera opens, when zoom support is reported and after each
     * camera switch.
     */
    float maxZoom;
    /**
     * Zoom last requested from the proxy; syncZoom returns it to 0 after a camera switch.
     */
    private float zoom = 0.0F;
    /**
     * 1 means photo mode and 2 means video mode, as set by the two tabs through setCaptureMode.
     */
    int captureMode = 1;
    /**
     * One of "preview", "filming", "paused" or "completed". updateViewsForState changes the layout
     * only for the first three.
     */
    String recordState = "preview";

    private GestureLayout.OnGestureListener gestureListener;

    private boolean frontCamera = true;
    private View timerGroup;
    private View recordingDot;
    private ObjectAnimator blinkAnimator;
    CircleProgressBar recordProgress;


    /**
     * Bound to the main looper, so handleMsg, including the 60-second limit, runs on the UI
     * thread.
     */
    private final CollectionHelper uiHandler = new CollectionHelper(Looper.getMainLooper(), this);

    IVERecordProxyInterface recordProxy;

    /**
     * A single listener serves every button and dispatches on the view id. The
     * DebouncedClickListener inside the ScaleClickAction wrapper gets every click first.
     */
    private View.OnClickListener clickListener = new ScaleClickAction(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            int id = view.getId();
            if (id == R.id.js) {
                // Reports 1 when a photo has already been handed to the editor on this screen.
                CameraEventReporter.clickCloseCamera(KidCameraFragment.this.photoSaved ? 1 : 0);
                KidCameraFragment.this.handleBack();
                return;
            }
            if (id == R.id.jt) {
                KidCameraFragment.this.switchCamera();
                CameraEventReporter.clickChangeCamera();
                return;
            }
            if (id == R.id.k6) {
                // There is no return here, but the later id checks cannot match the same view, so
                // nothing else runs.
                KidCameraFragment.this.takePhoto();
            }
            if (id == R.id.k7) {
                KidCameraFragment.this.onCaptureClicked();
            }
            if (id == R.id.k2) {
                // showOptionsPanel expands the panel and sets pendingShot; the effect panel is
                // hidden while it is open.
                KidCameraFragment.this.showOptionsPanel();
                KidCameraFragment.this.effectPanel.setVisibility(View.GONE);
                return;
            }
            if (id == R.id.jz) {
                KidCameraFragment.this.setCaptureMode(1);
                CameraEventReporter.clickChangeRecord("photo");
                return;
            }
            if (id == R.id.k0) {
                KidCameraFragment.this.setCaptureMode(2);
                CameraEventReporter.clickChangeRecord("video");
                return;
            }
            if (id == R.id.k4) {
                // Closes the open fragment before asking. The recording is deleted only if the
                // dialog is confirmed, and on cancel it stays paused.
                KidCameraFragment.this.recordProxy.stopRecord();
                KidCameraFragment.this.showDiscardDialog();
                return;
            }
            if (id == R.id.k5) {
                // The finish button is visible only in the paused layout, so recordedMillis
                // already holds the full length being reported.
                KidCameraFragment.this.recordProxy.stopRecord();
                CameraEventReporter.finishRecordVideo("video", KidCameraFragment.this.recordedMillis, "1");
                KidCameraFragment.this.onRecordFinished();
            }
        }
    });

    private EffectListAdapter.EffectSelectListener effectSelectListener = new EffectListAdapter.EffectSelectListener() {
        @Override
        public void onEffectSelected(EffectImpressModel effect) {
            // A null selection clears the effect by passing an empty path to the proxy and resets
            // the reported id to "0".
            if (effect == null) {
                KidCameraFragment.this.recordProxy.switchEffect("");
                KidCameraFragment.this.effectId = "0";
            } else {
                KidCameraFragment.this.recordProxy.switchEffect(effect.getUnzipPath());
                KidCameraFragment.this.effectId = effect.getEffectId();
            }

        }
    };

    /**
     * Effect id sent with the take-photo event; "0" means no effect is applied.
     */
    String effectId = "0";
    boolean photoSaved = false;
    private EffectManager effectManager;
    private EffectManager.EffectListCallbackRef effectStateListener;
    /**
     * Filled on the first animateLayout call so that resources are read only once.
     */
    private KidCameraFragment.DimenConfig dimenConfig = null;

    @Override
    public void onViewInflated(View view) {
    }

    // Message 1 fires when the 60 s recording limit is reached
    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1) {
            // The segment is stopped here directly, so pauseRecording's time bookkeeping does not
            // run, and 60000 is reported as the length.
            this.recordProxy.stopRecord();
            this.recordState = "completed";
            this.onRecordFinished();
            CameraEventReporter.finishRecordVideo("video", 60000, "0");
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the gesture listener must exist before initUi binds it, and initRecorder
        // needs previewView, which initUi finds. updateViewsForState then applies the initial
        // "preview" layout.
        super.onViewCreated(view, savedInstanceState);
        this.initGestureListener();
        this.initUi();
        this.initRecorder();
        this.updateViewsForState();
        this.effectManager = VesdkManager.getInstance().getEffectManager();
        // Without an effect manager the error is reported and the activity finished; effectAdapter
        // stays null in that case.
        if (this.effectManager == null) {
            Logger.throwException(new Exception("mKidEffectManager == null"));
            this.finishActivity();
        } else {
            this.effectAdapter = new EffectListAdapter(this.getActivity(), this.effectManager, this.effectSelectListener);
            this.effectList.setAdapter(this.effectAdapter);
            this.effectStateListener = new EffectManager.EffectListCallbackRef(this);
            // The list arrives asynchronously in onSuccess or onFail through the callback
            // reference wrapping this fragment.
            this.effectManager.fetchEffectList(this.effectStateListener);
        }
    }

    private void initUi() {
        this.findViews();
        this.adjustButtonSizes();
        this.bindClickListeners();
        this.focusRunnable = new KidCameraFragment.FocusRunnable();
        // captureMode starts at 1, and the disabled tab marks the active mode, so photo starts
        // disabled.
        this.photoTab.setEnabled(false);
        this.topBar.bringToFront();
        // Orientation 0 is horizontal, so the effects scroll sideways and are not reversed.
        this.effectList.setLayoutManager(new LinearLayoutManager(this.getActivity(), 0, false));
    }

    /**
     * Must run after findViews and initGestureListener; otherwise the views or gestureListener
     * would still be null.
     */
    void bindClickListeners() {
        this.gestureLayout.setOnGestureListener(this.gestureListener);
        this.closeButton.setOnClickListener(this.clickListener);
        this.flipCameraButton.setOnClickListener(this.clickListener);
        this.moreButton.setOnClickListener(this.clickListener);
        this.videoTab.setOnClickListener(this.clickListener);
        this.photoTab.setOnClickListener(this.clickListener);
        this.finishButton.setOnClickListener(this.clickListener);
        this.discardButton.setOnClickListener(this.clickListener);
        this.photoCaptureButton.setOnClickListener(this.clickListener);
        this.videoCaptureButton.setOnClickListener(this.clickListener);
    }

    private void findViews() {
        this.rootContainer = (ViewGroup)this.findView(R.id.jn);
        this.previewView = (SurfaceView)this.findView(R.id.jp);
        this.gestureLayout = (GestureLayout)this.findView(R.id.jq);
        this.topBar = this.findView(R.id.jr);
        this.closeButton = this.findView(R.id.js);
        this.flipCameraButton = this.findView(R.id.jt);
        this.effectPanel = this.findView(R.id.k3);
        this.moreButton = this.findView(R.id.k2);
        this.photoCaptureButton = this.findView(R.id.k6);
        this.videoCaptureButton = this.findView(R.id.k7);
        this.shutterContainer = this.findView(R.id.k9);
        this.photoTab = this.findView(R.id.jz);
        this.videoTab = this.findView(R.id.k0);
        this.switchPanel = this.findView(R.id.jy);
        this.bottomBar = this.findView(R.id.ju);
        this.effectList = (RecyclerView)this.findView(R.id.jv);
        this.loadingView = this.findView(R.id.ka);
        this.recordProgress = (CircleProgressBar)this.findView(R.id.k8);
        this.cancelView = this.findView(R.id.jo);
        this.captureBar = this.findView(R.id.k1);
        this.finishButton = this.findView(R.id.k5);
        this.progressLabel = this.findView(R.id.k_);
        this.discardButton = this.findView(R.id.k4);
        this.timerGroup = this.findView(R.id.jw);
        this.recordingDot = this.findView(R.id.jx);
    }

    private void adjustButtonSizes() {
        // Expands the touch area of the small top-bar buttons by 50 dp, converted to pixels.
        com.torravan.android.common.uilibrary.display.ViewUtils.expandTouchArea(this.flipCameraButton, com.torravan.android.common.uilibrary.display.ViewUtils.dpToPx(50.0F));
        com.torravan.android.common.uilibrary.display.ViewUtils.expandTouchArea(this.closeButton, com.torravan.android.common.uilibrary.display.ViewUtils.dpToPx(50.0F));
    }

    /**
     * Reuses an existing proxy if there is one. If none is available it finishes the activity and
     * returns false; onViewCreated ignores the return value.
     */
    private boolean initRecorder() {
        if (this.recordProxy == null) {
            this.recordProxy = VesdkManager.getInstance().getVERecordProxy();
        }

        if (this.recordProxy == null) {
            if (Logger.debug()) {
                Logger.throwException(new Exception("mRecordHolder == null"));
            }

            this.finishActivity();
            return false;
        } else {
            // Installed before init so that cameraOpenSuccess can capture maxZoom as soon as the
            // camera opens.
            this.recordProxy.setCameraStateListener(new IVERecordProxyInterface.ICameraStateListener() {
                @Override
                public void cameraOpenSuccess() {
                    KidCameraFragment.this.maxZoom = KidCameraFragment.this.recordProxy.getMaxZoom();
                }

                @Override
                public void cameraOpenFailed(int ret) {
                    Logger.e("KidCameraFragment", "camera open failed ret = " + ret);
                }
            });
            boolean result = this.recordProxy.init(VesdkManager.getVesdkDir(), this.getActivity(), this.previewView);
            // The zoom listener and beauty setting are applied only when init succeeds; a failed
            // init is only logged, and only in debug builds.
            if (result) {
                this.initZoomListener();
                this.recordProxy.setBeautyFace(1, null);
            } else if (Logger.debug()) {
                Logger.d("KidCameraFragment", "Recorder init failed");
            }

            return result;
        }
    }

    private void initGestureListener() {
        this.gestureListener = new GestureLayout.OnGestureListener() {
            @Override
            public void onSingleTap(float x, float y) {
                // Focus is applied 300 ms after the tap through the shared runnable, which reads
                // the point stored here when it runs.
                KidCameraFragment.this.focusRunnable.setFocusPoint(x, y);
                KidCameraFragment.this.previewView.postDelayed(KidCameraFragment.this.focusRunnable, 300L);
                // A tap on the preview while the options panel is open only collapses it;
                // invokeAction is false, so nothing is captured.
                if (KidCameraFragment.this.pendingShot) {
                    KidCameraFragment.this.animateLayout(false, false);
                    KidCameraFragment.this.pendingShot = false;
                }

            }

            @Override
            public void onScrollBetween(float startX, float endX, float startY, float endY) {
            }

            @Override
            public void onFlingBetween(float startX, float endX, float startY, float endY, float velocityX, float velocityY) {
            }
        };
    }

    private void initZoomListener() {
        this.zoomListener = new IVERecordProxyInterface.ICameraZoomListener() {
            @Override
            public void onZoomSupport(int cameraType, boolean supportZoom, boolean supportSmooth, float maxZoom, List<Integer> zoomRatios) {
                Logger.d("KidCameraFragment", "onZoomSupport : cameraType = " + cameraType + " supportZoom = " + supportZoom + " supportSmooth = " + supportSmooth + " maxZoom = " + maxZoom);
                // The value reported here replaces the one read at camera open.
                KidCameraFragment.this.maxZoom = maxZoom;
                if (!supportZoom) {
                    Logger.d("KidCameraFragment", "not support zoom");
                }

            }

            @Override
            public boolean enableSmooth() {
                // Returning false asks the proxy for non-smooth zoom changes.
                return false;
            }

            @Override
            public void onChange(int cameraType, float value, boolean smooth) {
                Logger.d("KidCameraFragment", "onChange : cameraType = " + cameraType + " zoomValue = " + value + " stopped = " + smooth);
            }
        };
        this.recordProxy.setZoomListener(this.zoomListener);
    }

    void switchCamera() {
        try {
            // The front flag flips only after changeCamera returns; if it throws, the flag and
            // zoom stay unchanged and the exception is logged.
            this.recordProxy.changeCamera();
            this.frontCamera = !this.frontCamera;
            this.syncZoom();
        } catch (Exception ex) {
            Logger.throwException(ex);
        }

    }

    private void syncZoom() {
        // The new camera may have a different zoom range, so maxZoom is read again and any nonzero
        // zoom is reset to 0 on the proxy.
        this.maxZoom = this.recordProxy.getMaxZoom();
        if (this.zoom != 0.0F) {
            this.zoom = 0.0F;
            Logger.d("KidCameraFragment", "curr zoom is : " + this.zoom);
            this.recordProxy.startZoom(this.zoom);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while filming closes the segment as a pause, which adds its time and
        // cancels the limit message.
        if (this.captureMode == 2 && this.recordState.equals("filming")) {
            this.pauseRecording();
        }

    }

    void onRecordFinished() {
        // Stops the blinking dot and swaps the controls for the loading view while the segments
        // are joined.
        this.blinkAnimator.cancel();
        ViewUtils.setViewVisibility(this.timerGroup, View.GONE);
        ViewUtils.setViewVisibility(this.loadingView, View.VISIBLE);
        ViewUtils.setViewVisibility(this.shutterContainer, View.GONE);
        ViewUtils.setViewVisibility(this.finishButton, View.GONE);
        // recordProxy.concat runs on the io scheduler and its result is delivered on the main
        // thread, so the view changes in these callbacks run on the UI thread.
        Observable.create(new Observable.OnSubscribe<String[]>() {
            @Override
            public void call(Subscriber<? super String[]> subscriber) {
                subscriber.onNext(KidCameraFragment.this.recordProxy.concat());
                subscriber.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.getActivity(), new Subscriber<String[]>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // When joining fails, the loading view is cleared and every recorded segment is
                // deleted, returning to preview.
                Logger.e("KidCameraFragment", "concat failed: " + e);
                ViewUtils.setViewVisibility(KidCameraFragment.this.loadingView, View.GONE);
                KidCameraFragment.this.discardRecording();
            }

            @Override
            public void onNext(String[] localPinPath) {
                // Element 0 is passed on as the video path and element 1 as the audio path;
                // shorter results are ignored here.
                if (localPinPath != null && localPinPath.length >= 2) {
                    ViewUtils.setViewVisibility(KidCameraFragment.this.loadingView, View.GONE);
                    ViewUtils.setViewVisibility(KidCameraFragment.this.shutterContainer, View.VISIBLE);
                    KidCameraFragment.this.recordState = "preview";
                    KidCameraFragment.this.updateViewsForState();
                    KidCameraFragment.this.openEditorWithPaths(localPinPath[0], localPinPath[1]);
                }
            }
        });
    }

    /**
     * Does nothing unless the host is KidPhotoActivity; otherwise the editor is not opened and the
     * loading view is left as it is.
     */
    void openEditorWithPaths(String localPinPath, String phonePinPath) {
        if (this.getActivity() instanceof KidPhotoActivity) {
            Bundle args = new Bundle();
            args.putString("video_path", localPinPath);
            args.putString("audio_path", phonePinPath);
            args.putString("editor_type", "video");
            ((KidPhotoActivity)this.getActivity()).showEditor(args, "video");
            ViewUtils.setViewVisibility(this.loadingView, View.GONE);
        }

    }

    /**
     * The equals check inside each case maps the state string to an index: preview is 0, paused is
     * 1 and filming is 2. Any other state, such as "completed", leaves the index at -1, and the
     * click does nothing.
     */
    void onCaptureClicked() {
        int stateIndex = -1;
        switch(this.recordState.hashCode()) {
        case -995321554:
            if (this.recordState.equals("paused")) {
                stateIndex = 1;
            }
            break;
        case -854752290:
            if (this.recordState.equals("filming")) {
                stateIndex = 2;
            }
            break;
        case -318184504:
            if (this.recordState.equals("preview")) {
                stateIndex = 0;
            }
        }

        switch(stateIndex) {
        case 0:
            // With the panel open, this collapses it with invokeAction true. The animation end
            // clears pendingShot and calls this method again, which then starts filming.
            if (this.pendingShot) {
                this.animateLayout(false, true);
                this.pendingShot = false;
            } else {
                this.startFilming();
            }

            CameraEventReporter.clickRecordVideo("video");
            break;
        case 1:
            // With the panel open while paused, this collapses it first; the replayed click then
            // resumes recording.
            if (this.pendingShot) {
                this.animateLayout(false, true);
                this.pendingShot = false;
            } else {
                this.resumeRecording();
            }

            CameraEventReporter.clickRecordVideo("video");
            break;
        case 2:
            // A click while filming pauses; pauseRecording decides whether the limit has been
            // reached.
            this.pauseRecording();
            CameraEventReporter.clickPauseRecordVideo("video");
        }

    }

    private void startFilming() {
        // The progress animation starts from recordedMillis, which discardRecording leaves at 0
        // before a new recording.
        ViewUtils.setViewVisibility(this.recordProgress, View.VISIBLE);
        this.startProgressAnimation();
        this.startBlinkAnimation();
        Message message = Message.obtain();
        message.what = 1;
        // Schedules the 60000 ms limit that handleMsg acts on; pauseRecording removes it and
        // resumeRecording posts it again for the remaining time.
        this.uiHandler.sendMessageDelayed(message, 60000L);
        this.recordedMillis = 0;
        this.segmentCount = 1;
        // Marks the start of segment 1 so that the first pause can add its length.
        this.startTime = SystemClock.elapsedRealtime();
        this.recordProxy.startRecord(1);
        this.recordState = "filming";
        this.updateViewsForState();
    }

    /**
     * Animates progress linearly from recordedMillis up to 60000 over the remaining milliseconds,
     * so the ring follows elapsed time. For example, 25000 recorded animates 25000 to 60000 over
     * 35000 ms.
     */
    private void startProgressAnimation() {
        this.recordProgress.setMax(60000);
        this.progressAnimator = ValueAnimator.ofInt(new int[]{this.recordedMillis, 60000});
        this.progressAnimator.setDuration((long)(60000 - this.recordedMillis));
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer)animation.getAnimatedValue();
                KidCameraFragment.this.recordProgress.setProgress(value);
            }
        });
        this.progressAnimator.setInterpolator(new LinearInterpolator());
        this.progressAnimator.start();
    }

    private void startBlinkAnimation() {
        // Fades the recording dot from opaque to clear and back every 800 ms, restarting until
        // cancelled by a pause, a finish or onDestroy.
        this.blinkAnimator = ObjectAnimator.ofFloat(this.recordingDot, "alpha", new float[]{1.0F, 0.0F, 1.0F});
        this.blinkAnimator.setDuration(800L);
        this.blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.blinkAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.blinkAnimator.start();
    }

    private void pauseRecording() {
        // Stops the segment, then removes the pending limit message so that handleMsg cannot
        // finish the recording while it is paused.
        this.recordProxy.stopRecord();
        this.uiHandler.removeMessages(1);
        // Adds the segment length. For example, 42000 already recorded plus a 12000 ms segment
        // gives 54000, which stays paused; 50000 plus 12000 gives 62000, which completes.
        this.recordedMillis += (int)(SystemClock.elapsedRealtime() - this.startTime);
        this.progressAnimator.cancel();
        this.blinkAnimator.cancel();
        if (this.recordedMillis >= 60000) {
            this.recordState = "completed";
            this.onRecordFinished();
            CameraEventReporter.finishRecordVideo("video", 60000, "0");
        } else {
            this.recordState = "paused";
            this.updateViewsForState();
        }

    }

    /**
     * Opens a new segment and counts it, so that discardRecording deletes it too.
     */
    private void resumeRecording() {
        this.recordProxy.startRecord(1);
        this.videoCaptureButton.setBackground(null);
        this.startTime = SystemClock.elapsedRealtime();
        ++this.segmentCount;
        Message message = Message.obtain();
        message.what = 1;
        // Only the remaining time is scheduled. For example, with 42000 recorded, the limit fires
        // after 18000 ms.
        this.uiHandler.sendMessageDelayed(message, (long)(60000 - this.recordedMillis));
        this.startBlinkAnimation();
        this.startProgressAnimation();
        this.recordState = "filming";
        this.updateViewsForState();
    }

    /**
     * The equals check inside each case maps the state to an index, but the numbering differs from
     * onCaptureClicked: filming is 0, paused is 1 and preview is 2. "completed" or an unknown
     * state leaves every view as it is.
     */
    void updateViewsForState() {
        int stateIndex = -1;
        switch(this.recordState.hashCode()) {
        case -995321554:
            if (this.recordState.equals("paused")) {
                stateIndex = 1;
            }
            break;
        case -854752290:
            if (this.recordState.equals("filming")) {
                stateIndex = 0;
            }
            break;
        case -318184504:
            if (this.recordState.equals("preview")) {
                stateIndex = 2;
            }
        }

        switch(stateIndex) {
        case 0:
            // Filming layout: only the progress ring, the shutter and the blinking timer stay
            // visible, so that closing, flipping or switching mode cannot interrupt the segment.
            ViewUtils.setViewVisibility(this.recordProgress, View.VISIBLE);
            ViewUtils.setViewVisibility(this.effectPanel, View.GONE);
            ViewUtils.setViewVisibility(this.finishButton, View.GONE);
            ViewUtils.setViewVisibility(this.flipCameraButton, View.GONE);
            ViewUtils.setViewVisibility(this.closeButton, View.GONE);
            ViewUtils.setViewVisibility(this.switchPanel, View.GONE);
            ViewUtils.setViewVisibility(this.discardButton, View.GONE);
            ViewUtils.setViewVisibility(this.timerGroup, View.VISIBLE);
            ViewUtils.setViewVisibility(this.progressLabel, View.GONE);
            ViewUtils.setViewVisibility(this.shutterContainer, View.VISIBLE);
            this.videoCaptureButton.setBackground(null);
            break;
        case 1:
            // Paused layout: the shutter is hidden, and finish, discard, the progress label and
            // the top buttons are shown.
            ViewUtils.setViewVisibility(this.recordProgress, View.VISIBLE);
            ViewUtils.setViewVisibility(this.progressLabel, View.VISIBLE);
            ViewUtils.setViewVisibility(this.effectPanel, View.VISIBLE);
            ViewUtils.setViewVisibility(this.timerGroup, View.GONE);
            ViewUtils.setViewVisibility(this.finishButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.flipCameraButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.closeButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.discardButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.switchPanel, View.GONE);
            ViewUtils.setViewVisibility(this.shutterContainer, View.GONE);
            this.videoCaptureButton.setBackground(null);
            break;
        case 2:
            // Preview layout: the mode switch, effect panel and shutter are shown, and the video
            // button's idle background is restored.
            ViewUtils.setViewVisibility(this.recordProgress, View.GONE);
            ViewUtils.setViewVisibility(this.effectPanel, View.VISIBLE);
            ViewUtils.setViewVisibility(this.finishButton, View.GONE);
            ViewUtils.setViewVisibility(this.flipCameraButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.closeButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.switchPanel, View.VISIBLE);
            ViewUtils.setViewVisibility(this.discardButton, View.GONE);
            ViewUtils.setViewVisibility(this.shutterContainer, View.VISIBLE);
            ViewUtils.setViewVisibility(this.timerGroup, View.GONE);
            ViewUtils.setViewVisibility(this.progressLabel, View.GONE);
            this.videoCaptureButton.setBackgroundResource(R.drawable.c6);
        }

    }

    void takePhoto() {
        // With the panel open, this only collapses it; invokeAction makes the animation end call
        // takePhoto again once pendingShot is cleared.
        if (this.pendingShot) {
            this.animateLayout(false, true);
            this.pendingShot = false;
        } else {
            // A new file in the vesdk directory is named from the current time in milliseconds, so
            // successive shots do not overwrite each other.
            final String path = VesdkManager.getVesdkDir() + File.separator + System.currentTimeMillis() + "shot.png";

            try {
                ViewUtils.setViewVisibility(this.loadingView, View.VISIBLE);
                // Captures 720 by 1280 as PNG. The callback result is applied only while the host
                // is a BaseActivity whose view is still valid.
                this.recordProxy.shotScreen(path, 720, 1280, true, true, Bitmap.CompressFormat.PNG, new IVERecordProxyInterface.IShotScreenCallback() {
                    @Override
                    public void onShotScreen(final int status) {
                        if (KidCameraFragment.this.getActivity() instanceof BaseActivity && ((BaseActivity)KidCameraFragment.this.getActivity()).isViewValid()) {
                            // Posted to the main handler because the view and activity calls
                            // inside need the UI thread.
                            AppContext.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only result 0 opens the image editor. The loading view is
                                    // cleared either way.
                                    if (status == 0 && KidCameraFragment.this.getActivity() instanceof KidPhotoActivity) {
                                        Bundle args = new Bundle();
                                        args.putString("media_path", path);
                                        args.putString("editor_type", "image");
                                        ((KidPhotoActivity)KidCameraFragment.this.getActivity()).showEditor(args, "image");
                                        KidCameraFragment.this.photoSaved = true;
                                        ViewUtils.setViewVisibility(KidCameraFragment.this.loadingView, View.GONE);
                                    }
                                    ViewUtils.setViewVisibility(KidCameraFragment.this.loadingView, View.GONE);
                                }
                            });
                        }
                    }
                });
            } catch (Exception ex) {
                // If the shot call throws, the loading view is cleared and the exception is
                // reported.
                ViewUtils.setViewVisibility(this.loadingView, View.GONE);
                Logger.throwException(ex);
            }

            // Reported whenever a shot is attempted, including one that failed, with 1 for the
            // front camera and the current effect id.
            CameraEventReporter.clickTakePhoto(this.frontCamera ? 1 : 0, this.effectId);
        }
    }

    /**
     * Scales the view from 80% up to full size around its centre over 400 ms, with an elastic
     * interpolator, to mark the newly selected shutter.
     */
    private void playPulseAnimation(View view) {
        ScaleAnimation pulseAnimation = new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        pulseAnimation.setInterpolator(new ElasticInterpolator(0.6F));
        pulseAnimation.setDuration(400L);
        view.startAnimation(pulseAnimation);
    }

    void setCaptureMode(int mode) {
        // Both tabs and both shutter buttons are reset first, then only the active mode's tab is
        // disabled and its button shown. A mode other than 1 or 2 leaves both buttons hidden.
        this.photoTab.setEnabled(true);
        this.videoTab.setEnabled(true);
        this.captureMode = mode;
        ViewUtils.setViewVisibility(this.photoCaptureButton, View.GONE);
        ViewUtils.setViewVisibility(this.videoCaptureButton, View.GONE);
        switch(this.captureMode) {
        case 1:
            this.photoTab.setEnabled(false);
            ViewUtils.setViewVisibility(this.photoCaptureButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.videoCaptureButton, View.GONE);
            ViewUtils.setViewVisibility(this.discardButton, View.GONE);
            ViewUtils.setViewVisibility(this.finishButton, View.GONE);
            this.playPulseAnimation(this.photoCaptureButton);
            break;
        case 2:
            this.videoTab.setEnabled(false);
            ViewUtils.setViewVisibility(this.videoCaptureButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.photoCaptureButton, View.GONE);
            this.playPulseAnimation(this.videoCaptureButton);
        }

    }

    void discardRecording() {
        // Calls deleteLastFrag once per counted segment. For example, three start or resume calls
        // lead to three deletions, which remove the recording fragment by fragment.
        for(int i = 0; i < this.segmentCount; ++i) {
            this.recordProxy.deleteLastFrag();
        }

        // Resets the timing so that the next startFilming and the back button see an empty
        // recording.
        this.recordedMillis = 0;
        this.segmentCount = 0;
        this.startTime = 0L;
        this.recordState = "preview";
        this.updateViewsForState();
        this.recordProgress.setVisibility(View.GONE);
        this.videoCaptureButton.setBackgroundResource(R.drawable.c6);
    }

    /**
     * Public entry that returns the screen to preview from outside. In video mode it also discards
     * any recorded segments.
     */
    public void resetPreview() {
        this.recordState = "preview";
        ViewUtils.setViewVisibility(this.loadingView, View.GONE);
        ViewUtils.setViewVisibility(this.recordProgress, View.GONE);
        ViewUtils.setViewVisibility(this.effectPanel, View.VISIBLE);
        ViewUtils.setViewVisibility(this.flipCameraButton, View.VISIBLE);
        ViewUtils.setViewVisibility(this.closeButton, View.VISIBLE);
        ViewUtils.setViewVisibility(this.finishButton, View.GONE);
        if (this.captureMode == 1) {
            this.photoTab.setEnabled(false);
            this.videoTab.setEnabled(true);
            ViewUtils.setViewVisibility(this.switchPanel, View.VISIBLE);
            ViewUtils.setViewVisibility(this.videoCaptureButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.photoCaptureButton, View.VISIBLE);
            ViewUtils.setViewVisibility(this.videoCaptureButton, View.GONE);
            ViewUtils.setViewVisibility(this.switchPanel, View.VISIBLE);
        } else if (this.captureMode == 2) {
            this.videoTab.setEnabled(false);
            this.photoTab.setEnabled(true);
            this.switchPanel.setVisibility(View.GONE);
            this.videoCaptureButton.setVisibility(View.VISIBLE);
            ViewUtils.setViewVisibility(this.switchPanel, View.VISIBLE);
            this.discardRecording();
        }

    }

    /**
     * Expands the panel only if it is not already open, but pendingShot ends up true either way.
     */
    void showOptionsPanel() {
        if (!this.pendingShot) {
            CameraEventReporter.clickEffectList();
            ViewUtils.setViewVisibility(this.switchPanel, View.GONE);
            ViewUtils.setViewVisibility(this.bottomBar, View.VISIBLE);
            // When paused, the paused controls are swapped for the preview shutter while the panel
            // is open. Collapsing calls updateViewsForState, which restores the paused layout.
            if (this.captureMode == 2 && this.recordState.equals("paused")) {
                ViewUtils.setViewVisibility(this.recordProgress, View.GONE);
                ViewUtils.setViewVisibility(this.progressLabel, View.GONE);
                ViewUtils.setViewVisibility(this.shutterContainer, View.VISIBLE);
                ViewUtils.setViewVisibility(this.discardButton, View.GONE);
                ViewUtils.setViewVisibility(this.finishButton, View.GONE);
                this.videoCaptureButton.setBackgroundResource(R.drawable.c6);
            }

            this.animateLayout(true, false);
        }

        this.pendingShot = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panel animator is cancelled before the proxy is destroyed. The blink and progress
        // animators are then stopped and released so that they stop updating their views.
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }

        if (this.recordProxy != null) {
            this.recordProxy.onDestroy();
        }

        if (this.blinkAnimator != null) {
            this.blinkAnimator.cancel();
            this.blinkAnimator = null;
        }

        if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
            this.progressAnimator.cancel();
            this.progressAnimator = null;
        }

    }

    /**
     * Animates the capture bar padding, the shutter sizes and the bottom bar offset over 300 ms.
     * expand true slides the options panel in; false slides it out and restores the state layout.
     * With invokeAction, the click that caused the collapse is replayed at the end.
     */
    void animateLayout(final boolean expand, final boolean invokeAction) {
        if (this.dimenConfig == null) {
            this.dimenConfig = new KidCameraFragment.DimenConfig();
            this.dimenConfig.panelMarginOpen = this.getResources().getDimensionPixelSize(R.dimen.gd);
            this.dimenConfig.panelMarginClosed = this.getResources().getDimensionPixelSize(R.dimen.ge);
            this.dimenConfig.shutterSizeOpen = this.getResources().getDimensionPixelSize(R.dimen.gf);
            this.dimenConfig.shutterSizeClosed = this.getResources().getDimensionPixelSize(R.dimen.gg);
            this.dimenConfig.shotSizeOpen = this.getResources().getDimensionPixelSize(R.dimen.gb);
            this.dimenConfig.shotSizeClosed = this.getResources().getDimensionPixelSize(R.dimen.gc);
            this.dimenConfig.bottomMarginOpen = 0;
            this.dimenConfig.bottomMarginClosed = -this.getResources().getDimensionPixelSize(R.dimen.g9);
        }

        // Each Start/End pair swaps with expand. The bottom offset goes from bottomMarginClosed, a
        // negative value, to 0 when expanding, so the bottom bar slides up into view.
        final int animationStartMargin = expand ? this.dimenConfig.panelMarginOpen : this.dimenConfig.panelMarginClosed;
        final int animationEndMargin = !expand ? this.dimenConfig.panelMarginOpen : this.dimenConfig.panelMarginClosed;
        final int animationStartSize = expand ? this.dimenConfig.shutterSizeOpen : this.dimenConfig.shutterSizeClosed;
        final int animationEndSize = !expand ? this.dimenConfig.shutterSizeOpen : this.dimenConfig.shutterSizeClosed;
        final int animationStartShutterSize = expand ? this.dimenConfig.shotSizeOpen : this.dimenConfig.shotSizeClosed;
        final int animationEndShutterSize = !expand ? this.dimenConfig.shotSizeOpen : this.dimenConfig.shotSizeClosed;
        final int animationStartBottomMarginHeight = !expand ? this.dimenConfig.bottomMarginOpen : this.dimenConfig.bottomMarginClosed;
        final int animationEndBottomMarginHeight = expand ? this.dimenConfig.bottomMarginOpen : this.dimenConfig.bottomMarginClosed;
        if (this.currentAnimator != null) {
            // Cancelling the previous animator stops two animators from writing to the same layout
            // params. Because ValueAnimator.cancel still calls onAnimationEnd, the cancelled run
            // also applies its end values and any pending action.
            this.currentAnimator.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (Float)animation.getAnimatedValue();
                // Interpolates from start at ratio 0 to end at ratio 1. For example, start 100,
                // end 40 and ratio 0.5 give 60 × 0.5 + 40 = 70.
                com.torravan.android.common.uilibrary.display.ViewUtils.setPaddingOrKeep(KidCameraFragment.this.captureBar, -3, -3, -3, (int)((float)(animationStartMargin - animationEndMargin) * (1.0F - ratio) + (float)animationEndMargin));
                // Photo mode resizes only the photo button; video mode also resizes the shutter
                // container around the video button.
                if (KidCameraFragment.this.captureMode == 1) {
                    ViewGroup.LayoutParams shutterLayoutParams = KidCameraFragment.this.photoCaptureButton.getLayoutParams();
                    shutterLayoutParams.width = (int)((float)(animationStartSize - animationEndSize) * (1.0F - ratio) + (float)animationEndSize);
                    shutterLayoutParams.height = (int)((float)(animationStartSize - animationEndSize) * (1.0F - ratio) + (float)animationEndSize);
                    KidCameraFragment.this.photoCaptureButton.setLayoutParams(shutterLayoutParams);
                } else {
                    ViewGroup.LayoutParams shutterLayoutParams = KidCameraFragment.this.videoCaptureButton.getLayoutParams();
                    shutterLayoutParams.width = (int)((float)(animationStartSize - animationEndSize) * (1.0F - ratio) + (float)animationEndSize);
                    shutterLayoutParams.height = (int)((float)(animationStartSize - animationEndSize) * (1.0F - ratio) + (float)animationEndSize);
                    KidCameraFragment.this.videoCaptureButton.setLayoutParams(shutterLayoutParams);
                    ViewGroup.LayoutParams shutterContainerLayoutParams = KidCameraFragment.this.shutterContainer.getLayoutParams();
                    shutterContainerLayoutParams.width = (int)((float)(animationStartShutterSize - animationEndShutterSize) * (1.0F - ratio) + (float)animationEndShutterSize);
                    shutterContainerLayoutParams.height = (int)((float)(animationStartShutterSize - animationEndShutterSize) * (1.0F - ratio) + (float)animationEndShutterSize);
                    KidCameraFragment.this.shutterContainer.setLayoutParams(shutterContainerLayoutParams);
                }

                com.torravan.android.common.uilibrary.display.ViewUtils.setPaddingOrKeep(KidCameraFragment.this.bottomBar, -3, -3, -3, (int)((float)(animationStartBottomMarginHeight - animationEndBottomMarginHeight) * (1.0F - ratio) + (float)animationEndBottomMarginHeight));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Applies the exact end values, because a cancelled run never reaches ratio 1 and
                // the int casts can fall short.
                com.torravan.android.common.uilibrary.display.ViewUtils.setPaddingOrKeep(KidCameraFragment.this.captureBar, -3, -3, -3, animationEndMargin);
                ViewGroup.LayoutParams shutterLayoutParams = KidCameraFragment.this.photoCaptureButton.getLayoutParams();
                shutterLayoutParams.width = animationEndSize;
                shutterLayoutParams.height = animationEndSize;
                KidCameraFragment.this.photoCaptureButton.setLayoutParams(shutterLayoutParams);
                com.torravan.android.common.uilibrary.display.ViewUtils.setPaddingOrKeep(KidCameraFragment.this.bottomBar, -3, -3, -3, animationEndBottomMarginHeight);
                // After collapsing, the bottom bar is removed and the state layout reapplied; this
                // is how the paused controls come back after showOptionsPanel.
                if (!expand) {
                    ViewUtils.setViewVisibility(KidCameraFragment.this.bottomBar, View.GONE);
                    ViewUtils.setViewVisibility(KidCameraFragment.this.effectPanel, View.VISIBLE);
                    KidCameraFragment.this.updateViewsForState();
                }

                if (invokeAction) {
                    // pendingShot is already false at this point, so the replayed takePhoto or
                    // onCaptureClicked performs the capture instead of collapsing again.
                    if (KidCameraFragment.this.captureMode == 1) {
                        KidCameraFragment.this.takePhoto();
                    } else {
                        KidCameraFragment.this.onCaptureClicked();
                    }
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        animator.setDuration(300L);
        animator.start();
        // Stored so that the next call or onDestroy can cancel it.
        this.currentAnimator = animator;
    }

    @Override
    public void onSuccess(List<EffectImpressModel> effects) {
        FragmentActivity activity = this.getActivity();
        // The list can arrive after the screen has gone, so the adapter is updated only while the
        // host's view is still valid.
        if (activity instanceof BaseActivity && ((BaseActivity)activity).isViewValid()) {
            this.effectAdapter.setEffectList(effects);
            this.effectAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFail(Exception ex) {
        // Only reported; the effect list stays empty.
        Logger.throwException(ex);
    }

    public void handleBack() {
        // A video with saved time asks before leaving. Photo mode, or video with nothing recorded,
        // closes straight away.
        if (this.captureMode == 2 && this.recordedMillis != 0) {
            this.showDiscardDialog();
        } else {
            this.finishActivity();
        }

    }

    void showDiscardDialog() {
        // Shown first and configured afterwards. Only confirm has a listener here, and it deletes
        // all segments and returns to preview.
        KidCommonDialog dialog = new KidCommonDialog(this.getActivity());
        dialog.show();
        dialog.setTitle(R.string.ew);
        dialog.setConfirmText(R.string.ey);
        dialog.setCancelText(R.string.ez);
        dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                KidCameraFragment.this.discardRecording();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bw;
    }

    /**
     * Pixel sizes for both ends of the panel animation, read from resources once;
     * bottomMarginClosed is stored negated.
     */
    private static class DimenConfig {
        int panelMarginOpen;
        int panelMarginClosed;
        int shutterSizeOpen;
        int shutterSizeClosed;
        int shotSizeOpen;
        int shotSizeClosed;
        int bottomMarginOpen;
        int bottomMarginClosed;
    }

    /**
     * Delayed focus task. It does nothing once the fragment is destroyed or while the root
     * container's tag is 1.
     */
    private class FocusRunnable implements Runnable {
        float focusX;
        float focusY;

        void setFocusPoint(float x, float y) {
            this.focusX = x;
            this.focusY = y;
        }

        @Override
        public void run() {
            if (!KidCameraFragment.this.isDestroyed()) {
                // A missing tag counts as 0, so focusing goes ahead.
                int tag = KidCameraFragment.this.rootContainer.getTag() != null ? (Integer)KidCameraFragment.this.rootContainer.getTag() : 0;
                if (tag == 1) {
                    return;
                }

                KidCameraFragment.this.recordProxy.setFocus(this.focusX, this.focusY);
            }

        }
    }
}
