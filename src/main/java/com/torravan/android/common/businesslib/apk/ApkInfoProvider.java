package com.torravan.android.common.businesslib.apk;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Reads the information a distribution channel writes into the installed APK: the APK's zip
 * comment (the text at the end of the file), e.g. {"postdata":{"album_id":"42"}}. Read once and
 * kept.
 */
public class ApkInfoProvider {
    private static final int END_OF_CENTRAL_DIR_SIZE = 22;
    private static final int END_OF_CENTRAL_DIR_SIGNATURE = 0x06054b50;
    private static final ApkInfoProvider INSTANCE = new ApkInfoProvider();

    private boolean loaded;
    private String apkInfo;

    public static ApkInfoProvider getInstance() {
        return INSTANCE;
    }

    /** The APK's comment, or null when it has none or can't be read. */
    public synchronized String getApkInfo(Context context) {
        if (!loaded && context != null) {
            loaded = true;
            apkInfo = readComment(new File(context.getApplicationInfo().sourceDir));
        }
        return apkInfo;
    }

    static String readComment(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // The comment is at most 65535 bytes, after a 22-byte end record.
            long minStart = Math.max(0, length - END_OF_CENTRAL_DIR_SIZE - 0xFFFF);
            for (long pos = length - END_OF_CENTRAL_DIR_SIZE; pos >= minStart; pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) != END_OF_CENTRAL_DIR_SIGNATURE) {
                    continue;
                }
                file.seek(pos + 20);
                int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
                if (commentLength == 0 || pos + END_OF_CENTRAL_DIR_SIZE + commentLength != length) {
                    return null;
                }
                byte[] comment = new byte[commentLength];
                file.readFully(comment);
                return new String(comment, Charset.forName("UTF-8"));
            }
        } catch (Exception ignored) {
            // An unreadable APK has no info.
        }
        return null;
    }
}
