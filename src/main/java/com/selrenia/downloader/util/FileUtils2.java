/*
 * Static file helpers: existence and type checks, size lookup, creating files together with their
 * parent directories, string writes, recursive deletion, and zip extraction that streams each
 * entry through copyStream. createFile relies on ensureParentExists and makeDirs, writeString
 * calls createFile for missing paths, and deleteRecursively walks directories and uses deleteFile
 * for plain files. Most failures are swallowed and reported as false, -1 or a silent return; unzip
 * and copyStream throw IOException instead. Every method first asks the shared static fixer field,
 * and when it gives a result, returns that result (or just returns, for void methods).
 */
package com.selrenia.downloader.util;

import android.os.Environment;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件相关
 */
public class FileUtils2 {
    private static volatile IFixer __fixer_ly06__;

    public static boolean isExternalStorageMounted() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "()Z", null, new Object[0]);
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // Read-only media report a different state string, and any exception from the query is
        // swallowed, so both give false.
        try {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                return true;
            }
        }
        catch (Throwable th) {
        }
        return false;
    }

    /**
     * 根据文件路径获取文件大小
     */
    public static long getFileSize(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;)J", null, new Object[] {path});
            if (fixResult != null) {
                return ((Long)fixResult.value);
            }
        }

        // -1 marks an empty path or a missing file, which keeps it apart from a real size of 0.
        // For an existing directory File.length is returned, and its value is unspecified.
        if (TextUtils.isEmpty(path)) return -1;
        File file = new File(path);
        if (file.exists()) {
            return file.length();
        }
        return -1;
    }

    public static boolean exists(File file) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/io/File;)Z", null, new Object[] {file});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        return file != null && file.exists();
    }

    public static boolean touch(File file) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "(Ljava/io/File;)Z", null, new Object[] {file});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // The file must not be null. An existing regular file is left as it is, timestamp
        // included, and gives true.
        if (file.exists() && file.isFile()) {
            // file exist already
            return true;
        } else {
            // doesn't exist or it is a directory
            FileOutputStream fos = null;
            try {
                // Opening the stream creates an empty file. If the path is a directory or its
                // parent is missing, the FileNotFoundException is caught and false is returned.
                fos = new FileOutputStream(file);
                fos.close();
                // The result only tells whether the timestamp could be set.
                return file.setLastModified(System.currentTimeMillis());
            } catch (IOException ex) {
            } finally {
                // On success the stream is already closed and this second close does nothing. It
                // matters when the first close threw.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
            return false;
        }
    }

    /**
     * 判断是否是一个文件
     */
    public static boolean isFile(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("b", "(Ljava/lang/String;)Z", null, new Object[] {path});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // A null or empty path is never a file, and a directory path also gives false.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.exists();
    }

    /**
     * 判断是否是一个文件夹
     */
    public static boolean isDirectory(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("c", "(Ljava/lang/String;)Z", null, new Object[] {path});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isDirectory() && file.exists();
    }

    /**
     * 将String写入文件
     */
    public synchronized static void writeString(String path, String data, boolean append) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Z)V", null, new Object[] {path, data, append});
            if (fixResult != null) {
                return;
            }
        }

        // A null path or null data does nothing. The class lock serializes writeString calls, and
        // I/O failures are swallowed, so callers cannot tell whether the write happened.
        if(path == null)return;
        if(data == null)return;

        File file = new File(path);
        FileWriter writer = null;
        try {
            // A missing file is created first, along with its parent directories, because
            // FileWriter does not create directories. With append false, the new content replaces
            // the file.
            if(!file.exists()) {
                createFile(file);
            }

            writer = new FileWriter(file, append);
            writer.write(data);
            writer.flush();
        }catch(IOException e) {

        }finally {
            try {
                if(writer != null){
                    writer.close();
                }
            }catch(IOException e) {

            }
        }
    }

    private static boolean ensureParentExists(File file) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("f", "(Ljava/io/File;)Z", null, new Object[] {file});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // A null parent (a bare relative name) or an existing parent needs no work and gives true.
        // Only a missing parent is created.
        File parentDir = file.getParentFile();
        if(parentDir != null && !parentDir.exists()) {
            return makeDirs(parentDir);
        }
        return true;
    }

    private static boolean makeDirs(File dir) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("g", "(Ljava/io/File;)Z", null, new Object[] {dir});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // mkdirs returns false if the directory already exists, so callers check for existence
        // first, as ensureParentExists does.
        if (dir == null) {
            return false;
        }
        return dir.mkdirs();
    }

    /**
     * 创建文件
     */
    public static boolean createFile(File file) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("c", "(Ljava/io/File;)Z", null, new Object[] {file});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // If the parent cannot be made, false is returned and the file is not touched. An existing
        // directory goes to mkdir, which returns false because it already exists. Any other path
        // is created as an empty file, and createNewFile gives false if the file is already there.
        if(ensureParentExists(file)) {
            if (!file.isDirectory()) {
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    Logger.e("FileUtils", "catch", e);
                }
            } else if (file.isDirectory()) {
                return file.mkdir();
            }
        }
        return false;
    }


    /**
     * 创建文件
     */
    public static boolean createFile(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("d", "(Ljava/lang/String;)Z", null, new Object[] {path});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // A null path makes the File constructor throw NullPointerException.
        return createFile(new File(path));
    }

    /**
     * 删除文件或文件夹
     */
    public static void deleteRecursively(File file) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("d", "(Ljava/io/File;)V", null, new Object[] {file});
            if (fixResult != null) {
                return;
            }
        }

        // Children are removed before the directory itself because File.delete fails on a
        // non-empty directory. Failed deletions are ignored, so part of the tree may remain. A
        // missing path does nothing.
        if (file.exists() && file.isDirectory()) {
                // listFiles returns null on an I/O error, and the loop is then skipped.
                File[] childFiles = file.listFiles();
                if (childFiles != null) {
                    for (File child : childFiles) {
                        if (child.isFile()) {
                            FileUtils2.deleteFile(child);
                        } else if (child.isDirectory()) {
                            FileUtils2.deleteRecursively(child);
                        }
                    }
                }
                file.delete();
            } else if (file.exists() && file.isFile()) {
                FileUtils2.deleteFile(file);
            }
    }

    /**
     * 删除文件或文件夹
     */
    public static void deleteRecursively(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("e", "(Ljava/lang/String;)V", null, new Object[] {path});
            if (fixResult != null) {
                return;
            }
        }

        deleteRecursively(new File(path));
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("e", "(Ljava/io/File;)Z", null, new Object[] {file});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // Only regular files are deleted; directories and missing paths give false.
        if (file.exists() && file.isFile()) {
            return (file.delete());
        }
        return false;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("f", "(Ljava/lang/String;)Z", null, new Object[] {path});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }


    /**
     * 解压zip文件
     * @param file zip文件
     * @param unzipDir 解压到文件夹
     */
    public static void unzip(File file, String unzipDir) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/io/File;Ljava/lang/String;)V", null, new Object[] {file, unzipDir});
            if (fixResult != null) {
                return;
            }
        }

        // A missing archive returns without creating the target folder.
        if (!file.exists()) {
            return;
        }
        File unzipFolder = new File(unzipDir);
        if (!unzipFolder.exists()) {
            unzipFolder.mkdirs();
        }
        ZipFile zipFile = null;
        // The ZipFile is opened before the try, so a failure to open propagates with nothing to
        // close. Once it is open, the finally block closes it, even when an entry is rejected.
        zipFile = new ZipFile(file);
        try {
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while(entries.hasMoreElements()){
            ZipEntry zipEntry = entries.nextElement();
            File destFile = new File(unzipFolder, zipEntry.getName());
            // 防止条目路径跳出解压目录
            if (!destFile.getCanonicalPath().startsWith(unzipFolder.getCanonicalPath() + File.separator)) {
                // Example: with target /data/x, the entry ../y resolves to /data/y, which lacks
                // the /data/x/ prefix, so the whole unzip stops. Entries already extracted stay on
                // disk. The added separator keeps /data/xy from matching /data/x.
                throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
            }
            // Directory entries are made with mkdirs. For file entries, createFile also makes the
            // parents, so archives without directory entries still extract.
            if(zipEntry.isDirectory()){
                destFile.mkdirs();
            }else{
                // create file
                createFile(destFile);
                // copyStream closes both the entry stream and fos, even when it throws. The close
                // after it does nothing more on an already closed FileOutputStream.
                FileOutputStream fos = new FileOutputStream(destFile);
                InputStream in = zipFile.getInputStream(zipEntry);
                copyStream(in, fos);
                fos.close();
            }
        }
        } finally {
            closeQuietly(zipFile);
        }
    }

    public static boolean closeQuietly(Closeable closeable) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/io/Closeable;)Z", null, new Object[] {closeable});
            if (fixResult != null) {
                return ((Boolean)fixResult.value);
            }
        }

        // Gives true only when a non-null closeable closed without IOException; a null argument or
        // a failed close gives false.
        try {
            if (closeable != null) {
                closeable.close();
                return true;
            }
        } catch (IOException e) {
        }
        return false;
    }

    public static InputStream buffered(InputStream in) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/io/InputStream;)Ljava/io/InputStream;", null, new Object[] {in});
            if (fixResult != null) {
                return ((InputStream)fixResult.value);
            }
        }

        // A stream that is already buffered is returned as it is, so buffers are not stacked.
        // Otherwise it is wrapped with a 512 * 1024 = 524288 byte buffer.
        if (in instanceof BufferedInputStream) {
            return in;
        }
        return new BufferedInputStream(in, 512 * 1024);
    }

    public static OutputStream buffered(OutputStream out) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/io/OutputStream;)Ljava/io/OutputStream;", null, new Object[] {out});
            if (fixResult != null) {
                return ((OutputStream)fixResult.value);
            }
        }

        if (out instanceof BufferedOutputStream) {
            return out;
        }
        return new BufferedOutputStream(out, 512 * 1024);
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/io/InputStream;Ljava/io/OutputStream;)V", null, new Object[] {in, out});
            if (fixResult != null) {
                return;
            }
        }

        try {
            // Both streams are always closed in finally, so callers must not use them afterwards.
            // Each chunk of up to 512 KB is flushed as soon as it is written, which pushes data
            // through the output buffer right away.
            final byte[] buffer = new byte[1024 * 512];
            in = buffered(in);
            out = buffered(out);
            int n = 0;
            while (-1 != (n = in.read(buffer))) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}
