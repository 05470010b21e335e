/*
 * Wraps a file on disk as a typed body. Nothing is read at construction, so length, getStream and
 * writeTo each consult the file when called and may see it change or disappear.
 */
package com.dratafen.base.retrofit2.mime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A {@link TypedOutput} and {@link TypedInput} backed by a {@link File}.
 */
public class TypedFile implements TypedInput, TypedOutput {
    private final String mimeType;
    private final File file;

    public TypedFile(String mimeType, File file) {
        String finalMimeType = mimeType;
        if (mimeType == null) {
            finalMimeType = "application/octet-stream";
        }
        if (file == null) throw new NullPointerException("file");
        this.mimeType = finalMimeType;
        this.file = file;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public String fileName() {
        return file.getName();
    }

    @Override
    public InputStream getStream() {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // A missing file is rethrown unchecked because getStream declares no exceptions; the
            // caller must close the returned stream.
            throw rethrow(e);
        }
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Copies in 4096-byte chunks. The input file is closed in finally even if a write fails,
        // but out is left open for the caller.
        byte[] buffer = new byte[4096];

        FileInputStream in = new FileInputStream(file);
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }

    @Override
    public String toString() {
        return file.getAbsolutePath() + " (" + mimeType() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof TypedFile) {
            TypedFile other = (TypedFile) o;
            // Only the file decides equality; the MIME type is ignored.
            return file.equals(other.file);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as an unchecked type at the call site, so this cast lets a checked
        // exception escape without a throws clause. The RuntimeException return type lets callers
        // write throw rethrow(e).
        throw (T) e;
    }
}
