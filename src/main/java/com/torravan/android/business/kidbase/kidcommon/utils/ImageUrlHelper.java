/*
 * Turns an array of ImageUrlInfo entries into an ImageInfo, or into one URL string, for a
 * requested size tier and orientation. buildImageInfo picks one entry and writes the URL list for
 * the chosen tier as a JSON array of objects with a "url" key. When that tier's list is absent or
 * empty, it uses the entry's general urlList instead. getUrl runs that and asks ImageInfo for a
 * URL, turning any failure into null; isGifUrl is a separate string test.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.ImageUrlInfo;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.foundation.image.model.ImageInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageUrlHelper {
    private static volatile IFixer __fixer_ly06__;

    public static String getUrl(ImageUrlInfo[] imageUrlInfos, int dispatchMode, int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "([Lcom/torravan/android/business/kidbase/entity/d;II)Ljava/lang/String;", null, new Object[]{imageUrlInfos, Integer.valueOf(dispatchMode), Integer.valueOf(orientation)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (imageUrlInfos == null || imageUrlInfos.length == 0) {
            return null;
        }
        String url = null;
        // Any exception from building or extracting yields null, since url is assigned only after
        // getUrlFromImageInfo returns.
        try {
            url = ImageInfo.getUrlFromImageInfo(buildImageInfo(imageUrlInfos, dispatchMode, orientation), false);
            return url;
        } catch (Exception e) {
            return url;
        }
    }

    public static boolean isGifUrl(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{url});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        // A plain case-sensitive substring test: "gif" anywhere in the URL, path or query, counts,
        // while "GIF" does not.
        return !TextUtils.isEmpty(url) && url.contains("gif");
    }

    public static ImageInfo buildImageInfo(ImageUrlInfo[] imageUrlInfos, int dispatchMode, int orientation) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "([Lcom/torravan/android/business/kidbase/entity/d;II)Lcom/torravan/android/foundation/image/model/ImageInfo;", null, new Object[]{imageUrlInfos, Integer.valueOf(dispatchMode), Integer.valueOf(orientation)});
            if (fix != null) {
                return (ImageInfo) fix.value;
            }
        }
        if (imageUrlInfos == null || imageUrlInfos.length == 0) {
            return null;
        }
        ImageUrlInfo info = null;
        // A single entry is used directly. With two or more, index 0 is the default and index 1
        // replaces it only if its imageStyle matches the orientation; entries past index 1 are
        // never considered.
        if (imageUrlInfos.length == 1) {
            info = imageUrlInfos[0];
        } else {
            // the second entry is used when its orientation matches the requested one
            ImageUrlInfo chosen = imageUrlInfos[0];
            info = imageUrlInfos[1];
            // Orientation 4 accepts imageStyle 2, every other orientation accepts imageStyle 1.
            // Example: entries of style 1 then 2 give the second for orientation 4 and the first
            // for orientation 0.
            if (orientation == 4) {
                if (info.imageStyle == 2) {
                    chosen = info;
                }
            } else if (info.imageStyle == 1) {
                chosen = info;
            }
            info = chosen;
        }
        // Reached when the chosen array slot is itself null; the urls and orientation are reported
        // as an image_url_null monitor event, and null is returned whether or not building the
        // event succeeds.
        if (info == null) {
            try {
                JSONObject event = new JSONObject();
                event.put("urls", imageUrlInfos);
                event.put("orientation", orientation);
                MonitorReporter.recordJsonEvent("image_url_null", event);
                return null;
            } catch (JSONException e) {
                return null;
            }
        } else {
            JSONArray json = new JSONArray();
            // dispatchMode 0, 1 and 2 select the thumb, medium and large lists; a tier returns
            // only when its list is non-empty, and json then holds just that tier's URLs.
            switch (dispatchMode) {
                case 0:
                    if (info.thumbUrlList != null && info.thumbUrlList.length > 0) {
                        String[] urls = info.thumbUrlList;
                        int length = urls.length;
                        for (int i = 0; i < length; i++) {
                            String url = urls[i];
                            JSONObject urlObject = new JSONObject();
                            try {
                                urlObject.put("url", url);
                            } catch (JSONException ignored) {
                            }
                            json.put(urlObject);
                        }
                        // The uri, width and height come from the chosen entry whatever the tier.
                        // Example: a list of "a" and "b" becomes [{"url":"a"},{"url":"b"}].
                        return new ImageInfo(info.uri, json.toString(), info.width, info.height);
                    }
                    break;
                case 1:
                    if (info.mediumUrlList != null && info.mediumUrlList.length > 0) {
                        String[] urls = info.mediumUrlList;
                        int length = urls.length;
                        for (int i = 0; i < length; i++) {
                            String url = urls[i];
                            JSONObject urlObject = new JSONObject();
                            try {
                                urlObject.put("url", url);
                            } catch (JSONException ignored) {
                            }
                            json.put(urlObject);
                        }
                        return new ImageInfo(info.uri, json.toString(), info.width, info.height);
                    }
                    break;
                case 2:
                    if (info.largeUrlList != null && info.largeUrlList.length > 0) {
                        String[] urls = info.largeUrlList;
                        int length = urls.length;
                        for (int i = 0; i < length; i++) {
                            String url = urls[i];
                            JSONObject urlObject = new JSONObject();
                            try {
                                urlObject.put("url", url);
                            } catch (JSONException ignored) {
                            }
                            json.put(urlObject);
                        }
                        return new ImageInfo(info.uri, json.toString(), info.width, info.height);
                    }
                    break;
                default:
                    break;
            }
            // Used for an unknown dispatchMode or an empty tier list; json is still empty here
            // because a tier fills it only on a path that returns. With a null urlList the
            // ImageInfo is built from the empty array "[]".
            if (info.urlList != null) {
                String[] urls = info.urlList;
                int length = urls.length;
                for (int i = 0; i < length; i++) {
                    String url = urls[i];
                    JSONObject urlObject = new JSONObject();
                    try {
                        urlObject.put("url", url);
                    } catch (JSONException ignored) {
                    }
                    json.put(urlObject);
                }
            }
            return new ImageInfo(info.uri, json.toString(), info.width, info.height);
        }
    }
}
