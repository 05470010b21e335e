/*
 * Static file helpers for patch handling: recursive deletion, extraction of a zip into a
 * directory, and a check that a patch archive is signed with the host app's certificates.
 * PatchManager runs verifySignature first, then clearDir and unzip on its temporary directory,
 * then deletes the source archive. unzip reports nothing because it swallows IOException, and
 * verifySignature turns any Throwable into false. Callers therefore learn of problems only from
 * later checks or from a false result.
 */
package com.selrenia.buildtools.fixer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dratafen.base.common.utility.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 补丁文件相关处理
 */
final class PatchFiles {

    /**
     * Empties dir but keeps dir itself; a null path, a missing path or a non-directory is ignored.
     */
    static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteRecursively(file);
            }
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; delete
     * results are not checked, so an entry that cannot be removed stays behind silently.
     */
    static void deleteRecursively(File targetFile) {
        if (targetFile == null) {
            return;
        }
        if (targetFile.isFile()) {
            targetFile.delete();
        } else if (targetFile.isDirectory()) {
            File[] files = targetFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteRecursively(file);
                }
            }
            targetFile.delete();
        }
    }

    /**
     * Stops at the first problem and keeps whatever was already written; problems include a
     * missing source, dstDir being a file, an escaping entry and a directory that cannot be made.
     */
    static void unzip(File srcFile, File dstDir) {
        if (srcFile == null || !srcFile.exists() || !srcFile.isFile()) {
            return;
        }
        if (dstDir == null) {
            return;
        }
        if ((dstDir.exists() && !dstDir.isDirectory()) || (!dstDir.exists() && !dstDir.mkdirs())) {
            return;
        }
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(srcFile));
            byte[] buff = new byte[1024];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                // The separator appended in the check below keeps a sibling such as patch/tmp2
                // from passing as inside patch/tmp; a failing entry ends the whole extraction, so
                // an archive listing a.txt then ../b.txt yields only a.txt.
                File dstFile = new File(dstDir, entry.getName());
                //拒绝解压到目标目录之外的条目
                if (!dstFile.getCanonicalPath().startsWith(dstDir.getCanonicalPath() + File.separator)) {
                    return;
                }
                if (entry.isDirectory()) {
                    if (!dstFile.isDirectory() && !dstFile.mkdirs()) {
                        return;
                    }
                    continue;
                }
                // Archives may list files without their directory entries, so parent directories
                // are created on demand.
                File dirFile = dstFile.getParentFile();
                if (!dirFile.exists() && !dirFile.mkdirs()) {
                    return;
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(dstFile);
                    int read;
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so this loop copies exactly one entry.
                    while ((read = zis.read(buff, 0, buff.length)) > 0) {
                        fos.write(buff, 0, read);
                    }
                } finally {
                    IoUtils.closeQuietly(fos);
                }
                zis.closeEntry();
            }
        } catch (IOException e) {
            //解压失败时直接结束
        } finally {
            IoUtils.closeQuietly(zis);
        }
    }

    /**
     * True only when the archive holds at least one .dex entry and every non-directory entry
     * outside META-INF/ carries exactly the host's certificates in the same order; a missing
     * package, an unreadable archive or any other exception gives false.
     */
    static boolean verifySignature(Context context, File targetFile) {
        PackageManager pm = context.getPackageManager();
        JarFile jarFile = null;
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            jarFile = new JarFile(targetFile);
            JarEntry dexEntry = findDexEntry(jarFile);
            if (dexEntry == null) {
                return false;
            }
            //补丁包内除签名目录外的所有条目均需与宿主签名一致
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                Certificate[] certificates = readCertificates(jarFile, entry);
                if (!matchesSignatures(signatures, certificates)) {
                    return false;
                }
            }
            return true;
        } catch (Throwable thr) {
            return false;
        } finally {
            IoUtils.closeQuietly(jarFile);
        }
    }

    /**
     * The counts must match, and the host Signature bytes at index i must equal the encoding of
     * certificate i, so a single extra or missing certificate fails the check.
     */
    private static boolean matchesSignatures(Signature[] signatures, Certificate[] certificates) throws CertificateEncodingException {
        if (certificates == null || certificates.length != signatures.length) {
            return false;
        }
        for (int i = 0; i < signatures.length; i++) {
            if (!Arrays.equals(signatures[i].toByteArray(), certificates[i].getEncoded())) {
                return false;
            }
        }
        return true;
    }

    private static JarEntry findDexEntry(JarFile jarFile) {
        Enumeration<JarEntry> entries = jarFile.entries();
        while (entries.hasMoreElements()) {
            JarEntry entry = entries.nextElement();
            if (entry.getName().endsWith(".dex")) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Yields null both for an unsigned entry, which JarEntry.getCertificates reports as null, and
     * for a read failure.
     */
    private static Certificate[] readCertificates(JarFile jarFile, JarEntry jarEntry) {
        InputStream is = null;
        try {
            is = jarFile.getInputStream(jarEntry);
            byte[] buff = new byte[1024];
            //条目需完整读取后才能获取证书
            while (is.read(buff) > 0) {
            }
            is.close();
            return jarEntry.getCertificates();
        } catch (Throwable thr) {
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }
}
