/*
 * Exposes the detail module: a factory creates module instances, loadEpisodes builds a
 * RelatedVideoLoader and keeps it, and the open, show and build methods pass their arguments to
 * static KidDetailActivity launchers. Every method first checks the class-wide static fixer. If
 * one is installed and returns a non-null FixerResult, that result is returned, or for void
 * methods the non-null result alone ends the call, and the normal body is skipped. clearCache only
 * reaches the loader from the most recent loadEpisodes call, so before any load it does nothing.
 */
package com.torravan.android.business.detail;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.business.detail.episodelist.RelatedVideoLoader;
import com.torravan.android.business.kidbase.modules.detail.DetailCallback;
import com.torravan.android.business.kidbase.modules.detail.DetailModule;
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumTasks;

import java.util.Map;

public class DetailModuleImpl implements DetailModule {
    /**
     * Hook read at the top of every method; volatile so a fixer set from another thread is seen on
     * the next call. While it is null, each method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Wraps an anonymous inner factory in a SingletonModuleFactory; the inner factory itself
     * returns a new DetailModuleImpl on every newModule call.
     */
    public static ModuleFactory<DetailModule> createFactory() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]);
            if (result != null) {
                return (ModuleFactory) result.value;
            }
        }
        // The anonymous factory declares its own static fixer field, separate from the outer
        // class's, so each hook is checked on its own.
        return new SingletonModuleFactory<>(new ModuleFactory() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Object create(Object[] args) {
                // The arguments are only handed to the fixer inside newModule; without a fixer
                // they are not used.
                return newModule(args);
            }

            public DetailModule newModule(Object... args) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("b",
                            "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/d/a;", this,
                            new Object[]{args});
                    if (result != null) {
                        return (DetailModule) result.value;
                    }
                }
                return new DetailModuleImpl();
            }

            @Override
            public Class<DetailModule> getModuleClass() {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null) {
                    FixerResult result = fixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                    if (result != null) {
                        return (Class) result.value;
                    }
                }
                return DetailModule.class;
            }
        });
    }

    /**
     * Loader from the latest loadEpisodes call, replaced on every call and used by clearCache. It
     * stays null until the first load.
     */
    private RelatedVideoLoader detailLoader;

    @Override
    public Subscription loadEpisodes(long albumId, Map<String, String> firstParams, Map<String, String> nextParams, int videoType, int version, int homePageSource, DetailCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(JLjava/util/Map;Ljava/util/Map;IIILcom/torravan/android/business/kidbase/modules/d/b;)Lcom/selrenia/lightrx/f;",
                    this, new Object[]{albumId, firstParams, nextParams, videoType, version, homePageSource, callback});
            if (result != null) {
                return (Subscription) result.value;
            }
        }
        // A fresh loader per call, always built with offline false; both parameter maps and the
        // callback are passed through unchanged.
        RelatedVideoLoader.Builder builder = new RelatedVideoLoader.Builder(albumId);
        builder.offline(false);
        builder.firstParams(firstParams);
        builder.nextParams(nextParams);
        builder.videoType(videoType);
        builder.listener(callback);
        detailLoader = builder.build();
        // Passes 0L for both trailing arguments and returns the loader's Subscription as is.
        return detailLoader.loadRelatedEpisodes(version, homePageSource, 0L, 0L);
    }

    @Override
    public void clearCache() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // Without this guard, clearCache before any load would dereference null. The field is not
        // cleared, so repeated calls detach the same loader again.
        if (detailLoader != null) {
            detailLoader.detachListener();
        }
    }

    @Override
    public void openSeries(Context context, long albumId, String fromSource, String albumLogPb, int episodeGid) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;JLjava/lang/String;Ljava/lang/String;I)V", this,
                new Object[]{context, albumId, fromSource, albumLogPb, episodeGid}) != null) {
            return;
        }
        // openSeries maps to launchEpisodeDetail with the same argument order.
        KidDetailActivity.launchEpisodeDetail(context,
                albumId,
                fromSource,
                albumLogPb,
                episodeGid);
    }

    @Override
    public void openDetail(Context context, long albumId, long fatherAlbumId, boolean isFromHomepageRecommend, String fromSource, int homePageSource, String albumLogPb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;JJZLjava/lang/String;ILjava/lang/String;)V",
                this, new Object[]{context, albumId, fatherAlbumId, isFromHomepageRecommend, fromSource, homePageSource, albumLogPb}) != null) {
            return;
        }
        // openDetail maps to launchCompositeDetail, forwarding fatherAlbumId and the
        // homepage-recommend flag unchanged.
        KidDetailActivity.launchCompositeDetail(context,
                albumId,
                fatherAlbumId,
                isFromHomepageRecommend,
                fromSource,
                homePageSource,
                albumLogPb);
    }

    @Override
    public void openPlayer(Context context, long albumId, int homePageSource, String fromSource, String albumLogPb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;JILjava/lang/String;Ljava/lang/String;)V", this,
                new Object[]{context, albumId, homePageSource, fromSource, albumLogPb}) != null) {
            return;
        }
        // openPlayer maps to launchFromSearch, keeping homePageSource ahead of fromSource as in
        // the parameter list.
        KidDetailActivity.launchFromSearch(context, albumId, homePageSource, fromSource, albumLogPb);
    }

    @Override
    public void showOfflineDialog(Context context, OfflineAlbumTasks tasks) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Landroid/content/Context;Lcom/torravan/android/business/kidbase/modules/offline/composite/a;)V",
                this, new Object[]{context, tasks}) != null) {
            return;
        }
        // showOfflineDialog maps to launchFromCache with the offline task set.
        KidDetailActivity.launchFromCache(context, tasks);
    }

    @Override
    public Intent buildIntent(Context context, long albumId, long fatherAlbumId, long episodeId, boolean isFromHomePageRecommend, boolean isSmartSplit, String fromSource) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a",
                    "(Landroid/content/Context;JJJZZLjava/lang/String;)Landroid/content/Intent;", this,
                    new Object[]{context, albumId, fatherAlbumId, episodeId, isFromHomePageRecommend, isSmartSplit, fromSource});
            if (result != null) {
                return (Intent) result.value;
            }
        }
        // Unlike the other open methods, this returns the Intent from createIntent and does not
        // start anything itself.
        return KidDetailActivity.createIntent(context,albumId,fatherAlbumId,episodeId,isFromHomePageRecommend,isSmartSplit,fromSource);
    }
}
