/*
 * Holds the parameters for one playback as a mutable, chainable bean, which
 * PlayerController.startPlayback accepts. Every setter has the same shape. It reads the static
 * fixer field once. If that field is non-null and its fix call yields a non-null result, the
 * setter returns that result's value cast to PlaybackInfo and leaves the field untouched.
 * Otherwise it assigns the argument and returns this. Getters read fields directly, and no setter
 * validates, copies or null-checks its argument.
 */
package com.torravan.android.business.kidbase.modules.player;

import android.util.SparseArray;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;

public class PlaybackInfo {
    /**
     * Shared by all instances and volatile, so a value set on another thread is seen by the next
     * setter call. Each setter copies it into a local first, so the null check and the fix call
     * use the same reference even if the field changes in between.
     */
    private static volatile IFixer __fixer_ly06__;
    private String coverUrl;
    private String episodeName;
    private EpisodeModel episode;
    private String referrer;
    private String sourceUrl;
    private AlbumVideoInfo video;
    /**
     * The setter stores the caller's SparseArray reference, so later edits by the caller show
     * through getTracks.
     */
    private SparseArray<String> tracks;
    private String subtitle;
    private String title;
    private String videoId;
    /**
     * progress, index and total stay 0 until set, and nothing relates them: index 5 with total 3
     * is stored as given.
     */
    private int progress;
    private int index;
    private int total;

    public String getVideoId() {
        return this.videoId;
    }

    /**
     * With no fixer installed, new PlaybackInfo().setVideoId(id).setTitle(t) sets both fields and
     * returns the same instance at each step.
     */
    public PlaybackInfo setVideoId(String videoId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // Keys repeat across setters ("a" is used by five of them), so only the key and the
            // JVM-style descriptor together are unique per setter.
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{videoId});
            if (result != null) {
                // A non-null result short-circuits the setter: the field keeps its old value, and
                // a chain continues on whatever object result.value holds, which need not be this.
                return (PlaybackInfo) result.value;
            }
        }
        // Reached when there is no fixer or fix returned null; a null argument is stored, so the
        // getter can later return null.
        this.videoId = videoId;
        return this;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public PlaybackInfo setCoverUrl(String coverUrl) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{coverUrl});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.coverUrl = coverUrl;
        return this;
    }

    public EpisodeModel getEpisode() {
        return this.episode;
    }

    public PlaybackInfo setEpisode(EpisodeModel episode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{episode});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.episode = episode;
        return this;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public PlaybackInfo setSourceUrl(String sourceUrl) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{sourceUrl});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.sourceUrl = sourceUrl;
        return this;
    }

    public int getProgress() {
        return this.progress;
    }

    public PlaybackInfo setProgress(int progress) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // fix takes an Object array, so the int is boxed: setProgress(42) passes a one-element
            // array holding Integer 42.
            FixerResult result = fixer.fix("a", "(I)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{Integer.valueOf(progress)});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.progress = progress;
        return this;
    }

    public SparseArray<String> getTracks() {
        return this.tracks;
    }

    /**
     * Passing null clears the field, and getTracks then returns null rather than an empty array.
     */
    public PlaybackInfo setTracks(SparseArray<String> tracks) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/util/SparseArray;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{tracks});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.tracks = tracks;
        return this;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public PlaybackInfo setSubtitle(String subtitle) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{subtitle});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.subtitle = subtitle;
        return this;
    }

    public String getEpisodeName() {
        return this.episodeName;
    }

    public PlaybackInfo setEpisodeName(String episodeName) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{episodeName});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.episodeName = episodeName;
        return this;
    }

    public int getIndex() {
        return this.index;
    }

    public PlaybackInfo setIndex(int index) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // Boxed the same way as setProgress; setIndex and setTotal differ from it only by key
            // ("b" and "c" versus "a").
            FixerResult result = fixer.fix("b", "(I)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{Integer.valueOf(index)});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.index = index;
        return this;
    }

    public int getTotal() {
        return this.total;
    }

    public PlaybackInfo setTotal(int total) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(I)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{Integer.valueOf(total)});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.total = total;
        return this;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public PlaybackInfo setReferrer(String referrer) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{referrer});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.referrer = referrer;
        return this;
    }

    public AlbumVideoInfo getVideo() {
        return this.video;
    }

    public PlaybackInfo setVideo(AlbumVideoInfo video) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{video});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        // The video object and videoId are separate fields that nothing keeps consistent, so
        // setting one leaves the other as it was.
        this.video = video;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public PlaybackInfo setTitle(String title) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // Keys "d" to "g" each occur once (subtitle, episodeName, referrer, title), so for
            // these setters the key alone is already distinct.
            FixerResult result = fixer.fix("g", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/d;", this, new Object[]{title});
            if (result != null) {
                return (PlaybackInfo) result.value;
            }
        }
        this.title = title;
        return this;
    }
}
