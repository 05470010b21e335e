/*
 * Builds an application/x-www-form-urlencoded request body in memory: each addParam call appends
 * one name=value pair, optionally URL-encoding either side, and length and writeTo report and copy
 * the bytes gathered so far.
 */
package com.dratafen.base.retrofit2.mime;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;

public final class FormBody implements TypedOutput {
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * Add new key-value pair.
     *
     * @param name  name of the pair.
     * @param value value of the pair.
     */
    public void addParam(String name, boolean encode1, String value, boolean encode2) {
        if (name == null) throw new NullPointerException("name");
        if (value == null) throw new NullPointerException("value");

        // Pairs are joined with '&' only after the first, so two calls give a=1&b=2.
        if (buffer.size() > 0) {
            buffer.write('&');
        }

        try {
            // Each side is encoded only when its flag is set; URLEncoder turns "a b" into "a+b",
            // while an unencoded side is written as is, even if it contains '&' or '='.
            String name0 = encode1 ? URLEncoder.encode(name, "UTF-8") : name;
            String value0 = encode2 ? URLEncoder.encode(value, "UTF-8") : value;

            buffer.write(name0.getBytes("UTF-8"));
            buffer.write('=');
            buffer.write(value0.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String fileName() {
        return null;
    }

    @Override
    public String mimeType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public long length() {
        return buffer.size();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(buffer.toByteArray());
    }
}
