package com.torravan.android.vesdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.torravan.android.common.vesdkbase.IVEEditorProxyInterface;

import java.io.File;
import java.io.IOException;

/**
 * Part of the stand-in for the video SDK: the editor. It previews a recorded video on the clock,
 * lays the watermark picture over every frame, and
 * compiles a video file and a sound file into one file. The work runs on a thread of its own and
 * the listener is told on the main thread.
 */
class VEEditor implements IVEEditorProxyInterface {
    static final int ERROR_READ = -1;
    static final int ERROR_WRITE = -2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AviFile preview;
    private long playStart = -1;
    private long position;
    private String waterMarkClip;

    @Override
    public boolean init(String workDir, SurfaceView surfaceView, String[] videoFiles, String[] audioFiles) {
        if (videoFiles == null || videoFiles.length == 0 || videoFiles[0] == null) {
            return false;
        }
        try {
            preview = AviFile.read(new File(videoFiles[0]));
        } catch (IOException e) {
            preview = null;
            return false;
        }
        position = 0;
        playStart = -1;
        return !preview.frames.isEmpty();
    }

    @Override
    public void play() {
        if (preview != null && playStart < 0) {
            playStart = SystemClock.uptimeMillis() - position;
        }
    }

    @Override
    public void pause() {
        if (playStart >= 0) {
            position = SystemClock.uptimeMillis() - playStart;
            playStart = -1;
        }
    }

    /** Not used by the app. */
    @Override
    public Bitmap getCurrDisplayImage() {
        throw new UnsupportedOperationException("getCurrDisplayImage");
    }

    /** Joins a video file and a sound file into the output file. */
    @Override
    public void compile(String workDir, final String videoFile, final String audioFile, final String outputFile,
                        final ICompileListener listener) {
        new Thread("vesdk-compile") {
            @Override
            public void run() {
                AviFile video;
                try {
                    video = AviFile.read(new File(videoFile));
                    if (audioFile != null && !audioFile.isEmpty()) {
                        int[] rate = new int[1];
                        video.samples = AviFile.readWav(new File(audioFile), rate);
                        video.sampleRate = rate[0];
                    }
                } catch (IOException e) {
                    fail(listener, ERROR_READ);
                    return;
                }
                progress(listener, 0.5f);
                try {
                    video.write(new File(outputFile));
                } catch (IOException e) {
                    fail(listener, ERROR_WRITE);
                    return;
                }
                progress(listener, 1f);
                done(listener);
            }
        }.start();
    }

    /**
     * Writes the clip with the picture laid over each frame to outputFile. Size and place are in
     * screen pixels and are scaled to the video's width; there is no hardware encoder here.
     */
    @Override
    public void addWaterMark(boolean hwEncoding, final String outputFile, final String picture, final int markWidth,
                             final int markHeight, final int x, final int y, final ICompileListener listener) {
        final String clip = waterMarkClip;
        new Thread("vesdk-watermark") {
            @Override
            public void run() {
                AviFile video;
                Bitmap mark;
                try {
                    video = AviFile.read(new File(clip));
                } catch (IOException e) {
                    fail(listener, ERROR_READ);
                    return;
                }
                mark = picture == null || picture.isEmpty() ? null : BitmapFactory.decodeFile(picture);
                if (mark == null || mark.getWidth() == 0 || mark.getHeight() == 0) {
                    fail(listener, ERROR_READ);
                    return;
                }
                float scale = video.width / (float) Resources.getSystem().getDisplayMetrics().widthPixels;
                int left = Math.round(x * scale);
                int top = Math.round(y * scale);
                int width = Math.max(1, Math.round(markWidth * scale));
                int height = Math.max(1, Math.round(markHeight * scale));
                for (int i = 0; i < video.frames.size(); i++) {
                    byte[] frame = video.frames.get(i);
                    for (int py = Math.max(0, top); py < Math.min(video.height, top + height); py++) {
                        for (int px = Math.max(0, left); px < Math.min(video.width, left + width); px++) {
                            int color = mark.getPixel((px - left) * mark.getWidth() / width,
                                    (py - top) * mark.getHeight() / height);
                            video.setPixel(frame, px, py, blend(video.getPixel(frame, px, py), color));
                        }
                    }
                    progress(listener, (i + 1f) / video.frames.size());
                }
                try {
                    video.write(new File(outputFile));
                } catch (IOException e) {
                    fail(listener, ERROR_WRITE);
                    return;
                }
                done(listener);
            }
        }.start();
    }

    private static int blend(int under, int argb) {
        int alpha = argb >>> 24;
        int r = (((argb >> 16) & 0xff) * alpha + ((under >> 16) & 0xff) * (255 - alpha)) / 255;
        int g = (((argb >> 8) & 0xff) * alpha + ((under >> 8) & 0xff) * (255 - alpha)) / 255;
        int b = ((argb & 0xff) * alpha + (under & 0xff) * (255 - alpha)) / 255;
        return (r << 16) | (g << 8) | b;
    }

    private void progress(final ICompileListener listener, final float value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompileProgress(value);
            }
        });
    }

    private void done(final ICompileListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompileDone();
            }
        });
    }

    private void fail(final ICompileListener listener, final int error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompileError(error);
            }
        });
    }

    @Override
    public void destroy() {
        preview = null;
        playStart = -1;
        position = 0;
    }

    @Override
    public void initEditorForAddWaterMask(String workDir, String clipPath) {
        waterMarkClip = clipPath;
    }

    /** Fills width, height and rotation (0) of a video file; 0 when it was read, else an error. */
    @Override
    public int getVideoFileInfo(String absolutePath, int[] videodata) {
        try {
            AviFile video = AviFile.read(new File(absolutePath));
            videodata[0] = video.width;
            videodata[1] = video.height;
            videodata[2] = 0;
            return 0;
        } catch (IOException e) {
            return ERROR_READ;
        }
    }

    /** Not used by the app. */
    @Override
    public void changeResource(String filePath) {
        throw new UnsupportedOperationException("changeResource");
    }
}
