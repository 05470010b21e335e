/*
 * Wraps one feed model and its list position as an impression record for AbstractImpression. The
 * id comes from the model's log payload and group id, and the category string joins the title with
 * the position. getExtras builds a JSON object of cell type, style, position, status, gif flag and
 * album id. The type is fixed at 1, and the duration and visibility values at 0. Each overridden
 * method defers to the static fixer first when one is set.
 */
package com.torravan.android.business.feed.model;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.feed.operate.FeedOperateHelper;
import com.torravan.android.business.kidbase.base.impression.AbstractImpression;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.common.businesslib.common.util.DebugUtils;

import java.util.Arrays;

import org.json.JSONObject;

public class FeedCellItem extends AbstractImpression{
    private static volatile IFixer __fixer_ly06__;
    /**
     * Position of the cell in its list; it is appended to the category string and sent as
     * sequence.
     */
    private final int position;
    /**
     * Not null-checked: getId and getCategory dereference it directly.
     */
    private final FeedModel feedModel;

    public FeedCellItem(FeedModel feedModel, int position) {
        this.feedModel = feedModel;
        this.position = position;
    }

    @Override
    public long getRequiredDuration() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("g", "()J", this, new Object[0]);
            if(result != null) {
                return ((Long)result.value).longValue();
            }
        }

        return 0L;
    }

    @Override
    public String getId() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if(result != null) {
                return (String)result.value;
            }
        }

        // The group id is turned into a string and passed, along with the log payload, to
        // parseGroupId, and that result is turned into a string again.
        return String.valueOf(parseGroupId(this.feedModel.getLogPb(), String.valueOf(this.feedModel.getMGroupId())));
    }

    @Override
    public String getCategory() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("d", "()Ljava/lang/String;", this, new Object[0]);
            if(result != null) {
                return (String)result.value;
            }
        }

        // Example: title "Cats" at position 3 gives "Catspos :3", with no space between the title
        // and the label.
        return this.feedModel.getTitle() + "pos :" + this.position;
    }

    @Override
    public JSONObject getExtras() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("c", "()Lorg/json/JSONObject;", this, new Object[0]);
            if(result != null) {
                return (JSONObject)result.value;
            }
        }

        JSONObject extras = new JSONObject();

        try {
            // All the puts run in order inside one try; if any of them throws, the remaining keys
            // are skipped and the partly filled object is still returned.
            extras.put("cell_type", FeedOperateHelper.cellTypeName(this.feedModel.getCellType()));
            extras.put("cell_style", FeedOperateHelper.cellStyleLabel(this.feedModel.getCellStyle()));
            extras.put("sequence", this.position);
            // Status is chosen by priority: vip first, then en for language tag 1, then operation
            // for activity cells, else normal; a VIP cell with tag 1 still reports vip.
            extras.put("cell_status", this.feedModel.isVIPContent()?"vip":(this.feedModel.getLanguageTagType() == 1?"en":(this.feedModel.isActivityType()?"operation":"normal")));
            // Arrays.toString renders the whole image URL array as one string, e.g. "[a.gif,
            // b.jpg]", and that single string is checked rather than each URL.
            extras.put("cell_gif", ImageUrlHelper.isGifUrl(Arrays.toString(this.feedModel.getImageUrls())));
            // A positive album id goes in as a number; zero or a negative id goes in as an empty
            // string, so the value's type varies.
            extras.put("album_id", this.feedModel.getAlbumId() > 0L?Long.valueOf(this.feedModel.getAlbumId()):"");
            if(DebugUtils.isDebuggable()) {
                // Debug builds also attach the title-and-position string from getCategory.
                extras.put("cell_title", this.getCategory());
            }
        } catch (Exception ignored) {
            ;
        }

        return extras;
    }

    @Override
    public String toString() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if(result != null) {
                return (String)result.value;
            }
        }

        StringBuilder builder = new StringBuilder();
        // Calls getExtras, so each call builds a new JSON object.
        builder.append("id:").append(this.getId());
        builder.append(", type:").append(this.getType());
        builder.append(", title:").append(this.getCategory());
        builder.append(", extra:").append(this.getExtras().toString());
        return builder.toString();
    }

    @Override
    public int getType() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if(result != null) {
                return ((Integer)result.value).intValue();
            }
        }

        return 1;
    }

    @Override
    public long getMinDuration() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("e", "()J", this, new Object[0]);
            if(result != null) {
                return ((Long)result.value).longValue();
            }
        }

        return 0L;
    }

    @Override
    public float getVisibleRatio() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("f", "()F", this, new Object[0]);
            if(result != null) {
                return ((Float)result.value).floatValue();
            }
        }

        return 0.0F;
    }
}
