package com.torravan.android.business.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.commonbase.api.ApiHost;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the feedback server off the main thread: either fetches the conversation newer than
 * the stored items (and stores what comes back), or posts one feedback. The handler then gets
 * message 10 (obj: the AlertListMessage or FeedbackPayload) on success, or 11 with the error code
 * in arg1. A cancelled task sends nothing.
 */
public class FeedbackSubmitTask extends BackgroundTask {
    static final String LIST_URL = ApiHost.lapiUrl("/feedback/2/list/");
    static final String POST_URL = ApiHost.lapiUrl("/feedback/1/post_message/");
    static final int MSG_SUCCESS = 10;
    static final int MSG_ERROR = 11;
    /** HttpUtils' code for a failure it has no own message for. */
    private static final int ERROR_UNKNOWN = 18;

    private final Handler handler;
    private final Context context;
    private final AlertListMessage query;
    private final FeedbackPayload payload;
    private volatile boolean cancelled;

    public FeedbackSubmitTask(Handler handler, Context context, AlertListMessage query) {
        this.handler = handler;
        this.context = context.getApplicationContext();
        this.query = query;
        this.payload = null;
    }

    public FeedbackSubmitTask(Handler handler, Context context, FeedbackPayload payload) {
        this.handler = handler;
        this.context = context.getApplicationContext();
        this.query = null;
        this.payload = payload;
    }

    public void cancel() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        Object result = this.query != null ? this.query : this.payload;
        int what = MSG_SUCCESS;
        int error = 0;
        try {
            boolean ok = this.query != null ? fetch(this.query) : post(this.payload);
            if (!ok) {
                what = MSG_ERROR;
                error = ERROR_UNKNOWN;
            }
        } catch (Throwable t) {
            what = MSG_ERROR;
            error = HttpUtils.getErrorCode(this.context, t);
        }
        if (this.cancelled || this.handler == null) {
            return;
        }
        Message message = this.handler.obtainMessage(what, error, 0, result);
        this.handler.sendMessage(message);
    }

    private boolean fetch(AlertListMessage query) throws Exception {
        UrlBuilder url = new UrlBuilder(LIST_URL);
        url.addStringParam("appkey", query.appKey);
        url.addLongParam("min_id", query.minId);
        url.addLongParam("max_id", query.maxId);
        url.addIntParam("count", query.count);
        url.addLongParam("last_time", query.lastTime);
        url.addIntParam("version", query.version);
        JSONObject json = parseSuccess(NetworkStateManager.request(-1, url.build()));
        if (json == null) {
            return false;
        }
        List<FeedbackModel> items = new ArrayList<>();
        JSONArray data = json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.optJSONObject(i);
            if (item == null) {
                continue;
            }
            items.add(new FeedbackModel(null, item.optLong("item_id"), item.optLong("timestamp"), item.optString("content"),
                    item.optString("image_url"), item.optString("avatar_url"), item.optInt("width"), item.optInt("height"),
                    item.optInt("type"), item.optString("extra")));
        }
        // Kept so that the next fetch asks only for newer items.
        for (FeedbackModel item : items) {
            DBStorageManager.getInstance().getDaoSession().getFeedbackModelDao().insertOrReplace(item);
        }
        query.items = items;
        return true;
    }

    private boolean post(FeedbackPayload payload) throws Exception {
        StringBuilder body = new StringBuilder();
        appendParam(body, "appkey", payload.appKey);
        appendParam(body, "content", payload.content);
        appendParam(body, "contact", payload.contact);
        if (!StringUtils.isEmpty(payload.imagePath) && new File(payload.imagePath).isFile()) {
            appendParam(body, "image", Base64.encodeToString(readFile(payload.imagePath), Base64.NO_WRAP));
        }
        String response = NetworkStateManager.requestCompressed(-1, POST_URL, body.toString().getBytes("UTF-8"),
                NetworkUtils.CompressType.NONE, "application/x-www-form-urlencoded");
        return parseSuccess(response) != null;
    }

    private static void appendParam(StringBuilder body, String name, String value) throws IOException {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(name).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
        } finally {
            in.close();
        }
        return bytes;
    }

    /**
     * The answer as JSON when its message is "success", else null.
     */
    private static JSONObject parseSuccess(String response) throws Exception {
        if (StringUtils.isEmpty(response)) {
            return null;
        }
        JSONObject json = new JSONObject(response);
        return "success".equals(json.optString("message")) ? json : null;
    }
}
