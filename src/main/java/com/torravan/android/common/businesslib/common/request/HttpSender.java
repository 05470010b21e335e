/*
 * Adapts NetworkClient calls to RetrofitApi services. Every request URL is first split by splitUrl
 * into a base (scheme, host and port), which is handed to RetrofitServiceCache.createService, and
 * a path-plus-query, which is passed to the service call. toHeaders turns header maps into Header
 * lists. The instance methods return the response body as a string, and executePost and
 * executePostBytes wrap failures in CommonHttpException. The static postBytes, putBytes and
 * deleteBytes, which RetrySender's SendTask uses, return raw response bytes and an empty array on
 * any error. Each method first consults the static __fixer_ly06__, and when its fix call returns a
 * non-null result, it returns that result's value instead of running its own body.
 */
package com.torravan.android.common.businesslib.common.request;

import android.net.Uri;
import android.util.Pair;

import com.dratafen.base.common.utility.CommonHttpException;
import com.dratafen.base.common.utility.NetworkClient;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.frameworks.baselib.network.http.parser.ResponseParser;
import com.dratafen.base.retrofit2.mime.TypedByteArray;
import com.dratafen.base.retrofit2.mime.TypedInput;
import com.dratafen.base.retrofit2.SsResponse;
import com.torravan.android.foundation.network.support.RetrofitApi;
import com.torravan.android.foundation.network.support.RetrofitServiceCache;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 给RetrySender提供Http发送能力<br>
 */
public class HttpSender extends NetworkClient {

    /**
     * Read at the start of every method here; while it is null, every method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Builds one Header per map entry in the map's iteration order, so a LinkedHashMap keeps its
     * insertion order. A null map yields null rather than an empty list, and callers pass that
     * null on unchanged.
     */
    private static List<com.dratafen.base.retrofit2.client.Header> toHeaders(Map<String, String> headers) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/util/Map;)Ljava/util/List;",
                    null, new Object[]{headers});
            if (fixerResult != null) {
                return (List) fixerResult.value;
            }
        }
        if (headers == null) {
            return null;
        }
        List<com.dratafen.base.retrofit2.client.Header> headerList = new ArrayList<>();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerList.add(new com.dratafen.base.retrofit2.client.Header(entry.getKey(), entry.getValue()));
        }
        return headerList;
    }

    private static Pair<String, String> splitUrl(String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "(Ljava/lang/String;)Landroid/util/Pair;",
                    null, new Object[]{url});
            if (fixerResult != null) {
                return (Pair) fixerResult.value;
            }
        }
        StringBuilder builder = new StringBuilder();
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Uri.getPort returns -1 when the URL names no port, so the port > 0 check leaves the port
        // out of the base in that case.
        int port = uri.getPort();
        // Without a host nothing is appended, so a relative URL yields an empty base and only its
        // path and query are kept.
        if (host != null) {
            if (scheme != null) {
                builder.append(scheme);
                builder.append("://");
            }
            builder.append(host);
            if (port > 0) {
                builder.append(':');
                builder.append(port);
            }
        }
        String baseUrl = builder.toString();
        // getEncodedPath and getEncodedQuery keep the text as encoded. Any fragment is dropped.
        String path = uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        String pathAndQuery = null;
        // A query is rejoined to the path with a single '?'; without a query the path is returned
        // alone, with no trailing '?'.
        if (query != null) {
            pathAndQuery = path + "?" + query;
        } else {
            pathAndQuery = path;
        }
        return new Pair<>(baseUrl, pathAndQuery);
    }

    /**
     * 访问URL，并返回字符串类型的返回结果<br>
     */
    @Override
    public String executeGet(String url_header, Map<String, String> headers, NetworkClient.RequestOptions _ugcStruct) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/util/Map;Lcom/dratafen/base/common/utility/i$a;)Ljava/lang/String;",
                    this, new Object[]{url_header, headers, _ugcStruct});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        // The base from splitUrl selects the service, and the path-plus-query becomes the request
        // target; every RetrofitApi call in this class passes -1 as its first argument.
        Pair<String, String> pair = splitUrl(url_header);
        RetrofitApi retrofitApi = RetrofitServiceCache.createService(pair.first, RetrofitApi.class);
        // Common parameters are requested only when options are supplied and ask for them; null
        // options count as false.
        boolean needCommonParams = _ugcStruct == null ? false : _ugcStruct.useCommonParams;
        // postRequest is declared @GET, so this sends a GET; no exception is converted here.
        return retrofitApi.postRequest(-1, pair.second, toHeaders(headers),
                needCommonParams)
                .execute().body();
    }

    /**
     * 带参数访问URL，并返回字符串类型的返回结果<br>
     *
     * @throws CommonHttpException 请求失败时抛出
     */
    @Override
    public String executePost(String url_header, List<Pair<String, String>> params, Map<String, String> headers,
                    NetworkClient.RequestOptions _ugcStruct) throws CommonHttpException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/util/List;Ljava/util/Map;Lcom/dratafen/base/common/utility/i$a;)Ljava/lang/String;",
                    this, new Object[]{url_header, params, headers, _ugcStruct});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        try {
            Pair<String, String> pair = splitUrl(url_header);
            RetrofitApi retrofitApi = RetrofitServiceCache.createService(pair.first, RetrofitApi.class);
            boolean needCommonParams = _ugcStruct == null ? false : _ugcStruct.useCommonParams;
            List<com.dratafen.base.retrofit2.client.Header> headerList = toHeaders(headers);
            // LinkedHashMap keeps the caller's parameter order, and a repeated key keeps its first
            // position but takes its last value, so [(a,1),(b,2),(a,3)] becomes {a=3, b=2}; null
            // params give an empty map.
            Map<String, String> paramMap = new LinkedHashMap<>();
            if (params != null) {
                for (Pair<String, String> pair1 : params) {
                    paramMap.put((String) pair1.first, (String) pair1.second);
                }
            }
            return retrofitApi.getWithParams(-1, pair.second,
                    paramMap, headerList, needCommonParams).execute().body();
        } catch (Exception ex) {
            // Every failure in the try, including one raised while building the request, surfaces
            // as CommonHttpException: an HttpResponseException keeps its HTTP status code, and
            // anything else is reported with code 0.
            if (ex instanceof HttpResponseException) {
                HttpResponseException httpResponseException = (HttpResponseException) ex;
                throw new com.dratafen.base.common.utility.CommonHttpException(
                        httpResponseException.getStatusCode(), ex.getMessage());
            } else {
                throw new CommonHttpException(0, ex.getMessage());
            }
        }
    }

    /**
     * 发送字节数据，Content-Type取自headers<br>
     *
     * @throws CommonHttpException 请求失败时抛出
     */
    @Override
    public String executePostBytes(String url, byte[] data, Map<String, String> headers,
                    NetworkClient.RequestOptions _ugcStruct) throws CommonHttpException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;[BLjava/util/Map;Lcom/dratafen/base/common/utility/i$a;)Ljava/lang/String;",
                    this, new Object[]{url, data, headers, _ugcStruct});
            if (fixerResult != null) {
                return (String) fixerResult.value;
            }
        }
        try {
            Pair<String, String> pair = splitUrl(url);
            RetrofitApi retrofitApi = RetrofitServiceCache.createService(pair.first, RetrofitApi.class);
            // The Content-Type entry is taken out of the caller's map so that it travels only as
            // the TypedByteArray's type and not also as a header. This changes the map the caller
            // passed and needs it to be mutable; a failing remove ends up as CommonHttpException
            // with code 0. Only the exact key "Content-Type" matches, and null headers leave the
            // type null.
            String contentType = null;
            if (headers != null) {
                contentType = headers.get("Content-Type");
                headers.remove("Content-Type");
            }
            boolean needCommonParams = _ugcStruct == null ? false : _ugcStruct.useCommonParams;
            return retrofitApi.uploadFile(-1, pair.second,
                    new TypedByteArray(contentType, data), toHeaders(headers), needCommonParams)
                    .execute().body();
        } catch (Exception ex) {
            // Same conversion as in executePost: the status code comes from an
            // HttpResponseException, and any other failure gets code 0.
            if (ex instanceof HttpResponseException) {
                throw new com.dratafen.base.common.utility.CommonHttpException(
                        ((HttpResponseException) ex).getStatusCode(), ex.getMessage());
            } else {
                throw new CommonHttpException(0, ex.getMessage());
            }
        }
    }

    /**
     * 发送字节数据并返回响应内容，出错时返回空数组<br>
     */
    public static byte[] postBytes(String url, byte[] params, String contentType, boolean needCommonParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;[BLjava/lang/String;Z)[B",
                    null, new Object[]{url, params, contentType, needCommonParams});
            if (fixerResult != null) {
                return (byte[]) fixerResult.value;
            }
        }
        // res is replaced only after a body is read, so an exception, a missing body or a zero
        // length all return zero bytes; every exception is swallowed here and never reaches the
        // caller.
        byte[] res = new byte[0];
        try {
            Pair<String, String> pair = splitUrl(url);
            // No request headers are sent (null list); the body bytes go out with the given
            // content type.
            SsResponse retrofitResponse = RetrofitServiceCache.createService(pair.first, RetrofitApi.class)
                    .downloadFile(-1, pair.second, new TypedByteArray(contentType, params), null,
                            needCommonParams)
                    .execute();
            TypedInput typedInput = (TypedInput) retrofitResponse.body();
            if (typedInput != null) {
                // Reading only when the length is non-zero skips empty bodies; readStream is given
                // Integer.MAX_VALUE as its limit along with the reported length.
                long length = typedInput.length();
                if (length != 0) {
                    res = ResponseParser.readStream(Integer.MAX_VALUE, typedInput.getStream(), length, null);
                    // Whether to decode is decided from the first Content-Type response header;
                    // with no such header, needsDecoding is given null.
                    com.dratafen.base.retrofit2.client.Header header = retrofitResponse.raw().getFirstHeader("Content-Type");
                    String contentEncoding = header != null ? header.getValue() : null;
                    if (ResponseParser.needsDecoding(contentEncoding)) {
                        ResponseParser.decode(res, res.length);
                    }
                }
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 发送字节数据并返回响应内容，出错时返回空数组<br>
     */
    public static byte[] putBytes(String url, byte[] params, String contentType, boolean needCommonParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("b", "(Ljava/lang/String;[BLjava/lang/String;Z)[B",
                    null, new Object[]{url, params, contentType, needCommonParams});
            if (fixerResult != null) {
                return (byte[]) fixerResult.value;
            }
        }
        byte[] res = new byte[0];
        try {
            Pair<String, String> pair = splitUrl(url);
            // Same flow as postBytes, but through the service's put call; errors again yield the
            // empty array.
            SsResponse retrofitResponse = RetrofitServiceCache.createService(pair.first, RetrofitApi.class)
                    .put(-1, pair.second, new TypedByteArray(contentType, params), null, needCommonParams)
                    .execute();
            TypedInput typedInput = (TypedInput) retrofitResponse.body();
            if (typedInput != null) {
                long length = typedInput.length();
                if (length != 0) {
                    res = ResponseParser.readStream(Integer.MAX_VALUE, typedInput.getStream(), length, null);
                    com.dratafen.base.retrofit2.client.Header header = retrofitResponse.raw().getFirstHeader("Content-Type");
                    String contentEncoding = header != null ? header.getValue() : null;
                    if (ResponseParser.needsDecoding(contentEncoding)) {
                        ResponseParser.decode(res, res.length);
                    }
                }
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 发送字节数据并返回响应内容，出错时返回空数组<br>
     */
    public static byte[] deleteBytes(String url, byte[] params, String contentType, boolean needCommonParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "(Ljava/lang/String;[BLjava/lang/String;Z)[B",
                    null, new Object[]{url, params, contentType, needCommonParams});
            if (fixerResult != null) {
                return (byte[]) fixerResult.value;
            }
        }
        byte[] res = new byte[0];
        try {
            Pair<String, String> pair = splitUrl(url);
            // Same flow as postBytes, but through the service's delete call, which still carries
            // the body bytes.
            SsResponse retrofitResponse = RetrofitServiceCache.createService(pair.first, RetrofitApi.class)
                    .delete(-1, pair.second, new TypedByteArray(contentType, params), null, needCommonParams)
                    .execute();
            TypedInput typedInput = (TypedInput) retrofitResponse.body();
            if (typedInput != null) {
                long length = typedInput.length();
                if (length != 0) {
                    res = ResponseParser.readStream(Integer.MAX_VALUE, typedInput.getStream(), length, null);
                    com.dratafen.base.retrofit2.client.Header header = retrofitResponse.raw().getFirstHeader("Content-Type");
                    String contentEncoding = header != null ? header.getValue() : null;
                    if (ResponseParser.needsDecoding(contentEncoding)) {
                        ResponseParser.decode(res, res.length);
                    }
                }
            }
        } catch (Exception e) {
        }
        return res;
    }
}
