/*
 * Writes impression records to the database and reads them back through DBManager, using
 * ImpressionTable descriptors whose mode selects the query or delete they build. Saving runs off
 * the calling thread: for each record it finds the stored row with the same key, list type and
 * session, folds that row's items into the record, and removes the row; then, if asked, it inserts
 * every record. Loading runs on the calling thread: it copies stored rows into the caller's list,
 * stamps each with the given session id, then deletes rows. Each method first offers its arguments
 * to the static fixer hook and runs its own body only when that hook is absent or returns null.
 */
package com.torravan.android.common.businesslib.common.impression.db;

import android.content.Context;

import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.storage.database.DBManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpressionStore {
    private static volatile IFixer __fixer_ly06__;

    public static void saveImpressions(final List<ImpressionDBData> packs, final boolean insert, Subscriber<Object> observer) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("", "(Ljava/util/List;ZLcom/selrenia/lightrx/e;)V", null, new Object[]{packs, Boolean.valueOf(insert), observer}) == null) {
            // When CollectionUtils reports the list empty, nothing runs and the observer receives
            // no callback.
            if (!CollectionUtils.isCollectionEmpty(packs)) {
                // The application instance serves as the Context for every DBManager call made
                // inside the background task.
                final Context context = BaseApplication.getInstance();
                Observable.create(new Observable.OnSubscribe<Object>() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 != null) {
                            Object fix = iFixer2.fix("", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber});
                            if (fix != null) {
                                return;
                            }
                        }
                        for (ImpressionDBData impressionDBData : packs) {
                            if (impressionDBData != null) {
                                // Mode 4 makes the descriptor bind key name, list type and session
                                // id as query arguments; list type and session id become strings
                                // here to match how the table's columns are declared.
                                ImpressionTable queryParams = new ImpressionTable(impressionDBData.key_name, String.valueOf(impressionDBData.list_type), String.valueOf(impressionDBData.session_id), 4);
                                ImpressionDBData stored = DBManager.getInstance().queryOne(context, queryParams);
                                if (stored != null) {
                                    try {
                                        // The merge writes into the incoming record's own array,
                                        // so the stored items travel with the record that is
                                        // inserted later. If reading a stored item throws, merging
                                        // stops there and the record keeps what was merged so far.
                                        ImpressionStore.mergeImpressionArrays(impressionDBData.impression_array, stored.impression_array);
                                    } catch (JSONException e) {
                                    }
                                }
                                // The stored row is deleted only after its items were copied into
                                // the record, so inserting the record afterwards carries that data
                                // forward; mode 1 binds the same three values to the delete.
                                if (stored != null) {
                                    ImpressionTable whereClause = new ImpressionTable(impressionDBData.key_name, String.valueOf(impressionDBData.list_type), String.valueOf(impressionDBData.session_id), 1);
                                    DBManager.getInstance().delete(context, whereClause);
                                }
                            }
                        }
                        // With insert false, matching stored rows are still deleted and nothing is
                        // written back.
                        if (insert) {
                            DBManager.getInstance().insertAll(context, new ImpressionTable(), packs);
                        }
                        // This body runs on the scheduler given to subscribeOn, while observeOn
                        // delivers the completion to the observer on the main thread.
                        subscriber.onCompleted();
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(PriorityTaskSchedulers.newScheduler(0)).subscribe(observer);
            }
        }
    }

    /**
     * Runs the same save with a subscriber whose callbacks do nothing, so the caller never learns
     * of completion or errors.
     */
    public static void saveImpressions(List<ImpressionDBData> packs, boolean insert) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("", "(Ljava/util/List;Z)V", null, new Object[]{packs, Boolean.valueOf(insert)}) == null) {
            saveImpressions(packs, insert, new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onNext(Object t) {
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }

    public static void loadSessionImpressions(long sessionId, List<ImpressionDBData> impressions) {
        IFixer iFixer = __fixer_ly06__;
        // A negative session id or a null output list makes the call return without touching the
        // database.
        if ((iFixer == null || iFixer.fix("", "(JLjava/util/List;)V", null, new Object[]{Long.valueOf(sessionId), impressions}) == null) && !(sessionId < 0 || impressions == null)) {
            Context context = BaseApplication.getInstance();
            // Mode 3 queries with no bound arguments and a limit of 200, so at most 200 rows come
            // back per call.
            ImpressionTable queryParams = new ImpressionTable(sessionId, 3);
            List<ImpressionDBData> stored = DBManager.getInstance().queryList(context, queryParams);
            if (!CollectionUtils.isCollectionEmpty(stored)) {
                for (ImpressionDBData impressionDBData : stored) {
                    if (impressionDBData != null) {
                        // Each loaded row is stamped with the requested session id, overwriting
                        // the value parsed from its column.
                        impressionDBData.session_id = sessionId;
                        impressions.add(impressionDBData);
                    }
                }
            }
            // The delete runs whether or not any rows were loaded, on the same calling thread.
            ImpressionTable whereClause = new ImpressionTable(2);
            whereClause.sessionId = String.valueOf(sessionId);
            DBManager.getInstance().delete(context, whereClause);
        }
    }

    // Folds the stored items into the incoming array: matching items get their durations summed, others are appended.
    static void mergeImpressionArrays(JSONArray incomingJSONArray, JSONArray existedJSONArray) throws JSONException {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("", "(Lorg/json/JSONArray;Lorg/json/JSONArray;)V", null, new Object[]{incomingJSONArray, existedJSONArray}) == null) {
            // Nothing happens when the stored array is empty; when the incoming array is null, a
            // fresh array collects the stored items instead.
            if (!JsonUtils.isEmptyArray(existedJSONArray)) {
                JSONArray sum = incomingJSONArray == null ? new JSONArray() : incomingJSONArray;
                for (int i = 0; i < existedJSONArray.length(); i++) {
                    JSONObject existedItem = existedJSONArray.getJSONObject(i);
                    // With nothing to compare against yet, the stored item is appended directly;
                    // this also guarantees the inner loop's last-index test has at least one
                    // element to work with.
                    if (sum.length() == 0) {
                        sum.put(existedItem);
                        continue;
                    }
                    int j = 0;
                    while (j < sum.length()) {
                        JSONObject sumItem = sum.getJSONObject(j);
                        // Two items match when their "type" strings and one further string field
                        // are equal; optString turns absent fields into empty strings before the
                        // comparison.
                        if (StringUtils.equal(sumItem.optString(""), existedItem.optString("")) && StringUtils.equal(sumItem.optString("type"), existedItem.optString("type"))) {
                            long durationInSum = sumItem.optLong("duration");
                            long maxDurationInSum = sumItem.optLong("max_duration");
                            long duration = existedItem.optLong("duration");
                            long maxDuration = existedItem.optLong("max_duration");
                            // Example: a summed item with duration 100 and max_duration 40 meeting
                            // a stored item with duration 50 and max_duration 70 ends with
                            // duration 150 and max_duration 70. If neither side has a positive
                            // max_duration, that field is left unwritten.
                            sumItem.put("duration", durationInSum + duration);
                            if (maxDurationInSum > 0 || maxDuration > 0) {
                                sumItem.put("max_duration", Math.max(maxDurationInSum, maxDuration));
                            }
                            break;
                        } else {
                            // Reaching the last element without a match appends the stored item.
                            // Appended items join later scans, so a later stored item can merge
                            // into one added earlier.
                            if (j == sum.length() - 1) {
                                sum.put(existedItem);
                                break;
                            }
                            j++;
                        }
                    }
                }
            }
        }
    }
}
