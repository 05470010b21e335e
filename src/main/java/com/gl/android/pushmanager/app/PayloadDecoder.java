package com.gl.android.pushmanager.app;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * Turns a push message's content into its JSON: the content is compressed JSON text, zlib
 * (deflate) or, with gzip, gzip.
 */
public class PayloadDecoder {

    /** Null for empty content; the text must be a JSON object. */
    public static JSONObject decode(byte[] payload, boolean gzip) throws DataFormatException, IOException {
        if (payload == null || payload.length == 0) {
            return null;
        }
        byte[] text = gzip ? gunzip(payload) : inflate(payload);
        try {
            return new JSONObject(new String(text, "UTF-8"));
        } catch (JSONException e) {
            throw new IOException("push payload is not a JSON object", e);
        }
    }

    private static byte[] inflate(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated push payload");
                }
                out.write(buffer, 0, count);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        byte[] buffer = new byte[4096];
        int count;
        try {
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
