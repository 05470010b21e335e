package com.selrenia.downloader;

import android.os.SystemClock;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.downloader.pojo.BlockInfo;
import com.selrenia.downloader.pojo.Task;
import com.selrenia.downloader.util.MetaUtils;
import com.selrenia.downloader.util.TaskFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one Task over HTTP into its temporary file and renames it to the save path when
 * whole. When the server accepts byte ranges and the file is large enough, the file is fetched
 * in blocks on parallel threads; the block state is kept in the meta file, so a paused or
 * interrupted download resumes from where each block stopped. Events go to the
 * TaskStateListener.
 */
class DownloadTask extends PriorityComparator implements Runnable {
    static final int STATE_IDLE = 0;
    static final int STATE_PENDING = 1;
    static final int STATE_DOWNLOADING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_INTERRUPTED = 4;
    static final int STATE_COMPLETED = 5;

    private static final String TAG = "DownloadTask";
    private static final int BLOCK_COUNT = 3;
    /**
     * Files smaller than this are fetched in one block.
     */
    private static final long MIN_BLOCK_SPLIT_LENGTH = 1024 * 1024;
    private static final long PROGRESS_INTERVAL_MS = 300;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Held while the task writes its files, so they are not deleted underneath it.
     */
    final ReentrantLock lock = new ReentrantLock();

    private final TaskStateListener listener;
    private volatile Task task;
    private volatile int state = STATE_IDLE;
    private volatile boolean stopRequested;
    private volatile boolean pauseRequested;
    /**
     * Set when one block fails, to end the other blocks of the same run.
     */
    private volatile boolean blocksAborted;

    DownloadTask(Task task, TaskStateListener listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    Task getTask() {
        return task;
    }

    void setTask(Task task) {
        this.task = task;
    }

    int getState() {
        return state;
    }

    boolean isPaused() {
        return state == STATE_PAUSED;
    }

    boolean isInterrupted() {
        return state == STATE_INTERRUPTED;
    }

    boolean isDownloading() {
        return state == STATE_DOWNLOADING;
    }

    /**
     * Marks the task as queued; called before it is handed to the executor.
     */
    void prepare() {
        stopRequested = false;
        pauseRequested = false;
        state = STATE_PENDING;
    }

    /**
     * Stops the transfer; onTaskPaused follows once the running blocks have stopped. The files
     * are kept for resuming.
     */
    void pause() {
        pauseRequested = true;
        stopRequested = true;
        if (state == STATE_PENDING) {
            state = STATE_PAUSED;
            listener.onTaskPaused(this);
        }
    }

    /**
     * Stops the transfer without any event.
     */
    void stop() {
        stopRequested = true;
    }

    @Override
    public void run() {
        if (state != STATE_PENDING || stopRequested) {
            return;
        }
        state = STATE_DOWNLOADING;
        listener.onTaskBegin(this);
        Task current = task;
        lock.lock();
        try {
            download(current);
            if (stopRequested) {
                finishStopped();
                return;
            }
            File target = new File(current.savePath);
            if (target.exists() && !target.delete()) {
                throw new DownloadException(31, "cannot replace " + current.savePath);
            }
            if (!new File(TaskFileUtils.getTempPath(current)).renameTo(target)) {
                throw new DownloadException(31, "cannot rename to " + current.savePath);
            }
            new File(TaskFileUtils.getMetaPath(current)).delete();
            state = STATE_COMPLETED;
            Map<String, String> params = new HashMap<>();
            params.put("path", current.savePath);
            params.put("size", String.valueOf(target.length()));
            listener.onTaskCompleted(this, params);
        } catch (Throwable e) {
            if (stopRequested) {
                finishStopped();
                return;
            }
            if (Logger.debug()) {
                Logger.d(TAG, "download failed: " + current, e);
            }
            state = STATE_INTERRUPTED;
            Map<String, String> params = new HashMap<>();
            params.put("message", String.valueOf(e.getMessage()));
            listener.onTaskFailed(this, ErrorCodeMapper.toErrorCode(e), params);
        } finally {
            lock.unlock();
        }
    }

    private void finishStopped() {
        if (pauseRequested) {
            state = STATE_PAUSED;
            listener.onTaskPaused(this);
        } else {
            state = STATE_IDLE;
        }
    }

    private void download(Task current) throws Exception {
        blocksAborted = false;
        String tempPath = TaskFileUtils.getTempPath(current);
        String metaPath = TaskFileUtils.getMetaPath(current);
        File tempFile = new File(tempPath);
        File parent = tempFile.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new DownloadException(31, "cannot create " + parent);
        }
        BlockInfo blocks = tempFile.isFile() ? MetaUtils.readMetaData(metaPath) : null;
        if (blocks == null) {
            blocks = startDownload(current, tempFile, metaPath);
            if (blocks == null) {
                // The whole body was streamed in one response.
                return;
            }
        }
        downloadBlocks(current, blocks, tempFile, metaPath);
    }

    /**
     * Asks for the whole file with an open range. A 206 answer tells the length and that ranges
     * work: the blocks are laid out and returned. Any other success is streamed to the temp file
     * at once, and null is returned.
     */
    private BlockInfo startDownload(Task current, File tempFile, String metaPath) throws Exception {
        Request request = new Request.Builder().url(current.url).header("Range", "bytes=0-").build();
        Response response = CLIENT.newCall(request).execute();
        try {
            if (!response.isSuccessful()) {
                throw new DownloadException(response.code(), "http status " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new DownloadException(18, "empty response");
            }
            long total = response.code() == 206 ? parseTotalLength(response.header("Content-Range")) : -1;
            if (total > 0) {
                BlockInfo blocks = BlockInfo.split(total, total >= MIN_BLOCK_SPLIT_LENGTH ? BLOCK_COUNT : 1);
                RandomAccessFile file = new RandomAccessFile(tempFile, "rw");
                try {
                    file.setLength(total);
                } finally {
                    file.close();
                }
                MetaUtils.writeMetaData(metaPath, blocks);
                return blocks;
            }
            long length = body.contentLength();
            RandomAccessFile file = new RandomAccessFile(tempFile, "rw");
            try {
                file.setLength(0);
                Progress progress = new Progress(length, 0);
                copy(body.byteStream(), file, null, progress);
                if (stopRequested) {
                    return null;
                }
                if (length >= 0 && file.length() != length) {
                    throw new DownloadException(18, "body ended at " + file.length() + " of " + length);
                }
                progress.report(true);
            } finally {
                file.close();
            }
            return null;
        } finally {
            response.close();
        }
    }

    private void downloadBlocks(final Task current, final BlockInfo blocks, final File tempFile, final String metaPath)
            throws Exception {
        final Progress progress = new Progress(blocks.getTotalLength(), blocks.getDownloadedLength());
        final Throwable[] failure = new Throwable[1];
        List<Thread> threads = new ArrayList<>();
        for (final BlockInfo.Block block : blocks.getBlocks()) {
            if (block.isDone()) {
                continue;
            }
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        downloadBlock(current, block, tempFile, progress, blocks, metaPath);
                    } catch (Throwable e) {
                        synchronized (failure) {
                            if (failure[0] == null) {
                                failure[0] = e;
                            }
                        }
                        // One failed block ends the others; they keep their state for a resume.
                        blocksAborted = true;
                    }
                }
            }, "downloader-block");
            threads.add(thread);
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        synchronized (blocks) {
            MetaUtils.writeMetaData(metaPath, blocks);
        }
        if (failure[0] != null) {
            if (failure[0] instanceof Exception) {
                throw (Exception) failure[0];
            }
            throw new DownloadException(18, "block failed", failure[0]);
        }
        if (!stopRequested) {
            progress.report(true);
        }
    }

    private void downloadBlock(Task current, BlockInfo.Block block, File tempFile, Progress progress, BlockInfo blocks,
                               String metaPath) throws Exception {
        long from = block.start + block.downloaded;
        Request request = new Request.Builder().url(current.url).header("Range", "bytes=" + from + "-" + block.end).build();
        Response response = CLIENT.newCall(request).execute();
        try {
            if (response.code() != 206) {
                throw new DownloadException(response.code(), "range not served, status " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new DownloadException(18, "empty response");
            }
            RandomAccessFile file = new RandomAccessFile(tempFile, "rw");
            try {
                file.seek(from);
                copy(body.byteStream(), file, block, progress);
            } finally {
                file.close();
            }
            synchronized (blocks) {
                MetaUtils.writeMetaData(metaPath, blocks);
            }
            if (!stopRequested && !blocksAborted && !block.isDone()) {
                throw new DownloadException(18, "block ended early at " + (block.start + block.downloaded));
            }
        } finally {
            response.close();
        }
    }

    /**
     * Copies until the stream ends, the block is full or the task is stopped.
     */
    private void copy(InputStream in, RandomAccessFile out, BlockInfo.Block block, Progress progress) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        while (!stopRequested && !blocksAborted) {
            int max = buffer.length;
            if (block != null) {
                long left = block.length() - block.downloaded;
                if (left <= 0) {
                    return;
                }
                max = (int) Math.min(max, left);
            }
            int read = in.read(buffer, 0, max);
            if (read == -1) {
                return;
            }
            out.write(buffer, 0, read);
            if (block != null) {
                block.downloaded += read;
            }
            progress.add(read);
        }
    }

    private static long parseTotalLength(String contentRange) {
        // "bytes 0-999/1000"
        if (contentRange == null) {
            return -1;
        }
        int slash = contentRange.lastIndexOf('/');
        if (slash < 0) {
            return -1;
        }
        try {
            return Long.parseLong(contentRange.substring(slash + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Counts bytes across blocks and reports progress at most every PROGRESS_INTERVAL_MS, with the
     * speed in bytes per second since the download started and the percentage done.
     */
    private final class Progress {
        private final long total;
        private final long startBytes;
        private final AtomicLong done;
        private final long startTime = SystemClock.elapsedRealtime();
        private long lastReport;

        Progress(long total, long alreadyDone) {
            this.total = total;
            this.startBytes = alreadyDone;
            this.done = new AtomicLong(alreadyDone);
        }

        void add(int bytes) {
            done.addAndGet(bytes);
            report(false);
        }

        synchronized void report(boolean force) {
            long now = SystemClock.elapsedRealtime();
            if (!force && now - lastReport < PROGRESS_INTERVAL_MS) {
                return;
            }
            lastReport = now;
            long bytes = done.get();
            long elapsed = Math.max(1, now - startTime);
            int speed = (int) ((bytes - startBytes) * 1000 / elapsed);
            long size = total > 0 ? total : bytes;
            float percent = size > 0 ? bytes * 100f / size : 0f;
            listener.onTaskProgress(DownloadTask.this, (int) bytes, (int) size, speed, percent);
        }
    }

    @Override
    public String toString() {
        return "DownloadTask{state=" + state + ", task=" + task + "}";
    }
}
