/*
 * Shows a photo taken with the camera or picked from the album, read from a file path passed in a
 * Bundle, and lets the user confirm, save, share or close it. onViewCreated binds the views, wires
 * every button to one debounced listener and reads the arguments. updateArguments can later load
 * another path into the same view. Saving and sharing both decode mediaPath on the io scheduler,
 * add a watermark, write a JPEG and hand its path back on the main thread, where it is stored in
 * savedPath or sharePath. Those two fields decide whether confirming asks before leaving and which
 * file a share reuses. On destroy, deleteTempFiles removes mediaPath and any separate share copy,
 * then clears every path.
 */
package com.torravan.android.business.camera.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dratafen.base.common.utility.Logger;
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
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.business.kidbase.modules.action.model.ParamStringAction;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.uilibrary.display.DebouncedClickListener;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.foundation.storage.cache.FileUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PhotoPreviewFragment extends BaseFragment {
    /**
     * When this static hook is set and its fix call returns non-null, a method returns at once
     * without running its own body. Most methods here start with this check, and each anonymous
     * class holds its own hook.
     */
    private static volatile IFixer __fixer_ly06__;

    private View headerView;
    private View retakeButton;
    private View confirmButton;
    private View saveButton;
    private View shareButton;
    private View closeButton;

    /**
     * Set to R.drawable.lr once a save yields an existing file, and reset to R.drawable.lo by
     * deleteTempFiles.
     */
    ImageView savedIcon;

    private ImageView photoView;

    private String editorType;

    /**
     * Bundle key for the media kind. A missing key reads as imageType, and only imageType makes
     * parseArguments read mediaPath.
     */
    public static String editorTypeKey = "editor_type";
    public static String imageType = "image";
    public static String videoType = "video";

    public static String mediaPathKey = "media_path";

    /**
     * Defaults to cameraSource. confirmPhoto reports 1 for cameraSource and 2 for any other value.
     */
    private String sourceFrom;
    public static String sourceFromKey = "source_from";
    public static String cameraSource = "camera";
    public static String albumSource = "album";

    /**
     * Source image for display, saving and sharing. deleteTempFiles deletes this file without any
     * check, so the caller must pass a file this screen may remove.
     */
    String mediaPath;
    /**
     * Set only when a save produced an existing file. A non-empty value makes confirmPhoto leave
     * without asking.
     */
    String savedPath;
    /**
     * Last path handed to the share action. onShareClick reuses it while the file still exists.
     */
    private String sharePath;

    /**
     * One instance serves all five buttons and dispatches on view id. Both confirmButton and
     * closeButton go through the confirm flow, while retakeButton leaves at once through
     * finishPage without any dialog.
     */
    private ScaleClickAction clickListener = new ScaleClickAction(new DebouncedClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onDebouncedClick(View v) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.js || viewId == R.id.kf) {
                onConfirmClick();
            } else if(viewId == R.id.ki) {
                onShareClick();
            } else if(viewId == R.id.kg) {
                onSaveClick();
            } else if(viewId == R.id.jt) {
                finishPage();
            }
        }
    });


    /**
     * Views are bound before the arguments are parsed, because parseArguments may call finishPage
     * and the image load below needs photoView. With null arguments mediaPath stays null and the
     * image view is left empty.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onViewCreated", "(Landroid/view/View;Landroid/os/Bundle;)V", this, new Object[]{view, savedInstanceState}) != null) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        initViews();
        parseArguments(getArguments());

        if (mediaPath != null) {
            photoView.setImageURI(Uri.fromFile(new File(mediaPath)));
        }
    }

    @Override
    public void onViewInflated(View view) {

    }

    /**
     * Every id looked up here must exist in the layout from getLayoutId, because each result is
     * used or cast straight away. headerView is raised above its siblings.
     */
    private void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }

        headerView = findView(R.id.jr);
        headerView.bringToFront();

        confirmButton = findView(R.id.js);
        retakeButton = findView(R.id.jt);
        confirmButton.setOnClickListener(clickListener);
        retakeButton.setOnClickListener(clickListener);
        // The touch area grows by 20 dp for retake, confirm, close and share; saveButton keeps its
        // own bounds.
        ViewUtils.expandTouchArea(retakeButton, ViewUtils.dpToPx(20.0f));
        ViewUtils.expandTouchArea(confirmButton, ViewUtils.dpToPx(20.0f));

        saveButton = findView(R.id.kg);
        savedIcon = (ImageView) findView(R.id.kh);
        closeButton = findView(R.id.kf);
        shareButton = findView(R.id.ki);
        saveButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        ViewUtils.expandTouchArea(closeButton, ViewUtils.dpToPx(20.0f));
        ViewUtils.expandTouchArea(shareButton, ViewUtils.dpToPx(20.0f));

        photoView = (ImageView) findView(R.id.ke);

    }

    /**
     * A null bundle leaves every field as it was. For any type other than imageType, videoType
     * included, mediaPath is not touched and keeps its earlier value. An image bundle with a null
     * or empty path still stores that value and calls finishPage, but this method then returns
     * normally, so the caller's code after it still runs.
     */
    private void parseArguments(Bundle argument) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/os/Bundle;)V", this, new Object[]{argument}) != null) {
            return;
        }

        if (argument == null) return;
        editorType = argument.getString(editorTypeKey, imageType);
        sourceFrom = argument.getString(sourceFromKey, cameraSource);
        if (!videoType.equals(editorType) && imageType.equals(editorType)){
            mediaPath = argument.getString(mediaPathKey);
            if (TextUtils.isEmpty(argument.getString(mediaPathKey))) {
                finishPage();
            }
        }
    }

    void onConfirmClick() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }

        confirmPhoto();
    }

    /**
     * When savedPath is set, the close is reported and the page leaves. Otherwise a dialog is
     * shown. Cancel reports the event and leaves without saving. Confirm only starts savePhoto and
     * stays on the page, so the user must confirm again after the save finishes in order to leave.
     */
    public void confirmPhoto() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }

        if (!TextUtils.isEmpty(savedPath)) {
            CameraEventReporter.clickCloseCamera(cameraSource.equals(sourceFrom)?1:2);
            finishPage();
        } else {
            final KidCommonDialog dialog = new KidCommonDialog(getActivity());
            dialog.show();
            dialog.setTitle(R.string.f0);
            dialog.setCancelListener(new KidCommonDialog.CancelListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCancel() {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer != null && innerFixer.fix("a", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    CameraEventReporter.clickCloseCameraCommit();
                    dialog.dismiss();
                    PhotoPreviewFragment.this.finishPage();
                }
            });
            dialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onConfirm() {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer != null && innerFixer.fix("a", "()V", this, new Object[0]) != null) {
                        return;
                    }

                    dialog.dismiss();
                    PhotoPreviewFragment.this.savePhoto();
                }
            });
        }
    }

    void onSaveClick() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }

        // already saved: nothing to do
        if (FileUtils2.isFile(savedPath)) {
            return;
        }
        // savePhoto only starts the background work, so the download event is sent before the file
        // exists, and it is sent even if the save later fails.
        savePhoto();
        CameraEventReporter.clickDownloadPhoto();
    }

    /**
     * Encodes a watermarked copy of mediaPath off the main thread and publishes it through
     * CameraMediaHelper.saveImage. Any exception is logged and turns into a null path, so onError
     * is never reached for it. On failure savedPath is cleared and no success is shown, so the
     * photo still counts as unsaved for onSaveClick and confirmPhoto.
     */
    void savePhoto() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("g", "()V", this, new Object[0]) != null) {
            return;
        }

        // The emitter runs on the io scheduler and the subscriber on the main thread, so decoding
        // and writing stay off the UI thread and view changes stay on it.
        Observable.create(new Observable.OnSubscribe<String>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super String> subscriber) {
                IFixer innerFixer = __fixer_ly06__;
                if (innerFixer != null && innerFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }

                Bitmap bitmap = null;
                String filePath = null;
                try {
                    // The name is the current time in milliseconds plus ".jpeg", for example
                    // 1234.jpeg.
                    String fileName = System.currentTimeMillis() + ".jpeg";
                    bitmap = loadBitmap();
                    // loadBitmap returns null for a missing or undecodable file. That null is
                    // passed to saveImage as is, and any exception from either call leaves
                    // filePath null.
                    filePath = CameraMediaHelper.saveImage(bitmap, fileName, Bitmap.CompressFormat.JPEG);
                } catch (Exception ex) {
                    Logger.throwException(ex);
                } finally {
                    // The watermarked bitmap is recycled here on every path, so saveImage must
                    // finish with it before returning.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }

                subscriber.onNext(filePath);
                subscriber.onCompleted();
            }
        }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Subscriber<String>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onNext(String filePath) {
                        IFixer innerFixer = __fixer_ly06__;
                        if (innerFixer != null && innerFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{filePath}) != null) {
                            return;
                        }

                        // savedPath is updated even after the view is gone. Only the icon change
                        // and the toast wait for a BaseActivity whose view is still valid.
                        if (FileUtils2.isFile(filePath)) {
                            savedPath = filePath;
                        } else {
                            savedPath = null;
                        }

                        if (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isViewValid()) {
                            if (FileUtils2.isFile(savedPath)) {
                                savedIcon.setImageResource(R.drawable.lr);
                                ToastUtils.showTextDefault(BaseApplication.getAppContext(), "保存完成");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        IFixer innerFixer = __fixer_ly06__;
                        if (innerFixer != null && innerFixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{e}) != null) {
                            return;
                        }

                    }
                }
        );
    }


    /**
     * The share event is reported on every tap. The saved file is preferred, then the copy from an
     * earlier share. A new watermarked JPEG is built only when neither exists.
     */
    void onShareClick() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("l", "()V", this, new Object[0]) != null) {
            return;
        }

        CameraEventReporter.clickSharePhoto();

        String shareImagePath = null;
        if (FileUtils2.isFile(savedPath)) {
            shareImagePath = savedPath;
        } else if (FileUtils2.isFile(sharePath)) {
            shareImagePath = sharePath;
        }

        if (!TextUtils.isEmpty(shareImagePath)) {
            shareImage(shareImagePath);
        } else {
            Observable.create(new Observable.OnSubscribe<String>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer != null && innerFixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                        return;
                    }

                    Bitmap bitmap = null;
                    String filePath = null;
                    try {
                        bitmap = loadBitmap();
                        // The copy is written into the VesdkManager directory under a millisecond
                        // name, not published like a save. Because it becomes sharePath,
                        // deleteTempFiles later removes it.
                        filePath = VesdkManager.getVesdkDir()+File.separator+System.currentTimeMillis()+".jpeg";
                        CameraMediaHelper.writeBitmapToFile(bitmap, filePath, Bitmap.CompressFormat.JPEG);
                    } catch (Exception ex) {
                        Logger.throwException(ex);
                    } finally {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                    // filePath is null if the exception came before it was assigned, and it may
                    // name a missing file if writing failed. In both cases shareImage falls back
                    // to mediaPath.
                    subscriber.onNext(filePath);
                    subscriber.onCompleted();
                }
            }).subscribeOn(SchedulerProvider.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Subscriber<String>() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onNext(String string) {
                            IFixer innerFixer = __fixer_ly06__;
                            if (innerFixer != null && innerFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{string}) != null) {
                                return;
                            }

                            shareImage(string);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            IFixer innerFixer = __fixer_ly06__;
                            if (innerFixer != null && innerFixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{e}) != null) {
                                return;
                            }

                        }
                    }
            );
        }
    }

    /**
     * Runs on the io thread for both save and share. It decodes mediaPath at full size and passes
     * it to addWatermark, then recycles the decoded original, so the returned bitmap must not be
     * that original. It returns null when the file is missing or cannot be decoded. The stream is
     * closed on every path.
     */
    Bitmap loadBitmap() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("m", "()Landroid/graphics/Bitmap;", this, new Object[0]);
            if (result != null) {
                return (Bitmap) result.value;
            }
        }

        FileInputStream is = null;
        try {
            is = new FileInputStream(mediaPath);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                Bitmap imageWithWatermark = CameraMediaHelper.addWatermark(bitmap);

                bitmap.recycle();
                return imageWithWatermark;
            }
        } catch (FileNotFoundException e) {
            //swallow
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    //swallow
                }
            }
        }

        return null;
    }

    /**
     * A path that is not an existing file, including null, falls back to the unwatermarked
     * mediaPath. The chosen path is kept in sharePath for reuse, and deleteTempFiles removes it
     * unless it equals mediaPath or savedPath. Nothing happens when no ActionModule is registered.
     */
    void shareImage(String imagePath) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{imagePath}) != null) {
            return;
        }

        if (FileUtils2.isFile(imagePath)) {
            sharePath = imagePath;
        } else {
            sharePath = mediaPath;
        }
        ParamStringAction param = new ParamStringAction(sharePath);
        param.displayMode = ActionDialog.DisplayMode.SHARE_STRESS_CHANNEL;
        // If no ActionModule is registered, sharePath is still updated, so deleteTempFiles will
        // handle it.
        ActionModule actionModule = ServiceContainer.getService(ActionModule.class, new Object[0]);
        if (actionModule != null) {
            actionModule.handle(getActivity(), param, new ActionCallback.ActionCallbackAdapter<ParamStringAction>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onActionShown(ParamStringAction action, int platform) {
                    IFixer innerFixer = __fixer_ly06__;
                    if (innerFixer != null && innerFixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/b/a/a;I)V", this, new Object[]{action, platform}) != null) {
                        return;
                    }
                    // Each call from the action dialog reports the platform id with the
                    // "take_photo" tag.
                    CameraEventReporter.clickShareToPlatform(platform, "take_photo");
                }
            });
        }
    }

    /**
     * The hook can replace the layout id. Otherwise R.layout.bx is used, and it must hold every
     * view that initViews looks up.
     */
    @Override
    public int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }

        return R.layout.bx;
    }

    @Override
    public void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }

        super.onDestroy();
        // Cleanup runs after super.onDestroy, so the files live as long as the fragment itself.
        deleteTempFiles();
    }

    /**
     * sharePath is deleted only when it is a separate copy, never when it equals the source or the
     * published save by string comparison. All paths are cleared afterwards, so a later confirm
     * shows the dialog again and a share builds a new copy. The save icon is reset only while the
     * view still exists.
     */
    public void deleteTempFiles() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }

        FileUtils2.deleteFile(mediaPath);
        if (!TextUtils.isEmpty(sharePath) && !sharePath.equals(mediaPath) && !sharePath.equals(savedPath)) {
            FileUtils2.deleteFile(sharePath);
        }
        mediaPath = null;
        editorType = null;
        sourceFrom = null;
        savedPath = null;
        sharePath = null;
        if (isViewCreated()) {
            savedIcon.setImageResource(R.drawable.lo);
        }
    }

    /**
     * Fields are parsed again without being cleared first, so savedPath and sharePath from the
     * previous photo remain unless deleteTempFiles ran before. A null or non-image bundle leaves
     * the old image on screen. photoView must already be bound, so an image bundle needs
     * onViewCreated to have run.
     */
    public void updateArguments(Bundle bundle) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) != null) {
            return;
        }

        parseArguments(bundle);
        if (mediaPath != null) {
            photoView.setImageURI(Uri.fromFile(new File(mediaPath)));
        }
    }

    /**
     * Inside KidPhotoActivity this returns to the camera through closePhotoEditor instead of leaving. With
     * no activity attached nothing happens.
     */
    void finishPage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("r", "()V", this, new Object[0]) != null) {
            return;
        }

        if (getActivity() instanceof KidPhotoActivity) {
            ((KidPhotoActivity) getActivity()).closePhotoEditor();
        } else if (getActivity() != null) {
            // Any other host treats this as a back press, so its own back handling decides what
            // closes.
            getActivity().onBackPressed();
        }
    }

}
