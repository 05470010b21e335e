/*
 * Records cast-screen analytics events through AppLog2, attaching a log_pb JSON string that
 * identifies the episode being cast. Most playback events first call updateLogPb, which reads the
 * current episode from the ScreenCastController singleton and either takes that episode's own
 * logPb or builds one by adding episode ids into the value already held. The static connected flag
 * is shared by all instances and only feeds the cast_success event. Every method first offers its
 * call to the __fixer_ly06__ hook and skips its own body when the hook returns a result.
 */
package com.torravan.android.business.detail.cast;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.detail.screencast.ScreenCastController;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CastLogger {
    /**
     * Static hook shared by all instances; while it is null every method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Static, so one setConnected call affects every CastLogger; castSuccess sends it as "1" or
     * "0".
     */
    private static boolean connected;
    /**
     * Holds the last log_pb JSON text, from setLogPb or updateLogPb; buildLogPb also parses it as
     * the base for a new value.
     */
    private String logPb;

    public void setLogPb(String value) {
        this.logPb = value;
    }

    public static void setConnected(boolean isConnected) {
        connected = isConnected;
    }

    public void clickCast() {
        // A registered hotfix replaces the method body when it returns a result
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
            return;
        }
        // Logs the stored value as is, without refreshing from the episode, so it is null if
        // neither setLogPb nor updateLogPb has run yet.
        AppLog2.logJson("click_cast", JsonUtils.pairToJson("log_pb", this.logPb));
    }

    public void goCast(String fromCategory) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{fromCategory}) != null) {
            return;
        }
        // Refreshing first makes log_pb match the episode ScreenCastController holds at this
        // moment.
        updateLogPb();
        AppLog2.logJson("go_cast", JsonUtils.pairsToJson("log_pb", this.logPb, "from_category", fromCategory));
    }

    public void castPlay(String fromCategory) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(Ljava/lang/String;)V", this, new Object[]{fromCategory}) != null) {
            return;
        }
        updateLogPb();
        AppLog2.logJson("cast_play", JsonUtils.pairsToJson("log_pb", this.logPb, "from_category", fromCategory));
    }

    public void castOver(long duration, float percent, String language, String fromCategory) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(JFLjava/lang/String;Ljava/lang/String;)V", this, new Object[]{duration, percent, language, fromCategory}) != null) {
            return;
        }
        updateLogPb();
        // Numbers are sent as strings, for example percent 0.5f becomes "0.5" and duration 1200
        // becomes "1200".
        AppLog2.logJson("cast_over", JsonUtils.pairsToJson("log_pb", this.logPb, "duration", String.valueOf(duration), "percent", String.valueOf(percent), "language", language, "from_category", fromCategory));
    }

    public void stayCast(long stayTime, String fromCategory) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(JLjava/lang/String;)V", this, new Object[]{stayTime, fromCategory}) != null) {
            return;
        }
        updateLogPb();
        AppLog2.logJson("stay_cast", JsonUtils.pairsToJson("stay_time", String.valueOf(stayTime), "log_pb", this.logPb, "from_category", fromCategory));
    }

    public void refreshCastEquipment() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        AppLog2.log("refresh_cast_equipment");
    }

    public void scanCastEquipment(ArrayList<String> equipmentNameList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/ArrayList;)V", this, new Object[]{equipmentNameList}) != null) {
            return;
        }
        // Stays empty when the list is null.
        String equipmentNames = "";
        if (equipmentNameList != null) {
            StringBuilder sb = new StringBuilder();
            // Joins names with commas and no trailing separator: ["TV", "Box"] gives "TV,Box", and
            // an empty list gives "".
            for (int i = 0; i < equipmentNameList.size(); i++) {
                sb.append(equipmentNameList.get(i));
                if (i != equipmentNameList.size() - 1) {
                    sb.append(",");
                }
            }
            equipmentNames = String.valueOf(sb);
        }
        // sdk_num is the list size, or 0 for a null list, and aid_num is always "0"; both inner
        // objects are turned into strings, so the outer event carries JSON text as values rather
        // than nested objects.
        JSONObject countJson = JsonUtils.pairsToJson("sdk_num", String.valueOf(equipmentNameList == null ? 0 : equipmentNameList.size()), "aid_num", "0");
        JSONObject equipmentJson = JsonUtils.pairsToJson("sdk_equipment", equipmentNames, "aid_equipment", null);
        AppLog2.logJson("scan_cast_equipment", JsonUtils.pairsToJson("equipment_num", countJson.toString(), "equipment_name", equipmentJson.toString()));
    }

    public void clickCastEquipment(String equipmentName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(Ljava/lang/String;)V", this, new Object[]{equipmentName}) != null) {
            return;
        }
        AppLog2.logJson("click_cast_equipment", JsonUtils.pairToJson("equipment_name", equipmentName));
    }

    public void castSuccess(String equipmentName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("e", "(Ljava/lang/String;)V", this, new Object[]{equipmentName}) != null) {
            return;
        }
        // cast_status reports the static connected flag as it stands at call time, not a value
        // passed in.
        AppLog2.logJson("cast_success", JsonUtils.pairsToJson("equipment_name", equipmentName, "cast_status", connected ? "1" : "0"));
    }

    public void clickUncast(String section, String equipmentName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null
                && fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{section, equipmentName}) != null) {
            return;
        }
        updateLogPb();
        AppLog2.logJson("click_uncast", JsonUtils.pairsToJson("section", section, "equipment_name", equipmentName, "log_pb", this.logPb));
    }

    public void updateLogPb() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        // With no current episode, logPb keeps its previous value.
        EpisodeModel episode = ScreenCastController.getInstance().getEpisode();
        if (episode != null) {
            // The episode's own logPb wins; buildLogPb runs only when it is null or empty.
            if (episode.logPb == null || episode.logPb.isEmpty()) {
                this.logPb = buildLogPb(episode);
            } else {
                this.logPb = episode.logPb;
            }
        }
    }

    private String buildLogPb(EpisodeModel episodeModel) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a",
                    "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)Ljava/lang/String;",
                    this, new Object[]{episodeModel});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // When parseObject yields null, the caller stores an empty string, which then becomes the
        // base for later builds.
        JSONObject logPbJson = JsonUtils.parseObject(this.logPb);
        if (logPbJson == null) {
            return "";
        }
        try {
            // episode_id and group_id both receive episodeGid. A failing put is swallowed, so keys
            // written before it stay and the partly updated JSON is still returned.
            logPbJson.put("episode_id", episodeModel.episodeGid);
            logPbJson.put("album_id", episodeModel.albumGid);
            logPbJson.put("group_id", episodeModel.episodeGid);
            logPbJson.put("rank_id", episodeModel.rank);
        } catch (Exception unused) {
        }
        return logPbJson.toString();
    }

    public void scanCastEquipmentAsync() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        String deviceNames = "";
        // Reads the static device list of ScreenCastController directly and joins names the same
        // way as scanCastEquipment, but sends count and names flat in one object.
        if (ScreenCastController.devices != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ScreenCastController.devices.size(); i++) {
                sb.append(ScreenCastController.devices.get(i).getName());
                if (i != ScreenCastController.devices.size() - 1) {
                    sb.append(",");
                }
            }
            deviceNames = String.valueOf(sb);
        }
        AppLog2.logJson("scan_cast_equipment_asynch", JsonUtils.pairsToJson("sdk_num", String.valueOf(ScreenCastController.devices == null ? 0 : ScreenCastController.devices.size()), "sdk_equipment", deviceNames));
    }
}
