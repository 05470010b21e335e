package com.torravan.android.foundation.image;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.disk.h;
import com.facebook.common.internal.g;
import com.facebook.common.soloader.SoLoaderShim;
import com.facebook.imagepipeline.b.j;
import com.facebook.imagepipeline.b.t;
import com.facebook.imagepipeline.c.k;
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

/**
 * Every method here first asks __fixer_ly06__; when one is set and returns a non-null result, that
 * value replaces the method body below.
 */
public class ImagePipelineInitializer {
    private static volatile IFixer __fixer_ly06__;
    private static Context appContext;

    /**
     * Returns null until initialize has run, because initialize sets this field.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds one request per URL in image.url_list, keeping the list order. If the list is null or
     * empty, it builds a single request from image.url, or from image.local_uri when url is empty.
     * A null image gives an empty array.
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
                imageRequest = ImageRequest.a(image.local_uri);
            } else {
                imageRequest = ImageRequest.a(image.url);
            }
            singleRequests[0] = imageRequest;
            return singleRequests;
        }
        ImageRequest[] requests = new ImageRequest[image.url_list.size()];
        for (int i = 0; i < image.url_list.size(); i++) {
            requests[i] = ImageRequest.a(image.url_list.get(i).url);
        }
        return requests;
    }

    /**
     * Same choice of sources as toImageRequests. Every request also receives the same width and
     * height.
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
                requestBuilder = ImageRequestBuilder.a(Uri.parse(image.local_uri));
            } else {
                requestBuilder = ImageRequestBuilder.a(Uri.parse(image.url));
            }
            singleRequests[0] = requestBuilder.a(true).a(new com.facebook.imagepipeline.common.d(width, height)).o();
            return singleRequests;
        }
        ImageRequest[] requests = new ImageRequest[image.url_list.size()];
        for (int i = 0; i < image.url_list.size(); i++) {
            requests[i] = ImageRequestBuilder.a(Uri.parse(image.url_list.get(i).url)).a(true).a(new com.facebook.imagepipeline.common.d(width, height)).o();
        }
        return requests;
    }

    /**
     * The cache key is built with a null second argument. The method returns true if either lookup
     * reports the key, and a null store counts as a miss.
     */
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
        com.facebook.cache.common.b_2 cacheKey = j.a().c(ImageRequest.a(uri), null);
        com.facebook.imagepipeline.c.j factory = com.facebook.imagepipeline.c.j.a();
        com.facebook.imagepipeline.b.e memoryCache = factory.f();
        h diskCache = factory.k();
        if ((memoryCache == null || !memoryCache.a(cacheKey)) && (diskCache == null || !diskCache.d(cacheKey))) {
            return false;
        }
        return true;
    }

    /**
     * The g() store is checked before k(). A File comes back only when the found resource is a
     * b_2. A null uri, a miss in both stores, or any other resource type gives null.
     */
    public static File getCachedFile(Uri uri) {
        com.facebook.a.a_2 binaryResource;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("b", "(Landroid/net/Uri;)Ljava/io/File;", null, new Object[]{uri});
            if (fix != null) {
                return (File) fix.value;
            }
        }
        if (uri != null) {
            com.facebook.cache.common.b_2 cacheKey = j.a().c(ImageRequest.a(uri), null);
            com.facebook.imagepipeline.c.j factory = com.facebook.imagepipeline.c.j.a();
            h primaryDiskCache = factory.g();
            h secondaryDiskCache = factory.k();
            if (primaryDiskCache != null && primaryDiskCache.d(cacheKey)) {
                binaryResource = primaryDiskCache.a(cacheKey);
            } else if (secondaryDiskCache == null || !secondaryDiskCache.d(cacheKey)) {
                binaryResource = null;
            } else {
                binaryResource = secondaryDiskCache.a(cacheKey);
            }
            if (binaryResource instanceof com.facebook.a.b_2) {
                return ((com.facebook.a.b_2) binaryResource).c();
            }
        }
        return null;
    }

    /**
     * Does nothing when config or its j() supplier is null.
     */
    public static void configurePipeline(com.facebook.imagepipeline.c.h config) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Lcom/facebook/imagepipeline/c/h;)V", null, new Object[]{config}) == null) && config != null) {
            com.facebook.imagepipeline.c.e executorSupplier = config.j();
            if (executorSupplier != null) {
                // One handler and two factories are shared by all four executors.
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
                // The counter is shared by every pool given this factory, so names keep increasing
                // across pools.
                final k priorityFactory = new k(10) {
                    private static volatile IFixer __fixer_ly06__;
                    private AtomicInteger threadCount = new AtomicInteger();

                    @Override // com.facebook.imagepipeline.c.k
                    public Thread newThread(Runnable runnable) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer != null) {
                            FixerResult fix = iFixer.fix("newThread", "(Ljava/lang/Runnable;)Ljava/lang/Thread;", this, new Object[]{runnable});
                            if (fix != null) {
                                return (Thread) fix.value;
                            }
                        }
                        // SafeRunnable catches task errors first. The handler only sees what
                        // escapes that wrapper.
                        Thread newThread = super.newThread(new SafeRunnable(runnable));
                        newThread.setName("Fresco-Background-" + this.threadCount.incrementAndGet());
                        newThread.setUncaughtExceptionHandler(exceptionHandler);
                        return newThread;
                    }
                };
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
                        Thread newThread = super.newThread(new SafeRunnable(runnable));
                        newThread.setUncaughtExceptionHandler(exceptionHandler);
                        return newThread;
                    }
                };
                // Only executors that are ThreadPoolExecutor instances are changed. The supplier
                // built in initialize returns one ImageExecutor for every slot, so the same pool
                // can be reconfigured up to four times. setThreadFactory affects only threads
                // created after the call.
                applyThreadFactory(executorSupplier.a(), priorityFactory, fallbackFactory);
                applyThreadFactory(executorSupplier.c(), priorityFactory, fallbackFactory);
                applyThreadFactory(executorSupplier.d(), priorityFactory, fallbackFactory);
                applyThreadFactory(executorSupplier.e(), priorityFactory, fallbackFactory);
            }
        }
    }

    /**
     * A fixer result or a non-pool executor leaves the executor unchanged.
     */
    private static void applyThreadFactory(Executor executor, k priorityFactory, NamedThreadFactory fallbackFactory) {
        ThreadFactory threadFactory = priorityFactory;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/util/concurrent/Executor;Lcom/facebook/imagepipeline/c/k;Lcom/dratafen/base/common/utility/b/b;)V", null, new Object[]{executor, priorityFactory, fallbackFactory}) == null) && ThreadPoolExecutor.class.isInstance(executor)) {
            ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) executor;
            // Pools that do not already use a priority factory get the named fallback factory
            if (!k.class.isInstance(threadPoolExecutor.getThreadFactory())) {
                threadFactory = fallbackFactory;
            }
            if (threadFactory != null) {
                threadPoolExecutor.setThreadFactory(threadFactory);
            }
        }
    }

    /**
     * appContext is set first, so getAppContext already works while the libraries load.
     */
    public static void initialize(final Context context, ImageConfig imageConfig) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Lcom/torravan/android/foundation/image/a/e;)V", null, new Object[]{context, imageConfig}) == null) {
            appContext = context;
            // Native library loads requested through SoLoaderShim go through SafelyLibraryLoader
            // with this context.
            SoLoaderShim.setHandler(new SoLoaderShim.Handler() {
                private static volatile IFixer __fixer_ly06__;

                @Override // com.facebook.common.soloader.SoLoaderShim.Handler
                public void loadLibrary(String str) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("loadLibrary", "(Ljava/lang/String;)V", this, new Object[]{str}) == null) {
                        SafelyLibraryLoader.loadLibrary(context, str);
                    }
                }
            });
            final com.facebook.imagepipeline.c.h pipelineConfig = com.facebook.imagepipeline.c.h.a(context).a(new ImageConfigAdapter(imageConfig)).a(new g() {
                private static volatile IFixer __fixer_ly06__;
                private ActivityManager activityManager;

                @Override // com.facebook.common.internal.g
                public t b() {
                    return createBitmapCacheParams();
                }

                public t createBitmapCacheParams() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult fix = iFixer.fix("a", "()Lcom/facebook/imagepipeline/b/t;", this, new Object[0]);
                        if (fix != null) {
                            return (t) fix.value;
                        }
                    }
                    return new t(getMemoryCacheSize(), 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
                }

                // The memory class is in megabytes, so 1048576 converts it to bytes. Below 32 MiB
                // the result is 4 MiB, below 64 MiB it is 6 MiB, otherwise one eighth. For
                // example, 48 MB gives 50331648 bytes and returns 6291456. 256 MB gives 268435456
                // and returns 33554432.
                private int getMemoryCacheSize() {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer != null) {
                        FixerResult fix = iFixer.fix("c", "()I", this, new Object[0]);
                        if (fix != null) {
                            return ((Integer) fix.value).intValue();
                        }
                    }
                    // The ActivityManager is looked up once and reused on later calls.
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
            }).a(new com.facebook.imagepipeline.c.e() {
                ImageExecutor executor = new ImageExecutor();

                @Override // com.facebook.imagepipeline.c.e
                public Executor a() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.c.e
                public Executor c() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.c.e
                public Executor d() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.c.e
                public Executor e() {
                    return this.executor;
                }

                @Override // com.facebook.imagepipeline.c.e
                public Executor b() {
                    return this.executor;
                }
            }).a(true).a();
            // Runs before the config is passed to b_2.a, so pool threads started after that come
            // from the replaced factories.
            configurePipeline(pipelineConfig);
            com.facebook.drawee.backends.pipeline.b_2.a(context, pipelineConfig);
            com.facebook.common.memory.d.a().a(new com.facebook.common.memory.b_2() {
            });
        }
    }
}
