/*
 * Sets up the Fresco image pipeline and offers static helpers that build image requests and query
 * its caches. initialize stores the application context and routes SoLoader's native loads through
 * SafelyLibraryLoader. It then builds a config whose network fetcher wraps the given ImageConfig,
 * whose bitmap memory cache is sized from the device memory class, and whose executors are one
 * ImageExecutor. configurePipeline swaps the thread factories of pooled executors so tasks run
 * inside SafeRunnable, and then Fresco.initialize receives the config. isCached and getCachedFile
 * read the factory that Fresco.initialize sets up, so initialize must run first; every method
 * first asks its static IFixer field, whose non-null result replaces the method's own work.
 */
package com.torravan.android.foundation.image;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.cache.MemoryCache;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.PriorityThreadFactory;
import com.facebook.soloader.SoLoader;
import com.facebook.soloader.SystemLoadLibraryWrapper;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.concurrent.NamedThreadFactory;
import com.dratafen.base.common.utility.tools.SafelyLibraryLoader;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.image.pipeline.ImageConfig;
import com.torravan.android.foundation.image.pipeline.ImageConfigAdapter;
import com.torravan.android.foundation.image.pipeline.ImageExecutor;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public class ImagePipelineInitializer {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set by initialize and null before it.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * A null image gives an empty array. Without a url_list, one request is made from url, or from
     * local_uri when url is null or empty. A non-empty url_list gives one request per entry in
     * list order, and url and local_uri are then ignored.
     */
    public static ImageRequest[] toImageRequests(Image image) {
        ImageRequest imageRequest;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/foundation/image/Image;)[Lcom/facebook/imagepipeline/request/ImageRequest;", null, new Object[]{image});
            if (fix != null) {
                return (ImageRequest[]) fix.value;
            }
        }
        if (image == null) {
            return new ImageRequest[0];
        }
        if (image.url_list == null || image.url_list.isEmpty()) {
            ImageRequest[] singleRequests = new ImageRequest[1];
            if (TextUtils.isEmpty(image.url)) {
                imageRequest = ImageRequest.fromUri(image.local_uri);
            } else {
                imageRequest = ImageRequest.fromUri(image.url);
            }
            singleRequests[0] = imageRequest;
            return singleRequests;
        }
        ImageRequest[] requests = new ImageRequest[image.url_list.size()];
        for (int i = 0; i < image.url_list.size(); i++) {
            requests[i] = ImageRequest.fromUri(image.url_list.get(i).url);
        }
        return requests;
    }

    /**
     * Chooses sources exactly as toImageRequests does. Each request also enables auto-rotation and
     * carries ResizeOptions of width by height, used together with the downsampling enabled in
     * initialize.
     */
    public static ImageRequest[] toSizedImageRequests(Image image, int width, int height) {
        ImageRequestBuilder requestBuilder;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Lcom/torravan/android/foundation/image/Image;II)[Lcom/facebook/imagepipeline/request/ImageRequest;", null, new Object[]{image, Integer.valueOf(width), Integer.valueOf(height)});
            if (fix != null) {
                return (ImageRequest[]) fix.value;
            }
        }
        if (image == null) {
            return new ImageRequest[0];
        }
        if (image.url_list == null || image.url_list.isEmpty()) {
            ImageRequest[] singleRequests = new ImageRequest[1];
            if (TextUtils.isEmpty(image.url)) {
                requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.local_uri));
            } else {
                requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.url));
            }
            singleRequests[0] = requestBuilder.setAutoRotateEnabled(true).setResizeOptions(new ResizeOptions(width, height)).build();
            return singleRequests;
        }
        ImageRequest[] requests = new ImageRequest[image.url_list.size()];
        for (int i = 0; i < image.url_list.size(); i++) {
            requests[i] = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image.url_list.get(i).url)).setAutoRotateEnabled(true).setResizeOptions(new ResizeOptions(width, height)).build();
        }
        return requests;
    }

    public static boolean isCached(Uri uri) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/net/Uri;)Z", null, new Object[]{uri});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        if (uri == null) {
            return false;
        }
        // The key is the encoded-image key of a plain request for the uri, so a hit means
        // undecoded bytes are held, not a decoded bitmap.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null);
        ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
        MemoryCache<CacheKey, PooledByteBuffer> memoryCache = factory.getEncodedMemoryCache();
        FileCache diskCache = factory.getSmallImageFileCache();
        // A hit in either the encoded memory cache or the small-image disk cache is enough, and a
        // null cache counts as a miss; unlike getCachedFile, the main disk cache is not consulted.
        if ((memoryCache == null || !memoryCache.contains(cacheKey)) && (diskCache == null || !diskCache.hasKey(cacheKey))) {
            return false;
        }
        return true;
    }

    /**
     * The main file cache is checked before the small-image one. A File comes back only when the
     * found resource is a FileBinaryResource. A null uri, a miss in both stores, or any other resource type gives null.
     */
    public static File getCachedFile(Uri uri) {
        BinaryResource binaryResource;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/net/Uri;)Ljava/io/File;", null, new Object[]{uri});
            if (fix != null) {
                return (File) fix.value;
            }
        }
        if (uri != null) {
            CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(uri), null);
            ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
            FileCache primaryDiskCache = factory.getMainFileCache();
            FileCache secondaryDiskCache = factory.getSmallImageFileCache();
            if (primaryDiskCache != null && primaryDiskCache.hasKey(cacheKey)) {
                binaryResource = primaryDiskCache.getResource(cacheKey);
            } else if (secondaryDiskCache == null || !secondaryDiskCache.hasKey(cacheKey)) {
                binaryResource = null;
            } else {
                binaryResource = secondaryDiskCache.getResource(cacheKey);
            }
            if (binaryResource instanceof FileBinaryResource) {
                return ((FileBinaryResource) binaryResource).getFile();
            }
        }
        return null;
    }

    /**
     * Does nothing when config or its executor supplier is null.
     */
    public static void configurePipeline(ImagePipelineConfig config) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Lcom/facebook/imagepipeline/c/h;)V", null, new Object[]{config}) == null) && config != null) {
            ExecutorSupplier executorSupplier = config.getExecutorSupplier();
            if (executorSupplier != null) {
                // One handler shared by both factories below; anything reaching it is passed to
                // Logger.throwException.
                Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // java.lang.Thread.UncaughtExceptionHandler
                    public void uncaughtException(Thread thread, Throwable th) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("uncaughtException", "(Ljava/lang/Thread;Ljava/lang/Throwable;)V", this, new Object[]{thread, th}) == null) {
                            Logger.throwException(th);
                        }
                    }
                };
                // Given to pools that already use a PriorityThreadFactory. Its single counter
                // serves every thread it makes across all pools that receive it, so names run
                // Fresco-Background-1, -2 and on without repeats.
                final PriorityThreadFactory priorityFactory = new PriorityThreadFactory(10) {
                    private static volatile IFixer __fixer_ly06__;
                    // Atomic because pools may create threads concurrently; incrementAndGet gives
                    // the first thread number 1.
                    private AtomicInteger threadCount = new AtomicInteger();

                    @Override // com.facebook.imagepipeline.core.PriorityThreadFactory
                    public Thread newThread(Runnable runnable) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer != null) {
                            FixerResult fix = iFixer.fix("newThread", "(Ljava/lang/Runnable;)Ljava/lang/Thread;", this, new Object[]{runnable});
                            if (fix != null) {
                                return (Thread) fix.value;
                            }
                        }
                        // Wrapping in SafeRunnable sends a Throwable from the task to
                        // Logger.throwException inside run; the handler set below covers whatever
                        // still leaves the thread.
                        Thread thread = super.newThread(new SafeRunnable(runnable));
                        thread.setName("Fresco-Background-" + this.threadCount.incrementAndGet());
                        thread.setUncaughtExceptionHandler(exceptionHandler);
                        return thread;
                    }
                };
                // Given to pools whose current factory is not a PriorityThreadFactory; it wraps
                // tasks and sets the handler the same way, but naming is left to
                // NamedThreadFactory with the Fresco prefix.
                final NamedThreadFactory fallbackFactory = new NamedThreadFactory("Fresco") {
                    private static volatile IFixer __fixer_ly06__;

                    @Override // com.dratafen.base.common.utility.concurrent.NamedThreadFactory
                    public Thread newThread(Runnable runnable) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer != null) {
                            FixerResult fix = iFixer.fix("newThread", "(Ljava/lang/Runnable;)Ljava/lang/Thread;", this, new Object[]{runnable});
                            if (fix != null) {
                                return (Thread) fix.value;
                            }
                        }
                        Thread thread = super.newThread(new SafeRunnable(runnable));
                        thread.setUncaughtExceptionHandler(exceptionHandler);
                        return thread;
                    }
                };
                // forLocalStorageWrite is not passed, so its factory stays as it was. A pool
                // returned by several suppliers, as with the single executor built in initialize,
                // is handled repeatedly with the same outcome: a pool moved to the fallback stays
                // non-priority and one given priorityFactory stays priority.
                applyThreadFactory(executorSupplier.forLocalStorageRead(), priorityFactory, fallbackFactory);
                applyThreadFactory(executorSupplier.forDecode(), priorityFactory, fallbackFactory);
                applyThreadFactory(executorSupplier.forBackgroundTasks(), priorityFactory, fallbackFactory);
                applyThreadFactory(executorSupplier.forLightweightBackgroundTasks(), priorityFactory, fallbackFactory);
            }
        }
    }

    /**
     * Only ThreadPoolExecutor instances change; any other Executor, or null, is left as is. A pool
     * already using a PriorityThreadFactory gets priorityFactory, any other pool gets
     * fallbackFactory, and a null chosen factory leaves the pool untouched.
     */
    private static void applyThreadFactory(Executor executor, PriorityThreadFactory priorityFactory, NamedThreadFactory fallbackFactory) {
        ThreadFactory threadFactory = priorityFactory;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/util/concurrent/Executor;Lcom/facebook/imagepipeline/c/k;Lcom/dratafen/base/common/utility/b/b;)V", null, new Object[]{executor, priorityFactory, fallbackFactory}) == null) && ThreadPoolExecutor.class.isInstance(executor)) {
            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
            // Pools that do not already use a priority factory get the named fallback factory
            if (!PriorityThreadFactory.class.isInstance(threadPoolExecutor.getThreadFactory())) {
                threadFactory = fallbackFactory;
            }
            if (threadFactory != null) {
                threadPoolExecutor.setThreadFactory(threadFactory);
            }
        }
    }

    public static void initialize(final Context context, ImageConfig imageConfig) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Lcom/torravan/android/foundation/image/a/e;)V", null, new Object[]{context, imageConfig}) == null) {
            appContext = context;
            // Native library loads requested through SoLoader go through SafelyLibraryLoader
            // with this context.
            SoLoader.setSystemLoadLibraryWrapper(new SystemLoadLibraryWrapper() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.facebook.soloader.SystemLoadLibraryWrapper
                public void loadLibrary(String libraryName) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("loadLibrary", "(Ljava/lang/String;)V", this, new Object[]{libraryName}) == null) {
                        SafelyLibraryLoader.loadLibrary(context, libraryName);
                    }
                }
            });
            // The ImageConfig is adapted into the pipeline's network fetcher, so network fetches
            // go through it.
            final ImagePipelineConfig pipelineConfig = ImagePipelineConfig.newBuilder(context).setNetworkFetcher(new ImageConfigAdapter(imageConfig)).setBitmapMemoryCacheParamsSupplier(new Supplier<MemoryCacheParams>() {
                private static volatile IFixer __fixer_ly06__;
                private ActivityManager activityManager;

                @Override // com.facebook.common.internal.Supplier
                public MemoryCacheParams get() {
                    return createBitmapCacheParams();
                }

                // 256 caps the number of cached bitmaps; the eviction-queue size, eviction-queue
                // entries and per-entry size are set to Integer.MAX_VALUE, so only total bytes and
                // entry count limit the cache.
                public MemoryCacheParams createBitmapCacheParams() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult fix = iFixer.fix("a", "()Lcom/facebook/imagepipeline/b/t;", this, new Object[0]);
                        if (fix != null) {
                            return (MemoryCacheParams) fix.value;
                        }
                    }
                    return new MemoryCacheParams(getMemoryCacheSize(), 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
                }

                // Converts the memory class from megabytes to bytes, then picks 4 MiB below 32
                // MiB, 6 MiB below 64 MiB, and one eighth otherwise. A memory class of 48 gives
                // 6291456, and a memory class of 256 gives 268435456 / 8 = 33554432.
                private int getMemoryCacheSize() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult fix = iFixer.fix("c", "()I", this, new Object[0]);
                        if (fix != null) {
                            return ((Integer) fix.value).intValue();
                        }
                    }
                    // Looked up on the first call and reused on later ones.
                    if (this.activityManager == null) {
                        this.activityManager = (ActivityManager) context.getSystemService("activity");
                    }
                    int min = Math.min(this.activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
                    if (min < 33554432) {
                        return 4194304;
                    }
                    if (min < 67108864) {
                        return 6291456;
                    }
                    return min / 8;
                }
            }).setExecutorSupplier(new ExecutorSupplier() {
                // One instance backs all five kinds of work, so reads, writes, decodes and
                // background tasks all go to the same executor.
                ImageExecutor executor = new ImageExecutor();

                @Override // com.facebook.imagepipeline.core.ExecutorSupplier
                public Executor forLocalStorageRead() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.core.ExecutorSupplier
                public Executor forDecode() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.core.ExecutorSupplier
                public Executor forBackgroundTasks() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.core.ExecutorSupplier
                public Executor forLightweightBackgroundTasks() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.core.ExecutorSupplier
                public Executor forLocalStorageWrite() {
                    return this.executor;
                }
            }).setDownsampleEnabled(true).build();
            // Runs before the config is passed to Fresco.initialize, so pool threads started after
            // that come from the replaced factories.
            configurePipeline(pipelineConfig);
            // From here on, the ImagePipelineFactory used by isCached and getCachedFile is
            // available.
            Fresco.initialize(context, pipelineConfig);
        }
    }
}
