package com.dratafen.base.retrofit2.mime;

import java.io.IOException;
import java.io.OutputStream;

public interface TypedOutput {
    /**
     * May return null when the body has no file name.
     */
    String fileName();

    /** Body MIME type. */
    String mimeType();

    /** Length in bytes. */
    long length();

    /** Write bytes to the given sink */
    void writeTo(OutputStream out) throws IOException;
}
