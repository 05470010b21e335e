/*
 * ImpressionManager subclass that turns an impression group and its JSON array into an
 * ImpressionDBData record. In debug builds it also logs each tracked item before the inherited
 * handling. createGroupData is the manager's hook and delegates to toDbData.
 */
package com.torravan.android.business.kidbase.base.impression;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.impression.ImpressionGroup;
import com.torravan.android.common.businesslib.common.impression.ImpressionItem;
import com.torravan.android.common.businesslib.common.impression.ImpressionManager;
import com.torravan.android.common.businesslib.common.impression.ImpressionTracker;
import com.torravan.android.common.businesslib.common.impression.db.ImpressionDBData;

import org.json.JSONArray;

public class ImpressionDbHandler extends ImpressionManager {

    private static volatile IFixer __fixer_ly06__;

    @Override
    protected Object createGroupData(ImpressionGroup group, JSONArray item_array) {
        // No fixer check is made here; toDbData performs its own.
        return toDbData(group, item_array);
    }

    @Override
    protected void onItemTracked(ImpressionItem item, ImpressionTracker item_data, boolean added) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lcom/torravan/android/common/businesslib/common/impression/c;Lcom/torravan/android/common/businesslib/common/impression/a;Z)V",
                this, new Object[]{item, item_data, added}) != null) {
            return;
        }
        if (Logger.debug()) {
            // Logs the item together with the boolean passed in as added.
            Logger.d("item :"+item+" , isClear?"+added);
        }
        super.onItemTracked(item, item_data, added);
    }

    /**
     * Copies the group's type and name and the array reference into a new record. The array is
     * stored as given, not copied.
     */
    protected ImpressionDBData toDbData(ImpressionGroup impressionList, JSONArray impression_array) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Lcom/torravan/android/common/businesslib/common/impression/b;Lorg/json/JSONArray;)Lcom/torravan/android/common/businesslib/common/impression/db/ImpressionDBData;",
                    this, new Object[]{impressionList, impression_array});
            if (result != null) {
                return (ImpressionDBData) result.value;
            }
        }
        ImpressionDBData d = new ImpressionDBData();
        d.list_type = impressionList.getGroupType();
        d.key_name = impressionList.getGroupName();
        // Null group extras become an empty string, otherwise the JSON text; getGroupExtras() is
        // called twice.
        d.extraJson = impressionList.getGroupExtras()==null?"":impressionList.getGroupExtras().toString();
        d.impression_array = impression_array;
        return d;
    }

    /**
     * ds_maxsize is passed straight to ImpressionManager.
     */
    public ImpressionDbHandler(int ds_maxsize) {
        super(ds_maxsize);
    }
}
