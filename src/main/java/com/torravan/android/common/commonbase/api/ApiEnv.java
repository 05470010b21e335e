/*
 * Holds the native API host, resolved through ApiHost.host once at class load, and a fixed kids
 * path.
 */
package com.torravan.android.common.commonbase.api;

public class ApiEnv {

    public static String nativeHost = ApiHost.host("http://nativem.appservice.example");

    public static String kidsPath = "/video_kid";

}
