/*
 * Base activity for the kid pages: it builds the window, keeps full-screen flags and a fixed
 * screen brightness applied, and can run camera-based viewing-distance protection. onCreate
 * inflates the subclass layout, adds a background overlay view, wires volume keys and an optional
 * outside-touch handler, and only calls initSightProtection when isSightProtectEnabled is true.
 * onResume asks for camera permission, pushes distance thresholds from AppSettings into
 * SightProtectManager and starts detection; onPause clears the listeners and stops it. Detection
 * callbacks show a keep-distance dialog and arm a delayed message on handler; later distance or
 * face readings either end keep-distance mode or re-arm that timeout.
 */
package com.torravan.android.business.kidbase.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.brightness.BrightnessHelper;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.KidLayoutInflater;
import com.torravan.android.business.kidbase.kidcommon.utils.OutsideTouchHandler;
import com.torravan.android.business.kidbase.kidcommon.utils.TouchCallback;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.eyes_protector.EyeProtectorListener;
import com.torravan.android.business.kidbase.modules.eyes_protector.FaceRectView;
import com.torravan.android.business.kidbase.modules.eyes_protector.SightProtectDialog;
import com.torravan.android.business.kidbase.modules.eyes_protector.SightProtectManager;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.sync.Loader.ChildInfoLoader;
import com.torravan.android.business.kidbase.sync.Loader.KidSettingLoader;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.PermissionHelper;
import com.torravan.android.common.businesslib.legacy.browser.TransitionAnimator;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.permission.PermissionListener;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;

public abstract class EyeProtectActivity extends BaseActivity implements PageLifecycleListener {

    /**
     * Passed to TransitionAnimator.overrideTransition at the end of onCreate, so a subclass must
     * change it before super.onCreate to get a different enter transition.
     */
    protected int screenMode = 0;
    /**
     * Passed to TransitionAnimator.overrideTransition after every finish(), including the
     * back-button path.
     */
    protected int finishMode = 4;

    Activity activity;
    protected VolumeController keyHandler;
    protected View contentView;
    private View backgroundView;
    /**
     * Read by applySystemUiVisibility; disableImmersive sets it to false, which only takes effect
     * on the next applySystemUiVisibility call (onResume or regained focus).
     */
    private boolean immersiveMode = true;

    /**
     * Assigned only inside initSightProtection, so it stays null unless that method has run at
     * least once.
     */
    SightProtectManager sightProtectManager;

    protected SightProtectDialog distanceDialog;
    FaceRectView faceRectView;
    ImageView debugPreview;
    ViewGroup debugOverlay;
    /**
     * True from the moment the dialog pops up until a timeout, a good reading or onPause ends it;
     * the distance and face callbacks only touch the timeout while it is true.
     */
    protected boolean keepDistanceActive;

    private static final int MSG_WHAT_KEEP_DISTANCE_TIME_OUT = 10001;
    /**
     * Both values are read once when the activity is constructed, so changing the setting later
     * has no effect on an activity that already exists.
     */
    final boolean debugEnabled = DebugSettings.getInstance().getBoolean("distance_debug", false);
    final long popupDelayMillis = AppSettings.getInstance().eyeStrongAlertToNormalInternal.getValue();


    /**
     * Runs when the keep-distance timeout posted by the listener expires: if no distance or face
     * reading has cancelled it in time, keep-distance mode ends and the dialog is dismissed.
     */
    private CollectionHelper.CollectionCallback messageCallback = new CollectionHelper.CollectionCallback() {
        @Override
        public void handleMsg(Message msg) {
            if (msg.what == MSG_WHAT_KEEP_DISTANCE_TIME_OUT) {
                // 超时内没有收到距离调整
                handler.removeMessages(MSG_WHAT_KEEP_DISTANCE_TIME_OUT);
                setKeepDistance(false, false);
            }
        }
    };

    final CollectionHelper handler = new CollectionHelper(messageCallback);
    EyeProtectorListener sightListener;
    /**
     * Registered in onResume after permission is granted; when the manager reports protection
     * switched on, it rebuilds the listener and restarts detection, and when switched off it only
     * stops detection and leaves the listener attached.
     */
    SightProtectManager.StatusListener sightCallback = new SightProtectManager.StatusListener() {
        @Override public void onStatusChanged(boolean enabled) {
            if (enabled) {
                initSightProtection();
                sightProtectManager.setEyeProtectorListener(sightListener);
                sightProtectManager.startDetection();
            } else {
                sightProtectManager.stopDetection();
            }
        }
    };

    /**
     * Returns early while protection is disabled, leaving sightListener null; onResume checks for
     * that null and calls this method again once permission is granted. Each call that gets past
     * the check builds a new listener, so callers must register sightListener again afterwards.
     */
    private void initSightProtection() {
        sightProtectManager = SightProtectManager.Companion.getINSTANCE();
        if (!sightProtectManager.isProtectionEnabled()) {
            return;
        }

        sightListener = new EyeProtectorListener() {
            // Shows the dialog at most once at a time: a second alert while it is up is ignored,
            // so no second timeout gets stacked. The dialog object is reused until setKeepDistance
            // dismisses it and nulls the field.
            @Override public void start() {
                if (isDistanceDialogShowing()) {
                    return;
                }

                KidSoundPlayer.getInstance().playSound("distance_wav");
                if (distanceDialog == null) {
                    distanceDialog = new SightProtectDialog(EyeProtectActivity.this);
                }

                distanceDialog.show();
                setKeepDistance(true, false);
                handler.sendEmptyMessageDelayed(MSG_WHAT_KEEP_DISTANCE_TIME_OUT, popupDelayMillis);
            }

            // Only acts when the dialog is not up: it shows a toast and reports the short alert
            // through showTooCloseToast.
            @Override public void stop() {
                if (isDistanceDialogShowing()) {
                    return;
                }

                ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.g8);

                showTooCloseToast();
            }

            // Any reading while keep-distance mode is active cancels the pending timeout first, so
            // at most one timeout message is queued. For example, with popupDelayMillis 10000, a
            // weak alert at 4 s re-arms the timeout to expire at 14 s, while a reading without
            // weak alert ends the mode at once.
            @Override public void adjustBrightness(float eyeDistance, boolean weakAlert) {
                if (debugOverlay != null) {
                    ViewUtils.setText((TextView) debugOverlay.findViewById(R.id.j0),
                            "currentDistance: \n" + eyeDistance);
                }

                if (keepDistanceActive) {
                    handler.removeMessages(MSG_WHAT_KEEP_DISTANCE_TIME_OUT);
                    if (!weakAlert) {
                        setKeepDistance(false, false);
                    } else {
                        // 还检测到在 keep distance, 设置再次倒计时
                        handler.sendEmptyMessageDelayed(MSG_WHAT_KEEP_DISTANCE_TIME_OUT, popupDelayMillis);
                    }
                }
            }

            // Face rectangles reach the debug view only when distance debugging was on at
            // construction. A frame with a rectangle but detected false ends keep-distance mode; a
            // null rectangle or detected true re-arms the timeout like a weak alert.
            @Override public void onFaceDetected(RectF rect, boolean detected) {
                if (debugEnabled && faceRectView != null) {
                    faceRectView.setFaceRect(rect);
                }

                if (keepDistanceActive) {
                    handler.removeMessages(MSG_WHAT_KEEP_DISTANCE_TIME_OUT);
                    if (!detected && rect != null) {
                        setKeepDistance(false, false);
                    } else {
                        handler.sendEmptyMessageDelayed(MSG_WHAT_KEEP_DISTANCE_TIME_OUT, popupDelayMillis);
                    }
                }
            }

            // debugPreview is only non-null after the debug overlay was inflated, so ordinary runs
            // skip this.
            @Override public void onFrame(Bitmap bitmap) {
                if (debugPreview != null) {
                    ViewUtils.setViewVisibility(debugPreview, View.VISIBLE);
                    debugPreview.setImageBitmap(bitmap);
                }
            }
        };

        // The overlay is inflated at most once, since debugOverlay stays set afterwards. It needs
        // contentView, so onCreate must set that before calling initSightProtection.
        if (DebugSettings.getInstance().getBoolean("distance_debug", false) && debugOverlay == null) {
            ViewStub stub = new ViewStub(this);
            stub.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            stub.setLayoutResource(R.layout.bo);
            ((ViewGroup) contentView).addView(stub);

            // Failures while inflating or looking up the debug views are swallowed; any field that
            // was not assigned stays null and the callbacks above check for null before use.
            try {
                debugOverlay = (ViewGroup) stub.inflate();
                debugPreview = (ImageView) debugOverlay.findViewById(R.id.j2);
                faceRectView = (FaceRectView) debugOverlay.findViewById(R.id.j3);
                ViewUtils.setText((TextView) debugOverlay.findViewById(R.id.j0), "detect no face");
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Nulling distanceDialog after dismissing lets the next start() build a fresh dialog. Turning
     * the mode on reports the long popup to SightProtectManager together with whether dialogs are
     * suppressed for this page.
     */
    protected void setKeepDistance(boolean keepDistance, boolean internal) {
        keepDistanceActive = keepDistance;
        if (!keepDistance && distanceDialog != null && distanceDialog.isShowing()) {
            distanceDialog.dismiss();
            distanceDialog = null;
        }

        if (keepDistance) {
            SightProtectManager.Companion.reportPlayState("popup_keep_distance_toast", "10s", isDialogSuppressed());
        }
    }

    /**
     * Reports the short popup, using the same suppression flag as setKeepDistance.
     */
    protected void showTooCloseToast() {
        SightProtectManager.Companion.reportPlayState("popup_keep_distance_toast", "5s", isDialogSuppressed());
    }

    protected boolean isDistanceDialogShowing() {
        if (distanceDialog != null && distanceDialog.isShowing()) {
            return true;
        }

        return false;
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * caller assigns the result, not here.
     */
    protected final <T extends View> T findViewTyped(int id) {
        return (T) findViewById(id);
    }

    /**
     * Throws NullPointerException when no view with that id exists in the current layout.
     */
    protected void setClickListener(int id, View.OnClickListener clickListener) {
        findViewTyped(id).setOnClickListener(clickListener);
    }

    protected static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Order matters: the layout must be set before contentView is looked up, and initViews runs
     * before getDistanceViews so a subclass can return views it has just found.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (DebugUtils.isDebuggable()) {
            KidLayoutInflater.installToActivity(this);
        }

        setContentView(getLayoutId());
        contentView = findViewById(android.R.id.content);
        initWindowOverlay();
        keyHandler = new VolumeController(this);
        initViews();

        // The default getDistanceViews returns an empty array, so the outside-touch handler is
        // only created for subclasses that override it.
        if (!ArrayUtils.isArrayEmpty(getDistanceViews())) {
            initTouchDispatcher();
        }

        TransitionAnimator.overrideTransition(this, screenMode);

        // This comes last because initSightProtection may add the debug overlay into contentView.
        if (isSightProtectEnabled()) {
            initSightProtection();
        }
    }

    /**
     * System UI flags and brightness are applied again on every resume. The relogin check uses
     * onSignInDaysLoaded with a null callback, so nothing runs after that dialog closes.
     */
    @Override protected void onResume() {
        super.onResume();
        applySystemUiVisibility();
        applyScreenBrightness();

        if (shouldShowPrivacyDialog()) {
            AccountHelper.refreshLoginState(this, new AccountHelper.LogoutCallback() {
                @Override public void onComplete() {
                    onSignInDaysLoaded(null);
                }
            });
        }

        // sightProtectManager is only assigned in initSightProtection, which onCreate runs when
        // isSightProtectEnabled is true. That flag must therefore give the same answer in onCreate
        // and here.
        if (isSightProtectEnabled() && sightProtectManager.isProtectionEnabled()) {
            String[] permissions  = {Manifest.permission.CAMERA};
            // Denial turns off the local detection setting instead of retrying. On grant,
            // eyeDistanceScale is stored as text and parsed with Float.parseFloat, which throws
            // NumberFormatException before detection starts if the text is not a number.
            PermissionHelper.requestPermissions(this, permissions, new PermissionListener() {
                @Override public void onAllGranted() {
                    if (sightListener == null) {
                        initSightProtection();
                    }

                    AppSettings settings = AppSettings.getInstance();
                    sightProtectManager.updateConfig(new SightProtectManager.ProtectionConfig()
                            .setValues(
                                    settings.eyeDistance.getValue(),
                                    settings.faceDistance.getValue(),
                                    Float.parseFloat(settings.eyeDistanceScale.getValue()),
                                    settings.eyeInternal.getValue()),
                            settings.eyeTooNearToWeakAlertInternal.getValue(),
                            settings.eyeWeakToStrongAlertInternal.getValue());
                    sightProtectManager.setStatusListener(sightCallback);
                    sightProtectManager.setEyeProtectorListener(sightListener);
                    sightProtectManager.startDetection();
                }

                @Override public void onPermissionDenied(String needPermission) {
                    // disable local eye detection
                    AppSettings.getInstance().eyeDetectLocalEnable.setFlag(false);
                }
            });
        }
    }

    /**
     * Runs only in manual brightness mode. If the system brightness percent differs from
     * ApiPaths.pageSize, it stores the new value and sets ApiPaths.defaultOffset to -1 so
     * applyScreenBrightness uses pageSize; for example, a system value of 70 against a stored 50
     * gives a window brightness of 0.70.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            applySystemUiVisibility();
            if (!BrightnessHelper.isBrightnessAuto(this)) {
                int currentBrightness = UIUtils.getScreenBrightnessPercent();
                if (currentBrightness != ApiPaths.pageSize) {
                    ApiPaths.defaultOffset = -1;
                    ApiPaths.pageSize = currentBrightness;
                    applyScreenBrightness();
                }
            }
        }
    }

    /**
     * Keeps backgroundView matched to the orientation: h takes the larger and w the smaller of the
     * two sizes, then portrait gets height h and landscape gets width h. Example: width 1920,
     * height 1080 gives w 1080, h 1920; in portrait that becomes height 1920, width 1080.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (backgroundView != null) {
            ViewGroup.LayoutParams params = backgroundView.getLayoutParams();
            if (params != null) {
                int currentHeight = params.height;
                int currentWidth = params.width;
                int w;
                int h;
                if (currentHeight > currentWidth) {
                    w = params.width;
                    h = params.height;
                } else {
                    w = params.height;
                    h = params.width;
                }

                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    params.height = h;
                    params.width = w;
                } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.height = w;
                    params.width = h;
                }
            }
        }
    }

    /**
     * Listeners are detached before detection stops, and the pending timeout is removed so it
     * cannot fire while the page is paused. Like onResume, this relies on isSightProtectEnabled
     * having been true in onCreate so sightProtectManager is set.
     */
    @Override protected void onPause() {
        super.onPause();
        KidSoundPlayer.getInstance().stopSound();
        if (isSightProtectEnabled()) {
            sightProtectManager.setStatusListener(null);
            sightProtectManager.setEyeProtectorListener(null);
            if (sightProtectManager.isProtectionEnabled()) {
                sightProtectManager.stopDetection();
                setKeepDistance(false, true);
                handler.removeMessages(MSG_WHAT_KEEP_DISTANCE_TIME_OUT);
            }
        }
    }

    /**
     * The transition override has to follow super.finish() to apply to this exit.
     */
    @Override public void finish() {
        super.finish();
        TransitionAnimator.overrideTransition(this, finishMode);
    }

    /**
     * Routes back presses through finish so they get the same exit transition.
     */
    @Override public void onBackPressed() {
        finish();
    }

    // 监听音量键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each volume key returns whatever VolumeController reports; when keyHandler is null, both
        // cases fall through to the default handling below.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (keyHandler != null)
                    return keyHandler.adjustVolume(false);
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (keyHandler != null)
                    return keyHandler.adjustVolume(true);
        }

        return super.onKeyDown(keyCode, event);
    }

    private OutsideTouchHandler touchDispatcher;

    /**
     * The outside-touch handler and every visible fragment that implements TouchCallback see each
     * event before normal dispatch. Their results are ignored, so they cannot consume it.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchDispatcher != null) {
            touchDispatcher.dispatchTouch(ev);
        }

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TouchCallback && fragment.getUserVisibleHint()) {
                ((TouchCallback) fragment).onTouch(ev);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override protected void onDestroy() {
        keepDistanceActive = false;
        touchDispatcher = null;
        ArrayUtils.isArrayEmpty(getDistanceViews());

        super.onDestroy();
    }

    /**
     * onHide and onShow switch the overlay between the same two colors initWindowOverlay picks
     * from.
     */
    @Override public void onHide() {
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(ContextCompat.getColor(this, R.color.e3));
        }
    }

    @Override public void onShow() {
        if (backgroundView != null) {
            backgroundView.setBackgroundColor(ContextCompat.getColor(this, R.color.bw));
        }
    }

    /**
     * The overlay view is added over the content with layout params from ParentCenterModule's
     * window controller; its color depends on whether that controller keeps the screen on.
     */
    protected void initWindowOverlay() {
        Window window = getWindow();
        backgroundView = new View(this);
        int colorRes = ServiceContainer.get(ParentCenterModule.class).getWindowController().isKeepScreenOn() ? R.color.bw :
                R.color.e3;
        backgroundView.setBackgroundColor(ContextCompat.getColor(this, colorRes));
        window.addContentView(backgroundView, ServiceContainer.get(ParentCenterModule.class).getWindowController()
                .getWindowLayoutParams());
    }

    // 初始化点击监听
    protected void initTouchDispatcher() {
        // Views from getDistanceViews go to the handler as edit views and those from
        // getPreviewViews as ignored views.
        touchDispatcher = new OutsideTouchHandler();
        touchDispatcher.setWindow(getWindow());
        touchDispatcher.setListener(createTouchListener());
        touchDispatcher.setEditTextViews(getDistanceViews());
        touchDispatcher.setIgnoredViews(getPreviewViews());
    }

    // 外部点击监听
    protected OutsideTouchHandler.OnOutsideTouchListener createTouchListener() {
        // The default listener does nothing; a subclass overrides this to react to touches outside
        // the registered views.
        return new OutsideTouchHandler.OnOutsideTouchListener() {
            @Override public void onOutsideTouch(MotionEvent event) {

            }
        };
    }

    protected View[] getDistanceViews() {
        return new View[0];
    }

    protected View[] getPreviewViews() {
        return new View[0];
    }

    public interface Callback {
        void run();
    }

    protected boolean shouldShowPrivacyDialog() {
        return false;
    }

    /**
     * Clears the stored user info and album cache and starts child-info and settings loads, then
     * shows a dialog whose confirm button starts login. The callback, which may be null, runs only
     * when the dialog is dismissed. show() is called before the title and button text are set.
     */
    public void onSignInDaysLoaded(final Callback callback) {
        UserInfoStore.clear();
        new ChildInfoLoader().loadFirstChild(null);
        new KidSettingLoader().loadAndApply(null);
        ServiceContainer.get(ParentCenterModule.class).getAlbumRepository().clearAlbumCache();

        KidCommonDialog dialog = new KidCommonDialog(activity);
        dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
            @Override public void onConfirm() {
                ServiceContainer.get(AccountService.class).startLoginFrom(activity, "click_relogin");
            }
        });
        dialog.show();
        dialog.setTitle(R.string.ah);
        dialog.setConfirmText(R.string.aq);
        dialog.setDismissOnClick(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                if (callback != null)
                    callback.run();
            }
        });
    }

    /**
     * Subclasses return true to have the keep-distance reports marked as suppressed.
     */
    protected boolean isDialogSuppressed() {
        return false;
    }

    /**
     * Uses ApiPaths.defaultOffset when it is positive and ApiPaths.pageSize otherwise, as a
     * percent: 60 becomes 0.6f. In auto-brightness mode the window is only changed when
     * defaultOffset is positive; errors from setAttributes are ignored.
     */
    protected final void applyScreenBrightness() {
        if (isFinishing())
            return;
        Window window = getWindow();
        int brightness = ApiPaths.defaultOffset > 0 ? ApiPaths.defaultOffset : ApiPaths.pageSize;
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (BrightnessHelper.isBrightnessAuto(this)) {
                if (ApiPaths.defaultOffset > 0) {
                    lp.screenBrightness = ApiPaths.defaultOffset * 1.0f / 100;
                    try {
                        window.setAttributes(lp);
                    } catch (Exception e) {

                    }
                }
            } else {
                lp.screenBrightness = brightness * 1.0f / 100;
                try {
                    window.setAttributes(lp);
                } catch (Exception e) {

                }
            }
        }
    }

    protected void clearWindowBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
    }

    protected boolean isImmersiveAllowed() {
        return true;
    }

    /**
     * Reapplied on resume and whenever focus returns. IMMERSIVE_STICKY is only added on KitKat and
     * later; immersiveMode adds the flags that hide the navigation bar.
     */
    public final void applySystemUiVisibility() {
        if (!isImmersiveAllowed()) {
            return;
        }

        View decorView = getWindow().getDecorView();
        int oldFlag = Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT ?
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        int newFlags = oldFlag;
        if (immersiveMode) {
            newFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            newFlags = oldFlag;
        }

        decorView.setSystemUiVisibility(newFlags);

        // A non-immersive page in tablet mode on Lollipop or later gets a black navigation bar;
        // every other case on KitKat or later gets translucent status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!immersiveMode && isTabletMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 这模式统一黑色导航栏
                Window window = getWindow();
                window.setNavigationBarColor(Color.BLACK);
            } else {
                Window win = getWindow();
                // 添加状态透明标记
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        }
    }

    protected final void disableImmersive() {
        immersiveMode = false;
    }

    /**
     * True when the device has a navigation bar and AppToolUtils reports MIUI, or when the
     * navigation-bar whitelist setting is enabled.
     */
    public boolean isTabletMode() {
        return (UIUtils.hasNavigationBar(this) && AppToolUtils.isMiui()) ||
                AppSettings.getInstance().whiteListNavigationBarEnable.isEnabled();
    }

    /**
     * Must give the same answer in onCreate, onResume and onPause, because the latter two use
     * sightProtectManager without a null check.
     */
    protected boolean isSightProtectEnabled() {
        return false;
    }
}
