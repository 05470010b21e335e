/*
 * Plays kid-mode sounds using two SoundPools: a short pool of up to 8 streams for preloaded event
 * sounds, and a one-stream long pool for prompts. preloadSound loads a downloaded event file into
 * the short pool on loadExecutor and stores the sample id under the key KidResourceManager gives
 * for its URL. playLoadedSound then plays that id directly on the caller's thread. playSound turns
 * a prompt key into a local path, probes the file's duration, and loads and plays it in the long
 * pool on playExecutor, throttled by a 30-second same-key window and by the clip's length.
 * stopSound and the duration probe also run on playExecutor, so long-pool work is serialized;
 * release frees both pools and resets the playback state.
 */
package com.torravan.android.business.kidbase.resource;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KidSoundPlayer {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Single thread for short-pool loads, so preloads run one at a time in the order submitted.
     */
    private final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Single thread shared by duration probes, prompt loads and stops, which therefore run in the
     * order submitted.
     */
    private final ExecutorService playExecutor = Executors.newSingleThreadExecutor();
    /**
     * Short-pool sample ids by event key. Written on loadExecutor and read by playLoadedSound on
     * the caller's thread, so a concurrent map is used.
     */
    final ConcurrentHashMap<String, Integer> soundIds = new ConcurrentHashMap<>(32);
    /**
     * Prompt durations in milliseconds, keyed by resource key. A key stays absent until its probe
     * succeeds, so a failed probe is retried on the next playSound.
     */
    final ConcurrentHashMap<String, Long> soundDurations = new ConcurrentHashMap<>(32);
    /**
     * Created lazily on playExecutor and set to null by release.
     */
    volatile SoundPool longSoundPool;
    /**
     * Wall-clock milliseconds at which the last prompt actually started. Set in the load-complete
     * callback and cleared by stopSound or release.
     */
    long lastPlayTime;
    String lastPlayedKey;
    /**
     * Created lazily on loadExecutor by the first preload after construction or release.
     */
    volatile SoundPool shortSoundPool;
    /**
     * Holds the sample id returned by the last longSoundPool.load, which is the value unload
     * takes. It is -1 until the first load and again after release.
     */
    int currentStreamId = -1;
    /**
     * Holds the stream id last returned by longSoundPool.play; -1 when nothing has played.
     */
    volatile int playingStreamId = -1;

    /**
     * Holder idiom: the single instance is built lazily and only once, on the first getInstance
     * call.
     */
    private static class KidSoundPlayerHolder {
        static KidSoundPlayer INSTANCE = new KidSoundPlayer();
    }

    private KidSoundPlayer() {
    }

    public static KidSoundPlayer getInstance() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        return (iFixer == null || (fix = iFixer.fix("a", "()Lcom/torravan/android/business/kidbase/resource/b;", null, new Object[0])) == null) ? KidSoundPlayerHolder.INSTANCE : (KidSoundPlayer) fix.value;
    }

    /**
     * Plays at full volume, with no loop and at normal rate. It does nothing if
     * kidVoiceLocalToggle is off, the short pool does not exist yet, or the key has no id greater
     * than 0. Keys are event keys such as "kid_delete", as stored by preloadSound.
     */
    public void playLoadedSound(String resKey) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{resKey}) == null) {
            if (!AppSettings.getInstance().kidVoiceLocalToggle.isEnabled()) {
                return;
            }
            if (this.shortSoundPool == null) {
                return;
            }
            Integer soundId = this.soundIds.get(resKey);
            if (soundId == null || soundId.intValue() <= 0) {
                return;
            }
            this.shortSoundPool.play(soundId.intValue(), 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    /**
     * Measures the file's length on playExecutor and stores it under resKey. Nothing is queued
     * once the executor is shut down. Any failure leaves no entry, for example missing duration
     * metadata, where parseLong of null throws.
     */
    private void cacheDuration(final String path, final String resKey) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{path, resKey}) == null) && !this.playExecutor.isShutdown()) {
            this.playExecutor.submit(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("run", "()V", this, new Object[0]) == null) {
                        MediaMetadataRetriever mediaMetadataRetriever = null;
                        try {
                            mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(path);
                            // The duration is in milliseconds.
                            Long duration = Long.valueOf(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                            KidSoundPlayer.this.soundDurations.put(resKey, duration);
                            if (mediaMetadataRetriever == null) {
                                return;
                            }
                        } catch (Throwable ignored) {
                            if (mediaMetadataRetriever == null) {
                                return;
                            }
                        }
                        // Reached after a successful read, or after a failure that happened once
                        // the retriever existed. Frees the retriever and ignores errors from that
                        // release.
                        try {
                            mediaMetadataRetriever.release();
                        } catch (java.io.IOException ignored) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Plays only while both kidVoiceLocalToggle and resourceUrlEnable are enabled. Volume comes
     * from the soundVolume setting and falls back to 0.8 if it does not parse; "0.5" plays at half
     * volume on both channels.
     */
    public void playSound(final String resKey) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{resKey}) == null) {
            if (AppSettings.getInstance().kidVoiceLocalToggle.isEnabled() && AppSettings.getInstance().resourceUrlEnable.isEnabled()) {
                float volume = 0.8f;
                try {
                    volume = Float.parseFloat(AppSettings.getInstance().soundVolume.get());
                } catch (Exception ignored) {
                }
                final float playVolume = volume;
                // Turns the key into a prompt URL and the URL into a local file path. An empty or
                // null path ends the call with nothing played.
                final String promptResource = KidResourceManager.getInstance().getPromptResource(resKey);
                final String resourcePath = KidResourceManager.getInstance().getResourcePath(promptResource);
                if (TextUtils.isEmpty(resourcePath)) {
                    return;
                }
                // The probe is queued on playExecutor ahead of the play task below. On a first
                // play it therefore finishes before that task reads soundDurations.
                if (!this.soundDurations.containsKey(resKey)) {
                    cacheDuration(resourcePath, resKey);
                }
                // the same prompt is not repeated within 30 seconds
                if (TextUtils.equals(resKey, this.lastPlayedKey) && System.currentTimeMillis() - this.lastPlayTime <= 30000) {
                    Logger.d("play same sound resKey:" + resKey);
                    return;
                }
                // All long-pool work for this play runs on playExecutor, after any earlier probe,
                // play or stop.
                this.playExecutor.submit(new Runnable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer iFixer2 = __fixer_ly06__;
                        if (iFixer2 == null || iFixer2.fix("run", "()V", this, new Object[0]) == null) {
                            if (KidSoundPlayer.this.longSoundPool == null) {
                                // Created lazily with a single stream for music playback.
                                KidSoundPlayer.this.longSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
                            }
                            Long duration = KidSoundPlayer.this.soundDurations.get(resKey);
                            if (duration != null) {
                                // Throttles by this key's own duration, measured from the start of
                                // the last prompt of any key. With a 4000 ms clip, a call 2500 ms
                                // after the previous prompt started is dropped, and a call after
                                // 4500 ms goes ahead.
                                long sinceLastPlay = System.currentTimeMillis() - KidSoundPlayer.this.lastPlayTime;
                                if (duration.longValue() > 0 && sinceLastPlay < duration.longValue()) {
                                    Logger.d("play sound frequently, resKey:" + resKey);
                                    return;
                                }
                            }
                            // The listener is replaced on every play so the callback sees this
                            // call's key and volume. Only a load status of 0 (success) starts
                            // playback and records the stream id, key and time, so a failed load
                            // does not open the 30-second repeat window.
                            KidSoundPlayer.this.longSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                    IFixer iFixer3 = __fixer_ly06__;
                                    if ((iFixer3 == null || iFixer3.fix("onLoadComplete", "(Landroid/media/SoundPool;II)V", this, new Object[]{soundPool, Integer.valueOf(sampleId), Integer.valueOf(status)}) == null) && status == 0) {
                                        KidSoundPlayer.this.playingStreamId = soundPool.play(sampleId, playVolume, playVolume, 0, 0, 1.0f);
                                        KidSoundPlayer.this.lastPlayedKey = resKey;
                                        KidSoundPlayer.this.lastPlayTime = System.currentTimeMillis();
                                    }
                                }
                            });
                            // Unloads the previous prompt's sample before loading the next, so
                            // samples do not pile up in the long pool.
                            if (KidSoundPlayer.this.currentStreamId > 0) {
                                KidSoundPlayer.this.longSoundPool.unload(KidSoundPlayer.this.currentStreamId);
                            }
                            // Loading is asynchronous: playback starts in the listener above, not
                            // here.
                            KidSoundPlayer.this.currentStreamId = KidSoundPlayer.this.longSoundPool.load(resourcePath, 1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Preloads only URLs that getResourceKey maps to an event key; other URLs return at once. For
     * example, the deleteWav URL maps to "kid_delete", and its sample id is stored under that key.
     */
    public void preloadSound(final String resourceUrl) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/lang/String;)V", this, new Object[]{resourceUrl}) == null) {
            final KidResourceManager resourceManager = KidResourceManager.getInstance();
            if (TextUtils.isEmpty(resourceManager.getResourceKey(resourceUrl))) {
                return;
            }
            this.loadExecutor.submit(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("run", "()V", this, new Object[0]) == null) {
                        if (KidSoundPlayer.this.shortSoundPool == null) {
                            KidSoundPlayer.this.shortSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 5);
                        }
                        String resourcePath = resourceManager.getResourcePath(resourceUrl);
                        // An empty path means no local file is available yet. Nothing is stored,
                        // so a later preload of the same URL tries again.
                        if (TextUtils.isEmpty(resourcePath)) {
                            return;
                        }
                        String resourceKey = resourceManager.getResourceKey(resourceUrl);
                        // The key is looked up again on the worker thread. A repeated preload of
                        // the same URL replaces the stored id with the newer one.
                        KidSoundPlayer.this.soundIds.put(resourceKey, Integer.valueOf(KidSoundPlayer.this.shortSoundPool.load(resourcePath, 1)));
                    }
                }
            });
        }
    }

    /**
     * The stop is queued on playExecutor, so it runs after any play task already submitted. It
     * acts only on a stream id above 0 in a pool that still exists.
     */
    public void stopSound() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            this.playExecutor.submit(new Runnable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void run() {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("run", "()V", this, new Object[0]) == null) {
                        if (KidSoundPlayer.this.playingStreamId > 0 && KidSoundPlayer.this.longSoundPool != null) {
                            KidSoundPlayer.this.longSoundPool.stop(KidSoundPlayer.this.playingStreamId);
                        }
                    }
                }
            });
            // Within 30 seconds of the last prompt start, the key and time are kept, so stopping
            // does not let the same prompt replay sooner. After that they are cleared, and the
            // duration throttle then sees a very large gap.
            if (System.currentTimeMillis() - this.lastPlayTime >= 30000) {
                this.lastPlayedKey = "";
                this.lastPlayTime = 0L;
            }
        }
    }

    /**
     * Frees both pools and drops the short-pool ids, which belong to the released pool. The pools
     * are re-created lazily by the next preload or play, and the executors are not shut down.
     */
    public void release() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            if (this.shortSoundPool != null) {
                this.shortSoundPool.release();
                this.shortSoundPool = null;
                this.soundIds.clear();
            }
            if (this.longSoundPool != null) {
                this.longSoundPool.release();
                this.longSoundPool = null;
            }
            // Resetting the ids means the next long-pool task neither unloads nor stops an id from
            // the released pool. The cleared key and time let the repeat and throttle checks start
            // afresh.
            this.currentStreamId = -1;
            this.playingStreamId = -1;
            this.lastPlayedKey = "";
            this.lastPlayTime = 0L;
        }
    }
}
