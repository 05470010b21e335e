package com.dratafen.base.frameworks.baselib.upload;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Queues the allowed events of one uploader and sends them together, as a JSON batch, through
 * upload(). A failed batch stays queued and is retried after the state's backoff; events older
 * than the cache expiry are dropped unsent.
 */
public abstract class BatchUploader {

    /** Settings of the uploader, read on every use. */
    public interface UploadConfig {
        String getName();

        List<String> getAllowedEvents();

        int getThreadCount();

        /** How long queued events wait to be sent together. */
        long getTimeoutMillis();
    }

    /** Current state of the upload target, read on every use. */
    public interface UploadState {
        boolean isEnabled();

        long getBackoffMillis();

        boolean isNetworkFailed();

        long getCacheExpiryMillis();
    }

    private static final class Entry {
        final String eventName;
        final long time;

        Entry(String eventName, long time) {
            this.eventName = eventName;
            this.time = time;
        }
    }

    private final Context context;
    private final UploadConfig config;
    private final UploadState state;
    private final LinkedList<Entry> queue = new LinkedList<>();
    private ScheduledExecutorService executor;
    private boolean sendScheduled;

    public BatchUploader(Context context, UploadConfig config, UploadState state) {
        this.context = context;
        this.config = config;
        this.state = state;
    }

    /**
     * Queues the event when the uploader is enabled and the event is in the allowed list, and
     * returns whether it was queued.
     */
    public boolean enqueue(String eventName) {
        if (!state.isEnabled()) {
            return false;
        }
        List<String> allowed = config.getAllowedEvents();
        if (allowed == null || !allowed.contains(eventName)) {
            return false;
        }
        synchronized (queue) {
            queue.add(new Entry(eventName, System.currentTimeMillis()));
            if (!sendScheduled) {
                sendScheduled = true;
                schedule(config.getTimeoutMillis());
            }
        }
        return true;
    }

    /**
     * Sends one batch to the uploader named by the config; true when it was taken.
     */
    protected abstract boolean upload(String scene, byte[] body);

    private void schedule(long delayMillis) {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(Math.max(1, config.getThreadCount()));
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                sendBatch();
            }
        }, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
    }

    private void sendBatch() {
        List<Entry> batch;
        synchronized (queue) {
            long oldest = System.currentTimeMillis() - state.getCacheExpiryMillis();
            for (Iterator<Entry> it = queue.iterator(); it.hasNext(); ) {
                if (it.next().time < oldest) {
                    it.remove();
                }
            }
            if (queue.isEmpty()) {
                sendScheduled = false;
                return;
            }
            batch = new ArrayList<>(queue);
        }
        boolean sent = false;
        if (state.isEnabled()) {
            try {
                sent = upload(config.getName(), toBody(batch));
            } catch (RuntimeException e) {
                sent = false;
            }
        }
        synchronized (queue) {
            if (sent) {
                queue.removeAll(batch);
            }
            if (queue.isEmpty()) {
                sendScheduled = false;
                return;
            }
            // A batch the server refused waits out the backoff; after a network failure, or with no
            // backoff set, the next try waits the usual time.
            long backoff = state.getBackoffMillis();
            schedule(!sent && !state.isNetworkFailed() && backoff > 0 ? backoff : config.getTimeoutMillis());
        }
    }

    private byte[] toBody(List<Entry> batch) {
        JSONArray events = new JSONArray();
        try {
            for (Entry entry : batch) {
                JSONObject event = new JSONObject();
                event.put("event", entry.eventName);
                event.put("timestamp", entry.time);
                events.put(event);
            }
            JSONObject body = new JSONObject();
            body.put("name", config.getName());
            body.put("package", context.getPackageName());
            body.put("events", events);
            return body.toString().getBytes("UTF-8");
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
