package com.dratafen.base.file.upload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The upload tasks by type, such as "dynamic_log": registered by the parts that own the files,
 * looked up by FileUploadManager when the server asks for a type.
 */
public class UploadTaskRegistry {
    private static final Map<String, UploadTask> tasks = new ConcurrentHashMap<>();

    /** A later task for the same type replaces the earlier one. */
    public static void register(String type, UploadTask task) {
        if (type != null && task != null) {
            tasks.put(type, task);
        }
    }

    /** The task for type, or null when none is registered. */
    public static UploadTask createUploadTask(String type) {
        return type == null ? null : tasks.get(type);
    }
}
