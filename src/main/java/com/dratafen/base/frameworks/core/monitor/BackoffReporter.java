/*
 * Gates reporting for one app key and scene by passing event names to a BatchUploader. The
 * uploader's upload step sends through the transport registered for the app key. Upload settings
 * and the enabled flag come from ConfigRegistry on each call. The backoff delay and
 * network-failure flag live in this object: upload writes them, and the uploader reads them back
 * through UploadState. Server replies escalate the delay, and isBackingOff reports only the
 * longest step.
 */
package com.dratafen.base.frameworks.core.monitor;

import android.content.Context;

import com.dratafen.base.frameworks.baselib.upload.BatchUploader;
import com.dratafen.base.frameworks.core.config.ConfigRegistry;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 退避类型检查
 */
public class BackoffReporter implements MonitorGate {
    /**
     * 使用BatchUploader进行上报
     */
    BatchUploader uploader;
    /**
     * backoff条件
     */
    volatile long backoffMillis;
    /**
     * 失败次数
     */
    int failureCount;
    /**
     * 是否请求失败
     */
    boolean networkFailed;
    /**
     * 注册器标识
     */
    String appKey;
    /**
     * 环境
     */
    Context context;

    public BackoffReporter(Context context, final String appKey, final String scene) {
        this.context = context;
        this.appKey = appKey;

        // The uploader is named appKey + scene, the same form of key MonitorRegistry uses for
        // gates.
        uploader = new BatchUploader(context.getApplicationContext(), new BatchUploader.UploadConfig() {
            @Override
            public String getName() {
                return appKey + scene;
            }

            @Override
            public List<String> getAllowedEvents() {
                return ConfigRegistry.getAllowedEvents(appKey, scene);
            }

            @Override
            public int getThreadCount() {
                return ConfigRegistry.getThreadCount(appKey);
            }

            @Override
            public long getTimeoutMillis() {
                return ConfigRegistry.getTimeoutMillis(appKey);
            }
        }, new BatchUploader.UploadState() {
            @Override
            public boolean isEnabled() {
                return ConfigRegistry.isEnabled(appKey);
            }

            @Override
            public long getBackoffMillis() {
                return backoffMillis;
            }

            @Override
            public boolean isNetworkFailed() {
                return networkFailed;
            }

            @Override
            public long getCacheExpiryMillis() {
                return ConfigRegistry.getCacheExpiryMillis(appKey);
            }
        }) {
            @Override
            protected boolean upload(String scene, byte[] body) {
                // Transports are looked up by appKey with no fallback to "default"; without one
                // the upload fails and no backoff state changes.
                if (MonitorRegistry.getTransport(appKey) == null) {
                    return false;
                }
                Response response = MonitorRegistry.getTransport(appKey).send(33554432L, scene, body, 1, "application/json; charset=utf-8");
                // A missing response or a non-positive status marks a network failure but leaves
                // backoffMillis and failureCount unchanged.
                if (response == null || response.statusCode <= 0) {
                    networkFailed = true;
                    return false;
                }
                networkFailed = false;
                if (response.statusCode == HttpURLConnection.HTTP_OK && response.body != null) {
                    // An is_crash flag of 1 jumps straight to the 30-minute delay that
                    // isBackingOff detects.
                    if (response.body.optInt("is_crash", 0) == 1) {
                        backoffMillis = TimeUnit.MINUTES.toMillis(30);
                        failureCount = 3;
                        return false;
                    }
                    // Only a 200 reply with message "success" clears the backoff and counts as
                    // uploaded.
                    if ("success".equals(response.body.opt("message"))) {
                        failureCount = 0;
                        backoffMillis = 0;
                        return true;
                    }
                }
                // Statuses 500 through 600 inclusive escalate the delay. Any other status, or a
                // 200 without "success", returns false with the backoff unchanged. Example: three
                // 503 replies in a row set 5, then 15, then 30 minutes and leave failureCount at
                // 3; later ones stay at 30.
                if (HttpURLConnection.HTTP_INTERNAL_ERROR <= response.statusCode
                    && response.statusCode <= HttpURLConnection.HTTP_INTERNAL_ERROR + 100) {
                    if (failureCount == 0) {
                        backoffMillis = TimeUnit.MINUTES.toMillis(5);
                        failureCount++;
                    } else if (failureCount == 1) {
                        backoffMillis = TimeUnit.MINUTES.toMillis(15);
                        failureCount++;
                    } else if (failureCount == 2) {
                        backoffMillis = TimeUnit.MINUTES.toMillis(30);
                        failureCount++;
                    } else {
                        backoffMillis = TimeUnit.MINUTES.toMillis(30);
                        failureCount++;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Returns whatever the uploader's enqueue reports for this event name.
     */
    @Override
    public boolean isReportable(String eventName) {
        return uploader.enqueue(eventName);
    }

    @Override
    public boolean isBackingOff() {
        // True only while the delay is exactly 30 minutes, so the 5- and 15-minute steps do not
        // stop MonitorRegistry.shouldReport; a success resets the delay to 0.
        return backoffMillis == TimeUnit.MINUTES.toMillis(30);
    }
}
