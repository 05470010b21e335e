package com.torravan.android.business.feedback;

import android.content.Context;
import android.os.Handler;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.commonbase.api.ApiHost;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the server whether the device has an app store and fetches the alerts it has for this
 * app; AlertManager gets message 10003 with the list, or 10004 when the fetch failed.
 */
public class MarketCheckTask extends BackgroundTask {
    static final String ALERT_URL = ApiHost.lapiUrl("/feedback/1/alert_list/");

    private final Handler handler;
    private final boolean hasMarket;

    public MarketCheckTask(Context context, Handler handler, boolean hasMarket) {
        this.handler = handler;
        this.hasMarket = hasMarket;
    }

    public void launch() {
        start();
    }

    @Override
    public void run() {
        List<Alert> alerts = null;
        try {
            UrlBuilder url = new UrlBuilder(ALERT_URL);
            url.addIntParam("has_market", this.hasMarket ? 1 : 0);
            String response = NetworkStateManager.request(-1, url.build());
            if (!StringUtils.isEmpty(response)) {
                JSONObject json = new JSONObject(response);
                if ("success".equals(json.optString("message"))) {
                    alerts = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        if (item != null) {
                            alerts.add(Alert.fromJson(item));
                        }
                    }
                }
            }
        } catch (Throwable t) {
            alerts = null;
        }
        if (alerts != null) {
            this.handler.obtainMessage(10003, alerts).sendToTarget();
        } else {
            this.handler.sendEmptyMessage(10004);
        }
    }
}
