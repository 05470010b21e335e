/*
 * Acts as a singleton listener for the player's event manager. When events are ready, it pops all
 * pending events in one call. It then queues a VideoEventUploadTask for them with the application
 * context, and queues none when the batch is null or empty.
 */
package com.torravan.android.business.video.stats;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.avplayerengine.log.VideoEventListener;
import com.torravan.avplayerengine.log.VideoEventManager;

import org.json.JSONArray;

public class VideoEventUploader implements VideoEventListener {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static VideoEventUploader instance = new VideoEventUploader();

    public static VideoEventUploader getInstance() {
        return instance;
    }

    @Override
    public void onEventsReady() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            JSONArray videoEvents = VideoEventManager.instance.popAllEvents();
            if (videoEvents != null && videoEvents.length() > 0) {
                new VideoEventUploadTask(BaseApplication.getInstance(), videoEvents).enqueue();
            }
        }
    }
}
