/*
 * Stores one content category as a greenDAO entity: two constructors fill the row fields, with or
 * without the nullable pid, and __setDaoSession attaches the session whose CategoryModelDao serves
 * delete, refresh and update. Identity for equals and hashCode is categoryId alone, while
 * businessEquals compares the fields that define what the category shows and where it opens, and
 * isValidCategory screens entries lacking a name or title. Methods other than plain getters,
 * setters and hashCode first consult the static __fixer_ly06__ hook and return its non-null result
 * instead of running their body.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import android.text.TextUtils;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.dao.CategoryModelDao;
import com.torravan.android.dao.DaoSession;
import com.torravan.android.foundation.storage.database.DBData;

import org.greenrobot.greendao.DaoException;

@DBData
public class CategoryModel {
    public static final String ICON_KEY = "icon_url";
    public static final String ID_KEY = "id";
    public static final String LANGUAGE = "language";
    public static final String NAME_KEY = "name";
    public static final int NON_DATA_CATEGORY_ID = -1;
    public static final String OPEN_URL_KEY = "open_url";
    public static final String TITLE_KEY = "title";
    private static volatile IFixer __fixer_ly06__;
    private transient DaoSession daoSession;
    public long categoryId;
    public int language;
    public String categoryName;
    public String categoryTitle;
    public String iconUrl;
    private String jsonExtra;
    public String openUrl;
    /**
     * Nullable Long held apart from categoryId; equals, hashCode, businessEquals and toString all
     * leave it out.
     */
    private Long pid;
    private transient CategoryModelDao myDao;

    public CategoryModel(long categoryId, String categoryTitle, int language, String categoryName, String iconUrl, String openUrl, String jsonExtra) {
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.language = language;
        this.categoryName = categoryName;
        this.iconUrl = iconUrl;
        this.openUrl = openUrl;
        this.jsonExtra = jsonExtra;
    }

    public CategoryModel(Long pid, long categoryId, String categoryTitle, int language, String categoryName, String iconUrl, String openUrl, String jsonExtra) {
        this.pid = pid;
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.language = language;
        this.categoryName = categoryName;
        this.iconUrl = iconUrl;
        this.openUrl = openUrl;
        this.jsonExtra = jsonExtra;
    }

    public CategoryModel() {
    }

    @Override
    public boolean equals(Object o) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{o});
            if (fixResult != null)
                return (boolean) fixResult.value;
        }
        // Equality rests on categoryId alone, so two rows with the same id but different titles or
        // languages are equal.
        if ((o instanceof CategoryModel) && ((CategoryModel) o).categoryId == this.categoryId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way Long.hashCode does, consistent with equals; e.g.
        // categoryId 4294967297 (high word 1, low word 1) xors to 0 in the low word, so the hash
        // is 0.
        return (int) (this.categoryId ^ (this.categoryId >>> 32));
    }

    @Override
    public String toString() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if (fixResult != null)
                return (String) fixResult.value;
        }
        // Prints the row fields plus the session and DAO references; pid is not included.
        return "CategoryModel{categoryId=" + this.categoryId + ", categoryTitle='" + this.categoryTitle + '\'' + ", language=" + this.language + ", categoryName='" + this.categoryName + '\'' + ", iconUrl='" + this.iconUrl + '\'' + ", openUrl='" + this.openUrl + '\'' + ", jsonExtra='" + this.jsonExtra + '\'' + ", daoSession=" + this.daoSession + ", myDao=" + this.myDao + '}';
    }

    public static boolean isValidCategory(CategoryModel category) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            // Static, so the hook receives null as the instance.
            FixerResult fixResult = fixer.fix("isValidCategory", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;)Z", null, new Object[]{category});
            if (fixResult != null)
                return (boolean) fixResult.value;
        }
        // A null category, or a null or empty name or title, is invalid; iconUrl and openUrl are
        // not checked.
        if (category == null || TextUtils.isEmpty(category.categoryName) || TextUtils.isEmpty(category.categoryTitle)) {
            return false;
        }
        return true;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return this.categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOpenUrl() {
        return this.openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getJsonExtra() {
        return this.jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }

    public void delete() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("delete", "()V", this, new Object[0]) != null) {
            return;
        }

        // Throws DaoException until __setDaoSession has attached a non-null session.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.delete(this);
    }

    public void refresh() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("refresh", "()V", this, new Object[0]) != null) {
            return;
        }

        // Same detached check as delete before reloading this row's fields.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.refresh(this);
    }

    public void update() {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("update", "()V", this, new Object[0]) != null) {
            return;
        }

        // Same detached check as delete before writing this row.
        if (this.myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        this.myDao.update(this);
    }

    public void __setDaoSession(DaoSession daoSession) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null && fixer.fix("__setDaoSession", "(Lcom/torravan/android/dao/b;)V", this, new Object[]{daoSession}) != null) {
            return;
        }

        this.daoSession = daoSession;
        // Passing null detaches: both daoSession and myDao become null.
        this.myDao = daoSession != null ? daoSession.getCategoryModelDao() : null;
    }

    public int getLanguage() {
        return this.language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public Long getPid() {
        return this.pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public boolean businessEquals(CategoryModel model) {
    	IFixer fixer = __fixer_ly06__;
    	if (fixer != null) {
            FixerResult fixResult = fixer.fix("businessEquals", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;)Z", this, new Object[]{model});
            if (fixResult != null)
                return (boolean) fixResult.value;
        }

        // Compares name, id, language and openUrl; title, iconUrl, jsonExtra and pid are ignored.
        // So with the same id but a different language, equals is true while this returns false.
        if (model == null || !StringUtils.equal(this.categoryName, model.categoryName) || this.categoryId != model.categoryId || this.language != model.language || !StringUtils.equal(this.openUrl, model.openUrl)) {
            return false;
        }
        return true;
    }
}
