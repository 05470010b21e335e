package com.torravan.android.vesdk;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the video SDK: the media files it writes and reads. A video is an AVI
 * of uncompressed 24-bit frames (bottom-up BGR rows, each padded to 4 bytes), with an optional
 * 16-bit mono PCM sound stream; a sound alone is a WAV file.
 */
class AviFile {
    int width;
    int height;
    int fps;
    /** One raw frame each, in the AVI's row order. */
    final List<byte[]> frames = new ArrayList<>();
    int sampleRate;
    /** Empty when the file has no sound stream. */
    short[] samples = new short[0];

    AviFile(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    static int rowSize(int width) {
        return (width * 3 + 3) & ~3;
    }

    int frameSize() {
        return rowSize(width) * height;
    }

    /** The frame's pixel at (x, y), y counted from the top, as 0xRRGGBB. */
    int getPixel(byte[] frame, int x, int y) {
        int offset = (height - 1 - y) * rowSize(width) + x * 3;
        return ((frame[offset + 2] & 0xff) << 16) | ((frame[offset + 1] & 0xff) << 8) | (frame[offset] & 0xff);
    }

    void setPixel(byte[] frame, int x, int y, int rgb) {
        int offset = (height - 1 - y) * rowSize(width) + x * 3;
        frame[offset] = (byte) rgb;
        frame[offset + 1] = (byte) (rgb >> 8);
        frame[offset + 2] = (byte) (rgb >> 16);
    }

    void write(File file) throws IOException {
        boolean sound = samples.length > 0;
        ByteArrayOutputStream hdrl = new ByteArrayOutputStream();
        // main header
        Chunk avih = new Chunk();
        avih.int32(fps == 0 ? 0 : 1000000 / fps).int32(frameSize() * fps).int32(0).int32(0x10)
                .int32(frames.size()).int32(0).int32(sound ? 2 : 1).int32(frameSize())
                .int32(width).int32(height).int32(0).int32(0).int32(0).int32(0);
        avih.writeTo(hdrl, "avih");
        list("strl", videoStreamList(), hdrl);
        if (sound) {
            list("strl", soundStreamList(), hdrl);
        }
        ByteArrayOutputStream movi = new ByteArrayOutputStream();
        for (byte[] frame : frames) {
            chunk(movi, "00db", frame);
        }
        if (sound) {
            byte[] pcm = new byte[samples.length * 2];
            for (int i = 0; i < samples.length; i++) {
                pcm[2 * i] = (byte) samples[i];
                pcm[2 * i + 1] = (byte) (samples[i] >> 8);
            }
            chunk(movi, "01wb", pcm);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("AVI ".getBytes("US-ASCII"));
        list("hdrl", hdrl.toByteArray(), body);
        list("movi", movi.toByteArray(), body);
        OutputStream out = new FileOutputStream(file);
        try {
            chunk(out, "RIFF", body.toByteArray());
        } finally {
            out.close();
        }
    }

    private byte[] videoStreamList() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Chunk strh = new Chunk();
        strh.fourcc("vids").int32(0).int32(0).int32(0).int32(0).int32(1).int32(fps).int32(0).int32(frames.size())
                .int32(frameSize()).int32(-1).int32(0).int16(0).int16(0).int16(width).int16(height);
        strh.writeTo(out, "strh");
        Chunk strf = new Chunk();
        strf.int32(40).int32(width).int32(height).int16(1).int16(24).int32(0).int32(frameSize())
                .int32(0).int32(0).int32(0).int32(0);
        strf.writeTo(out, "strf");
        return out.toByteArray();
    }

    private byte[] soundStreamList() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Chunk strh = new Chunk();
        strh.fourcc("auds").int32(0).int32(0).int32(0).int32(0).int32(1).int32(sampleRate).int32(0)
                .int32(samples.length).int32(samples.length * 2).int32(-1).int32(2).int32(0).int32(0);
        strh.writeTo(out, "strh");
        Chunk strf = new Chunk();
        strf.int16(1).int16(1).int32(sampleRate).int32(sampleRate * 2).int16(2).int16(16);
        strf.writeTo(out, "strf");
        return out.toByteArray();
    }

    /** Reads a file written by write(); throws IOException for anything else. */
    static AviFile read(File file) throws IOException {
        byte[] data = readAll(file);
        if (data.length < 12 || !"RIFF".equals(ascii(data, 0)) || !"AVI ".equals(ascii(data, 8))) {
            throw new IOException("not an AVI file: " + file);
        }
        AviFile avi = new AviFile(0, 0, 0);
        avi.parse(data, 12, Math.min(data.length, 8 + int32(data, 4)), null);
        if (avi.width <= 0 || avi.height <= 0) {
            throw new IOException("no video stream: " + file);
        }
        return avi;
    }

    private String streamType;

    private void parse(byte[] data, int offset, int end, String list) throws IOException {
        while (offset + 8 <= end) {
            String id = ascii(data, offset);
            int size = int32(data, offset + 4);
            int start = offset + 8;
            if (size < 0 || start + size > end) {
                throw new IOException("broken chunk " + id);
            }
            if ("LIST".equals(id)) {
                parse(data, start + 4, start + size, ascii(data, start));
            } else if ("avih".equals(id)) {
                int micros = int32(data, start);
                fps = micros == 0 ? 0 : Math.round(1000000f / micros);
            } else if ("strh".equals(id)) {
                streamType = ascii(data, start);
            } else if ("strf".equals(id) && "vids".equals(streamType)) {
                width = int32(data, start + 4);
                height = int32(data, start + 8);
            } else if ("strf".equals(id) && "auds".equals(streamType)) {
                sampleRate = int32(data, start + 4);
            } else if ("00db".equals(id)) {
                byte[] frame = new byte[size];
                System.arraycopy(data, start, frame, 0, size);
                frames.add(frame);
            } else if ("01wb".equals(id)) {
                samples = pcm(data, start, size);
            }
            offset = start + size + (size & 1);
        }
    }

    static void writeWav(File file, short[] samples, int sampleRate) throws IOException {
        Chunk fmt = new Chunk();
        fmt.int16(1).int16(1).int32(sampleRate).int32(sampleRate * 2).int16(2).int16(16);
        byte[] pcm = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            pcm[2 * i] = (byte) samples[i];
            pcm[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write("WAVE".getBytes("US-ASCII"));
        fmt.writeTo(body, "fmt ");
        chunk(body, "data", pcm);
        OutputStream out = new FileOutputStream(file);
        try {
            chunk(out, "RIFF", body.toByteArray());
        } finally {
            out.close();
        }
    }

    /** The samples of a WAV file written by writeWav; [0] of rate holds its sample rate. */
    static short[] readWav(File file, int[] rate) throws IOException {
        byte[] data = readAll(file);
        if (data.length < 12 || !"RIFF".equals(ascii(data, 0)) || !"WAVE".equals(ascii(data, 8))) {
            throw new IOException("not a WAV file: " + file);
        }
        int offset = 12;
        while (offset + 8 <= data.length) {
            String id = ascii(data, offset);
            int size = int32(data, offset + 4);
            if ("fmt ".equals(id)) {
                rate[0] = int32(data, offset + 12);
            } else if ("data".equals(id)) {
                return pcm(data, offset + 8, Math.min(size, data.length - offset - 8));
            }
            offset += 8 + size + (size & 1);
        }
        throw new IOException("no sound in " + file);
    }

    private static short[] pcm(byte[] data, int start, int size) {
        short[] samples = new short[size / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((data[start + 2 * i] & 0xff) | (data[start + 2 * i + 1] << 8));
        }
        return samples;
    }

    private static void list(String type, byte[] content, OutputStream out) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(type.getBytes("US-ASCII"));
        body.write(content);
        chunk(out, "LIST", body.toByteArray());
    }

    private static void chunk(OutputStream out, String id, byte[] content) throws IOException {
        out.write(id.getBytes("US-ASCII"));
        int n = content.length;
        out.write(new byte[]{(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)});
        out.write(content);
        if ((n & 1) != 0) {
            out.write(0);
        }
    }

    private static String ascii(byte[] data, int offset) {
        return offset + 4 <= data.length ? new String(data, offset, 4, java.nio.charset.StandardCharsets.US_ASCII) : "";
    }

    private static int int32(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8 | (data[offset + 2] & 0xff) << 16
                | (data[offset + 3] & 0xff) << 24;
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            new DataInputStream(in).readFully(data);
            return data;
        } finally {
            in.close();
        }
    }

    /** Little-endian fields of one chunk. */
    private static class Chunk {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        Chunk int32(int v) {
            bytes.write(v);
            bytes.write(v >> 8);
            bytes.write(v >> 16);
            bytes.write(v >> 24);
            return this;
        }

        Chunk int16(int v) {
            bytes.write(v);
            bytes.write(v >> 8);
            return this;
        }

        Chunk fourcc(String s) {
            for (int i = 0; i < 4; i++) {
                bytes.write(s.charAt(i));
            }
            return this;
        }

        void writeTo(OutputStream out, String id) throws IOException {
            chunk(out, id, bytes.toByteArray());
        }
    }
}
