package stubs.device;

import android.content.Context;

import com.dratafen.base.frameworks.plugin.core.SafelyLibraryLoader;
import com.dratafen.base.frameworks.plugin.dependency.PluginAttribute;
import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;
import com.dratafen.base.frameworks.plugin.refactor.PluginAttributeManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * A stand-in for the uploader plug-in (com.dratafen.plugin.uploader with its native
 * libmediauploader.so), which the phone's plug-in installer puts in place and nothing here installs.
 * {@link #install} leaves what the installer leaves: the plug-in's package file and native library
 * in their version folder, and its attribute at INSTALLED. The phone's linker is the shadow: it loads
 * a plug-in library that is installed there (a host JVM can't load the phone's ARM library). The
 * upload itself is the app's own code (VideoUploadManager), which needs nothing of the plug-in.
 */
@Implements(SafelyLibraryLoader.class)
public class UploaderPlugin {
    public static final String PACKAGE = "com.dratafen.plugin.uploader";
    static final int VERSION = 1;
    static final String SERVICE_AUTHORITY = "com.torravan.android.plugin.pm";

    /** Installs the plug-in as the phone's installer would; answers whether its files are written. */
    public static boolean install(Context context) throws Exception {
        // The installer goes through the plug-in framework's package service, its content provider,
        // which a phone starts with the app (Robolectric starts a provider at its first use).
        context.getContentResolver().acquireContentProviderClient(SERVICE_AUTHORITY).close();
        File apk = new File(PluginDirHelper.getSourceFile(PACKAGE, VERSION));
        File library = new File(PluginDirHelper.getNativeLibraryDir(PACKAGE, VERSION), System.mapLibraryName("mediauploader"));
        if (!write(apk) || !write(library)) {
            return false;
        }
        PluginAttribute attribute = new PluginAttribute();
        attribute.mPackageName = PACKAGE;
        attribute.mVersionCode = VERSION;
        attribute.mLifeCycle = PluginAttribute.LifeCycle.INSTALLED;
        // The installer records the attribute through the framework's own (package-private) store.
        Method put = PluginAttributeManager.class.getDeclaredMethod("put", PluginAttribute.class);
        put.setAccessible(true);
        put.invoke(PluginAttributeManager.getInstance(), attribute);
        return true;
    }

    private static boolean write(File file) throws IOException {
        if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
            return false;
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(file.getName().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        return file.isFile();
    }

    /** The phone's linker: an installed plug-in's library loads when its file is there. */
    @Implementation
    protected static boolean loadLibrary(String pluginPackage, String libraryName) {
        PluginAttribute attribute = PluginAttributeManager.getInstance().get(pluginPackage);
        if (attribute == null || attribute.mLifeCycle.getIndex() < PluginAttribute.LifeCycle.INSTALLED.getIndex()) {
            return false;
        }
        return new File(PluginDirHelper.getNativeLibraryDir(pluginPackage, attribute.mVersionCode),
                System.mapLibraryName(libraryName)).isFile();
    }
}
