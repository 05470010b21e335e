package com.selrenia.downloader.util;

import com.selrenia.downloader.pojo.Task;

import java.io.File;

/**
 * The files of a task: data is written to "savePath.tmp" with the block state in "savePath.meta",
 * and the finished file is renamed to savePath.
 */
public final class TaskFileUtils {
    private TaskFileUtils() {
    }

    public static String getTempPath(Task task) {
        return task.savePath + ".tmp";
    }

    public static String getMetaPath(Task task) {
        return task.savePath + ".meta";
    }

    /**
     * True when an unfinished download left both its data and its block state.
     */
    public static boolean isResumable(Task task) {
        return task != null && task.savePath != null
                && FileUtils2.isFile(getTempPath(task)) && MetaUtils.readMetaData(getMetaPath(task)) != null;
    }

    /**
     * Deletes the saved file and the download's temporary files; true when none is left.
     */
    public static boolean deleteTaskFiles(Task task) {
        if (task == null || task.savePath == null) {
            return false;
        }
        boolean ok = true;
        for (String path : new String[]{task.savePath, getTempPath(task), getMetaPath(task)}) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                ok = false;
            }
        }
        return ok;
    }
}
