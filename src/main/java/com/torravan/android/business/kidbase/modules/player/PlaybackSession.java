/*
 * Carries the data for one playback session as a chainable bean: session id, token, user id,
 * title, episode and video. PlayerController.canStart receives it. Its six setters use the same
 * guard as PlaybackInfo's. A non-null result from the static fixer's fix call is returned in place
 * of assigning the field; otherwise the argument is stored and this is returned.
 */
package com.torravan.android.business.kidbase.modules.player;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;

public class PlaybackSession {
    /**
     * Separate from PlaybackInfo's field of the same name, so a fixer set here affects only these
     * setters.
     */
    private static volatile IFixer __fixer_ly06__;
    private String sessionId;
    private String token;
    private EpisodeModel episode;
    private String title;
    private String userId;
    private AlbumVideoInfo video;

    public String getSessionId() {
        return this.sessionId;
    }

    public PlaybackSession setSessionId(String sessionId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            // Key "a" is shared by setSessionId, setEpisode and setVideo, which differ only in the
            // descriptor's parameter type.
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/e;", this, new Object[]{sessionId});
            if (result != null) {
                return (PlaybackSession) result.value;
            }
        }
        this.sessionId = sessionId;
        return this;
    }

    public String getToken() {
        return this.token;
    }

    public PlaybackSession setToken(String token) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/e;", this, new Object[]{token});
            if (result != null) {
                return (PlaybackSession) result.value;
            }
        }
        // Stored without checks: a null or empty token is accepted and returned by getToken as
        // given.
        this.token = token;
        return this;
    }

    public EpisodeModel getEpisode() {
        return this.episode;
    }

    public PlaybackSession setEpisode(EpisodeModel episode) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/EpisodeModel;)Lcom/torravan/android/business/kidbase/modules/n/e;", this, new Object[]{episode});
            if (result != null) {
                return (PlaybackSession) result.value;
            }
        }
        // Episode and video are independent references; setting one neither updates nor clears the
        // other.
        this.episode = episode;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public PlaybackSession setTitle(String title) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/e;", this, new Object[]{title});
            if (result != null) {
                return (PlaybackSession) result.value;
            }
        }
        // When a fixer result is returned instead, title keeps its previous value, possibly null.
        this.title = title;
        return this;
    }

    public String getUserId() {
        return this.userId;
    }

    public PlaybackSession setUserId(String userId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/n/e;", this, new Object[]{userId});
            if (result != null) {
                return (PlaybackSession) result.value;
            }
        }
        this.userId = userId;
        return this;
    }

    public AlbumVideoInfo getVideo() {
        return this.video;
    }

    public PlaybackSession setVideo(AlbumVideoInfo video) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;)Lcom/torravan/android/business/kidbase/modules/n/e;", this, new Object[]{video});
            if (result != null) {
                return (PlaybackSession) result.value;
            }
        }
        this.video = video;
        return this;
    }
}
