/*
 * Static helpers that check, create, copy, rename, measure and delete files and directories. Many
 * methods have a path-string form that converts the path and delegates to a File form. Each method
 * first reads the shared volatile fixerHook; when the hook is set and its fix call returns a
 * non-null result, the method returns that result's value (or just returns, for void methods) and
 * skips its own body. Copying runs copyFile, then ensureParentDir, then copyStream, which wraps
 * both streams in 512 KB buffers and closes them when done. Recursive deletion empties a directory
 * before removing the directory itself.
 */
package com.torravan.android.foundation.storage.cache;

import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制和删除的帮助类
 */

public class FileUtils2 {

    /**
     * 安静地关闭流
     *
     * @param closeable 可关闭对象
     * @return 是否关闭成功
     */
    public static boolean closeQuietly(Closeable closeable) {
        // The volatile field is read once into a local so the null check and the fix call use the
        // same reference even if the field changes meanwhile. A null FixerResult falls through to
        // the normal code below; this pattern repeats in every method.
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/Closeable;)Z", null, new Object[]{closeable});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // Returns true only when close completes; a null argument gives false, and an IOException
        // from close is swallowed and reported as false.
        if (closeable != null) {
            try {
                closeable.close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    public static InputStream toBufferedInputStream(InputStream inputStream) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/InputStream;)Ljava/io/InputStream;", null, new Object[]{inputStream});
            if (result != null) {
                return (InputStream) result.value;
            }
        }
        // An already buffered stream is returned unchanged so copyStream does not stack a second
        // buffer on it.
        if (inputStream instanceof BufferedInputStream) {
            return inputStream;
        }
        // 512 * 1024 = 524288 bytes, the same size as the chunk array in copyStream.
        return new BufferedInputStream(inputStream, 512 * 1024);
    }

    public static OutputStream toBufferedOutputStream(OutputStream outputStream) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/OutputStream;)Ljava/io/OutputStream;", null, new Object[]{outputStream});
            if (result != null) {
                return (OutputStream) result.value;
            }
        }
        // Same rule as the input side: an existing BufferedOutputStream is reused rather than
        // wrapped again.
        if (outputStream instanceof BufferedOutputStream) {
            return outputStream;
        }
        return new BufferedOutputStream(outputStream, 512 * 1024);
    }

    public static boolean exists(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/File;)Z", null, new Object[]{file});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // A null file counts as not existing instead of throwing.
        return file != null && file.exists();
    }

    public static boolean isFile(String path) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{path});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // A null or empty path gives false before any File is built.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.exists();
    }

    public static boolean isDirectory(String path) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Z", null, new Object[]{path});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isDirectory() && file.exists();
    }

    public static void copyFile(String srcPath, String destPath)
            throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{srcPath, destPath});
            if (result != null) {
                return;
            }
        }
        // Neither path is checked, so a null path throws NullPointerException from the File
        // constructor.
        copyFile(new File(srcPath), new File(destPath));
    }

    public static void copyFile(File src, File dest)
            throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/File;Ljava/io/File;)V", null, new Object[]{src, dest});
            if (result != null) {
                return;
            }
        }
        // Missing parent folders are created first, so opening dest below does not fail because of
        // them.
        ensureParentDir(dest);
        // A missing or unreadable src throws here, before any stream exists that would need
        // closing.
        FileInputStream input = new FileInputStream(src);
        FileOutputStream output;
        try {
            // If dest cannot be opened, the already opened input is closed before the exception is
            // rethrown, so the source handle is not left open.
            output = new FileOutputStream(dest);
        } catch (IOException e) {
            closeQuietly(input);
            throw e;
        }
        // copyStream closes both streams, so this method does not close them itself.
        copyStream(input, output);
    }

    public static void ensureParentDir(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/io/File;)V", null, new Object[]{file});
            if (result != null) {
                return;
            }
        }
        // getParentFile returns null for a bare name such as "a.txt", in which case nothing is
        // created; a null file throws NullPointerException.
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            // The boolean from makeDirs is ignored; if creation fails, the later attempt to open a
            // stream in that folder reports the error.
            makeDirs(parentFile);
        }
    }

    private static boolean makeDirs(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "(Ljava/io/File;)Z", null, new Object[]{file});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        if (file == null) {
            return false;
        }
        // mkdirs creates every missing ancestor and returns false if the directory already existed
        // or could not be made.
        return file.mkdirs();
    }

    public static void copyStream(InputStream inputstream, OutputStream outputstream)
            throws IOException {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/io/InputStream;Ljava/io/OutputStream;)V", null, new Object[]{inputstream, outputstream});
            if (result != null) {
                return;
            }
        }
        // The locals start as the raw streams so the finally block still closes them if wrapping
        // fails.
        InputStream bufferedInput = inputstream;
        OutputStream bufferedOutput = outputstream;
        try {
            byte[] buffer = new byte[524288];
            bufferedInput = toBufferedInputStream(inputstream);
            bufferedOutput = toBufferedOutputStream(outputstream);
            int read;
            // read returns -1 at end of stream; each chunk is written and flushed at once, so data
            // reaches the underlying stream chunk by chunk rather than only at close.
            while ((read = bufferedInput.read(buffer)) != -1) {
                bufferedOutput.write(buffer, 0, read);
                bufferedOutput.flush();
            }
        } finally {
            // Both streams are closed whether the loop ends or throws; closing a buffered wrapper
            // also closes the stream it wraps, so callers must not reuse either stream.
            closeQuietly(bufferedInput);
            closeQuietly(bufferedOutput);
        }
    }

    public static void deleteRecursive(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/io/File;)V", null, new Object[]{file});
            if (result != null) {
                return;
            }
        }
        // Children go first, files directly and subdirectories by recursion, because File.delete
        // removes only an empty directory. A null file throws NullPointerException here, and no
        // deletion result is reported.
        if (file.exists() && file.isDirectory()) {
            // listFiles returns null on an I/O error; the loop is then skipped and only the
            // directory itself is tried.
            File[] files = file.listFiles();
            if (files != null) {
                int i = files.length;
                for (int j = 0; j < i; j++) {
                    File child = files[j];
                    // Entries that are neither a file nor a directory are skipped.
                    if (child.isFile()) {
                        deleteFile(child);
                    } else if (child.isDirectory()) {
                        deleteRecursive(child);
                    }
                }
            }
            deleteFile(file);
        } else if (file.exists() && file.isFile()) {
            deleteFile(file);
        }
    }

    public static void deleteRecursive(String path) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "(Ljava/lang/String;)V", null, new Object[]{path});
            if (result != null) {
                return;
            }
        }
        // A null or empty path does nothing.
        if (!TextUtils.isEmpty(path)) {
            deleteRecursive(new File(path));
        }
    }

    public static long getFolderSize(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Ljava/io/File;)J", null, new Object[]{file});
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        // The size stays 0 for a null, missing or unreadable file.
        long size = 0L;
        if (file != null)
            try {
                if (file.exists()) {
                    // Only direct children are summed, each existing readable child adding its
                    // File.length. For a child directory that adds the directory entry's own
                    // length, not the files inside it. Example: files of 10 and 20 bytes plus a
                    // subfolder holding 100 bytes give 30 plus the subfolder entry's length.
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        if (files != null) {
                            int i = files.length;
                            for (int j = 0; j < i; j++) {
                                File child = files[j];
                                if (child != null && child.exists() && child.canRead()) {
                                    size += child.length();
                                }
                            }

                        }
                    } else if (file.isFile() && file.canRead()) {
                        size = file.length();
                    }
                }
            } catch (Throwable ignored) {
            }
        return size;

    }

    public static long getFolderSize(String path) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("d", "(Ljava/lang/String;)J", null, new Object[]{path});
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        // A null or empty path gives 0 without touching the file system.
        return TextUtils.isEmpty(path) ? 0L : getFolderSize(new File(path));
    }

    public static boolean exists(String path) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "(Ljava/lang/String;)Z", null, new Object[]{path});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // The && short-circuits, so no File is built for a null or empty path.
        return !TextUtils.isEmpty(path) && exists(new File(path));
    }

    public static void deleteFile(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("e", "(Ljava/io/File;)V", null, new Object[]{file});
            if (result != null) {
                return;
            }
        }
        // The result of delete is dropped, so callers cannot tell whether removal succeeded.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static void deleteFile(String path) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "(Ljava/lang/String;)V", null, new Object[]{path});
            if (result != null) {
                return;
            }
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }


    public static void renameFile(String srcPath, String destPath) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{srcPath, destPath});
            if (result != null) {
                return;
            }
        }
        renameFile(new File(srcPath), new File(destPath));
    }

    public static void renameFile(File src, File dest) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(Ljava/io/File;Ljava/io/File;)V", null, new Object[]{src, dest});
            if (result != null) {
                return;
            }
        }
        // Only an existing source is renamed; the boolean from renameTo is dropped, so a failed
        // rename goes unreported.
        if (src != null && dest != null && src.exists()) {
            src.renameTo(dest);
        }
    }

    public static boolean createFile(File file) {
        IFixer fixer = fixerHook;
        if (fixer != null) {
            FixerResult result = fixer.fix("f", "(Ljava/io/File;)Z", null, new Object[]{file});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        // An existing file is deleted first because createNewFile returns false when the file
        // already exists. Example: an existing 1 KB file is removed, then createNewFile returns
        // true with a 0-byte file. If the delete fails, this method returns false.
        ensureParentDir(file);
        if (file.exists()) {
            deleteFile(file);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            // The IOException is logged under the tag "FileUtils" and the method falls through to
            // return false.
            Logger.e("FileUtils", "catch", e);
        }
        return false;
    }

    /**
     * Hook consulted at the start of every method here; volatile so a value written by one thread
     * is seen by others.
     */
    private static volatile IFixer fixerHook;
}
