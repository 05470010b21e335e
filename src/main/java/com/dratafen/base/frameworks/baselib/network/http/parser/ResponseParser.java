package com.dratafen.base.frameworks.baselib.network.http.parser;

import com.dratafen.base.frameworks.baselib.network.http.util.DownloadFileTooLargeException;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads response bodies into memory and undoes the byte masking of bodies the server marks with
 * the content type parameter "masked=1" (every byte inverted).
 */
public class ResponseParser {
    /**
     * Reads the whole stream and closes it. More than maxLength bytes throw
     * DownloadFileTooLargeException; a canceled task stops with an IOException.
     */
    public static byte[] readStream(int maxLength, InputStream in, long contentLength, DownloadTaskInfo taskInfo) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        if (contentLength > maxLength) {
            in.close();
            throw new DownloadFileTooLargeException(maxLength, contentLength);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream(contentLength > 0 ? (int) contentLength : 4096);
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (taskInfo != null && taskInfo.isCanceled()) {
                    throw new IOException("canceled");
                }
                if (out.size() + read > maxLength) {
                    throw new DownloadFileTooLargeException(maxLength, out.size() + read);
                }
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** True when the content type marks the body as masked. */
    public static boolean needsDecoding(String contentType) {
        if (contentType == null) {
            return false;
        }
        for (String part : contentType.split(";")) {
            if (part.trim().equalsIgnoreCase("masked=1")) {
                return true;
            }
        }
        return false;
    }

    /** Unmasks the first length bytes of data in place. */
    public static void decode(byte[] data, int length) {
        for (int i = 0; i < length && i < data.length; i++) {
            data[i] = (byte) ~data[i];
        }
    }
}
