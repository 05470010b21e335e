/*
 * Turns a push payload, given as a JSON string, into a system notification, with event reports
 * sent at each stage. showMessage parses the payload. handleMessage fires the optional HTTP
 * callback, reports receipt with screen state, and drops duplicates through the ActivityHost id
 * cache. loadImageThenNotify then optionally fetches a picture through Fresco and hands off to
 * postNotification. recordNotification keeps a static list of recent notification ids, persists it
 * to SharedPreferences, and cancels older notifications beyond the configured limits;
 * loadNotifyRecords must fill that list from storage before the first record is added.
 */
package com.torravan.android.business.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Display;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.concurrent.TaskExecutor;
import com.gl.android.common.applog.AppLog;
import com.gl.android.common.stat.StatReporter;
import com.gl.android.pushmanager.setting.PushSettings;
import com.torravan.android.R;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.common.businesslib.common.startup.ActivityHost;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DeviceUtils;
import com.torravan.android.common.businesslib.common.util.IdCache;
import com.torravan.android.common.businesslib.common.util.MainThreadExecutor;
import com.torravan.android.common.businesslib.common.util.NotificationUtils;
import com.torravan.android.foundation.image.BitmapDataSubscriber;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageShowHandler {
    // 本地最近收到的通知记录
    private static final List<NotifyRecord> notifyRecords = new ArrayList<>();
    // 是否已从SP恢复到内存
    private static volatile boolean loaded = false;

    /**
     * Entry point for a raw push body. It returns without reporting anything when the global
     * notify switch is off, when the body is empty, or when the body is not a valid JSON object.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void showMessage(final Context context, final String body, final ActivityHost activityHost, final int type, final String privateKey) {
        if (!PushSettings.getInstance().isNotifyEnabled()) {
            Logger.w("MessageShowHandler", "notify switch disabled!!!");
            return;
        }
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // A parse failure is swallowed, so json stays null and the return below is taken.
        JSONObject json = null;
        try {
            json = new JSONObject(body);
        } catch (Throwable t) {
        }
        if (json == null)
            return;

        handleMessage(context, json, activityHost, type, privateKey);
    }

    /**
     * Runs every step after parsing inside one catch-all, so a failure at any point silently ends
     * handling. The order matters: receipt is reported before the empty-text and duplicate checks,
     * so even dropped messages count as achieved.
     */
    private static void handleMessage(final Context context, final JSONObject json, final ActivityHost activityHost, int type, String privateKey) {
        try {

            // Lazily restores persisted records once per process, before recordNotification can
            // append to the list. The flag is set only after loading, so two threads arriving
            // together could both load.
            if (!loaded) {
                loadNotifyRecords(context);
                loaded = true;
            }

            if (Logger.debug()) {
                Logger.d("PushService MessageShowHandler", json.toString());
            }

            final String schema = json.optString("open_url");
            // A filter of 0 disables the duplicate check further down; any other value, including
            // the default 1 when the key is absent, keeps it.
            int validReceiveTime = json.optInt("filter", 1);
            String desc = json.optString("text");
            String title = json.optString("title");

            // Only in debug builds, the title and text get a marker for push types 6, 9, 1 and 2;
            // other types are shown unchanged.
            if (Logger.debug()) {
                if (type == 6) {
                    title = "(UP)" + title;
                    desc = "(UP)" + desc;
                } else if (type == 9) {
                    title = "(AP)" + title;
                    desc = "(AP)" + desc;
                } else if (type == 1) {
                    title = "(MIP)" + title;
                    desc = "(MIP)" + desc;
                } else if (type == 2) {
                    title = "(MSP)" + title;
                    desc = "(MSP)" + desc;
                }
            }

            final String imageUrl = json.optString("image_url");
            final int imageType = json.optInt("image_type", 0);
            int lockType = json.optInt("lock_type", 0);
            // An absent id becomes 0, which then serves as the notification id, the PendingIntent
            // request code and the record id.
            final int id = json.optInt("id", 0);
            String callbackUrl = json.optString("callback");
            int alertType = json.optInt("alert_type", 0);

            // The callback is only attempted for URLs that begin with "http". Both the network
            // task and the message_callback event are fired before any notification logic runs.
            if (!TextUtils.isEmpty(callbackUrl) && callbackUrl.startsWith("http")) {
                final long eventParams = id;

                final long eventType = type;
                final JSONObject params;
                try {
                    String[] CallbackParams = new String[]{callbackUrl, AppLog.getDeviceId(),
                            String.valueOf(id), schema};
                    // Parameter order must match the indices read in CallbackTask.doInBackground:
                    // url, device id, message id, open_url.
                    TaskExecutor.execute(new CallbackTask(), CallbackParams);
                } catch (Throwable t) {
                }
                // 回调任务提交失败时仍然上报
                try {
                    // Sits in its own try block, so the event is still reported when submitting
                    // the task threw.
                    params = new JSONObject();
                    params.put("callback", callbackUrl);
                    params.put("did", AppLog.getDeviceId());
                    params.put("id", String.valueOf(id));
                    params.put("url", schema);


                    reportEvent(context, "message_callback", eventParams, eventType,
                            params);
                } catch (Throwable t) {
                }
            }

            // Builds screen-state extras for the receipt event. If anything throws, the object may
            // be null or partly filled, and reportEvent copes with both.
            JSONObject brightnessJsonObject = null;
            try {
                // Stays -1 below API 20 or when no default display exists; the check below then
                // leaves display_state out of the extras.
                int displayState = -1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                    Display display = dm.getDisplay(Display.DEFAULT_DISPLAY);
                    if (display != null) {
                        displayState = display.getState();
                        Logger.d("PushService", "displayState = " + displayState);
                    }
                }
                brightnessJsonObject = new JSONObject();
                brightnessJsonObject.put("interactive_state", DeviceUtils.isScreenOn(context));
                if (displayState > -1)
                    brightnessJsonObject.put("display_state", displayState);
                if (Logger.debug()) {
                    Logger.d("PushService", "brightness = " + brightnessJsonObject.toString());
                }
            } catch (Exception e) {
            }

            // For type 6, the same extras object is reported twice. The device_id added by the
            // first call is already present for the second.
            reportEvent(context, "news_achieve", id, type, brightnessJsonObject);
            if (type == 6)
                reportEvent(context, "umeng_news_achieve", id, type, brightnessJsonObject);

            // Messages without text are counted as achieved but never shown or recorded.
            if (TextUtils.isEmpty(desc))
                return;

            long validTime = System.currentTimeMillis();
            // Example: a message whose id was seen less than 12 hours ago is reported as
            // news_forbid and dropped. A repeat after more than 12 hours passes through again.
            if (validReceiveTime != 0) {
                if (isDuplicateMessage(id, validTime, activityHost)) {
                    if (Logger.debug()) {
                        Logger.d("PushService MessageShowHandler", "drop exist message ");
                    }
                    reportEvent(context, "news_forbid", id, type);
                    return;
                }
            }
            final JSONObject notify = json;
            final String finalDesc = desc;
            final String finalTitle = title;
            // The image load may finish asynchronously, so the record below can be written before
            // the notification actually appears.
            loadImageThenNotify(notify, finalDesc, finalTitle, id, context, activityHost, imageUrl, imageType, lockType, alertType, type, privateKey);
            // Records the id even when postNotification later bails out because no click intent
            // could be built.
            recordNotification(context, id, activityHost);
        } catch (Throwable t) {
        }
    }

    /**
     * Decides whether to fetch a picture first. Every path ends in exactly one postNotification
     * call, passing either the bitmap or null.
     */
    private static void loadImageThenNotify(final JSONObject notify, final String finalDesc,
                                            final String finalTitle, final int id,
                                            final Context context, final ActivityHost activityHost,
                                            final String imageUrl, final int imageType,
                                            final int lockType, final int alertType, final int type,
                                            final String privateKey) {

        // Without an image URL, or on the Hisense brand, the notification is posted synchronously
        // without a picture.
        if (TextUtils.isEmpty(imageUrl) || !isBrandSupported()) {
            postNotification(notify, finalDesc, finalTitle, id, context, activityHost, null, imageUrl, imageType, lockType, alertType, type, privateKey);
            return;
        }

        // Asks Fresco to decode the picture downsampled to about 100x80 dp, which is enough for a
        // large icon.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setResizeOptions(new ResizeOptions((int) ViewUtils.dip2Px(context, 100.0F), (int) ViewUtils.dip2Px(context, 80.0F)))
                .build();

        final DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, null);
        // Both callbacks run on the main thread via MainThreadExecutor. A failed download still
        // posts the notification, falling back to the default large icon.
        dataSource.subscribe(new BitmapDataSubscriber() {
            @Override
            protected void onFailureImpl(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                postNotification(notify, finalDesc, finalTitle, id, context, activityHost, null, imageUrl, imageType, lockType, alertType, type, privateKey);
            }

            @Override
            protected void onBitmap(Bitmap bitmap) {
                postNotification(notify, finalDesc, finalTitle, id, context, activityHost, bitmap, imageUrl, imageType, lockType, alertType, type, privateKey);
            }
        }, MainThreadExecutor.getInstance());
    }


    /**
     * Posts the callback body in the background and ignores the result apart from a debug log.
     * Every failure, including a params array shorter than four, is swallowed.
     */
    private static class CallbackTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // Only an empty or null array is rejected here; a short array throws inside the try
            // and is swallowed.
            if (params == null || params.length <= 0)
                return null;
            try {
                String callbackUrl = params[0];
                String did = params[1];
                String id = params[2];
                String schema = params[3];
                if (!TextUtils.isEmpty(callbackUrl)) {
                    if (Logger.debug()) {
                        Logger.d("MessageShowHandler", "callback_url = " + callbackUrl);
                    }
                    JSONObject object = new JSONObject();
                    if (!TextUtils.isEmpty(did))
                        object.put("did", did);
                    if (!TextUtils.isEmpty(id))
                        object.put("id", id);
                    if (!TextUtils.isEmpty(schema))
                        object.put("url", schema);
                    // Sends the JSON as a gzip-compressed UTF-8 body. Blank fields are omitted, so
                    // the body may be an empty object.
                    String response = NetworkStateManager.requestCompressed(-1, callbackUrl, object.toString().getBytes("UTF-8"), NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
                    // A response that is not JSON throws here and ends the task quietly.
                    JSONObject jsonObject = new JSONObject(response);
                    if (ApiResponse.isSuccess(jsonObject) && Logger.debug()) {
                        Logger.d("MessageShowHandler", "send callback " + object.toString() + " Success");
                    }
                }
            } catch (Throwable t) {
            }
            return null;
        }
    }


    /**
     * Reports an "apn"-category stat event. Only the first vararg object is used; a null or
     * missing one is replaced by a fresh object.
     */
    public static void reportEvent(Context context, String event, long
            eventParams, long eventType, JSONObject... param) {
        JSONObject jsonObject;
        if (param != null && param.length > 0 && param[0] != null) {
            jsonObject = param[0];
        } else {
            jsonObject = new JSONObject();
        }
        try {
            // Mutates the caller's object by adding the device id when it is missing or empty, so
            // reusing the object across calls keeps the first id.
            if (TextUtils.isEmpty(jsonObject.optString("device_id")))
                jsonObject.put("device_id", AppLog.getDeviceId());
        } catch (Throwable t) {
        }
        StatReporter.onEvent(context, "apn", event, eventParams, eventType, jsonObject);
    }


    /**
     * Sets both the collapsed text and the expanded BigTextStyle to the same description. The
     * large icon is the downloaded picture when there is one.
     */
    private static void setNotificationContent(Context context, NotificationCompat.Builder builder, final String title, String description, Bitmap image) {
        builder.setContentTitle(title).setContentText(description).setStyle(new NotificationCompat.BigTextStyle().bigText(description));
        if (image != null) {
            builder.setLargeIcon(image);
        } else {
            // Falls back to the app status icon as the large icon, but only when the drawable is a
            // plain BitmapDrawable; otherwise no large icon is set.
            Drawable icon = context.getResources().getDrawable(R.drawable.status_icon);
            if (icon instanceof BitmapDrawable)
                builder.setLargeIcon(((BitmapDrawable) icon).getBitmap());
        }
    }

    /**
     * Assembles and posts the notification, then reports news_notify_show. It returns without
     * posting if no click intent can be built or if attaching the PendingIntent throws.
     */
    static void postNotification(final JSONObject notify, final String finalDesc, String finalTitle, final int id, final Context context, final ActivityHost activityHost, Bitmap image, String imageUrl, int imageType, int lockType, int alertType, int type, String privateKey) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The ticker falls back to a string resource when the title is empty, and the same value
        // is then used as the content title.
        String ticker = TextUtils.isEmpty(finalTitle) ? context.getString(R.string.bg) : finalTitle;
        builder.setTicker(ticker).setAutoCancel(true);
        // Above API 20 the status_icon_l drawable is used as the small icon, and status_icon below
        // that.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            builder.setSmallIcon(R.drawable.status_icon_l);
        } else {
            builder.setSmallIcon(R.drawable.status_icon);
        }
        // An LED flag turns on a green light cycling 1000 ms on and 2500 ms off. Flags are read
        // with ApiResponse.optFlag and default to off.
        if (ApiResponse.optFlag(notify, "use_led", false)) {
            builder.setLights(Color.GREEN, 1000, 2500);
        }

        // Alert types 0 and 1, or any negative value, get high priority with an empty vibration
        // pattern, but only above API 20.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            if (alertType < 2) {
                builder.setPriority(Notification.PRIORITY_HIGH);
                builder.setVibrate(new long[0]);
            }
        }
        setNotificationContent(context, builder, ticker, finalDesc, image);

        Notification notification = builder.build();

        // The click intent is built by MessageClickHandler from the full payload; a null intent
        // means nothing is shown.
        final Intent intent = MessageClickHandler.buildClickIntent(context, notify, type, privateKey);
        if (intent == null)
            return;
        try {
            if (ApiResponse.optFlag(notify, "sound", false)) {
                // Sound and vibration are added as defaults on the built Notification, after
                // builder.build().
                notification.defaults |= Notification.DEFAULT_SOUND;
            }
            if (ApiResponse.optFlag(notify, "use_vibrator", false)) {
                try {
                    AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (Logger.debug()) {
                        Logger.d("MessageShowHandler", "getRingerMode = " + manager.getRingerMode());
                    }
                    // Default vibration is added only in vibrate or normal ringer mode. In silent
                    // mode the use_vibrator flag has no effect.
                    switch (manager.getRingerMode()) {
                        case AudioManager.RINGER_MODE_VIBRATE:
                        case AudioManager.RINGER_MODE_NORMAL:
                            if (Logger.debug()) {
                                Logger.d("MessageShowHandler", "set DEFAULT_VIBRATE ");
                            }
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            break;
                    }
                } catch (Throwable t) {
                }

            }
            // Uses the message id as the request code with FLAG_UPDATE_CURRENT, so a later message
            // with the same id replaces the earlier intent extras instead of creating a new
            // PendingIntent.
            notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            return;
        }
        // Posts under the "app_notify" tag with the message id; recordNotification cancels with
        // the same tag and id pair.
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify("app_notify", id, notification);
            JSONObject json = new JSONObject();
            // with_pic records whether a URL was given, and download_pic whether a bitmap actually
            // arrived. A URL on an excluded brand therefore gives 1 and 0.
            json.put("with_pic", !TextUtils.isEmpty(imageUrl) ? 1 : 0);
            json.put("download_pic", (image == null ? 0 : 1));
            json.put("notification_open", NotificationUtils.areNotificationsEnabled(context) ? 1 : 0);
            reportEvent(context, "news_notify_show", id, type, json);
        } catch (Throwable t) {
        }
    }


    /**
     * Returns false only for the Hisense brand, compared case-insensitively, which makes
     * loadImageThenNotify skip the image download.
     */
    private static boolean isBrandSupported() {
        if ("Hisense".equalsIgnoreCase(android.os.Build.BRAND))
            return false;
        return true;
    }

    /**
     * Sorts records newest first by time in milliseconds, so index 0 is the most recent and
     * trimming works from the list's end.
     */
    private static final Comparator<NotifyRecord> recordComparator = new Comparator<NotifyRecord>() {
        @Override
        public int compare(NotifyRecord o1, NotifyRecord o2) {
            if (o1.time == o2.time) {
                return 0;
            }
            if (o1.time > o2.time) {
                return -1;
            } else {
                return 1;
            }
        }
    };

    // 保存最近收到的通知记录
    static private void recordNotification(Context context, int msgId, ActivityHost host) {
        // 如果已存在，删除后重新插入作为最新的记录
        Iterator<NotifyRecord> iterator = notifyRecords.iterator();
        // Removes any earlier entries with this id, so a repeated id is appended again as the
        // newest entry.
        while (iterator.hasNext()) {
            NotifyRecord record = iterator.next();
            if (record.id == msgId) {
                iterator.remove();
            }
        }

        // The settings values are cast directly to Integer. The fresh period is widened to long so
        // it can be multiplied into milliseconds.
        int keepInAppCount = (Integer) AppSettings.getInstance().keepNotifyCount.getValue();
        int maxInAppCount = (Integer) AppSettings.getInstance().maxNotifyCount.getValue();
        long keepExpiredSeconds = (Integer) AppSettings.getInstance().notifyFreshPeriod.getValue();

        // The maximum count is clamped to 1..10, with 5 used for 0 or less. The keep count is
        // clamped to 1..10, with 2 used below 1.
        if (maxInAppCount <= 0) {
            maxInAppCount = 5;
        } else if (maxInAppCount > 10) {
            maxInAppCount = 10;
        }
        if (keepInAppCount < 1) {
            keepInAppCount = 2;
        } else if (keepInAppCount > 10) {
            keepInAppCount = 10;
        }

        // The freshness period is clamped to 600..259200 seconds, with 1800 used for 0 or less.
        if (keepExpiredSeconds <= 0) {
            keepExpiredSeconds = 1800;
        } else if (keepExpiredSeconds < 600) {
            keepExpiredSeconds = 600;
        } else if (keepExpiredSeconds > 259200) {
            keepExpiredSeconds = 259200;
        }

        // Converts seconds to milliseconds so it can be compared with System.currentTimeMillis
        // differences.
        keepExpiredSeconds *= 1000;

        // Both counts become zero-based indices, and the new record is appended after trimming.
        // Example: keep 2 and max 5 become 1 and 4, so the list ends with at most 5 entries.
        keepInAppCount--;
        maxInAppCount--;

        long nowTime = System.currentTimeMillis();
        try {
            int existsNotifyCount = notifyRecords.size();
            // Trimming only starts when more records exist than the keep index. Example: with 6
            // records and keep 2, indices 5 and 4 are removed unconditionally, and indices 3 down
            // to 1 are removed only if stale.
            if (existsNotifyCount > keepInAppCount) {
                // Sorting happens only here. Newly appended records stay at the end until the next
                // trim sorts them into place.
                Collections.sort(notifyRecords, recordComparator);
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // 从后往前，从最后的Notify开始删，直到keepCount(包含keepCount)
                for (int i = existsNotifyCount - 1; i >= keepInAppCount; --i) {
                    // Removing by index from the back keeps the smaller indices valid while the
                    // loop continues.
                    NotifyRecord cancelRecord = notifyRecords.get(i);
                    // 已过期或超过最大条数时移除
                    if (nowTime - cancelRecord.time > keepExpiredSeconds || i >= maxInAppCount) {
                        // 从当前记录中移除
                        notifyRecords.remove(i);
                        try {
                            Logger.i("MessageShowHandler", "cancel notify " + cancelRecord.id);
                            nm.cancel("app_notify", cancelRecord.id);
                        } catch (Exception e) {
                        }
                    } else {
                        // Stops at the first fresh record within the maximum, since every record
                        // before it in the sorted list is at least as new.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.w("MessageShowHandler", "check notify list exception: " + e);
        }

        // 当前记录
        NotifyRecord currentRecord = new NotifyRecord(msgId, nowTime);
        // The new record is appended unsorted, and the whole list is then persisted, replacing the
        // previously saved value.
        notifyRecords.add(currentRecord);

        // 持久化
        try {
            // Stores each record as an {id, time} object, the same shape loadNotifyRecords reads
            // back.
            JSONArray array = new JSONArray();
            for (NotifyRecord record : notifyRecords) {
                JSONObject json = new JSONObject();
                json.put("id", record.id);
                json.put("time", record.time);
                array.put(json);
            }
            String data = array.toString();

            // apply writes asynchronously, so the saved list may lag briefly behind memory.
            SharedPreferences sp = context.getSharedPreferences("app_notify_info", Context.MODE_PRIVATE);
            sp.edit().putString("notify_list", data).apply();
        } catch (Throwable t) {
        }
    }

    // 加载最近保存的通知记录
    private static void loadNotifyRecords(Context context) {
        // Parses the saved JSON array. Any parse failure leaves records null, and the in-memory
        // list is then kept unchanged.
        List<NotifyRecord> records = null;
        try {
            SharedPreferences sp = context.getSharedPreferences("app_notify_info", Context.MODE_PRIVATE);
            String data = sp.getString("notify_list", null);
            // A missing key or an empty string means there is nothing to restore.
            if (!TextUtils.isEmpty(data)) {
                JSONArray array = new JSONArray(data);
                int count = array.length();
                records = new ArrayList<>(count);
                for (int i = 0; i < count; ++i) {
                    JSONObject json = array.optJSONObject(i);
                    if (json != null) {
                        long time = json.optLong("time", 0);
                        int id = json.optInt("id", 0);
                        // Entries with an id of 0 or less, including ones missing the id, are
                        // skipped; a missing time loads as 0, which makes the record immediately
                        // stale.
                        if (id > 0) {
                            NotifyRecord record = new NotifyRecord(id, time);
                            records.add(record);
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }

        // Replaces the in-memory list only when at least one valid record was read, so an empty
        // result never clears it.
        if (records != null && !records.isEmpty()) {
            try {
                notifyRecords.clear();
                notifyRecords.addAll(records);
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Checks the host's id cache and always hands the new entry back to the host in a Message,
     * even when the result is false.
     */
    private static boolean isDuplicateMessage(long id, long receiveTime, ActivityHost host) {
        if (Logger.debug()) {
            Logger.d("PushService MessageShowHandler", "handleMessageExisted");
        }
        // The host builds the cache entry from the id and receive time. The 12-hour comparison
        // below uses the timestamps of these entries.
        IdCache.IdEntry messageId = host.obtainMessageId(id, receiveTime);
        boolean isSpecMessageFound = host.containsMessageId(messageId);
        if (isSpecMessageFound) {
            IdCache.IdEntry lastMessageId = host.getLastMessageId(messageId);
            if (lastMessageId != null) {
                if (Logger.debug()) {
                    Logger.d("PushService MessageShowHandler", " messageId.receive_time - lastMessageId.receive_time = " + String.valueOf(messageId.timestamp - lastMessageId.timestamp));
                }
                // 12 * 3600000 ms is 12 hours. An older previous sighting makes the message count
                // as new again.
                if ((messageId.timestamp - lastMessageId.timestamp) > (12 * 3600000)) {
                    isSpecMessageFound = false;
                }
            }
        }
        // The entry is sent with what 10010 and arg1 1. The host processes it asynchronously,
        // after this method has already returned its answer.
        Message message = new Message();
        message.what = 10010;
        message.arg1 = 1;
        message.obj = messageId;
        host.sendMessage(message);
        return isSpecMessageFound;
    }


    /**
     * One recently shown notification: its message id and the time it was recorded, in epoch
     * milliseconds.
     */
    private static class NotifyRecord {
        public int id;
        public long time;

        NotifyRecord(int id, long time) {
            this.id = id;
            this.time = time;
        }
    }
}
