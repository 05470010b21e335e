package stubs.device;

import com.dratafen.base.frameworks.plugin.core.SafelyLibraryLoader;
import com.dratafen.base.frameworks.plugin.dependency.PluginAttribute;
import com.dratafen.base.frameworks.plugin.helper.PluginDirHelper;
import com.dratafen.base.frameworks.plugin.refactor.PluginAttributeManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * A stand-in for the phone's linker, as a Robolectric shadow of SafelyLibraryLoader: it loads a
 * plug-in's native library (such as the uploader plug-in's libmediauploader.so) when the plug-in is
 * installed and the library's file is in its version folder (a host JVM can't load the phone's ARM
 * library). The plug-in itself comes from the backend's plug-in list through the app's own download
 * and install; the upload is the app's own code (VideoUploadManager).
 */
@Implements(SafelyLibraryLoader.class)
public class UploaderPlugin {
    public static final String PACKAGE = "com.dratafen.plugin.uploader";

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
