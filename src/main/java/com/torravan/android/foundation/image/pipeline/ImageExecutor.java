package com.torravan.android.foundation.image.pipeline;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The one thread pool the image pipeline runs its reads, writes, decodes, background work and
 * network fetches on: twice the processor count of threads, idle ones ending after a minute.
 */
public class ImageExecutor extends ThreadPoolExecutor {
    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors() * 2);

    public ImageExecutor() {
        super(POOL_SIZE, POOL_SIZE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }
}
