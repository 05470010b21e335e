package stubs.device;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.provider.MediaStore;

import com.torravan.android.application.KidApplication;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The app's own KidApplication as a phone's installer leaves it: the installer gives every app a
 * native library folder (ApplicationInfo.nativeLibraryDir), which Robolectric leaves unset and the
 * image pipeline's native loader reads at start. A phone also creates the app's content providers
 * before the app's onCreate (Robolectric at their first use), such as the plug-in package service,
 * which gives the app new Resources: these load the classes that framework drawables name through the
 * system class loader, which holds the framework on a phone and the sandbox's loader does here.
 * Its media store is the phone's (PhoneMediaStore).
 * Everything else is KidApplication's.
 */
public class PhoneApplication extends KidApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        Robolectric.setupContentProvider(PhoneMediaStore.class, MediaStore.AUTHORITY);
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
            Field classLoader = Resources.class.getDeclaredField("mClassLoader");
            classLoader.setAccessible(true);
            classLoader.set(getResources(), getClassLoader());
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
