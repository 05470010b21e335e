/*
 * Hosts a camera fragment and two lazily created editor fragments, one for photos and one for
 * video, all in container R.id.gd. It switches among them with hide and show rather than removing
 * them. initViews must run first, because every other path dereferences cameraFragment. showEditor
 * picks an editor by media type. The close methods hide that editor, show the camera again and
 * reset its preview, or finish the activity if that editor was never created. Back presses go to
 * whichever fragment is visible.
 */
package com.torravan.android.business.camera;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.camera.adapter.KidCameraFragment;
import com.torravan.android.business.camera.editor.KidVideoEditorFragment;
import com.torravan.android.business.camera.editor.PhotoPreviewFragment;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;

public class KidPhotoActivity extends EyeProtectActivity {
    private static volatile IFixer __fixer_ly06__;

    /**
     * Assigned in initViews; the two editors stay null until first shown.
     */
    private KidCameraFragment cameraFragment;
    private KidVideoEditorFragment videoEditorFragment;
    private PhotoPreviewFragment photoEditorFragment;

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        // A non-null fixer result replaces the layout id, and its value must be an Integer.
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return R.layout.ae;
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        cameraFragment = new KidCameraFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager may already hold a fragment under camera_tag;
        // replace swaps it for the new instance instead of adding a second one.
        if (getSupportFragmentManager().findFragmentByTag("camera_tag") == null) {
            transaction.add(R.id.gd, cameraFragment, "camera_tag");
        } else {
            transaction.replace(R.id.gd, cameraFragment, "camera_tag");
        }
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction is then lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void showEditor(Bundle from, String mediaType) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Landroid/os/Bundle;Ljava/lang/String;)V", this, new Object[]{from, mediaType}) != null) {
            return;
        }
        // Only the exact string "image" selects the photo editor; anything else, including null,
        // opens the video editor.
        if ("image".equals(mediaType)) {
            showPhotoEditor(from);
        } else {
            showVideoEditor(from);
        }
    }

    private void showPhotoEditor(Bundle from) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Landroid/os/Bundle;)V", this, new Object[]{from}) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first call creates the fragment with the Bundle as its arguments; later calls reuse
        // it and hand the new Bundle to updateArguments.
        if (photoEditorFragment == null) {
            photoEditorFragment = new PhotoPreviewFragment();
            photoEditorFragment.setArguments(from);
            if (getSupportFragmentManager().findFragmentByTag("photo_editor_tag") == null) {
                transaction.add(R.id.gd, photoEditorFragment, "photo_editor_tag");
            } else {
                transaction.replace(R.id.gd, photoEditorFragment, "photo_editor_tag");
            }
            // The camera is hidden rather than removed, so closePhotoEditor can show it again.
            transaction.hide(cameraFragment);
            transaction.commitAllowingStateLoss();
        } else {
            photoEditorFragment.updateArguments(from);
            transaction.hide(cameraFragment).show(photoEditorFragment).commitAllowingStateLoss();
        }
    }

    private void showVideoEditor(Bundle from) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Landroid/os/Bundle;)V", this, new Object[]{from}) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Same create-or-reuse pattern as the photo editor; on reuse, reload receives the new
        // Bundle.
        if (videoEditorFragment == null) {
            videoEditorFragment = new KidVideoEditorFragment();
            videoEditorFragment.setArguments(from);
            if (getSupportFragmentManager().findFragmentByTag("video_editor_tag") == null) {
                transaction.add(R.id.gd, videoEditorFragment, "video_editor_tag");
            } else {
                transaction.replace(R.id.gd, videoEditorFragment, "video_editor_tag");
            }
            transaction.hide(cameraFragment);
            transaction.commitAllowingStateLoss();
        } else {
            videoEditorFragment.reload(from);
            transaction.hide(cameraFragment).show(videoEditorFragment).commitAllowingStateLoss();
        }
    }

    public void closePhotoEditor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // deleteTempFiles runs before the editor is hidden; resetPreview runs after the camera is
        // shown again.
        if (photoEditorFragment != null) {
            photoEditorFragment.deleteTempFiles();
            getSupportFragmentManager().beginTransaction().hide(photoEditorFragment)
                    .show(cameraFragment).commitAllowingStateLoss();
            cameraFragment.resetPreview();
        } else {
            // If no photo editor was ever created, there is no camera view to return to, so the
            // whole activity finishes.
            finish();
        }
    }

    public void closeVideoEditor() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", this, new Object[0]) != null) {
            return;
        }
        if (videoEditorFragment != null) {
            // The released editor is kept and reused later by showVideoEditor through reload.
            videoEditorFragment.release();
            getSupportFragmentManager().beginTransaction().hide(videoEditorFragment)
                    .show(cameraFragment).commitAllowingStateLoss();
            cameraFragment.resetPreview();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onBackPressed", "()V", this, new Object[0]) != null) {
            return;
        }
        // Checked in the order camera, video editor, photo editor. super.onBackPressed is never
        // called, so a back press with none of them visible does nothing.
        if (cameraFragment.isVisible()) {
            cameraFragment.handleBack();
        } else if (videoEditorFragment != null && videoEditorFragment.isVisible()) {
            videoEditorFragment.confirmExit();
        } else if (photoEditorFragment != null && photoEditorFragment.isVisible()) {
            photoEditorFragment.confirmPhoto();
        }
    }
}
