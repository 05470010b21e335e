package com.torravan.android.business.splash.video;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.torravan.android.common.commonVideo.PlayerListener;
import com.torravan.android.common.commonVideo.VideoPlayerController;
import com.torravan.avplayerengine.model.VideoModel;

/**
 * Worker thread of the splash video: runs the player's release (1), start (2) and pause (3) off
 * the main thread and reports back to the main handler: 1 completion, 2 release, 3 prepared,
 * 4 released.
 */
public class VideoHandlerThread extends HandlerThread implements Handler.Callback {
    private final VideoPlayerController player;
    private Handler mainHandler;
    private Handler workHandler;

    public VideoHandlerThread(String name, VideoPlayerController player) {
        super(name);
        this.player = player;
        if (player != null) {
            player.setListener(new StatusForwarder());
        }
    }

    public void setMainHandler(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    /**
     * Queues a player command; the worker handler is made on first use, once the looper exists.
     */
    public void sendMessage(int what) {
        Handler handler;
        synchronized (this) {
            if (this.workHandler == null) {
                Looper looper = getLooper();
                if (looper == null) {
                    return;
                }
                this.workHandler = new Handler(looper, this);
            }
            handler = this.workHandler;
        }
        handler.sendEmptyMessage(what);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (this.player == null) {
            return true;
        }
        switch (msg.what) {
            case 1:
                this.player.release();
                notifyMain(4);
                // Nothing runs on this thread after the release.
                quitSafely();
                break;
            case 2:
                this.player.start();
                break;
            case 3:
                this.player.pause();
                break;
            default:
                break;
        }
        return true;
    }

    void notifyMain(int what) {
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Passes the player's prepared, completion and release events to the main handler.
     */
    private class StatusForwarder implements PlayerListener {
        @Override
        public boolean onEvent(VideoModel videoModel) {
            return false;
        }

        @Override
        public void onBufferUpdate(int percent) {
        }

        @Override
        public void onCompletion() {
            notifyMain(1);
        }

        @Override
        public void onError(int code) {
        }

        @Override
        public void onBufferEnd() {
        }

        @Override
        public void onPrepared() {
            notifyMain(3);
        }

        @Override
        public void onProgress(long current, long duration) {
        }

        @Override
        public void onRelease() {
            notifyMain(2);
        }

        @Override
        public void onResume() {
        }

        @Override
        public boolean onSeekComplete(int position) {
            return false;
        }

        @Override
        public void onBufferStart() {
        }
    }
}
