/*
 * Models one cell of a feed list. A cell is filled either from a protobuf Api.Cell via parseFromPb
 * or from a HistoryEntity via parseFromHistory, or created as a placeholder by getEmptyFeedCell.
 * The style predicates combine isHistoryCell with cellStyle, and isSubjectType and isActivityType
 * read cellType, so callers can pick a layout for the cell. equals and hashCode use the same six
 * fields, so two models with the same id, title, style, type and flags compare equal even when
 * other fields differ. Each guarded method first asks the static IFixer and returns its result
 * instead when it yields one.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.EntityArrayWrapper;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.array.IntArrayWrapper;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils;
import com.torravan.android.foundation.storage.database.DBData;

@DBData
public class FeedModel {
    private static volatile IFixer __fixer_ly06__;

    protected long id = 0;
    protected int cellType = 0; //0 普通节目, 1 history,  2 activity
    /**
     * The default -1 makes every cellStyle-based predicate false.
     */
    protected int cellStyle = -1;//0. 单图模式 1.大图模式 2一大一小 3.双图模式
    private EntityArrayWrapper imageCell = null;

    protected String title = "";
    private String schema;
    private Long attribute = 0L;
    /**
     * Both flags are public, and getEmptyFeedCell and parseFromHistory assign them directly rather
     * than through the setters.
     */
    public boolean isHistoryCell = false;
    public boolean isEmptyCell = false;
    private String category;
    private long categoryId;
    private int preferredLanguage = 0;
    private IntArrayWrapper supportLanguages = null;
    private String jsonExtra;

    private long albumId;
    private long rank;
    protected long episodeId;
    protected boolean isShortVideo;

    public FeedModel() {
    }

    /**
     * getLogPb maps null to the empty string, and both parse methods store an empty string for a
     * missing value.
     */
    protected String logPb = "";

    /**
     * logPb, albumId, rank, episodeId and isShortVideo are not parameters and keep their defaults.
     * mGroupId is declared further down, but its = 0 initializer runs before this constructor
     * body, so the argument assigned here is kept.
     */
    public FeedModel(long id, int cellType, int cellStyle, EntityArrayWrapper imageCell, String title, String schema,
                     Long attribute, boolean isHistoryCell, boolean isEmptyCell, int preferredLanguage, IntArrayWrapper supportLanguages,
                     long mGroupId, String category, long categoryId, String jsonExtra) {
        this.id = id;
        this.cellType = cellType;
        this.cellStyle = cellStyle;
        this.imageCell = imageCell;
        this.title = title;
        this.schema = schema;
        this.attribute = attribute;
        this.isHistoryCell = isHistoryCell;
        this.isEmptyCell = isEmptyCell;
        this.preferredLanguage = preferredLanguage;
        this.supportLanguages = supportLanguages;
        this.mGroupId = mGroupId;
        this.category = category;
        this.categoryId = categoryId;
        this.jsonExtra = jsonExtra;
    }

    public String getLogPb() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getLogPb", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) return (String) result.value;
        }

        return logPb == null ? "" : logPb;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    public static FeedModel getEmptyFeedCell() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getEmptyFeedCell",
                    "()Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;", null, new Object[0]);
            if (result != null) return (FeedModel) result.value;
        }
        // Only isEmptyCell is set and isHistoryCell stays false, so isEmptyStyle is true for the
        // result. Every cellStyle-based predicate is false because cellStyle is still -1.
        FeedModel c = new FeedModel();
        c.isEmptyCell = true;
        return c;
    }

    public void parseFromHistory(HistoryEntity history) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("parseFromHistory",
                    "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/d;)V", this, new Object[]{history});
            if (result != null) return;
        }
        // history must not be null; unlike parseFromPb, this method has no null check. cellType is
        // set to 1 and cellStyle is left as it was, so the history style predicates depend on a
        // style set separately.
        this.isHistoryCell = true;
        this.id = history.getCompositeId();
        this.imageCell = history.getEpisodeHolder();
        this.title = history.getTitle();
        this.preferredLanguage = history.getRank();
        // A null extra info becomes the empty string, which keeps logPb non-null.
        this.logPb = (history.getExtraInfo() == null) ? "" : history.getExtraInfo();
        this.isShortVideo = history.getVideoType() == 1 ? true : false;
        this.episodeId = history.getTimestamp();
        this.rank = history.getCreateTime();
        this.albumId = history.getCurrentAlbumId();
        this.attribute = history.getAttribute();
        this.cellType = 1;
    }

    public void parseFromPb(Api.Cell cell) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("parseFromPb",
                    "(Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;)V", this, new Object[]{cell});
            if (result != null) return;
        }
        // A null cell leaves every field unchanged.
        if (cell == null) {
            return;
        }
        this.id = cell.contentId;
        this.title = cell.title;
        this.cellStyle = cell.cellStyle;
        this.cellType = cell.cellType;
        this.preferredLanguage = cell.preferredLanguage;
        this.supportLanguages = new IntArrayWrapper(cell.languages);
        this.logPb = (cell.logPb == null) ? "" : cell.logPb;
        this.attribute = cell.attribute;
        this.schema = cell.schema;
        // The array is sized before filling, so a null cover still yields a wrapper holding an
        // empty array rather than a null imageCell. Three covers give three ImageUrlInfo entries
        // in the same order.
        this.imageCell = new EntityArrayWrapper(new ImageUrlInfo[cell.cover != null ? cell.cover.length : 0]);
        if (cell.cover != null) {
            for (int i = 0; i < cell.cover.length; i++) {
                ImageUrlInfo urlInfo = new ImageUrlInfo();
                urlInfo.parseFromPb(cell.cover[i]);
                imageCell.entities[i] = urlInfo;
            }
        }

        // Passes the raw cell.logPb, not the normalised field, with contentId as the fallback; see
        // pickGroupIdFromLogPb.
        this.mGroupId = pickGroupIdFromLogPb(cell.logPb, cell.contentId);
    }

    public boolean isTwoImgStyle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isTwoImgStyle", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }

        // Style 2 splits into this non-history form and isHistorySmallCell. When cellStyle is 2,
        // exactly one of the pair is true.
        return (!isHistoryCell && cellStyle == 2);
    }

    public boolean isHistorySmallCell() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isHistorySmallCell", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }

        return (isHistoryCell && cellStyle == 2);
    }

    public boolean isBigImgStyle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isBigImgStyle", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }
        // Style 1 maps here for feed cells and to isHistoryBigCell for history cells.
        return (!isHistoryCell && cellStyle == 1);
    }

    public boolean isHistoryBigCell() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isHistoryBigCell", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }

        return (isHistoryCell && cellStyle == 1);
    }

    public boolean isSingleImgStyle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isSingleImgStyle", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }

        return (!isHistoryCell && cellStyle == 0);
    }

    public boolean isEmptyStyle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isEmptyStyle", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }
        // An empty cell that is also flagged as history does not count as the empty style.
        return (!isHistoryCell && isEmptyCell);
    }

    public boolean isTwoCircleImgStyle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isTwoCircleImgStyle", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }
        return (!isHistoryCell && cellStyle == 3);
    }

    public boolean isSubjectType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isSubjectType", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }

        // Reads cellType only. Cells from parseFromHistory get type 1, so they are neither subject
        // type nor activity type.
        return (cellType == 0);
    }

    public boolean isActivityType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isActivityType", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }

        return (cellType == 2);
    }

    // 多个语言返回 2，单一语言返回该语言 (0 或 1)，否则返回 -1
    public int getLanguageTagType() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getLanguageTagType", "()I", this, new Object[0]);
            if (result != null) return (Integer) result.value;
        }

        // Worked values: ids {0, 1} return 2, {1} returns 1, and {5} returns -1. A null wrapper,
        // null ids or an empty array also return -1.
        if (this.supportLanguages == null || this.supportLanguages.ids == null || this.supportLanguages.ids.length == 0) {
            return -1;
        }
        //多语言
        if (supportLanguages.ids.length > 1) {
            return 2;
        } else if (supportLanguages.ids[0] == 0) {
            return 0;
        } else if (supportLanguages.ids[0] == 1) {
            return 1;
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{o});
            if (result != null) return (Boolean) result.value;
        }

        // getClass is not compared, so a subclass instance with matching fields is also equal.
        // title is compared with TextUtils.equals, which treats two null titles as equal.
        if (o instanceof FeedModel) {
            return id == ((FeedModel) o).getId()
                    && TextUtils.equals(title, ((FeedModel) o).getTitle())
                    && cellStyle == ((FeedModel) o).cellStyle
                    && cellType == ((FeedModel) o).cellType
                    && isHistoryCell == ((FeedModel) o).isHistoryCell
                    && isEmptyCell == ((FeedModel) o).isEmptyCell;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, then combines the six
        // fields equals compares with 31 as the multiplier, so equal models hash alike. Unlike
        // equals, this method does not consult the fixer.
        int h = (int) (id ^ (id >>> 32));
        h = 31 * h + (title != null ? title.hashCode() : 0);
        h = 31 * h + cellStyle;
        h = 31 * h + cellType;
        h = 31 * h + (isHistoryCell ? 1 : 0);
        h = 31 * h + (isEmptyCell ? 1 : 0);
        return h;
    }

    public ImageUrlInfo[] getImageUrls() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("getImageUrls", "()[Lcom/torravan/android/business/kidbase/entity/d;",
                    this, new Object[0]);
            if (result != null) return (ImageUrlInfo[]) result.value;
        }

        // Returns the wrapper's own array reference; a null wrapper gives null.
        return imageCell != null ? imageCell.entities : null;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCellType() {
        return this.cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public int getCellStyle() {
        return this.cellStyle;
    }

    public void setCellStyle(int cellStyle) {
        this.cellStyle = cellStyle;
    }

    public EntityArrayWrapper getImageCell() {
        return this.imageCell;
    }

    public void setImageCell(EntityArrayWrapper imageCell) {
        this.imageCell = imageCell;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getIsHistoryCell() {
        return this.isHistoryCell;
    }

    public void setIsHistoryCell(boolean isHistoryCell) {
        this.isHistoryCell = isHistoryCell;
    }

    public boolean getIsEmptyCell() {
        return this.isEmptyCell;
    }

    public void setIsEmptyCell(boolean isEmptyCell) {
        this.isEmptyCell = isEmptyCell;
    }

    public int getPreferredLanguage() {
        return this.preferredLanguage;
    }

    public void setPreferredLanguage(int preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public IntArrayWrapper getSupportLanguages() {
        return this.supportLanguages;
    }

    public void setSupportLanguages(IntArrayWrapper supportLanguages) {
        this.supportLanguages = supportLanguages;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getJsonExtra() {
        return this.jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }

    public boolean isShortVideo() {
        return this.isShortVideo;
    }

    public long getEpisodeId() {
        return this.episodeId;
    }

    public long getRank() {
        return this.rank;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public boolean isVIPContent() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("isVIPContent", "()Z", this, new Object[0]);
            if (result != null) return (Boolean) result.value;
        }
        if (attribute == null) {
            return false;
        }
        // Same bit test as in FavorModel: attribute 4 or 5 gives true, and 8 gives false.
        return (attribute & 4L) > 0;
    }

    public Long getAttribute() {
        return attribute;
    }

    public void setAttribute(Long attribute) {
        this.attribute = attribute;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    /**
     * Set by the full constructor, parseFromPb and setMGroupId; it stays 0 otherwise.
     */
    protected long mGroupId = 0;

    // 从 logPb 中读取 group_id，解析失败时返回传入的 groupId
    private long pickGroupIdFromLogPb(String logPb, long groupId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("pickGroupIdFromLogPb", "(Ljava/lang/String;J)J", this, new Object[]{logPb, groupId});
            if (result != null) return (Long) result.value;
        }
        // The fallback is passed to parseParam as a default value in string form, so the text
        // parsed below is either the group_id read from logPb or that default.
        String gid = ParamsUtils.parseParam(logPb, "group_id", String.valueOf(groupId));
        try {
            // For text that is not a valid long, such as 12a, the exception is ignored and groupId
            // keeps the value passed in. A group_id of 123 yields 123.
            groupId = Long.parseLong(gid);
        } catch (Exception e) {
            // do nonthing
        }
        return groupId;
    }

    public long getMGroupId() {
        return mGroupId;
    }

    public void setMGroupId(long mGroupId) {
        this.mGroupId = mGroupId;
    }
}
