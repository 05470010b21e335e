/*
 * Base for impression items. Identity comes from id and type, and the remaining ImpressionItem
 * getters return neutral defaults that subclasses can override. parseGroupId reads group_id from a
 * logPb string and keeps the first positive result in groupId for later calls. Each method here
 * first offers its call to the fixer field.
 */
package com.torravan.android.business.kidbase.base.impression;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils;
import com.torravan.android.common.businesslib.common.impression.ImpressionItem;

public abstract class AbstractImpression implements ImpressionItem{

    // Hot-fix hook; when set, each method hands its call to the patch first.
    private static volatile IFixer __fixer_ly06__;
    /**
     * 0 until a positive id is parsed. A parsed value of 0 or below is not cached, so the next
     * call parses again.
     */
    private long groupId;

    @Override
    public boolean equals(Object obj) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("equals", "(Ljava/lang/Object;)Z", this, new Object[]{obj});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Any ImpressionItem with an equal id (StringUtils.equal) and the same type counts as
        // equal, even when its class differs.
        if (obj instanceof ImpressionItem) {
            ImpressionItem other = (ImpressionItem) obj;
            return StringUtils.equal(other.getId(), getId()) && other.getType() == getType();
        }
        return false;
    }

    @Override
    public int hashCode() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("hashCode", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        // Example: type 2 and id "abc" give 31*17+2 = 529, then 31*529 + 96354 = 112753.
        int result = 17;
        result = 31 * result + getType();
        result = 31 * result + getId().hashCode();
        return result;
    }

    @Override
    public String toString() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // Calls getExtras().toString(), so it relies on getExtras() returning an object.
        return "id:"+getId()+", type:"+getType()+", extra:"+getExtras().toString();
    }

    protected long parseGroupId(String logPb, String defaultGroupId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)J", this,
                    new Object[]{logPb, defaultGroupId});
            if (result != null) {
                return (Long) result.value;
            }
        }
        // The first positive id is cached. Later calls return it without reading the logPb, even a
        // different logPb.
        if (groupId > 0L) {
            return groupId;
        }
        // Whatever string ParamsUtils.parseParam returns is parsed next. A null or non-numeric
        // string throws NumberFormatException, which leaves groupId unchanged, so a first failed
        // parse returns 0.
        String id = ParamsUtils.parseParam(logPb, "group_id", defaultGroupId);
        try {
            groupId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            // keeps the previous value
        }
        return groupId;
    }

    @Override
    public String getCategory() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // The defaults below ("", 0 and 0.0f) apply unless a subclass overrides them.
        return "";
    }

    @Override
    public long getMinDuration() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return 0L;
    }

    @Override
    public float getVisibleRatio() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "()F", this, new Object[0]);
            if (result != null) {
                return (Float) result.value;
            }
        }
        return 0.0f;
    }

    @Override
    public long getRequiredDuration() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()J", this, new Object[0]);
            if (result != null) {
                return (Long) result.value;
            }
        }
        return 0L;
    }
}
