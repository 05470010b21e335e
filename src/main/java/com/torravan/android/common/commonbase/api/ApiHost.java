/*
 * Builds absolute API URLs by putting one of three fixed hosts in front of a path. If the system
 * property named by HOST_PROPERTY is set, it sends all three hosts to that one server instead.
 * Each URL builder first offers the call to the optional hook in __fixer_ly06__ and returns that
 * hook's result when it is non-null. Static fields that call these builders are computed once at
 * class load, so the property must be set before the class is first used.
 */
package com.torravan.android.common.commonbase.api;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ApiHost {

    private static volatile IFixer __fixer_ly06__;

    /**
     * Built during class initialization. HOST_PROPERTY is a compile-time constant, so reading it
     * here works even though it is declared further down.
     */
    public final static String locationPath = lapiUrl("/location/sulite/");

    /**
     * The system property that points every API host at another server, as "scheme://host[:port]",
     * for example http://127.0.0.1:8080 for a local replacement server.
     */
    public static final String HOST_PROPERTY = "kid.api.host";

    /** The host set by HOST_PROPERTY, or defaultHost when it is unset or empty. */
    public static String host(String defaultHost) {
        String host = System.getProperty(HOST_PROPERTY);
        return host == null || host.length() == 0 ? defaultHost : host;
    }

    public static String lapiUrl(String path){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
            if (result != null) {
                return (String) result.value;
            }
        }
        return host("http://lapi.appservice.example")+path;
    }

    protected static String sapiUrl(String path){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
            if (result != null) {
                return (String) result.value;
            }
        }
        return host("http://sapi.appservice.example")+path;
    }

    public static String channelUrl(String path){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
            if (result != null) {
                return (String) result.value;
            }
        }
        return host("http://channelapi.appservice.example")+path;
    }
}
