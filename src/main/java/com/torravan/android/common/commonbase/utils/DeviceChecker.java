/*
 * Identifies the device's brand or vendor system from build fields and system properties. Three
 * checks compute once and keep the answer in a static Boolean, where null means not yet computed.
 * The other checks re-read the build fields on each call. Every method first offers the call to
 * the hook in __fixer_ly06__, keyed by its own letter, and returns the hook's non-null result
 * instead.
 */
package com.torravan.android.common.commonbase.utils;

import android.os.Build;
import android.text.TextUtils;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.lang.reflect.Method;

public class DeviceChecker {

    private static volatile IFixer __fixer_ly06__;

    /**
     * Null until the matching check first runs, then holds its answer for the rest of the process.
     */
    private static Boolean cachedEmui;
    private static Boolean cachedXiaomi;
    private static Boolean cachedVivo;


    public static boolean isEmui(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        if(cachedEmui!=null){
            return cachedEmui;
        }
        boolean result=false;
        try {
            // Build's hidden getString(String) reads a system property. It is not public API, so
            // it is reached by reflection.
            Method method= Build.class.getDeclaredMethod("getString",String.class);
            method.setAccessible(true);
            Object invokeResult=method.invoke(null,"ro.build.version.emui");
            // A non-string result, an empty string or "unknown" means the property is absent. Any
            // other value means it is present.
            if(!(invokeResult instanceof String) || StringUtils.isEmpty((String)invokeResult) ||"unknown".equals(invokeResult)){
                result=false;
            }else{
                result=true;
            }
        } catch (Throwable ignored) {
        }
        // Also reached after an exception, so a failed reflective call caches false and is never
        // retried.
        cachedEmui=result;
        return result;
    }

    public static boolean isXiaomi(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        if(cachedXiaomi!=null){
            return cachedXiaomi;
        }
        boolean result=false;
        String brand=Build.BRAND;
        if(!TextUtils.isEmpty(brand)){
            // Matches the lowercased brand by substring, so a longer brand name containing either
            // word also matches.
            result=brand.toLowerCase().contains("xiaomi") || brand.toLowerCase().contains("redmi");
        }else{
            result=false;
        }
        cachedXiaomi=result;
        return result;
    }

    /**
     * Returns a boxed Boolean, unlike the other checks, which matches the signature string passed
     * with its hook key.
     */
    public static Boolean isVivo(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "()Ljava/lang/Boolean;", null, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        if(cachedVivo!=null){
            return cachedVivo;
        }
        boolean result=false;
        try {
            Method method=Build.class.getDeclaredMethod("getString",String.class);
            method.setAccessible(true);
            Object invokeResult=method.invoke(null,"ro.vivo.os.version");
            if(!(invokeResult instanceof String) || StringUtils.isEmpty((String)invokeResult) ||"unknown".equals(invokeResult)){
                result=false;
            }else{
                result=true;
            }
        }
        catch (Throwable ignored){

        }
        cachedVivo=result;
        return result;
    }

    public static boolean isFlyme(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("d", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        // Not cached. Either Build.USER equal to the name (ignoring case) or Build.DISPLAY
        // containing it is enough.
        return "flyme".equalsIgnoreCase(Build.USER)|| (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    private static Boolean cachedOppo;

    public static boolean isOppo(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("e", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        if(cachedOppo!=null){
            return cachedOppo;
        }
        String brand=Build.BRAND;
        // Exact match on the lowercased brand. An empty or null brand is passed through unchanged
        // and compares unequal.
        boolean result=TextUtils.equals("oppo", TextUtils.isEmpty(brand)?brand:brand.toLowerCase());
        return result;
    }

    public static boolean isSamsung(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("f", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        // getManufacturer turns a null field into an empty string, so toLowerCase always has a
        // value to work on here.
        return getManufacturer().toLowerCase().contains("samsung");
    }

    public static String getManufacturer(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("g", "()Ljava/lang/String;", null, new Object[0]);
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // Trimmed so surrounding spaces don't affect callers' matching.
        return Build.MANUFACTURER == null ? "":Build.MANUFACTURER.trim();
    }

    public static boolean isLollipopOrAbove() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("h", "()Z", null, new Object[0]);
            if (fixerResult != null) {
                return (Boolean) fixerResult.value;
            }
        }
        // LOLLIPOP is API level 21.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }


}
