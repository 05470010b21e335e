package com.torravan.avplayerengine.log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Collects the playback events that engine loggers finish, until the listener takes them all.
 */
public class VideoEventManager {
    public static final VideoEventManager instance = new VideoEventManager();

    private JSONArray mEvents = new JSONArray();
    private VideoEventListener mListener;

    public synchronized void setListener(VideoEventListener listener) {
        mListener = listener;
    }

    public void addEvent(JSONObject event) {
        VideoEventListener listener;
        synchronized (this) {
            mEvents.put(event);
            listener = mListener;
        }
        if (listener != null) {
            listener.onEventsReady();
        }
    }

    /**
     * Returns every waiting event and empties the queue.
     */
    public synchronized JSONArray popAllEvents() {
        JSONArray events = mEvents;
        mEvents = new JSONArray();
        return events;
    }
}
