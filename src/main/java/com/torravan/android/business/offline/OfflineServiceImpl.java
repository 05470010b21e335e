/*
 * Provides the offline service to the module container and implements it by forwarding calls to
 * the OfflineDownloadManager singleton. createProxy wraps an anonymous factory in a
 * SingletonModuleFactory, and because the constructor is private, that factory is the only way to
 * get an instance. Each method first offers the call to the class's static fixer. Value methods
 * return the fixer's non-null result, and void methods skip their body when the fixer returns
 * non-null. Only queryStates does work of its own, decoding an item's clarity flags through
 * OfflineHelper.
 */
package com.torravan.android.business.offline;

import android.util.SparseArray;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.offline.OfflineEventListener;
import com.torravan.android.business.kidbase.modules.offline.OfflineItem;
import com.torravan.android.business.offline.activity.album.AlbumOfflineActivity;
import com.torravan.android.business.offline.activity.alloffline.MineOfflineActivity;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

public class OfflineServiceImpl implements com.torravan.android.business.kidbase.modules.offline.OfflineService {
    /**
     * Shared by every method of this class; the anonymous factory declares its own field of the
     * same name.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Package-private so that OfflineCacheModuleContext can list the factory; the container
     * receives the SingletonModuleFactory wrapper, not the anonymous factory.
     */
    static ModuleFactory<com.torravan.android.business.kidbase.modules.offline.OfflineService> createProxy() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("g", "()Lcom/dratafen/base/module/container/a/a;", (Object)null, new Object[0]);
            if (result != null) {
                return (ModuleFactory)result.value;
            }
        }

        return new SingletonModuleFactory<>(new ModuleFactory() {
            private static volatile IFixer __fixer_ly06__;

            // Ignores params and returns a new OfflineServiceImpl unless the fixer supplies a
            // value.
            public com.torravan.android.business.kidbase.modules.offline.OfflineService createService(Object... params) {
                IFixer fixer;
                if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
                    FixerResult result = fixer.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/offline/b;", this, new Object[]{params});
                    if (result != null) {
                        return (com.torravan.android.business.kidbase.modules.offline.OfflineService)result.value;
                    }
                }

                return new OfflineServiceImpl();
            }

            @Override
            public Class<com.torravan.android.business.kidbase.modules.offline.OfflineService> getModuleClass() {
                IFixer fixer;
                if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
                    FixerResult result = fixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                    if (result != null) {
                        return (Class)result.value;
                    }
                }

                return com.torravan.android.business.kidbase.modules.offline.OfflineService.class;
            }

            @Override
            public Object create(Object[] params) {
                return createService(params);
            }
        });
    }

    /**
     * Private so that instances come only from the factory in createProxy.
     */
    private OfflineServiceImpl() {
    }

    @Override
    public boolean isDownloaded(String videoId) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{videoId});
            if (result != null) {
                return (Boolean)result.value;
            }
        }

        return OfflineDownloadManager.getInstance().hasTask(videoId);
    }

    @Override
    public String getUserId() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String)result.value;
            }
        }

        return OfflineDownloadManager.getInstance().coverDir;
    }

    @Override
    public String getDownloadDir() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String)result.value;
            }
        }

        if (OfflineDownloadManager.getInstance().videoDir == null) {
            OfflineDownloadManager.getInstance().refreshDirectories();
        }

        return OfflineDownloadManager.getInstance().videoDir;
    }

    @Override
    public void startDownload(OfflineEntry entry, com.torravan.android.business.kidbase.modules.offline.OfflineService.StateListener stateListener) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/e;Lcom/torravan/android/business/kidbase/modules/offline/b$c;)V", this, new Object[]{entry, stateListener}) == null) {
            OfflineDownloadManager.getInstance().startDownload(entry, stateListener);
        }
    }

    @Override
    public Class getEntryClass() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("c", "()Ljava/lang/Class;", this, new Object[0]);
            if (result != null) {
                return (Class)result.value;
            }
        }

        return MineOfflineActivity.class;
    }

    @Override
    public void removeVideo(String videoId) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{videoId}) == null) {
            OfflineDownloadManager.getInstance().deleteTaskAsync(videoId);
        }
    }

    @Override
    public int getProgress(String videoId) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)I", this, new Object[]{videoId});
            if (result != null) {
                return (Integer)result.value;
            }
        }

        return OfflineDownloadManager.getInstance().getDownloadProgress(videoId);
    }

    @Override
    public int getDownloadState(String videoId) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("d", "(Ljava/lang/String;)I", this, new Object[]{videoId});
            if (result != null) {
                return (Integer)result.value;
            }
        }

        return OfflineDownloadManager.getInstance().getTaskStatus(videoId);
    }

    @Override
    public OfflineEntry getEntry(String videoId) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("e", "(Ljava/lang/String;)Lcom/torravan/android/business/kidbase/modules/offline/e;", this, new Object[]{videoId});
            if (result != null) {
                return (OfflineEntry)result.value;
            }
        }

        return OfflineDownloadManager.getInstance().getTask(videoId);
    }

    @Override
    public void addEventListener(OfflineEventListener listener) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/a;)V", this, new Object[]{listener}) == null) {
            OfflineDownloadManager.getInstance().addListener(listener);
        }
    }

    @Override
    public void removeEventListener(OfflineEventListener listener) {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("b", "(Lcom/torravan/android/business/kidbase/modules/offline/a;)V", this, new Object[]{listener}) == null) {
            OfflineDownloadManager.getInstance().removeListener(listener);
        }
    }

    @Override
    public Class getEpisodeClass() {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("d", "()Ljava/lang/Class;", this, new Object[0]);
            if (result != null) {
                return (Class)result.value;
            }
        }

        return AlbumOfflineActivity.class;
    }

    @Override
    public void pauseAll() {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("e", "()V", this, new Object[0]) == null) {
            OfflineDownloadManager.getInstance().clearAll();
        }
    }

    @Override
    public void resumeAll() {
        IFixer fixer;
        if (__fixer_ly06__ == null || (fixer = __fixer_ly06__) == null || fixer.fix("f", "()V", this, new Object[0]) == null) {
            OfflineDownloadManager.getInstance().reloadTasks();
        }
    }

    @Override
    public SparseArray<String> queryStates(OfflineItem item) {
        IFixer fixer;
        if (__fixer_ly06__ != null && (fixer = __fixer_ly06__) != null) {
            FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/modules/offline/c;)Landroid/util/SparseArray;", this, new Object[]{item});
            if (result != null) {
                return (SparseArray)result.value;
            }
        }

        if (item != null) {
            // otherInfo is serialized to JSON and support_clarity is read as an int that defaults
            // to 0; a value of 3 decodes to {0: 360p, 1: 480p}.
            int flags = JsonValueUtils.optInt(JsonUtils.toJson(item.getOtherInfo()), "support_clarity", 0);
            return OfflineHelper.flagsToClarityArray(flags);
        } else {
            return null;
        }
    }
}
