/*
 * Logs camera, recording, effect and sharing actions as analytics events through AppLog2. Every
 * method reads the static fixer once, and when the fixer is set and its fix call returns a
 * non-null result, the method returns without logging. Otherwise it logs a fixed event name,
 * either bare or with a JSON body that JsonUtils builds from string key/value pairs, with int
 * values converted by String.valueOf first. The methods share no state besides the fixer, so they
 * can be called in any order.
 */
package com.torravan.android.business.camera;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

public class CameraEventReporter {
    /**
     * Each method copies this into a local, so the null check and the fix call see the same value
     * even if another thread assigns it in between.
     */
    private static volatile IFixer __fixer_ly06__;

    public static void showCamera(String section) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", null, new Object[]{section}) != null) {
            return;
        }
        // Here the section argument goes under the key "section", while the video methods below
        // put the same parameter under "record_type".
        AppLog2.logJson("show_camera", JsonUtils.pairToJson("section", section));
    }

    public static void clickChangeRecord(String section) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Ljava/lang/String;)V", null, new Object[]{section}) != null) {
            return;
        }
        AppLog2.logJson("click_change_record", JsonUtils.pairToJson("section", section));
    }

    public static void clickRecordVideo(String section) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Ljava/lang/String;)V", null, new Object[]{section}) != null) {
            return;
        }
        // Logged under "record_type", not "section", even though the parameter is named section.
        AppLog2.logJson("click_record_video", JsonUtils.pairToJson("record_type", section));
    }

    public static void clickPauseRecordVideo(String section) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(Ljava/lang/String;)V", null, new Object[]{section}) != null) {
            return;
        }
        AppLog2.logJson("click_pause_record_video", JsonUtils.pairToJson("record_type", section));
    }

    public static void finishRecordVideo(String section, int second, String status) {
        IFixer fixer = __fixer_ly06__;
        // The descriptor mirrors the (String, int, String) parameter list and void return. The
        // name "a" is shared with other methods here, which differ only by descriptor, so the
        // descriptor must track any signature change.
        if (fixer != null
                && fixer.fix("a", "(Ljava/lang/String;ILjava/lang/String;)V", null, new Object[]{section, second, status}) != null) {
            return;
        }
        // record_time is the raw second count as text, with no unit formatting; for example, 12
        // becomes "12".
        AppLog2.logJson("finish_record_video", JsonUtils.pairsToJson("record_type", section,
                "record_time", String.valueOf(second), "status", status));
    }

    public static void clickDownloadVideo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", null, new Object[0]) != null) {
            return;
        }
        AppLog2.log("click_download_video");
    }

    public static void clickShareVideo(String section) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "(Ljava/lang/String;)V", null, new Object[]{section}) != null) {
            return;
        }
        AppLog2.logJson("click_share_video", JsonUtils.pairToJson("record_type", section));
    }

    public static void clickCloseCamera(int status) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", null, new Object[]{status}) != null) {
            return;
        }
        // The int status is logged as a decimal string; for example, 2 becomes "2".
        AppLog2.logJson("click_close_camera", JsonUtils.pairToJson("status", String.valueOf(status)));
    }

    public static void clickCloseCameraCommit() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", null, new Object[0]) != null) {
            return;
        }
        AppLog2.log("click_close_camera_commit");
    }

    public static void clickChangeCamera() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", null, new Object[0]) != null) {
            return;
        }
        AppLog2.log("click_change_camera");
    }

    public static void clickTakePhoto(int cameraStatus, String effectId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", null, new Object[]{cameraStatus, effectId}) != null) {
            return;
        }
        // Only camera_status is converted from int, while effectId is passed through as given.
        AppLog2.logJson("click_take_photo", JsonUtils.pairsToJson("camera_status", String.valueOf(cameraStatus),
                "effect_id", effectId));
    }

    public static void clickEffectList() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", null, new Object[0]) != null) {
            return;
        }
        AppLog2.log("click_effect_list");
    }

    public static void clickEffectItem(String effectId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "(Ljava/lang/String;)V", null, new Object[]{effectId}) != null) {
            return;
        }
        AppLog2.logJson("click_effect_item", JsonUtils.pairToJson("effect_id", effectId));
    }

    public static void clickDownloadPhoto() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "()V", null, new Object[0]) != null) {
            return;
        }
        AppLog2.log("click_download_photo");
    }

    public static void clickSharePhoto() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", null, new Object[0]) != null) {
            return;
        }
        AppLog2.log("click_share_photo");
    }

    public static void clickShareToPlatform(int platformId, String section) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(ILjava/lang/String;)V", null, new Object[]{platformId, section}) != null) {
            return;
        }
        // Stays empty for any platformId outside the four cases, so the event is still logged with
        // an empty share_platform.
        String shareText = "";
        // Maps numeric ids to names: 4 gives "qq", 16 gives "qzone", 2 gives "weixin" and 1 gives
        // "weixin_moments".
        switch (platformId) {
            case 4:
                shareText = "qq";
                break;
            case 16:
                shareText = "qzone";
                break;
            case 2:
                shareText = "weixin";
                break;
            case 1:
                shareText = "weixin_moments";
                break;
            default:
                break;
        }

        // share_status is the constant "0" on every call; only the platform and the section vary.
        AppLog2.logJson("click_share_to_platform", JsonUtils.pairsToJson("share_platform", shareText,
                "section", section, "share_status", "0"));
    }
}
