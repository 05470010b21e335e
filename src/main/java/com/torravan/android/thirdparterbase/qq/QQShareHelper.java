/*
 * Hands out request codes for QQ and Qzone shares and, from onActivityResult-style arguments,
 * decides whether a result belongs to the latest share and reports it to a ShareListener.
 * nextRequestCode has to run before the share starts, because handleShareResult matches against
 * the static requestCode and shareFlag that it leaves behind. Also reads the installed QQ version
 * and compares dotted version strings.
 */
package com.torravan.android.thirdparterbase.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.dratafen.base.common.utility.Logger;

public class QQShareHelper {

  /**
   * Last issued request code, shared by all callers, so only the most recent share can be matched.
   */
  public static int requestCode = 5656;
  private static boolean shareFlag;
  private static String appId = "YOUR_QQ_APP_ID";

  public static String getAppId() {
        return appId;
    }

    public static int nextRequestCode(boolean isQzone) {
        // Returned codes stay within 5656..6656: the first call gives 5657, and from 6656 the
        // increment reaches 6657, which wraps back to 5656.
        requestCode++;
        if (requestCode > 6656) {
            requestCode = 5656;
        }
      shareFlag = isQzone;
        return requestCode;
    }

    public static String getQqVersion(Context context) {
        try {
            // A missing QQ package makes getPackageInfo throw, which lands in the catch and yields
            // null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public interface ShareListener {

        public void onShareCancel();

        public void onShareError(int errorCode, String errorMsg, String errorDetail);

        public void onShareSuccess();
    }

    public static boolean handleShareResult(int requestCode, int resultCode, Intent data, ShareListener listener, boolean isQzone) {
        Logger.d("QZone","shareToQQ result " + QQShareHelper.requestCode + " " + requestCode + " " + resultCode + " " + isQzone);
      // Returns false for results that are not this helper's, so the caller can route them
      // elsewhere; a result must carry the latest code and the same QQ/Qzone flag.
      if (requestCode < 5656 || requestCode > 6656) {
            return false;
        }
      if (requestCode != QQShareHelper.requestCode) {
            return false;
        }
      if (isQzone != shareFlag) {
            return false;
        }
        // Any code other than RESULT_CANCELED and RESULT_OK, or OK with no data,
        // is consumed silently.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (listener != null) {
                listener.onShareCancel();
            }
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            return true;
        } else {
            // A missing error code defaults to 0 and so counts as success.
            int code = data.getIntExtra("key_error_code", 0);
            if (code == 0) {
                Logger.d("QZone","shareToQQ ok " + data.getStringExtra("key_response"));
                if (listener != null) {
                    listener.onShareSuccess();
                }
            } else {
                String errMsg = data.getStringExtra("key_error_msg");
                String errDesc = data.getStringExtra("key_error_detail");
                Logger.d("QZone","shareToQQ error " + errMsg + " " + errDesc);
                if (listener != null) {
                    listener.onShareError(code, errMsg, errDesc);
                }
            }
        }
        return true;
    }

    public static int compareVersion(String versionA, String versionB) {
        if (versionA == null && versionB == null) {
            return 0;
        }
        if (versionA != null && versionB == null) {
            return 1;
        }
        if (versionA == null) {
            return -1;
        }
        // Segments compare numerically, so "8.10" beats "8.9" (10 > 9), and when one is a prefix
        // of the other the longer wins: "8.2" against "8.2.1" gives -1.
        String[] verSubsA = versionA.split("\\.");
        String[] verSubsB = versionB.split("\\.");
        int index = 0;
        try {
            while (index < verSubsA.length && index < verSubsB.length) {
                int subA = Integer.parseInt(verSubsA[index]);
                int subB = Integer.parseInt(verSubsB[index]);
                if (subA < subB) {
                    return -1;
                }
                if (subA > subB) {
                    return 1;
                }
                index++;
            }
            if (verSubsA.length > verSubsB.length) {
                return 1;
            }
            return verSubsA.length < verSubsB.length ? -1 : 0;
        } catch (NumberFormatException e) {
            // Once a segment fails to parse as an integer, the whole strings are compared
            // lexicographically, so the result can be any int of the right sign, not just -1, 0 or
            // 1.
            return versionA.compareTo(versionB);
        }
    }
}
