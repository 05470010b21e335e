/*
 * Stores CategoryItem rows in the "category" table, adding an integer language column. That column
 * holds the English-only mode setting, read once when the object is built. Each insert tags its
 * row with that value, and each query and delete matches only rows with the same value. Categories
 * saved under one mode are thus neither seen nor removed under the other.
 */
package com.torravan.android.business.kidbase.modules.category;

import android.content.ContentValues;
import android.support.annotation.Keep;

import com.torravan.android.business.kidbase.entity.CategoryItem;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.foundation.storage.database.DBStorage;
import com.torravan.android.foundation.storage.database.params.QueryParams;
import com.torravan.android.foundation.storage.database.params.WhereClause;
import com.torravan.android.foundation.storage.database.util.StringArrays;

@Keep
public class CategoryDBInfo extends DBStorage<CategoryItem> {
    private static final String COL_LANGUAGE = "language";
    private static final String TABLE_NAME = "category";
    /**
     * Read once per instance, so a later change to the setting needs a new CategoryDBInfo to take
     * effect.
     */
    private int mOnlyEnglishEnable = ((Integer) AppSettings.getInstance().videoKidsOnlyEnglishMode.get()).intValue();

    public CategoryDBInfo() {
        super(TABLE_NAME, CategoryItem.class);
        addColumn(COL_LANGUAGE, "INTEGER NOT NULL DEFAULT 0");
    }

    @Override
    protected void onInsert(ContentValues contentValues, CategoryItem categoryItem) {
        super.onInsert(contentValues, categoryItem);
        contentValues.put(COL_LANGUAGE, Integer.valueOf(this.mOnlyEnglishEnable));
    }

    @Override
    protected void onQuery(QueryParams queryParams) {
        super.onQuery(queryParams);
        // Replaces any selection that super.onQuery set, so the language filter is the only
        // condition.
        queryParams.selection = "language=?";
        queryParams.selectionArgs = StringArrays.toStringArray(this.mOnlyEnglishEnable);
    }

    @Override
    protected void onDelete(WhereClause deleteParams) {
        super.onDelete(deleteParams);
        // Replaces any clause that super.onDelete set, so a delete clears only the current mode's
        // rows.
        deleteParams.clause = "language=?";
        deleteParams.args = StringArrays.toStringArray(this.mOnlyEnglishEnable);
    }
}
