package com.torravan.avplayerengine.model;

import com.torravan.avplayerengine.Resolution;

import org.json.JSONObject;

/**
 * One stream of a video at one definition ("360p", "480p", ...): its play URLs (main first, then
 * up to three backups), size, format and encryption.
 */
public class VideoInfo {
    public String definition;
    public String name;
    public String mainUrl;
    public String backupUrl1;
    public String backupUrl2;
    public String backupUrl3;
    public int width;
    public int height;
    public long size;
    public String format;
    public String fileKey;
    public boolean encrypted;
    public String encryptionKey;
    public int streamIndex;
    public int cacheType;

    public void parse(JSONObject json) {
        definition = json.optString("definition", null);
        name = json.optString("name", definition);
        // the play API sends its URLs base64-encoded; they are kept so and decoded where used
        mainUrl = json.optString("main_url", null);
        backupUrl1 = json.optString("backup_url_1", null);
        backupUrl2 = json.optString("backup_url_2", null);
        backupUrl3 = json.optString("backup_url_3", null);
        width = json.optInt("width");
        height = json.optInt("height");
        size = json.optLong("size");
        format = json.optString("format", null);
        fileKey = json.optString("file_key", null);
        encrypted = json.optBoolean("encrypted");
        encryptionKey = json.optString("encryption_key", null);
        streamIndex = json.optInt("stream_index");
        cacheType = json.optInt("cache_type");
    }

    public Resolution getResolution() {
        return Resolution.forDefinition(definition);
    }

    /**
     * The non-empty URLs, decoded, in the order they are tried.
     */
    public String[] getUrls() {
        java.util.List<String> urls = new java.util.ArrayList<>();
        for (String url : new String[]{mainUrl, backupUrl1, backupUrl2, backupUrl3}) {
            if (url != null && url.length() > 0) {
                urls.add(decodeUrl(url));
            }
        }
        return urls.toArray(new String[0]);
    }

    private static String decodeUrl(String encoded) {
        return encoded == null || encoded.isEmpty() ? encoded : new String(com.torravan.avplayerengine.e.Base64Utils.decode(encoded), java.nio.charset.StandardCharsets.UTF_8);
    }
}
