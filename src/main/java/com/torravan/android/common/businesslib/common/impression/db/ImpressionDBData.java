/*
 * Holds one impression record: a key, an integer list type, a session id, an extra string and a
 * JSON array of items. ImpressionTable maps it to and from database rows, and ImpressionStore
 * merges, saves and loads it.
 */
package com.torravan.android.common.businesslib.common.impression.db;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.storage.database.DBData;

import org.json.JSONArray;

@DBData
public final class ImpressionDBData {
    private static volatile IFixer __fixer_ly06__;
    public String extraJson;
    public JSONArray impression_array;
    public String key_name;
    public int list_type;
    public long session_id;

    public ImpressionDBData() {
    }

    public ImpressionDBData(String keyName, int listType, long sessionId, String extraJson, JSONArray jsonArray) {
        this.key_name = keyName;
        this.list_type = listType;
        this.session_id = sessionId;
        this.extraJson = extraJson;
        this.impression_array = jsonArray;
    }

    public boolean isValid() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("isValid", "", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // A record counts as valid only with a non-empty key_name and an impression_array holding
        // at least one element; a null array and an empty array both fail.
        return !StringUtils.isEmpty(this.key_name) && this.impression_array != null && this.impression_array.length() > 0;
    }
}
