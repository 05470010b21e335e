package com.torravan.android.common.commonbase.api;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class ApiHost {

    private static volatile IFixer __fixer_ly06__;

    public final static String locationPath = lapiUrl("/location/sulite/");

    /**
     * The volatile fixer is read once into a local so the null check and the call use the same
     * object; a non-null result replaces the default.
     */
    public static String lapiUrl(String path){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
            if (result != null) {
                return (String) result.value;
            }
        }
        return "http://lapi.appservice.example"+path;
    }

    protected static String sapiUrl(String path){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
            if (result != null) {
                return (String) result.value;
            }
        }
        return "http://sapi.appservice.example"+path;
    }

    public static String channelUrl(String path){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
            if (result != null) {
                return (String) result.value;
            }
        }
        return "http://channelapi.appservice.example"+path;
    }
}
