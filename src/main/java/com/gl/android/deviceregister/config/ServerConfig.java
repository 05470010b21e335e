/*
 * Holds static, process-wide settings for device registration: the endpoint URLs, an enabled
 * switch, a boolean flag and a provider that reports availability. getUrls returns caller-set URLs
 * when valid, otherwise builds them from the host. Four methods first pass the call to the fixer
 * in __fixer_ly06__ and use its result when non-null.
 */
package com.gl.android.deviceregister.config;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ServerConfig {
    // Hotfix hook; when set, each call below may be handled by the fixer instead.
    private static volatile IFixer __fixer_ly06__;

    public static boolean enabled;

    private static String host = "device-api.example";

    private static String[] customUrls = null;


    private static Provider provider;

    private static boolean flag = false;



    public static String[] getUrls() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()[Ljava/lang/String;", null, new Object[0]);
            if (result != null) {
                return (String[]) result.value;
            }
        }
        // Custom URLs win only when the array is non-empty and its first entry isn't empty; later
        // entries are not checked.
        if (null != customUrls && customUrls.length > 0 && !StringUtils.isEmpty(customUrls[0])) {
            return customUrls;
        }

        // The fallback lists HTTPS first, then HTTP, with the same host and path.
        String[] urls = new String[2];
        urls[0] = "https://" + host + "/service/2/device_register/";
        urls[1] = "http://" + host + "/service/2/device_register/";
        return urls;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setCustomUrls(String[] urls) {
        IFixer fixer = __fixer_ly06__;
        // A non-null fixer result means the call was handled there, so no assignment happens.
        if (fixer != null && fixer.fix("a", "([Ljava/lang/String;)V", null, new Object[]{urls}) != null) {
            return;
        }
        // Invalid input is ignored and keeps earlier custom URLs, so this cannot clear them.
        if (null != urls && urls.length > 0 && !StringUtils.isEmpty(urls[0])) {
            customUrls = urls;
        }
    }

    public interface Provider {
        boolean isAvailable();
    }

    public static void setProvider(Provider provider) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/gl/android/deviceregister/b/a$a;)V", null, new Object[]{provider}) != null) {
            return;
        }
        // Null keeps the previous provider.
        if (provider != null) {
            ServerConfig.provider = provider;
        }
    }

    public static void setFlag(boolean param) {
        flag = param;
    }

    public static boolean getFlag() {
        return flag;
    }

    public static boolean isProviderAvailable() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()Z", null, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // With no provider set, availability defaults to true.
        return provider != null ? provider.isAvailable() : true;
    }
}
