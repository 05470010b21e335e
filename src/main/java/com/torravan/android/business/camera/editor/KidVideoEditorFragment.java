/*
 * Plays a recorded clip through a video editor on a SurfaceView and lets the user save it to the
 * gallery or upload it and share the link. onViewCreated reads the argument bundle, builds the
 * editor and starts a watermark render in the background. Clicks lead to saveVideo (compile, then
 * copy to the album) or to compileAndShare (compile, upload, open the share sheet), and leaving
 * asks for confirmation until a save has succeeded. Shared fields cache each stage's output
 * (waterMarkPath/waterMarkReady, compiledPath/compiled, savedPath, sharePath) so repeated actions
 * skip finished work. release deletes the temporary files and clears that state, and reload builds
 * it again for a new clip.
 */
package com.torravan.android.business.camera.editor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.camera.CameraEventReporter;
import com.torravan.android.business.camera.KidPhotoActivity;
import com.torravan.android.business.camera.VesdkManager;
import com.torravan.android.business.camera.media.CameraMediaHelper;
import com.torravan.android.business.camera.upload.VideoUploader;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.vesdkbase.IVEEditorProxyInterface;
import com.torravan.android.foundation.storage.cache.FileUtils2;

import java.io.File;

public class KidVideoEditorFragment extends BaseFragment {
    /**
     * Most methods first offer their call to this static hook. Their own body runs only when the
     * hook is unset or its fix call returns null; otherwise the hook's result is used instead.
     */
    private static volatile IFixer __fixer_ly06__;
    private View topBar;
    private View backButton;
    private View closeButton;
    private View saveButton;
    ImageView saveIcon;
    private View doneButton;
    private View shareButton;
    private SurfaceView surfaceView;
    private ImageView coverView;
    private IVEEditorProxyInterface editor;
    /**
     * These are one-element arrays because editor.init takes arrays of paths. parseArguments fills
     * slot 0, and release replaces both arrays with fresh empty ones.
     */
    String[] videoPaths = new String[1];
    String[] audioPaths = new String[1];
    private String sourceMode;
    String savedPath;
    String sharePath;
    /**
     * Buffer that getVideoFileInfo fills in place. Only slots 0, 1 and 2 are read, as width,
     * height and rotation.
     */
    private int[] videoInfo = new int[10];
    private int videoRotation;
    int videoWidth;
    int videoHeight;
    /**
     * Surface size from surfaceChanged, and the fitted video size derived from it. These are
     * package-private so the anonymous callback can write them directly.
     */
    int surfaceWidth;
    int surfaceHeight;
    int viewWidth;
    int viewHeight;
    boolean waterMarkEnabled;
    String waterMarkPath;
    /**
     * Set to true only when the watermark render reports done. Until then, saving and sharing use
     * the unwatermarked source clip.
     */
    boolean waterMarkReady;
    String compiledPath;
    /**
     * Set to true only by the share path after a compile succeeds. When it is true and
     * compiledPath is set, both sharing and saving reuse that file instead of compiling again.
     */
    boolean compiled;
    /**
     * Only surfaceChanged does work here. It fits the video into the surface by comparing aspect
     * ratios, so that the full frame is visible.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("surfaceChanged", "(Landroid/view/SurfaceHolder;III)V", this, new Object[]{surfaceHolder, Integer.valueOf(format), Integer.valueOf(width), Integer.valueOf(height)}) == null) {
                // Per SurfaceHolder.Callback, the arguments are format, width and height, so width
                // and height are the surface size in pixels.
                KidVideoEditorFragment.this.surfaceWidth = width;
                KidVideoEditorFragment.this.surfaceHeight = height;
                if (KidVideoEditorFragment.this.surfaceWidth == 0 || KidVideoEditorFragment.this.surfaceHeight == 0) {
                    // A zero surface dimension is reported here, because the branch below divides
                    // by surfaceHeight.
                    Logger.throwException(new Exception("surface width or height abnormal " + KidVideoEditorFragment.this.surfaceWidth + " " + KidVideoEditorFragment.this.surfaceHeight));
                }
                // Fit the video's aspect ratio inside the surface
                if (((float) KidVideoEditorFragment.this.videoWidth) / ((float) KidVideoEditorFragment.this.videoHeight) > ((float) KidVideoEditorFragment.this.surfaceWidth) / ((float) KidVideoEditorFragment.this.surfaceHeight)) {
                    // The video is wider than the surface, so the width is filled. For example, a
                    // 1280x720 video (ratio 1.78) on a 1080x1920 surface (ratio 0.56) gives
                    // viewWidth 1080 and viewHeight (int)(1080 / 1.78), which is 607.
                    KidVideoEditorFragment.this.viewWidth = KidVideoEditorFragment.this.surfaceWidth;
                    KidVideoEditorFragment.this.viewHeight = (int) (((float) KidVideoEditorFragment.this.surfaceWidth) / (((float) KidVideoEditorFragment.this.videoWidth) / ((float) KidVideoEditorFragment.this.videoHeight)));
                    return;
                }
                // The video is not wider, so the height is filled. For example, a 720x1280 video
                // on a 1440x1920 surface gives viewHeight 1920 and viewWidth 1920 / (1280 / 720),
                // which is 1080.
                KidVideoEditorFragment.this.viewHeight = KidVideoEditorFragment.this.surfaceHeight;
                KidVideoEditorFragment.this.viewWidth = (int) (((float) KidVideoEditorFragment.this.surfaceHeight) / (((float) KidVideoEditorFragment.this.videoHeight) / ((float) KidVideoEditorFragment.this.videoWidth)));
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    };
    /**
     * A single listener handles every button. ScaleClickAction wraps it, and onClick dispatches on
     * the id of the tapped view.
     */
    private ScaleClickAction clickListener = new ScaleClickAction(new View.OnClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onClick(View view) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                // Back, close and done all go through the exit confirmation.
                switch (view.getId()) {
                    case R.id.js:
                    case R.id.jt:
                    case R.id.kf:
                        KidVideoEditorFragment.this.onBackClick();
                        return;
                    // This is the id that initViews binds to saveButton. The tap is reported
                    // before the save starts.
                    case R.id.kg:
                        CameraEventReporter.clickDownloadVideo();
                        KidVideoEditorFragment.this.saveVideo();
                        return;
                    // This is the id bound to shareButton. The share tap is reported with the
                    // "video" label before the compile-and-upload chain starts.
                    case R.id.ki:
                        CameraEventReporter.clickShareVideo("video");
                        KidVideoEditorFragment.this.compileAndShare();
                        return;
                    default:
                        return;
                }
            }
        }
    });

    @Override
    public int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("a", "()I", this, new Object[0]);
            if (fixerResult != null) {
                return (Integer) fixerResult.value;
            }
        }
        return R.layout.bx;
    }

    @Override
    public void onViewInflated(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onViewCreated", "(Landroid/view/View;Landroid/os/Bundle;)V", this, new Object[]{view, bundle}) == null) {
            super.onViewCreated(view, bundle);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(findView(R.id.jo), View.VISIBLE);
            this.surfaceView = (SurfaceView) findView(R.id.kc);
            // Standard SurfaceView call that draws this surface on top of other media surfaces in
            // the window while keeping it below the window's own views.
            this.surfaceView.setZOrderMediaOverlay(true);
            // This setting's result is only stored here. prepareWaterMark later passes it to
            // addWaterMark as the first argument.
            this.waterMarkEnabled = AppSettings.getInstance().whiteListVesdkHwEncodingEnable.isPositive();
            Bundle arguments = getArguments();
            // Without arguments there is no clip to edit, so the fragment closes before any view
            // is wired up.
            if (arguments == null) {
                closeEditor();
                return;
            }
            // The order matters. setupEditor needs surfaceView and coverView from initViews.
            // prepareWaterMark reads videoPaths[0], which setupEditor fills through
            // parseArguments.
            initViews();
            setupEditor(arguments);
            prepareWaterMark();
        }
    }

    @Override
    public void onPause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onPause", "()V", this, new Object[0]) == null) {
            super.onPause();
            // Playback follows the fragment lifecycle: it pauses here and resumes in onResume.
            // Both calls are skipped when setup failed and left editor null.
            if (this.editor != null) {
                this.editor.pause();
            }
        }
    }

    @Override
    public void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            if (this.editor != null) {
                this.editor.play();
            }
        }
    }

    /**
     * Builds the editor and starts playback. Each failed precondition (no editor, no path, missing
     * file) is logged and closes the screen. If init returns false or throws, the editor is
     * destroyed and set to null; the share and save actions then show an error toast instead of
     * compiling.
     */
    private void setupEditor(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            parseArguments(bundle);
            this.editor = VesdkManager.getInstance().getVEEditorProxy();
            if (this.editor == null) {
                Logger.e("KidVideoEditorFragment", "create video editor fail");
                closeEditor();
            } else if (ArrayUtils.isArrayEmpty(this.videoPaths)) {
                Logger.e("KidVideoEditorFragment", "video path is empty");
                closeEditor();
            } else if (!new File(this.videoPaths[0]).exists()) {
                Logger.e("KidVideoEditorFragment", "video file not exist");
                closeEditor();
            } else {
                this.editor.getVideoFileInfo(this.videoPaths[0], this.videoInfo);
                this.videoWidth = this.videoInfo[0];
                this.videoHeight = this.videoInfo[1];
                this.videoRotation = this.videoInfo[2];
                // A zero video dimension is reported before the surface callback is attached,
                // because surfaceChanged divides by videoHeight and videoWidth.
                if (this.videoWidth == 0 || this.videoHeight == 0) {
                    Logger.throwException(new Exception("video width or height abnormal " + this.videoWidth + " " + this.videoHeight));
                }
                // The callback is registered before init hands the SurfaceView to the editor, so
                // that surface size changes from then on are passed to surfaceChanged.
                this.surfaceView.getHolder().addCallback(this.surfaceCallback);
                try {
                    if (!this.editor.init(VesdkManager.getVesdkDir(), this.surfaceView, this.videoPaths, this.audioPaths)) {
                        if (this.editor != null) {
                            this.editor.destroy();
                            this.editor = null;
                        }
                    } else {
                        // The cover image is hidden only after init succeeds and playback starts.
                        // On failure it stays visible.
                        this.editor.play();
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.coverView, View.GONE);
                    }
                } catch (Exception e) {
                    this.editor.destroy();
                    this.editor = null;
                }
            }
        }
    }

    private void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            this.topBar = findView(R.id.jr);
            // bringToFront keeps the top bar drawn above the video surface added beneath it in the
            // same parent.
            this.topBar.bringToFront();
            this.backButton = findView(R.id.js);
            this.closeButton = findView(R.id.jt);
            this.backButton.setOnClickListener(this.clickListener);
            this.closeButton.setOnClickListener(this.clickListener);
            // Each small button gets a touch area enlarged by 20 dp, converted to pixels.
            ViewUtils.expandTouchArea(this.closeButton, ViewUtils.dpToPx(20.0f));
            ViewUtils.expandTouchArea(this.backButton, ViewUtils.dpToPx(20.0f));
            this.saveButton = findView(R.id.kg);
            this.saveIcon = (ImageView) findView(R.id.kh);
            this.doneButton = findView(R.id.kf);
            this.shareButton = findView(R.id.ki);
            this.saveButton.setOnClickListener(this.clickListener);
            this.doneButton.setOnClickListener(this.clickListener);
            this.shareButton.setOnClickListener(this.clickListener);
            ViewUtils.expandTouchArea(this.doneButton, ViewUtils.dpToPx(20.0f));
            ViewUtils.expandTouchArea(this.shareButton, ViewUtils.dpToPx(20.0f));
            this.coverView = (ImageView) findView(R.id.ke);
        }
    }

    /**
     * A missing key yields an empty string, not null. Slot 0 of each array is overwritten, so
     * calling this again from reload replaces the previous clip.
     */
    private void parseArguments(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            this.videoPaths[0] = bundle.getString("video_path", "");
            this.audioPaths[0] = bundle.getString("audio_path", "");
            if (ArrayUtils.isArrayEmpty(this.videoPaths)) {
                closeEditor();
            }
        }
    }

    void onBackClick() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) {
            confirmExit();
        }
    }

    /**
     * Once savedPath holds a gallery copy, this closes immediately. It reports 1 when sourceMode
     * equals "camera" and 2 otherwise; a null sourceMode also gives 2. Otherwise it shows a dialog
     * where cancel discards and closes, and confirm saves the video without closing.
     */
    public void confirmExit() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            if (!TextUtils.isEmpty(this.savedPath)) {
                CameraEventReporter.clickCloseCamera("camera".equals(this.sourceMode) ? 1 : 2);
                closeEditor();
                return;
            }
            final KidCommonDialog dialog = new KidCommonDialog(getActivity());
            dialog.show();
            dialog.setTitle(R.string.f1);
            dialog.setCancelListener(new KidCommonDialog.CancelListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCancel() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        CameraEventReporter.clickCloseCameraCommit();
                        dialog.dismiss();
                        KidVideoEditorFragment.this.closeEditor();
                    }
                }
            });
            // Confirm runs the same compile-and-save as the save button. It chooses the
            // watermarked file once that render has finished.
            dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onConfirm() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        CameraEventReporter.clickDownloadVideo();
                        dialog.dismiss();
                        if (KidVideoEditorFragment.this.waterMarkReady && KidVideoEditorFragment.this.waterMarkPath != null) {
                            KidVideoEditorFragment.this.compileVideo(KidVideoEditorFragment.this.waterMarkPath, KidVideoEditorFragment.this.audioPaths[0]);
                        } else {
                            KidVideoEditorFragment.this.compileVideo(KidVideoEditorFragment.this.videoPaths[0], KidVideoEditorFragment.this.audioPaths[0]);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the watermarked file only when its render finished and the path is non-empty. After
     * a render error the path is set to an empty string, so the original clip is used.
     */
    private String getShareSourcePath() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("f", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        return (!this.waterMarkReady || TextUtils.isEmpty(this.waterMarkPath)) ? this.videoPaths[0] : this.waterMarkPath;
    }

    /**
     * Runs a chain of cached stages. An existing share URL is shared at once; an already compiled
     * file goes straight to upload; otherwise the clip is compiled and then uploaded. The progress
     * dialog cannot be cancelled, and each failure branch closes it.
     */
    void compileAndShare() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("g", "()V", this, new Object[0]) == null) {
            String sourcePath = getShareSourcePath();
            // sharePath is set only by a successful upload, so a second tap skips both the compile
            // and the upload.
            if (!TextUtils.isEmpty(this.sharePath)) {
                shareVideo(this.sharePath);
                return;
            }
            if (this.editor == null) {
                ToastUtils.showTextDefault(getContext(), getResources().getString(R.string.f5));
                return;
            }
            final UploadProgressDialog uploadProgressDialog = new UploadProgressDialog(getActivity());
            uploadProgressDialog.show();
            uploadProgressDialog.setCancelable(false);
            this.editor.pause();
            // This reuses a file compiled by an earlier share, and it still shows the progress
            // dialog that the upload will update.
            if (this.compiled && !TextUtils.isEmpty(this.compiledPath)) {
                publishVideo(this.compiledPath, uploadProgressDialog);
                return;
            }
            final String outputPath = buildCompiledPath();
            File sessionDir = VesdkManager.getSessionDir();
            // The compile working directory is the session dir when it exists as a directory, and
            // the vesdk dir otherwise. buildCompiledPath makes the same choice for the output
            // file.
            this.editor.compile(sessionDir.exists() && sessionDir.isDirectory() ? sessionDir.getAbsolutePath() : VesdkManager.getVesdkDir(), sourcePath, this.audioPaths[0], outputPath, new IVEEditorProxyInterface.ICompileListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompileError(int errorCode) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onCompileError", "(I)V", this, new Object[]{Integer.valueOf(errorCode)}) == null) {
                        uploadProgressDialog.dismiss();
                        ToastUtils.showTextDefault(KidVideoEditorFragment.this.getContext(), KidVideoEditorFragment.this.getResources().getString(R.string.f5));
                        Logger.e("KidVideoEditorFragment", "compile error " + errorCode);
                    }
                }

                @Override
                public void onCompileProgress(float progress) {
                }

                @Override
                public void onCompileDone() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onCompileDone", "()V", this, new Object[0]) == null) {
                        // Both fields are recorded before publishing, so a failed upload can be
                        // retried without compiling again.
                        KidVideoEditorFragment.this.compiled = true;
                        KidVideoEditorFragment.this.compiledPath = outputPath;
                        KidVideoEditorFragment.this.publishVideo(outputPath, uploadProgressDialog);
                    }
                }
            });
        }
    }

    /**
     * Builds a ShareConfig around the uploaded URL and hands it to the ActionModule from the
     * ServiceContainer. If no module is registered, nothing is shown. Each platform event is
     * reported with the "record_video" label.
     */
    void shareVideo(String shareUrl) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{shareUrl}) == null) {
            ShareConfig shareConfig = new ShareConfig("", getString(R.string.f_), shareUrl, getString(R.string.f9));
            shareConfig.displayMode = ActionDialog.DisplayMode.SHARE_STRESS_CHANNEL;
            ActionModule actionModule = ServiceContainer.getService(ActionModule.class, new Object[0]);
            if (actionModule != null) {
                actionModule.handle(getActivity(), shareConfig, new ActionCallback.ActionCallbackAdapter<ShareConfig>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onActionShown(ShareConfig config, int platform) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;I)V", this, new Object[]{config, Integer.valueOf(platform)}) == null) {
                            CameraEventReporter.clickShareToPlatform(platform, "record_video");
                        }
                    }
                });
            }
        }
    }

    /**
     * Uploads a compiled file and shares the URL it gets back. A missing or empty path closes the
     * dialog and shows the same error toast used for compile failures.
     */
    void publishVideo(String videoPath, final UploadProgressDialog uploadProgressDialog) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/camera/e/a;)V", this, new Object[]{videoPath, uploadProgressDialog}) == null) {
            if (TextUtils.isEmpty(videoPath) || !FileUtils2.isFile(videoPath)) {
                uploadProgressDialog.dismiss();
                ToastUtils.showTextDefault(getContext(), getResources().getString(R.string.f5));
                return;
            }
            VideoUploader.startUpload(getActivity(), videoPath, 1, new VideoUploader.UploadCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onProgress(int progress) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(progress)}) == null) {
                        uploadProgressDialog.setProgress(progress);
                    }
                }

                @Override
                public void onSuccess(String shareUrl) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{shareUrl}) == null) {
                        // The URL is cached before sharing, so compileAndShare can share again
                        // later without uploading.
                        KidVideoEditorFragment.this.sharePath = shareUrl;
                        uploadProgressDialog.dismiss();
                        KidVideoEditorFragment.this.shareVideo(shareUrl);
                    }
                }

                @Override
                public void onFailure() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        uploadProgressDialog.dismiss();
                        ToastUtils.showTextDefault(KidVideoEditorFragment.this.getContext(), KidVideoEditorFragment.this.getResources().getString(R.string.f5));
                    }
                }
            });
        }
    }

    /**
     * Picks the watermarked file when its render finished and its path is non-empty, and otherwise
     * the original clip. In both cases it passes the recorded audio path along.
     */
    void saveVideo() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            if (this.waterMarkReady && !TextUtils.isEmpty(this.waterMarkPath)) {
                compileVideo(this.waterMarkPath, this.audioPaths[0]);
            } else {
                compileVideo(this.videoPaths[0], this.audioPaths[0]);
            }
        }
    }

    /**
     * Builds a unique output name from the current time in milliseconds. For example, with vesdk
     * dir "/x/vesdk" and no session dir, the result is "/x/vesdk/<millis>_compiled.mp4".
     */
    private String buildCompiledPath() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("m", "()Ljava/lang/String;", this, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        String fileName = System.currentTimeMillis() + "_compiled.mp4";
        File sessionDir = VesdkManager.getSessionDir();
        if (!sessionDir.exists() || !sessionDir.isDirectory()) {
            return VesdkManager.getVesdkDir() + File.separator + fileName;
        }
        return new File(VesdkManager.getSessionDir(), fileName).getAbsolutePath();
    }

    /**
     * Compiles the given video and audio into a new file and copies that file to the gallery.
     * Nothing happens once savedPath is set. A file left by an earlier compile is copied without
     * compiling again. A null editor shows the save-failed toast.
     */
    void compileVideo(String videoPath, String audioPath) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{videoPath, audioPath}) == null) {
            if (TextUtils.isEmpty(this.savedPath)) {
                final String outputPath = buildCompiledPath();
                // This reuses the file only when the share path has set compiled. This method
                // records compiledPath but never sets compiled itself.
                if (!this.compiled || TextUtils.isEmpty(this.compiledPath)) {
                    if (this.editor == null) {
                        ToastUtils.showTextDefault(getActivity(), getResources().getString(R.string.f7));
                        return;
                    }
                    final UploadProgressDialog uploadProgressDialog = new UploadProgressDialog(getActivity());
                    uploadProgressDialog.show();
                    uploadProgressDialog.setCancelable(false);
                    this.editor.pause();
                    this.editor.compile(VesdkManager.getVesdkDir(), videoPath, audioPath, outputPath, new IVEEditorProxyInterface.ICompileListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onCompileError(int errorCode) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onCompileError", "(I)V", this, new Object[]{Integer.valueOf(errorCode)}) == null) {
                                uploadProgressDialog.dismiss();
                                ToastUtils.showTextDefault(KidVideoEditorFragment.this.getActivity(), KidVideoEditorFragment.this.getResources().getString(R.string.f7));
                                Logger.e("KidVideoEditorFragment", "compile error " + errorCode);
                            }
                        }

                        @Override
                        public void onCompileProgress(float progress) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onCompileProgress", "(F)V", this, new Object[]{Float.valueOf(progress)}) == null) {
                                // Progress arrives as a fraction and is scaled to a whole percent
                                // by truncation. For example, 0.42 becomes 42 and 0.999 becomes
                                // 99.
                                uploadProgressDialog.setProgress((int) (progress * 100.0f));
                            }
                        }

                        @Override
                        public void onCompileDone() {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("onCompileDone", "()V", this, new Object[0]) == null) {
                                uploadProgressDialog.dismiss();
                                // The gallery copy starts before compiledPath is recorded. release
                                // later deletes the compiled file through this field.
                                KidVideoEditorFragment.this.saveToGallery(outputPath);
                                KidVideoEditorFragment.this.compiledPath = outputPath;
                            }
                        }
                    });
                    return;
                }
                saveToGallery(this.compiledPath);
            }
        }
    }

    /**
     * The file copy runs on the io scheduler, and the results are delivered on the main thread,
     * because they update views and show toasts.
     */
    void saveToGallery(final String videoPath) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{videoPath}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object subscriber) {
                    copyToAlbum((Subscriber) subscriber);
                }

                public void copyToAlbum(Subscriber<? super String> subscriber) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // The album copy gets its own millisecond timestamp name. An empty result
                        // from CameraMediaHelper.saveVideo is turned into onError, so no path is
                        // emitted.
                        String fileName = System.currentTimeMillis() + ".mp4";
                        String savedVideo = CameraMediaHelper.saveVideo(videoPath, fileName);
                        if (TextUtils.isEmpty(savedVideo)) {
                            subscriber.onError(new Exception("保存到相册失败"));
                            return;
                        }
                        subscriber.onNext(savedVideo);
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                        // The save icon is swapped to show the saved state. release sets it back
                        // to the default drawable.
                        KidVideoEditorFragment.this.saveIcon.setImageResource(R.drawable.lr);
                        ToastUtils.showTextDefault(KidVideoEditorFragment.this.getActivity(), KidVideoEditorFragment.this.getResources().getString(R.string.f8));
                    }
                }

                @Override
                public void onError(Throwable th) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{th}) == null) {
                        ToastUtils.showTextDefault(KidVideoEditorFragment.this.getActivity(), KidVideoEditorFragment.this.getResources().getString(R.string.f7));
                    }
                }

                @Override
                public void onNext(String savedVideoPath) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{savedVideoPath}) == null) {
                        // Recording savedPath is what stops further saves in compileVideo and lets
                        // confirmExit close without asking.
                        KidVideoEditorFragment.this.savedPath = savedVideoPath;
                    }
                }
            });
        }
    }

    /**
     * Starts an asynchronous render of a watermarked copy of the clip, using an editor proxy taken
     * from VesdkManager. The output file is named with a timestamp and placed in the session dir
     * when that exists, and in the vesdk dir otherwise. waterMarkReady turns true only when the
     * render reports done.
     */
    private void prepareWaterMark() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("r", "()V", this, new Object[0]) == null) {
            IVEEditorProxyInterface vEEditorProxy = VesdkManager.getInstance().getVEEditorProxy();
            if (vEEditorProxy != null) {
                File sessionDir = VesdkManager.getSessionDir();
                if (!sessionDir.exists() || !sessionDir.isDirectory()) {
                    vEEditorProxy.initEditorForAddWaterMask(VesdkManager.getVesdkDir(), this.videoPaths[0]);
                    this.waterMarkPath = new File(VesdkManager.getVesdkDir(), System.currentTimeMillis() + "_water.mp4").getAbsolutePath();
                } else {
                    vEEditorProxy.initEditorForAddWaterMask(sessionDir.getAbsolutePath(), this.videoPaths[0]);
                    this.waterMarkPath = new File(sessionDir, System.currentTimeMillis() + "_water.mp4").getAbsolutePath();
                }
                // The sizes and offsets are converted from dp to pixels. For example, if dpToPx
                // returns 132 for 44 dp and the screen is 1080 px wide, offsetY is 948.
                int dpToPx = ViewUtils.dpToPx(95.0f);
                int dpToPx2 = ViewUtils.dpToPx(44.0f);
                int offsetY = com.dratafen.base.common.utility.ViewUtils.getScreenWidth(getActivity()) - dpToPx2;
                String watermarkImage = CameraMediaHelper.getWatermarkPath();
                vEEditorProxy.addWaterMark(this.waterMarkEnabled, this.waterMarkPath, watermarkImage, dpToPx, dpToPx2, 0, offsetY, new IVEEditorProxyInterface.ICompileListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onCompileError(int errorCode) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("onCompileError", "(I)V", this, new Object[]{Integer.valueOf(errorCode)}) == null) {
                            Logger.e("add water mask error " + errorCode);
                            // The path is cleared on error so that getShareSourcePath and
                            // saveVideo, which test for an empty path, fall back to the original
                            // clip.
                            KidVideoEditorFragment.this.waterMarkPath = "";
                        }
                    }

                    @Override
                    public void onCompileProgress(float progress) {
                    }

                    @Override
                    public void onCompileDone() {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("onCompileDone", "()V", this, new Object[0]) == null) {
                            KidVideoEditorFragment.this.waterMarkReady = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * The editor is destroyed first. release then deletes the temporary files and clears the
     * cached state.
     */
    @Override
    public void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            super.onDestroy();
            if (this.editor != null) {
                this.editor.destroy();
            }
            release();
        }
    }

    /**
     * Inside KidPhotoActivity the activity closes the editor itself. Any other host gets a back
     * press, and a detached fragment does nothing.
     */
    void closeEditor() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("s", "()V", this, new Object[0]) == null) {
            if (getActivity() instanceof KidPhotoActivity) {
                ((KidPhotoActivity) getActivity()).closeVideoEditor();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Reuses this fragment for a new clip by repeating setup with the new bundle. The ready and
     * compiled flags are cleared after the new watermark render starts. The surface is made
     * visible again because release hid it.
     */
    public void reload(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            setupEditor(bundle);
            prepareWaterMark();
            this.waterMarkReady = false;
            this.compiled = false;
            this.surfaceView.setZOrderMediaOverlay(true);
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.surfaceView, View.VISIBLE);
        }
    }

    /**
     * Clears all clip state so the fragment can be reloaded. The file paths are copied into locals
     * first, so the background deletion still gets the old paths after the fields are set to null
     * below.
     */
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            final String oldWaterMarkPath = this.waterMarkPath;
            final String oldCompiledPath = this.compiledPath;
            new BackgroundTask(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) {
                        FileUtils2.deleteRecursive(oldWaterMarkPath);
                        FileUtils2.deleteRecursive(oldCompiledPath);
                    }
                }
            }, "release source", true).start();
            // All caches are reset: new one-slot arrays and an empty info buffer. With savedPath
            // and sharePath cleared, saving and sharing start from scratch.
            this.videoPaths = new String[1];
            this.audioPaths = new String[1];
            this.waterMarkPath = null;
            this.compiledPath = null;
            this.videoInfo = new int[10];
            this.savedPath = null;
            this.sharePath = null;
            if (this.surfaceView != null) {
                this.surfaceView.getHolder().removeCallback(this.surfaceCallback);
            }
            if (this.editor != null) {
                this.editor.destroy();
            }
            if (this.saveIcon != null) {
                this.saveIcon.setImageResource(R.drawable.lo);
            }
            // The surface is hidden after its callback is removed. reload makes it visible again.
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.surfaceView, View.GONE);
        }
    }
}
