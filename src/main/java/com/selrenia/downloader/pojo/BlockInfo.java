package com.selrenia.downloader.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * How a download is split: the file length and its byte ranges, each with the bytes already
 * written. Kept in the task's meta file so an interrupted download resumes where it stopped.
 * As text: "length;start-end-done,start-end-done...".
 */
public class BlockInfo {
    private final long totalLength;
    private final List<Block> blocks;

    public static class Block {
        public final long start;
        /**
         * Inclusive.
         */
        public final long end;
        public volatile long downloaded;

        public Block(long start, long end, long downloaded) {
            this.start = start;
            this.end = end;
            this.downloaded = downloaded;
        }

        public long length() {
            return end - start + 1;
        }

        public boolean isDone() {
            return downloaded >= length();
        }
    }

    public BlockInfo(long totalLength, List<Block> blocks) {
        this.totalLength = totalLength;
        this.blocks = blocks;
    }

    /**
     * Splits length bytes into count ranges of nearly equal size.
     */
    public static BlockInfo split(long totalLength, int count) {
        List<Block> blocks = new ArrayList<>(count);
        long size = totalLength / count;
        for (int i = 0; i < count; i++) {
            long start = i * size;
            long end = i == count - 1 ? totalLength - 1 : start + size - 1;
            blocks.add(new Block(start, end, 0));
        }
        return new BlockInfo(totalLength, blocks);
    }

    /**
     * Parses the text written by getString; null when it is malformed.
     */
    public static BlockInfo parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            int separator = text.indexOf(';');
            long total = Long.parseLong(text.substring(0, separator).trim());
            List<Block> blocks = new ArrayList<>();
            for (String part : text.substring(separator + 1).split(",")) {
                String[] values = part.trim().split("-");
                blocks.add(new Block(Long.parseLong(values[0]), Long.parseLong(values[1]), Long.parseLong(values[2])));
            }
            return blocks.isEmpty() ? null : new BlockInfo(total, blocks);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public long getTotalLength() {
        return totalLength;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public long getDownloadedLength() {
        long sum = 0;
        for (Block block : blocks) {
            sum += block.downloaded;
        }
        return sum;
    }

    public String getString() {
        StringBuilder sb = new StringBuilder().append(totalLength).append(';');
        for (int i = 0; i < blocks.size(); i++) {
            Block block = blocks.get(i);
            if (i > 0) {
                sb.append(',');
            }
            sb.append(block.start).append('-').append(block.end).append('-').append(block.downloaded);
        }
        return sb.toString();
    }
}
