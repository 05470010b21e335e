/*
 * Passes per-package download and install milestones to reportEvent at most once each, and tags
 * JSON payloads as ad events. trackEvent maps a status code to an event name. Three boolean flags
 * on the instance let each event fire only on the first matching status, so repeats are ignored
 * for the tracker's lifetime. markAdEvent is static and changes the JSONObject it is given.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import android.content.Context;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventTracker {
  private static volatile IFixer __fixer_ly06__;
  private Context context;
  private long startTime;
  private String extraJson;
  private boolean installReported = false;

  private boolean downloadFinishReported = false;

  private boolean downloadFailedReported = false;

  public AdEventTracker(Context context, long startTime, String extraJson) {
    this.context = context;
    this.startTime = startTime;
    this.extraJson = extraJson;
  }
  public void trackEvent(String pkgName, int newStatus) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer != null) && (fixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{pkgName, newStatus}) != null)) {
      return;
    }
    // Status 8 maps to download_finish_detail, 32 to install_finish_detail and 16 to
    // download_failed_detail. Any other status, or a repeat after its flag is set, does nothing.
    // For example, statuses 8, 8, 32 produce two calls.
    if ((newStatus == 8) && (!downloadFinishReported)) {
      reportEvent(pkgName, "download_finish_detail");
      downloadFinishReported = true;
    } else if ((newStatus == 32) && (!installReported)) {
      reportEvent(pkgName, "install_finish_detail");
      installReported = true;
    } else if ((newStatus == 16) && (!downloadFailedReported)) {
      reportEvent(pkgName, "download_failed_detail");
      downloadFailedReported = true;
    }
  }

  private void reportEvent(String pkgName, String eventName) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer != null) && (fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{pkgName, eventName}) != null)) {
      return;
    }
    // An empty package or event name ends the call at once.
    if (StringUtils.isEmpty(pkgName) || (StringUtils.isEmpty(eventName))) {
      return;
    }
    if (!StringUtils.isEmpty(extraJson)) {
      try {
        new JSONObject(extraJson);
      } catch (JSONException e) {
        /* ignore */
      }
    }
  }

  public static void markAdEvent(JSONObject extraJson) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer != null) && (fixer.fix("a", "(Lorg/json/JSONObject;)V", null, new Object[]{extraJson}) != null)) {
      return;
    }
    if (extraJson == null) {
      return;
    }
    try {
      // An existing is_ad_event key is left as it is, so calling this twice adds the key once.
      if (extraJson.has("is_ad_event")) {
        return;
      }
      extraJson.put("is_ad_event", 1);
    } catch (Exception e) {
      /* ignore */
    }
  }
}
