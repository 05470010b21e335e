/*
 * Process-wide holder of three executors built by ExecutorFactory on the first getInstance call: a
 * primary pool, a secondary pool and a scheduled executor. execute sends a PriorityRunnable to the
 * primary pool and executeBackground sends one to the secondary pool; both throw
 * IllegalArgumentException for null.
 */
package com.dratafen.base.frameworks.core.thread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * ClassName : ExecutorManager
 * ClassPath : com.dratafen.base.frameworks.core.thread.ExecutorManager
 */
public class ExecutorManager {
    /**
     * Double-checked locking: instance is volatile, so a thread that skips the lock still sees a
     * fully constructed manager.
     */
    private static volatile ExecutorManager instance = null;
    /**
     * These pools are static but assigned by the private constructor, which getInstance runs once.
     */
    private static volatile ThreadPoolExecutor primaryExecutor;
    private static volatile ThreadPoolExecutor secondaryExecutor;
    private static volatile ScheduledExecutorService scheduledExecutor;
    private static final ConcurrentHashMap<String, PriorityRunnable> taskRegistry = new ConcurrentHashMap();
    private static final ConcurrentHashMap<String, PriorityRunnable> namedTaskRegistry = new ConcurrentHashMap();

    public static ExecutorManager getInstance() {
        if(instance == null) {
            synchronized(ExecutorManager.class) {
                if(instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }

        return instance;
    }

    private ExecutorManager() {
        primaryExecutor = ExecutorFactory.createPrimaryExecutor();
        secondaryExecutor = ExecutorFactory.createSecondaryExecutor();
        scheduledExecutor = ExecutorFactory.createScheduledExecutor();
    }

    public void execute(PriorityRunnable command) {
        if(command == null) {
            throw new IllegalArgumentException("param is not be null");
        } else {
            // If the factory returned null, the command is dropped without an error.
            if(primaryExecutor != null) {
                primaryExecutor.execute(command);
            }

        }
    }

    public void executeBackground(PriorityRunnable command) {
        if(command == null) {
            throw new IllegalArgumentException("param is not be null");
        } else {
            // As with execute, a null pool drops the command without an error.
            if(secondaryExecutor != null) {
                secondaryExecutor.execute(command);
            }

        }
    }
}
