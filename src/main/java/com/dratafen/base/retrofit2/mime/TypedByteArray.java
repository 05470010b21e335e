/*
 * Wraps a byte array as both a readable and a writable typed body, with a MIME type and optional
 * file name fixed at construction. The array is stored and returned without copying, so later
 * changes to it show through getBytes, writeTo and getStream.
 */
package com.dratafen.base.retrofit2.mime;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A {@link TypedOutput} and {@link TypedInput} backed by a byte array.
 */
public class TypedByteArray implements TypedInput, TypedOutput {
    private final String mimeType;
    private final byte[] bytes;
    private final String fileName;

    /**
     * Only the first file name vararg is kept. A null MIME type becomes application/octet-stream
     * when a file name is given and application/unknown otherwise, so mimeType never returns null.
     */
    public TypedByteArray(String mimeType, byte[] bytes, String... fileName) {
        // Only the first vararg is used as the file name.
        String finalFileName = null;
        if (fileName != null && fileName.length > 0) {
            finalFileName = fileName[0];
        }
        String finalMimeType = mimeType;
        if (mimeType == null) {
            if (TextUtils.isEmpty(finalFileName)) {
                finalMimeType = "application/unknown";
            } else {
                finalMimeType = "application/octet-stream";
            }
        }
        if (bytes == null) throw new NullPointerException("bytes");
        this.mimeType = finalMimeType;
        this.bytes = bytes;
        this.fileName = finalFileName;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String fileName() {
        // An empty stored name is reported as null, the same as no name.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        return fileName;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }

    @Override
    public InputStream getStream() {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TypedByteArray that = (TypedByteArray) o;

        // Equality and hashCode use only the bytes and the MIME type, so two instances with
        // different file names still compare equal.
        if (!Arrays.equals(bytes, that.bytes)) return false;
        if (!mimeType.equals(that.mimeType)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = mimeType.hashCode();
        result = 31 * result + Arrays.hashCode(bytes);
        return result;
    }

    @Override
    public String toString() {
        return "TypedByteArray["
                + "length="
                + length()
                + ']';
    }
}
