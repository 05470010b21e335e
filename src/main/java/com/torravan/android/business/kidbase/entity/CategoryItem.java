/*
 * Holds one category's id, title, name, icon URL and open URL, all set by the constructor;
 * equality uses only the id.
 */
package com.torravan.android.business.kidbase.entity;

import android.text.TextUtils;

import com.torravan.android.foundation.storage.database.DBData;

@DBData
public class CategoryItem {
    public long mCategoryId;
    public String mCategoryTitle;
    public String mCategoryName;
    public String mIconUrl;

    public String mOpenUrl;

    public CategoryItem(long id, String categoryTitle, String categoryName, String iconUrl, String openUrl) {
        mCategoryId = id;
        mCategoryTitle = categoryTitle;
        mCategoryName = categoryName;
        mIconUrl = iconUrl;
        mOpenUrl = openUrl;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with the same id are equal even if their titles or URLs differ.
        return (obj instanceof CategoryItem) && ((CategoryItem) obj).mCategoryId == mCategoryId;
    }

    public String getOpenUrl() {
        return mOpenUrl;
    }

    @Override
    public String toString() {
        return "CategoryItem{" +
                "mCategoryId=" + mCategoryId +
                ", mCategoryTitle='" + mCategoryTitle + '\'' +
                ", mCategoryName='" + mCategoryName + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mOpenUrl='" + mOpenUrl + '\'' +
                '}';
    }

    public static boolean isValidCategory(CategoryItem categoryItem) {
        // Needs a non-null item whose name and title are both non-empty; the icon and open URL may
        // be empty.
        return categoryItem != null
                && !TextUtils.isEmpty(categoryItem.mCategoryName)
                && !TextUtils.isEmpty(categoryItem.mCategoryTitle);
    }
}
