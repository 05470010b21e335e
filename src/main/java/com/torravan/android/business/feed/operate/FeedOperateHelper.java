/*
 * Static helpers for the kid feed turn watch history into at most two feed cells, open or report
 * operation activities, log feed-cell impressions with a computed log_pb, compare and copy feed
 * lists, and keep a scroll state per category. Every public method first reads fixerInstance once.
 * If a fixer is set and its fix call returns a non-null result, that result is returned, or for
 * void methods the body is skipped, and the normal logic never runs. The only mutable state is
 * fixerInstance and the scrollStates map, which putScrollState writes and getScrollState reads.
 * reportFeedCellShow relies on buildLogPb for history cells and on cellStyleName for the other
 * cells.
 */
package com.torravan.android.business.feed.operate;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.gson.Gson;
import com.torravan.android.business.kidbase.base.browser.BrowserLauncher;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.player.DeviceCapability;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.utils.GsonProvider;
import com.torravan.android.main.feed.subject.KidSubjectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class is final and has only static members, so callers use it without an instance.
 */
public final class FeedOperateHelper {
    // Hotfix hook: when set, each method defers to the patch if it returns a result.
    private static volatile IFixer fixerInstance;
    /**
     * Maps a category name to the last scroll state stored for it. It is created once in the
     * static initializer with initial capacity 4 and is only ever added to in this class, so
     * entries persist while the class is loaded.
     */
    private static HashMap<String, Integer> scrollStates;

    static {
        scrollStates = new HashMap<>(4);
    }

    /**
     * Returns an empty queue for empty input, one style-1 cell for a single entry, or up to the
     * first two non-null entries as style-2 cells. Example: entries [A, null, B, C] give A and B,
     * both style 2, and C is skipped because the size check has already reached 2.
     */
    public static List<FeedModel> convertHistoryToFeed(List<HistoryEntity> historyList) {
        // The volatile field is read once into a local so the null check and the fix call use the
        // same instance even if another thread changes the field; every method below follows the
        // same pattern.
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/util/List;)Ljava/util/List;", null, new Object[]{historyList});
            if (fix != null) {
                return (List) fix.value;
            }
        }
        // Capacity 2 matches the loop limit below, and neither branch adds more than two cells.
        LimitedQueue<FeedModel> limitedQueue = new LimitedQueue<>(2);
        if (CollectionUtils.isCollectionEmpty(historyList)) {
            // Empty input returns the freshly created empty queue rather than null.
            return limitedQueue;
        }
        // A single history entry is shown as one cell; otherwise up to two entries as a couple.
        if (historyList.size() == 1) {
            HistoryEntity historyEntity = historyList.get(0);
            FeedModel feedModel = new FeedModel();
            feedModel.parseFromHistory(historyEntity);
            feedModel.setCellStyle(1);
            limitedQueue.add(feedModel);
        } else if (historyList.size() > 1) {
            for (HistoryEntity entry : historyList) {
                // Null entries are skipped without using a slot, so later entries can still fill
                // the second cell.
                if (limitedQueue.size() < 2 && entry != null) {
                    FeedModel model = new FeedModel();
                    model.parseFromHistory(entry);
                    model.setCellStyle(2);
                    limitedQueue.add(model);
                }
            }
        }
        return limitedQueue;
    }

    /**
     * With no activities nothing happens. With several, a list screen opens carrying all of them.
     * With exactly one, the target type picks the browser (0) or the subject page (1), and any
     * other type does nothing.
     */
    public static void openOperationActivities(Api.BusinessActivity... businessActivityArr) {
        IFixer iFixer = fixerInstance;
        // For this void method any non-null fix result counts as handled, so the normal path is
        // skipped.
        if (iFixer != null && iFixer.fix("a", "([Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;)V", null, new Object[]{businessActivityArr}) != null) {
            return;
        }
        if (businessActivityArr != null && businessActivityArr.length != 0) {
            if (businessActivityArr.length > 1) {
                Intent intent = new Intent(BaseApplication.getAppContext(), KidOpActivityListActivity.class);
                // The intent is started from the application context rather than an activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK in that case or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JSONArray activities = new JSONArray();
                Gson gson = GsonProvider.getInstance().getGson();
                for (Api.BusinessActivity businessActivity : businessActivityArr) {
                    // Each activity is serialized by Gson and then parsed back into a JSON object,
                    // so the array holds objects rather than quoted strings. The whole array is
                    // then passed as one JSON string under the "activities" extra.
                    activities.put(JsonUtils.toJsonObject(gson.toJson(businessActivity)));
                }
                intent.putExtra("activities", JsonUtils.toJsonString((Object) activities));
                BaseApplication.getAppContext().startActivity(intent);
                return;
            }
            Api.BusinessActivity singleActivity = businessActivityArr[0];
            // The browser path uses whatever activity ActivityTracker reports as topmost. The
            // subject path passes contentId and title, "operation_cell" as the source, and an
            // empty final argument.
            if (singleActivity.targetType == 0) {
                BrowserLauncher.openBusinessActivity(ActivityTracker.getTopActivity(), singleActivity);
            } else if (singleActivity.targetType == 1) {
                KidSubjectActivity.Companion.start(singleActivity.contentId, singleActivity.title, "operation_cell", "");
            }
        }
    }

    /**
     * Logs show_operation_cell with the section, id, content id, target type and title. Any
     * exception while building or logging, including one from a null activity, is swallowed, so
     * reporting never propagates to the caller.
     */
    public static void reportOperationShow(Api.BusinessActivity businessActivity, String section) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null && iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;Ljava/lang/String;)V", null, new Object[]{businessActivity, section}) != null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("section", section);
            params.put("activity_id", businessActivity.id);
            params.put("content_id", businessActivity.contentId);
            params.put("activity_type", businessActivity.targetType);
            params.put("activity_title", businessActivity.title);
            AppLog2.logJson("show_operation_cell", params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the same five fields as reportOperationShow but logs them as click_operation_cell,
     * again swallowing any exception.
     */
    public static void reportOperationClick(Api.BusinessActivity businessActivity, String section) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null && iFixer.fix("b", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;Ljava/lang/String;)V", null, new Object[]{businessActivity, section}) != null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("activity_id", businessActivity.id);
            params.put("section", section);
            params.put("content_id", businessActivity.contentId);
            params.put("activity_type", businessActivity.targetType);
            params.put("activity_title", businessActivity.title);
            AppLog2.logJson("click_operation_cell", params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Chooses one of three payloads: one for history cells, one for other cells with no stored
     * log_pb, and one for other cells that have a stored log_pb. All three compute cell_gif the
     * same way, log under eventName, and swallow exceptions raised while building or logging.
     */
    public static void reportFeedCellShow(String eventName, FeedModel feedModel, String fromPage, int position) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;Ljava/lang/String;I)V", null, new Object[]{eventName, feedModel, fromPage, Integer.valueOf(position)}) != null) {
            return;
        }
        JSONObject params = new JSONObject();
        if (feedModel.isHistoryCell) {
            try {
                // cell_gif is "1" only when there is at least one image and ImageUrlHelper says
                // the first image's url is a gif. A null or empty image array gives "0".
                params.put("cell_gif", (feedModel.getImageUrls() == null || feedModel.getImageUrls().length <= 0 || !ImageUrlHelper.isGifUrl(feedModel.getImageUrls()[0].url)) ? "0" : "1");
                // History cells report a sequence one lower than the position passed in, e.g. position =
                // 3 is logged as 2; the other branches log position unchanged.
                params.put("sequence", position - 1);
                // For history cells the status is only vip or history, with no language or
                // activity check.
                params.put("status", feedModel.isVIPContent() ? "vip" : "history");
                params.put("cell_type", feedModel.isShortVideo() ? "ct_episode" : "ct_album");
                // The style here depends on the history queue size, not on the model: more than
                // one queued entry gives single_cell, otherwise single_image.
                params.put("cell_style", KidHistoryManager.getQueueCount() > 1 ? "single_cell" : "single_image");
                params.put("log_pb", buildLogPb(feedModel));
                AppLog2.logJson(eventName, params);
            } catch (Exception ignored) {
            }
        } else if (TextUtils.isEmpty(feedModel.getLogPb())) {
            try {
                params.put("cell_gif", (feedModel.getImageUrls() == null || feedModel.getImageUrls().length <= 0 || !ImageUrlHelper.isGifUrl(feedModel.getImageUrls()[0].url)) ? "0" : "1");
                params.put("sequence", position);
                // Status precedence: language tag 1 wins as "en", then VIP, then activity type as
                // "operation", else "normal". For example, a VIP cell with language tag 1 is
                // logged as "en".
                params.put("status", feedModel.getLanguageTagType() == 1 ? "en" : feedModel.isVIPContent() ? "vip" : feedModel.isActivityType() ? "operation" : "normal");
                // Only cell type 0 is logged as ct_subject; every other value is logged as
                // ct_album.
                params.put("cell_type", feedModel.getCellType() == 0 ? "ct_subject" : "ct_album");
                params.put("cell_style", cellStyleName(feedModel.getCellStyle()));
                // Without a stored log_pb one is built from the id, group id and the caller's
                // fromPage, flagged as a subject when the cell type is 0.
                params.put("log_pb", ParamsUtils.buildSubjectParams(feedModel.getId(), feedModel.getMGroupId(), fromPage, feedModel.getCellType() == 0));
                AppLog2.logJson(eventName, params);
            } catch (Exception ignored) {
            }
        } else {
            try {
                params.put("cell_gif", (feedModel.getImageUrls() == null || feedModel.getImageUrls().length <= 0 || !ImageUrlHelper.isGifUrl(feedModel.getImageUrls()[0].url)) ? "0" : "1");
                params.put("sequence", position);
                params.put("status", feedModel.getLanguageTagType() == 1 ? "en" : feedModel.isVIPContent() ? "vip" : feedModel.isActivityType() ? "operation" : "normal");
                params.put("cell_type", feedModel.getCellType() == 0 ? "ct_subject" : "ct_album");
                params.put("cell_style", cellStyleName(feedModel.getCellStyle()));
                // The stored log_pb is passed through unchanged, which is the only difference from
                // the previous branch.
                params.put("log_pb", feedModel.getLogPb());
                AppLog2.logJson(eventName, params);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns "" for a null model and the stored log_pb when it is non-empty. Otherwise it builds
     * detail params from the id, album id, episode id and rank with the "feed_history" source.
     */
    public static String buildLogPb(FeedModel feedModel) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;)Ljava/lang/String;", null, new Object[]{feedModel});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (feedModel == null) {
            return "";
        }
        if (!TextUtils.isEmpty(feedModel.getLogPb())) {
            return feedModel.getLogPb();
        }
        // The boolean argument is the negation of isShortVideo, so it is true for every model that
        // is not a short video.
        return ParamsUtils.buildDetailParams(feedModel.getId(), feedModel.getAlbumId(), feedModel.getEpisodeId(), feedModel.getRank(), !feedModel.isShortVideo(), "feed_history");
    }

    /**
     * Returns true only on API levels above Lollipop when DeviceCapability reports a high-end
     * device, unless a fixer result overrides it.
     */
    public static boolean isFeatureSupported() {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // The comparison is strict, so Lollipop itself (API 21) returns false and API 22 is the
        // lowest level that reaches the device check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return DeviceCapability.isHighEndDevice();
        }
        return false;
    }

    /**
     * The lists match when both are empty, or when they have the same size and equal ids at each
     * index. Order matters, so ids [1, 2] and [2, 1] do not match.
     */
    public static boolean isSameFeedList(List<FeedModel> first, List<FeedModel> second) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/util/List;Ljava/util/List;)Z", null, new Object[]{first, second});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (CollectionUtils.isCollectionEmpty(first) && CollectionUtils.isCollectionEmpty(second)) {
            return true;
        }
        // This check runs before the loop so that both get(i) calls stay in bounds. It also makes
        // an empty list and a non-empty list compare as different.
        if (CollectionUtils.getCollectionSize(first) != CollectionUtils.getCollectionSize(second)) {
            return false;
        }
        int count = CollectionUtils.getCollectionSize(first);
        for (int i = 0; i < count; i++) {
            // Only ids are compared; no other field of the models is examined.
            if (first.get(i).getId() != second.get(i).getId()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new ArrayList holding the same model references in the same order, or a new empty
     * list for empty input. The models themselves are shared, not copied.
     */
    public static ArrayList<FeedModel> duplicateFeedList(List<FeedModel> feeds) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Ljava/util/List;)Ljava/util/ArrayList;", null, new Object[]{feeds});
            if (fix != null) {
                return (ArrayList) fix.value;
            }
        }
        if (CollectionUtils.isCollectionEmpty(feeds)) {
            return new ArrayList<>();
        }
        ArrayList<FeedModel> arrayList = new ArrayList<>(CollectionUtils.getCollectionSize(feeds));
        arrayList.addAll(feeds);
        return arrayList;
    }

    /**
     * Stores the latest state for the category, replacing any earlier value under the same name.
     */
    public static void putScrollState(String categoryName, int scrollState) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null && iFixer.fix("a", "(Ljava/lang/String;I)V", null, new Object[]{categoryName, Integer.valueOf(scrollState)}) != null) {
            return;
        }
        scrollStates.put(categoryName, Integer.valueOf(scrollState));
    }

    public static int getScrollState(String categoryName) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;)I", null, new Object[]{categoryName});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Keys never stored give state 0.
        Integer num = scrollStates.get(categoryName);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    /**
     * Builds a new list with the history feeds first and the regular feeds after them. A null
     * argument is left out, and neither input list is modified. Example: history [H1] and feeds
     * [F1, F2] give [H1, F1, F2].
     */
    public static ArrayList<FeedModel> mergeFeedLists(ArrayList<FeedModel> feeds, List<FeedModel> historyFeeds) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/util/ArrayList;Ljava/util/List;)Ljava/util/ArrayList;", null, new Object[]{feeds, historyFeeds});
            if (fix != null) {
                return (ArrayList) fix.value;
            }
        }
        ArrayList<FeedModel> merged = new ArrayList<>();
        if (historyFeeds != null) {
            merged.addAll(historyFeeds);
        }
        if (feeds != null) {
            merged.addAll(feeds);
        }
        return merged;
    }

    /**
     * Appends each map entry as &key=value in the map's iteration order, without encoding.
     * Example: "page?a=1" with {b=2} gives "page?a=1&b=2".
     */
    public static String appendQueryParams(String url, Map<String, String> map) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Ljava/lang/String;Ljava/util/Map;)Ljava/lang/String;", null, new Object[]{url, map});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        StringBuilder sb = new StringBuilder(url);
        // Every pair, including the first, is preceded by "&". A null value is appended as the
        // text "null" by StringBuilder.
        for (String key : map.keySet()) {
            sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(map.get(key));
        }
        return sb.toString();
    }

    /**
     * Maps 0 to single_image, 1 to single_cell, 2 to couple_cell and 3 to couple_circle; any other
     * code gives an empty string.
     */
    public static String cellStyleName(int styleCode) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(I)Ljava/lang/String;", null, new Object[]{Integer.valueOf(styleCode)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return styleCode == 0 ? "single_image" : styleCode == 1 ? "single_cell" : styleCode == 2 ? "couple_cell" : styleCode == 3 ? "couple_circle" : "";
    }

    /**
     * The nested ternary reads from the inside out: 0 gives ct_subject, 1 gives ct_album, 2 gives
     * ct_activity, and anything else gives an empty string.
     */
    public static String cellTypeName(int cellType) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(I)Ljava/lang/String;", null, new Object[]{Integer.valueOf(cellType)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return cellType != 0 ? cellType != 1 ? cellType != 2 ? "" : "ct_activity" : "ct_album" : "ct_subject";
    }

    /**
     * Yields the same mapping as cellStyleName, 0 to 3 as single_image, single_cell, couple_cell
     * and couple_circle and an empty string otherwise. Here the nested ternary tests each code
     * with != instead of ==.
     */
    public static String cellStyleLabel(int styleCode) {
        IFixer iFixer = fixerInstance;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "(I)Ljava/lang/String;", null, new Object[]{Integer.valueOf(styleCode)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return styleCode != 0 ? styleCode != 1 ? styleCode != 2 ? styleCode != 3 ? "" : "couple_circle" : "couple_cell" : "single_cell" : "single_image";
    }
}
