package com.torravan.android.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the native decoder (the own player that MediaPlayerWrapper loads by name). It
 * decodes no samples: to prepare, it opens the source and reads its header as a decoder does (a
 * WAV's format and data chunks, an AVI's main header, an MP4's movie and track headers) for the
 * stream's length and picture size, reports prepared, moves its position forward with the main
 * looper's clock (SystemClock.uptimeMillis, so Robolectric's clock drives it), seeks, pauses and
 * reports completion at the end of the stream.
 */
public class AVPlayerAdapter extends PlayerAdapter {
    private static final int PREPARE_DELAY_MS = 100;
    /** The picture size reported for media whose header gives none (sound alone). */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 360;

    private final Context mContext;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MediaPlayer mWrapper;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnExternInfoListener mOnExternInfoListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mLooping;
    private boolean mRenderReported;
    private boolean mHasOutput;
    private float mSpeed = 1.0f;
    /** Length and picture size of the opened media, from its header. */
    private int mDurationMs;
    private int mWidth;
    private int mHeight;
    /** Position at mAnchorTime. */
    private int mAnchorPosition;
    private long mAnchorTime;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            onEnd();
        }
    };

    private AVPlayerAdapter(MediaPlayer wrapper, Context context) {
        this.mWrapper = wrapper;
        this.mContext = context;
    }

    public static PlayerAdapter create(MediaPlayer wrapper, Context context) {
        return new AVPlayerAdapter(wrapper, context);
    }

    @Override
    public int getType() {
        return 1;
    }

    private int position() {
        if (!mPlaying) {
            return mAnchorPosition;
        }
        long elapsed = (long) ((SystemClock.uptimeMillis() - mAnchorTime) * mSpeed);
        return (int) Math.min(mDurationMs, mAnchorPosition + elapsed);
    }

    private void anchor(int position) {
        mAnchorPosition = position;
        mAnchorTime = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mCompletion);
        if (mPlaying) {
            mHandler.postDelayed(mCompletion, (long) ((mDurationMs - position) / mSpeed));
        }
    }

    private void onEnd() {
        if (mLooping) {
            anchor(0);
            return;
        }
        mPlaying = false;
        anchor(mDurationMs);
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mWrapper);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (uri == null || uri.toString().isEmpty()) {
            throw new IOException("no source");
        }
        mDataSource = uri.toString();
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no source");
        }
        mDataSource = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(context, uri, null);
    }

    @Override
    public void prepare() {
        if (mDataSource == null) {
            throw new IllegalStateException("prepare without a source");
        }
        if (!readHeader(mDataSource)) {
            throw new IllegalStateException("cannot open " + mDataSource);
        }
        onPrepared();
    }

    @Override
    public void prepareAsync() {
        if (mDataSource == null) {
            throw new IllegalStateException("prepareAsync without a source");
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDataSource == null || mPrepared) {
                    return;
                }
                if (!readHeader(mDataSource)) {
                    // MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_UNSUPPORTED
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(mWrapper, 1, -1010);
                    }
                    return;
                }
                onPrepared();
            }
        }, PREPARE_DELAY_MS);
    }

    /** Network streams, files, content and app resource URIs, opened as a decoder opens them. */
    private InputStream open(String source) throws IOException {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new FileInputStream(source);
        }
        if (scheme.equals("http") || scheme.equals("https")) {
            return new URL(source).openStream();
        }
        if (scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        if (scheme.equals("content") || scheme.equals("android.resource")) {
            return mContext.getContentResolver().openInputStream(uri);
        }
        throw new IOException("unsupported source " + source);
    }

    /** Takes the length and picture size from the source's header; false when it can't be opened or read. */
    private boolean readHeader(String source) {
        int[] header = new int[3];
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(open(source)))) {
            byte[] head = new byte[12];
            in.readFully(head);
            String form = new String(head, 8, 4, StandardCharsets.US_ASCII);
            if (new String(head, 0, 4, StandardCharsets.US_ASCII).equals("RIFF") && (form.equals("WAVE") || form.equals("AVI "))) {
                riffChunks(in, header);
            } else if (new String(head, 4, 4, StandardCharsets.US_ASCII).equals("ftyp")) {
                skip(in, new DataInputStream(new ByteArrayInputStream(head)).readInt() - 12);
                mp4Boxes(in, Long.MAX_VALUE, header);
            }
        } catch (IOException | RuntimeException e) {
            return false;
        }
        mDurationMs = header[0];
        mWidth = header[1] > 0 ? header[1] : WIDTH;
        mHeight = header[2] > 0 ? header[2] : HEIGHT;
        return mDurationMs > 0;
    }

    private static String fourcc(DataInputStream in) throws IOException {
        byte[] bytes = new byte[4];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    private static void skip(DataInputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                in.readByte();
                skipped = 1;
            }
            count -= skipped;
        }
    }

    /** The chunks of a RIFF file after its form type, up to a WAV's data or an AVI's main header. */
    private static void riffChunks(DataInputStream in, int[] header) throws IOException {
        int byteRate = 0;
        while (true) {
            String id = fourcc(in);
            int size = Integer.reverseBytes(in.readInt());
            if (id.equals("LIST")) {
                fourcc(in);
            } else if (id.equals("fmt ")) {
                skip(in, 8);
                byteRate = Integer.reverseBytes(in.readInt());
                skip(in, size - 12 + (size & 1));
            } else if (id.equals("data")) {
                header[0] = (int) (size * 1000L / byteRate);
                return;
            } else if (id.equals("avih")) {
                int[] fields = new int[size / 4];
                for (int i = 0; i < fields.length; i++) {
                    fields[i] = Integer.reverseBytes(in.readInt());
                }
                // microseconds per frame, total frames, width and height
                header[0] = (int) ((long) fields[0] * fields[4] / 1000);
                header[1] = fields[8];
                header[2] = fields[9];
                return;
            } else {
                skip(in, size + (size & 1));
            }
        }
    }

    /**
     * The boxes of an MP4 within end bytes: the movie header's length and the first picture
     * track's size. At the top level (end unbounded) the movie box ends the reading.
     */
    private static void mp4Boxes(DataInputStream in, long end, int[] header) throws IOException {
        for (long read = 0; read < end; ) {
            long size = in.readInt() & 0xffffffffL;
            String type = fourcc(in);
            if (size < 8) {
                throw new IOException("box size " + size);
            }
            if (type.equals("moov") || type.equals("trak")) {
                mp4Boxes(in, size - 8, header);
                if (end == Long.MAX_VALUE) {
                    return;
                }
            } else if (type.equals("mvhd") || type.equals("tkhd")) {
                byte[] box = new byte[(int) size - 8];
                in.readFully(box);
                DataInputStream fields = new DataInputStream(new ByteArrayInputStream(box));
                int version = fields.readInt() >>> 24;
                if (type.equals("mvhd")) {
                    skip(fields, version == 1 ? 16 : 8);
                    long timescale = fields.readInt();
                    long duration = version == 1 ? fields.readLong() : fields.readInt() & 0xffffffffL;
                    header[0] = (int) (duration * 1000 / timescale);
                } else if (header[1] == 0) {
                    // width and height (16.16 fixed point) follow the matrix
                    skip(fields, version == 1 ? 84 : 72);
                    header[1] = fields.readInt() >> 16;
                    header[2] = fields.readInt() >> 16;
                }
            } else {
                skip(in, size - 8);
            }
            read += size;
        }
    }

    private void onPrepared() {
        mPrepared = true;
        // option 100 is the start position handed over by the engine
        anchor(Math.max(0, Math.min(mDurationMs, getIntOption(100, 0))));
        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(mWrapper, mWidth, mHeight);
        }
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(mWrapper, 100);
        }
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mWrapper);
        }
    }

    @Override
    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        int from = mAnchorPosition >= mDurationMs ? 0 : mAnchorPosition;
        mPlaying = true;
        anchor(from);
        // a real decoder reports its first frame once it renders to a display
        if (mHasOutput && !mRenderReported) {
            mRenderReported = true;
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mWrapper, 3, 0);
            }
        }
    }

    @Override
    public void pause() {
        if (mPlaying) {
            int now = position();
            mPlaying = false;
            anchor(now);
        }
    }

    @Override
    public void stop() {
        pause();
        mPrepared = false;
    }

    @Override
    public void reset() {
        mPlaying = false;
        mPrepared = false;
        mRenderReported = false;
        mDataSource = null;
        mAnchorPosition = 0;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public void releaseAsync() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    @Override
    public void prevClose() {
        pause();
    }

    @Override
    public void seekTo(int msec) {
        if (!mPrepared) {
            return;
        }
        anchor(Math.max(0, Math.min(mDurationMs, msec)));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(mWrapper);
                }
            }
        });
    }

    @Override
    public int getCurrentPosition() {
        return mPrepared ? position() : 0;
    }

    @Override
    public int getDuration() {
        return mPrepared ? mDurationMs : 0;
    }

    @Override
    public int getVideoWidth() {
        return mPrepared ? mWidth : 0;
    }

    @Override
    public int getVideoHeight() {
        return mPrepared ? mHeight : 0;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public boolean isLooping() {
        return mLooping;
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        setFloatOption(1001, leftVolume);
        setFloatOption(1002, rightVolume);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        mHasOutput = holder != null;
    }

    @Override
    public void setSurface(Surface surface) {
        mHasOutput = surface != null;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        setIntOption(1003, screenOn ? 1 : 0);
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        setIntOption(1004, mode);
    }

    @Override
    public void setPlaybackParams(AVPlaybackParams params) {
        int now = position();
        mSpeed = params.getSpeed() > 0 ? params.getSpeed() : 1.0f;
        anchor(now);
    }

    @Override
    public void switchStream(final int streamId, int mediaType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(mWrapper, 251658244, streamId);
                }
            }
        });
    }

    /** Nothing is decoded, so there is no frame to capture. */
    @Override
    public void takeScreenshot(MediaPlayer.OnScreenshotListener listener) {
        if (listener != null) {
            listener.onTakeScreenShotCompletion(null);
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        return -1;
    }

    @Override
    public void deselectTrack(int trackIndex) {
        throw new IllegalStateException("no tracks to deselect");
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        return new MediaPlayer.TrackInfo[0];
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnExternInfoListener(MediaPlayer.OnExternInfoListener listener) {
        mOnExternInfoListener = listener;
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }
}
