/*
 * Implements NetworkClient on top of a Retrofit service. Each request splits its URL into a base
 * and a path, gets a RetrofitApi for that base from RetrofitServiceCache, turns the header map
 * into Header objects, and returns the response body as a string. options.useCommonParams is
 * passed through, and is false when options is null. The two post methods wrap any exception in
 * CommonHttpException. Each method, the helpers included, first asks the static __fixer_ly06__
 * hook and returns the hook's value when its result is non-null.
 */
package com.torravan.android.common.businesslib.common.applog;

import android.net.Uri;
import android.util.Pair;

import com.dratafen.base.common.utility.CommonHttpException;
import com.dratafen.base.common.utility.NetworkClient;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.retrofit2.client.Header;
import com.dratafen.base.retrofit2.mime.TypedByteArray;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.network.support.RetrofitApi;
import com.torravan.android.foundation.network.support.RetrofitServiceCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpRequestClient extends NetworkClient {

    private static volatile IFixer __fixer_ly06__;

    @Override
    public String executeGet(String url, Map<String, String> parameters, NetworkClient.RequestOptions options) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/lang/String;Ljava/util/Map;Lcom/dratafen/base/common/utility/i$a;)Ljava/lang/String;", this, new Object[]{url, parameters, options});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        // The parameters map becomes request headers through toNameValues, not query fields.
        // Nothing is caught here, unlike in the two post methods, so any exception reaches the
        // caller unwrapped.
        Pair<String, String> split = splitUrl(url);
        return (String) ((RetrofitApi) RetrofitServiceCache.createService((String) split.first, RetrofitApi.class)).postRequest(-1, (String) split.second, toNameValues(parameters), options != null && options.useCommonParams).execute().body();
    }

    @Override
    public String executePost(String url, List<Pair<String, String>> list, Map<String, String> map, NetworkClient.RequestOptions options) throws CommonHttpException {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/lang/String;Ljava/util/List;Ljava/util/Map;Lcom/dratafen/base/common/utility/i$a;)Ljava/lang/String;", this, new Object[]{url, list, map, options});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        try {
            Pair<String, String> split = splitUrl(url);
            RetrofitApi retrofitApi = (RetrofitApi) RetrofitServiceCache.createService((String) split.first, RetrofitApi.class);
            String path = (String) split.second;
            List nameValues = toNameValues(map);
            // Body fields go into a LinkedHashMap, so their order is kept, but a repeated name
            // keeps only its last value: [(a,1),(a,2)] sends a=2. A null list sends no fields.
            Map linkedHashMap = new LinkedHashMap();
            if (list != null) {
                for (Pair pair : list) {
                    linkedHashMap.put(pair.first, pair.second);
                }
            }
            return (String) retrofitApi.getWithParams(-1, path, linkedHashMap, nameValues, options != null && options.useCommonParams).execute().body();
        } catch (Exception e) {
            // A status code is kept only for HttpResponseException. Any other exception, including
            // one raised while splitting the URL, is reported with code 0 and its original
            // message.
            if (e instanceof HttpResponseException) {
                throw new CommonHttpException(((HttpResponseException) e).getStatusCode(), e.getMessage());
            }
            throw new CommonHttpException(0, e.getMessage());
        }
    }

    @Override
    public String executePostBytes(String url, byte[] body, Map<String, String> map, NetworkClient.RequestOptions options) throws CommonHttpException {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/lang/String;[BLjava/util/Map;Lcom/dratafen/base/common/utility/i$a;)Ljava/lang/String;", this, new Object[]{url, body, map, options});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        try {
            Pair<String, String> split = splitUrl(url);
            RetrofitApi retrofitApi = (RetrofitApi) RetrofitServiceCache.createService((String) split.first, RetrofitApi.class);
            String path = (String) split.second;
            String contentType;
            // Content-Type is removed from the caller's map, so the map passed in is changed. The
            // value becomes the TypedByteArray's type instead of being sent again as a header.
            // With no map, the type is null.
            if (map != null) {
                contentType = map.get("Content-Type");
                map.remove("Content-Type");
            } else {
                contentType = null;
            }
            return (String) retrofitApi.uploadFile(-1, path, new TypedByteArray(contentType, body), toNameValues(map), options != null && options.useCommonParams).execute().body();
        } catch (Exception e) {
            if (e instanceof HttpResponseException) {
                throw new CommonHttpException(((HttpResponseException) e).getStatusCode(), e.getMessage());
            }
            throw new CommonHttpException(0, e.getMessage());
        }
    }

    /**
     * Returns null, not an empty list, for a null map. Otherwise it makes one Header per entry, in
     * the map's iteration order.
     */
    private static List<Header> toNameValues(Map<String, String> map) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("a", "(Ljava/util/Map;)Ljava/util/List;", null, new Object[]{map});
            if (fix != null) {
                return (List) fix.value;
            }
        }
        if (map == null) {
            return null;
        }
        List<Header> headers = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            headers.add(new Header(entry.getKey(), entry.getValue()));
        }
        return headers;
    }

    private static Pair<String, String> splitUrl(String url) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("b", "(Ljava/lang/String;)Landroid/util/Pair;", null, new Object[]{url});
            if (fix != null) {
                return (Pair) fix.value;
            }
        }
        Uri uri = Uri.parse(url);
        StringBuilder stringBuilder = new StringBuilder();
        String scheme = uri.getScheme();
        String host = uri.getHost();
        int port = uri.getPort();
        if (host != null) {
            if (scheme != null) {
                stringBuilder.append(scheme).append("://");
            }
            stringBuilder.append(host);
            if (port > 0) {
                stringBuilder.append(':').append(port);
            }
        }
        String baseUrl = stringBuilder.toString();
        String path = uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        if (query != null) {
            path = path + "?" + query;
        }
        return new Pair<>(baseUrl, path);
    }
}
