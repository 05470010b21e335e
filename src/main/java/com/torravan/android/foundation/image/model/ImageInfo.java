package com.torravan.android.foundation.image.model;

import android.text.TextUtils;

import com.torravan.android.foundation.image.Image;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An image as the server and web pages describe it: its uri (a key, or itself a URL), the URLs to
 * fetch it from as JSON text ([{"url":"..."}, ...], tried in order), and its size. mImage caches
 * the Image built from it for the image views.
 */
public class ImageInfo {
    private static final String KEY_URI = "uri";
    private static final String KEY_URL_LIST = "url_list";
    private static final String KEY_URL = "url";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";

    public String mUri;
    public String mUrlList;
    public int mWidth;
    public int mHeight;
    public Image mImage;

    public ImageInfo(String uri, String urlList) {
        this(uri, urlList, 0, 0);
    }

    public ImageInfo(String uri, String urlList, int width, int height) {
        this.mUri = uri;
        this.mUrlList = urlList;
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * The URLs of urlList in order; empty when it is missing or not a JSON array.
     */
    private static List<String> parseUrls(String urlList) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(urlList)) {
            return urls;
        }
        try {
            JSONArray array = new JSONArray(urlList);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                String url = item != null ? item.optString(KEY_URL, null) : array.optString(i, null);
                if (!TextUtils.isEmpty(url)) {
                    urls.add(url);
                }
            }
        } catch (JSONException e) {
            // not a list: no URLs
        }
        return urls;
    }

    /**
     * The Image for the image views: the list's URLs as its url_list, or the uri as its only URL
     * when the list is empty.
     */
    public static Image createImage(ImageInfo info) {
        if (info == null) {
            return null;
        }
        Image image = new Image();
        image.uri = info.mUri;
        image.width = info.mWidth;
        image.height = info.mHeight;
        List<String> urls = parseUrls(info.mUrlList);
        if (urls.isEmpty()) {
            image.url = info.mUri;
        } else {
            image.url = urls.get(0);
            image.url_list = new ArrayList<>();
            for (String url : urls) {
                Image.UrlItem item = new Image.UrlItem();
                item.url = url;
                image.url_list.add(item);
            }
        }
        return image;
    }

    /**
     * Reads {"uri", "url_list", "width", "height"}. Without keepEmpty, an entry that names no
     * URL at all (neither uri nor a list) gives null.
     */
    public static ImageInfo fromJson(JSONObject json, boolean keepEmpty) {
        if (json == null) {
            return null;
        }
        String uri = json.optString(KEY_URI, null);
        JSONArray list = json.optJSONArray(KEY_URL_LIST);
        String urlList = list != null ? list.toString() : null;
        if (!keepEmpty && TextUtils.isEmpty(uri) && parseUrls(urlList).isEmpty()) {
            return null;
        }
        return new ImageInfo(uri, urlList, json.optInt(KEY_WIDTH), json.optInt(KEY_HEIGHT));
    }

    /**
     * The first URL of the list; when the list has none, the uri if fallbackToUri is set, else
     * null.
     */
    public static String getUrlFromImageInfo(ImageInfo info, boolean fallbackToUri) {
        if (info == null) {
            return null;
        }
        List<String> urls = parseUrls(info.mUrlList);
        if (!urls.isEmpty()) {
            return urls.get(0);
        }
        return fallbackToUri ? info.mUri : null;
    }

    /**
     * The download addresses: the list's URLs in order, or the uri alone when the list is empty.
     */
    public static List<ImageUrl> extractImageUrlList(String uri, String urlList) {
        List<ImageUrl> result = new ArrayList<>();
        for (String url : parseUrls(urlList)) {
            result.add(new ImageUrl(url, null));
        }
        if (result.isEmpty() && !TextUtils.isEmpty(uri)) {
            result.add(new ImageUrl(uri, null));
        }
        return result;
    }

    /**
     * The list text for a single URL, [{"url":url}]; null for an empty URL.
     */
    public static String grenImageUrlList(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        JSONArray array = new JSONArray();
        try {
            array.put(new JSONObject().put(KEY_URL, url));
        } catch (JSONException e) {
            return null;
        }
        return array.toString();
    }
}
