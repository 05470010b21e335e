package com.selrenia.downloader.pojo;

/**
 * The raw content of a meta file: its format version and the block text.
 */
public class MetaData {
    private int versionCode;
    private String data;

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * The blocks, or null for an unknown version or unreadable data.
     */
    public BlockInfo parseData() {
        if (versionCode != 1) {
            return null;
        }
        return BlockInfo.parse(data);
    }
}
