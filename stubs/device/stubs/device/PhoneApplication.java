package stubs.device;

import com.torravan.android.application.KidApplication;

/**
 * The app's own KidApplication as a phone's installer leaves it: the installer gives every app a
 * native library folder (ApplicationInfo.nativeLibraryDir), which Robolectric leaves unset and the
 * image pipeline's native loader reads at start. Everything else is KidApplication's.
 */
public class PhoneApplication extends KidApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        super.onCreate();
    }
}
