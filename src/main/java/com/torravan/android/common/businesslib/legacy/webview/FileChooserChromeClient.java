package com.torravan.android.common.businesslib.legacy.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class FileChooserChromeClient extends WebChromeClient {
  private volatile static IFixer __fixer_ly06__;

  /**
   * Both host references are weak, so this client does not keep a finished Fragment or Activity
   * alive; either one may read null later.
   */
  private WeakReference<Fragment> fragmentRef;
  /**
   * Set only when the fragment already had an activity at construction; it is the fallback once
   * the fragment reference is gone.
   */
  private WeakReference<Activity> activityRef;

  /**
   * Callback from the openFileChooser overloads; each new request replaces it, and it is set to
   * null once answered.
   */
  private ValueCallback<Uri> filePathCallback;
  /**
   * Callback from onShowFileChooser; while it is non-null, onActivityResult answers it and leaves
   * filePathCallback untouched.
   */
  ValueCallback<Uri[]> filePathCallbackLollipop;
  /**
   * Path of the file the most recent image-capture intent writes to. launchChooser clears it
   * before building intents, so a non-empty value in onActivityResult means an image capture was
   * offered for this request.
   */
  private String cameraImagePath;
  /**
   * Set just before the fallback content chooser starts; a later cancel while it is set answers
   * the waiting callback with null.
   */
  boolean pendingCapture;

  /**
   * The activity is read once here; if the fragment is not yet attached, only the fragment
   * reference is kept.
   */
  public FileChooserChromeClient(Fragment fragment) {
    this.fragmentRef = new WeakReference<>(fragment);
    if (fragment.getActivity() != null) {
      this.activityRef = new WeakReference<>(fragment.getActivity());
    }
  }

  /**
   * Each overload stores its callback, replacing any earlier one, and passes the accept type and
   * capture hint on to startFileChooser; a value the overload does not take is passed as an empty
   * string.
   */
  public void openFileChooser(ValueCallback<Uri> valueCallback) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null &&
        fixer.fix("openFileChooser", "(Landroid/webkit/ValueCallback;)V", this, new Object[]{valueCallback}) != null) {
      return;
    }
    filePathCallback = valueCallback;
    startFileChooser("", "");
  }

  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null
        && fixer.fix("openFileChooser", "(Landroid/webkit/ValueCallback;Ljava/lang/String;)V", this,
        new Object[]{valueCallback, acceptType}) != null) {
      return;
    }

    filePathCallback = valueCallback;
    startFileChooser(acceptType, "");
  }

  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer.fix("openFileChooser",
        "(Landroid/webkit/ValueCallback;Ljava/lang/String;Ljava/lang/String;)V", this,
        new Object[]{valueCallback, acceptType, capture}) != null) {
      return;
    }

    filePathCallback = valueCallback;
    startFileChooser(acceptType, capture);
  }

  @Override
  public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                   FileChooserParams fileChooserParams) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("onShowFileChooser",
          "(Landroid/webkit/WebView;Landroid/webkit/ValueCallback;Landroid/webkit/WebChromeClient$FileChooserParams;)Z", this,
          new Object[]{webView, filePathCallback, fileChooserParams});
      if (result != null) {
        return (Boolean) result.value;
      }
    }

    // On Lollipop and later, only the first accept type decides the flow and no capture hint is
    // passed. Returning true means this client owns the callback and will answer it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      filePathCallbackLollipop = filePathCallback;
      launchChooser(fileChooserParams.getAcceptTypes(), "");
      return true;
    } else {
      return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
  }

  @Override
  public View getVideoLoadingProgressView() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("getVideoLoadingProgressView", "()Landroid/view/View;", this, new Object[0]);
      if (result != null) {
        return (View) result.value;
      }
    }

    // While video loads, a full-size frame with a centred spinner is shown; when no host context
    // is reachable, null is returned.
    Context context = getHostContext();
    if (context != null) {
      FrameLayout frameLayout = new FrameLayout(context);
      frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      ProgressBar progressBar = new ProgressBar(context);
      FrameLayout.LayoutParams progressParams =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      progressParams.gravity = Gravity.CENTER;
      frameLayout.addView(progressBar, progressParams);
      return frameLayout;
    }
    return null;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer.fix("a", "(IILandroid/content/Intent;)V", this,
        new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}) != null) {
      return;
    }

    Uri result;
    // 2048 is the request code used when starting the chooser
    if (requestCode == 2048) {
      // A cancel from the fallback chooser answers the callbacks with null and clears them.
      if (resultCode == Activity.RESULT_CANCELED && pendingCapture) {
        pendingCapture = false;
        answerCallbacksWithNull();
        return;
      }
      // If both callbacks are set, only the Lollipop one is answered. parseResult gives null when
      // the result is not OK or carries no Uri.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && filePathCallbackLollipop != null) {
        Uri[] results = FileChooserParams.parseResult(resultCode, data);
        if (results == null) {
          //may capture image
          if (TextUtils.isEmpty(cameraImagePath)) {
            pendingCapture = false;
            filePathCallbackLollipop.onReceiveValue(results);
            filePathCallbackLollipop = null;
            return;
          }

          // The photo counts only if its file exists, so a cancelled capture still answers null.
          // The media-scanner broadcast makes the new image visible to other apps.
          File captureFile = new File(cameraImagePath);
          if (captureFile.exists()) {
            results = new Uri[]{Uri.fromFile(captureFile)};
            Uri imageCaptureUri = Uri.fromFile(captureFile);
            getHostContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageCaptureUri));
          }
        }
        filePathCallbackLollipop.onReceiveValue(results);
        filePathCallbackLollipop = null;
      } else if (filePathCallback != null) {
        // The returned Uri is used only for RESULT_OK. The photo file is tried only when the
        // result is OK, no Intent came back and a capture path was recorded.
        result = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;
        if (result == null && data == null && resultCode == Activity.RESULT_OK
            && !TextUtils.isEmpty(cameraImagePath)) {
          File cameraFile = new File(cameraImagePath);
          if (cameraFile.exists()) {
            result = Uri.fromFile(cameraFile);
            getHostContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
          }
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
      }
      // Reset after every handled result, so a later cancel is not treated as a cancel from the
      // fallback chooser.
      pendingCapture = false;
    }
  }

  private void startFileChooser(String acceptType, String capture) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer
        .fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{acceptType, capture}) != null) {
      return;
    }

    if (acceptType == null) {
      acceptType = "";
    }
    launchChooser(acceptType.split(";"), capture);
  }

  private void launchChooser(String[] acceptTypes, String capture) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer
        .fix("a", "([Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{acceptTypes, capture}) != null) {
      return;
    }

    try {
      // The capture hint defaults to "filesystem", and a non-empty capture argument replaces it.
      String userSelectedType = "filesystem";
      String acceptType = acceptTypes[0];
      if (!TextUtils.isEmpty(capture)) {
        userSelectedType = capture;
      }
      // Only when the capture argument is exactly "filesystem" are the accept entries scanned; a
      // "capture=value" entry then replaces the hint with its value.
      if (capture.equals("filesystem")) {
        for (String param : acceptTypes) {
          //example: image/*;capture=camera
          String[] params = param.split("=");
          if (params.length == 2) {
            if ("capture".equals(params[0])) {
              userSelectedType = params[1];
            }
          }
        }
      }
      // Cleared so that a path from an earlier capture is not taken as this request's photo.
      cameraImagePath = null;
      if (acceptType.equals("image/*") || acceptType.equals("video/*") || acceptType
          .equals("audio/*")) {
        final String finalCapture = userSelectedType;
        // Camera and storage permissions are requested first; an intent is started only from
        // onGranted.
        PermissionManager.getInstance().requestPermissions((Activity) getHostContext(),
            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
            new PermissionCallback2() {

              private volatile static IFixer __fixer_ly06__;

              @Override
              public void onGranted() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                  return;
                }

                // A matching hint (camera, camcorder or microphone) starts the capture app
                // directly. Otherwise a chooser shows the capture app as an extra choice, with a
                // GET_CONTENT picker of the same type as its main target.
                try {
                  if (acceptType.equals("image/*")) {
                    if (finalCapture.equals("camera")) {
                      startIntentForResult(createImageCaptureIntent());
                    } else {
                      Intent intent = createChooserIntent(createImageCaptureIntent());
                      intent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("image/*"));
                      startIntentForResult(intent);
                    }
                  } else if (acceptType.equals("video/*")) {
                    if (finalCapture.equals("camcorder")) {
                      startIntentForResult(createVideoCaptureIntent());
                    } else {
                      Intent intent = createChooserIntent(createVideoCaptureIntent());
                      intent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("video/*"));
                      startIntentForResult(intent);
                    }
                  } else if (acceptType.equals("audio/*")) {
                    if (finalCapture.equals("microphone")) {
                      startIntentForResult(createAudioCaptureIntent());
                    } else {
                      Intent intent = createChooserIntent(createAudioCaptureIntent());
                      intent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("audio/*"));
                      startIntentForResult(intent);
                    }
                  }
                } catch (ActivityNotFoundException e) {
                  // If no app handles the intent, the generic content chooser is tried with
                  // pendingCapture set, so cancelling it answers the callbacks with null.
                  try {
                    pendingCapture = true;
                    startIntentForResult(createContentIntent());
                  } catch (ActivityNotFoundException e1) {
                  }
                }
              }

              @Override
              public void onDenied(String permission) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) != null) {
                  return;
                }

                if (filePathCallbackLollipop != null) {
                  filePathCallbackLollipop.onReceiveValue(null);
                }
              }
            });
      } else {
        // Types other than the three media wildcards skip the permission request.
        startIntentForResult(createContentIntent());
      }
    } catch (Exception e) {
      // Any exception while building or starting intents answers the waiting callbacks with null.
      answerCallbacksWithNull();
    }

  }

  /**
   * Answers each pending callback once and then drops it, so a later result cannot answer it a
   * second time.
   */
  private void answerCallbacksWithNull() {
    if (filePathCallbackLollipop != null) {
      filePathCallbackLollipop.onReceiveValue(null);
      filePathCallbackLollipop = null;
    }
    if (filePathCallback != null) {
      filePathCallback.onReceiveValue(null);
      filePathCallback = null;
    }
  }

  /**
   * The fragment is preferred, so the result returns through that fragment's onActivityResult. If
   * neither host is reachable, nothing starts and the callbacks stay pending.
   */
  void startIntentForResult(Intent intent) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null && fixer.fix("a", "(Landroid/content/Intent;)V", this, new Object[]{intent}) != null) {
      return;
    }

    if (fragmentRef != null && fragmentRef.get() != null) {
      fragmentRef.get().startActivityForResult(intent, 2048);
    } else if (activityRef != null && activityRef.get() != null) {
      activityRef.get().startActivityForResult(intent, 2048);
    }
  }

  /**
   * Prefers the fragment's activity, which may be null if the fragment is detached, over the
   * activity captured at construction.
   */
  private Context getHostContext() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("e", "()Landroid/content/Context;", this, new Object[0]);
      if (result != null) {
        return (Context) result.value;
      }

    }
    if (fragmentRef != null && fragmentRef.get() != null) {
      return fragmentRef.get().getActivity();
    } else if (activityRef != null && activityRef.get() != null) {
      return activityRef.get();
    }
    return null;
  }

  /**
   * The chooser's main target is a GET_CONTENT picker for any type. With CAMERA granted it also
   * offers photo, video and sound-recording apps; otherwise it offers only the sound recorder. A
   * failed permission check counts as not granted. Building the photo intent also records a new
   * cameraImagePath.
   */
  Intent createContentIntent() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "()Landroid/content/Intent;", this, new Object[0]);
      if (result != null) {
        return (Intent) result.value;
      }

    }
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType("*/*");
    boolean hasCameraPermission = false;
    try {
      hasCameraPermission =
          PermissionManager.getInstance().hasPermission(BaseApplication.getInstance(), Manifest.permission.CAMERA);
    } catch (Exception e) {
    }
    Intent intent;
    if (hasCameraPermission) {
      intent = createChooserIntent(createImageCaptureIntent(),
          createVideoCaptureIntent(),
          createAudioCaptureIntent());
    } else {
      intent = createChooserIntent(createAudioCaptureIntent());
    }
    intent.putExtra(Intent.EXTRA_INTENT, i);
    return intent;
  }

  /**
   * EXTRA_INITIAL_INTENTS holds only the extra choices, so each caller adds EXTRA_INTENT as the
   * main target.
   */
  Intent createChooserIntent(Intent... intents) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "([Landroid/content/Intent;)Landroid/content/Intent;", this, new Object[]{intents});
      if (result != null) {
        return (Intent) result.value;
      }

    }
    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
    return chooser;
  }

  Intent createGetContentIntent(String mimeType) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Landroid/content/Intent;", this, new Object[]{mimeType});
      if (result != null) {
        return (Intent) result.value;
      }

    }
    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    i.setType(mimeType);
    return i;
  }

  /**
   * Each call creates DCIM/browser-photos if needed and names a new file from the current time in
   * milliseconds, such as "<millis>.jpg". The path is stored in cameraImagePath so
   * onActivityResult can find the photo, since the camera writes to EXTRA_OUTPUT rather than
   * returning the image.
   */
  Intent createImageCaptureIntent() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("b", "()Landroid/content/Intent;", this, new Object[0]);
      if (result != null) {
        return (Intent) result.value;
      }

    }
    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    File cameraDataDir =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    File browserPhotoDir = new File(cameraDataDir.getAbsolutePath() +
        File.separator + "browser-photos");
    browserPhotoDir.mkdirs();
    String fileName = System.currentTimeMillis() + ".jpg";
    cameraImagePath = browserPhotoDir.getAbsolutePath() + File.separator + fileName;
    i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
    return i;

  }

  Intent createVideoCaptureIntent() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("c", "()Landroid/content/Intent;", this, new Object[0]);
      if (result != null) {
        return (Intent) result.value;
      }

    }
    return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
  }

  Intent createAudioCaptureIntent() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("d", "()Landroid/content/Intent;", this, new Object[0]);
      if (result != null) {
        return (Intent) result.value;
      }

    }
    return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
  }

}
