/*
 * Tracks the device's network type and sends blocking HTTP requests through NetworkApi and
 * RetrofitApi services. The network type lives in static fields that initNetworkState fills. It
 * registers a connectivity broadcast receiver on first use and re-reads the type on later calls
 * once the refresh interval has passed. The receiver pushes each change to the registered
 * listeners. The request helpers share a path: reject an empty URL, split it with
 * UrlUtils.parseUrl into a base URL, a path and a query map, get a service from
 * RetrofitServiceCache, turn the caller's entries into Header objects, then run the call
 * synchronously and return its body.
 */
package com.torravan.android.foundation.network.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Pair;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.ListenerContainer;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.parser.ResponseParser;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadCallback;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadTaskInfo;
import com.dratafen.base.frameworks.baselib.network.http.util.UrlUtils;
import com.dratafen.base.net.NetworkApi;
import com.dratafen.base.net.request.Cancelable;
import com.dratafen.base.net.request.RequestContext;
import com.dratafen.base.net.utils.RetrofitUtils;
import com.dratafen.base.retrofit2.HttpCall;
import com.dratafen.base.retrofit2.SsResponse;
import com.dratafen.base.retrofit2.client.Header;
import com.dratafen.base.retrofit2.mime.TypedByteArray;
import com.dratafen.base.retrofit2.mime.TypedInput;
import com.torravan.android.foundation.network.model.HeaderEntry;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

public class NetworkStateManager {
    /**
     * When set, each method first passes a name, a descriptor string and its arguments to this
     * object. A non-null FixerResult is returned, or ends the method, in place of the method's own
     * work.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Wall-clock time of the last network-type read. Used with refreshIntervalMillis to decide
     * whether initNetworkState reads the type again.
     */
    static long lastCheckTimeMillis;
    /**
     * Starts as MOBILE, so isConnected reports true until a real read or broadcast replaces it.
     */
    static NetworkUtils.NetworkType currentNetworkType = NetworkUtils.NetworkType.MOBILE;
    /**
     * Notified from the receiver's onReceive with the new type after each connectivity broadcast.
     */
    static ListenerContainer<NetworkTypeListener> listeners = new ListenerContainer<>();
    private static Context appContext;
    /**
     * Being non-null marks set-up as done. It is assigned before registration, so it stays
     * non-null even when registerReceiver throws.
     */
    private static BroadcastReceiver connectivityReceiver;
    /**
     * Two minutes between polled reads. Cut to 15000 ms when the receiver cannot be registered.
     */
    private static long refreshIntervalMillis = 120000;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Calls initNetworkState before adding the listener, so the receiver exists by the time the
     * listener can be notified.
     */
    public static void addListener(NetworkTypeListener networkTypeListener) {
        IFixer fixer = __fixer_ly06__;
        // The listener is added only when no fixer is set or the fixer returns null. The same
        // guard appears on every method below.
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/foundation/network/a/d;)V", null, new Object[]{networkTypeListener}) == null) {
            initNetworkState();
            listeners.add(networkTypeListener);
        }
    }

    /**
     * Only removes the listener. It does not unregister the broadcast receiver.
     */
    public static void removeListener(NetworkTypeListener networkTypeListener) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("b", "(Lcom/torravan/android/foundation/network/a/d;)V", null, new Object[]{networkTypeListener}) == null) {
            listeners.remove(networkTypeListener);
        }
    }

    /**
     * Sets up network-type tracking the first time it runs, and on later runs refreshes the cached
     * type when it is stale. Callers then read currentNetworkType directly.
     */
    private static void initNetworkState() {
        Context context;
        IFixer fixer = __fixer_ly06__;
        // Does nothing when AppHolder.getApplication() returns null. The type then stays at its last
        // value, which is MOBILE at start-up.
        if ((fixer == null || fixer.fix("c", "()V", null, new Object[0]) == null) && (context = AppHolder.getApplication()) != null) {
            // Already set up, so only a time-based refresh is needed, and nothing is registered
            // again.
            if (connectivityReceiver != null) {
                long currentTimeMillis = System.currentTimeMillis();
                // With the 120000 ms interval and a last check at t=0, a call at t=90000 keeps the
                // cached type. A call at t=130000 reads it again and moves lastCheckTimeMillis to
                // 130000.
                if (currentTimeMillis - lastCheckTimeMillis > refreshIntervalMillis) {
                    currentNetworkType = NetworkUtils.getNetworkType(context);
                    lastCheckTimeMillis = currentTimeMillis;
                    return;
                }
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            // The receiver is assigned before registration. If registration fails, the next call
            // still takes the polling branch above instead of trying to register again.
            connectivityReceiver = new BroadcastReceiver() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onReceive(Context context, Intent intent) {
                    IFixer fixer = __fixer_ly06__;
                    // Ignores null intents and any action other than the connectivity change it
                    // was registered for.
                    if ((fixer == null || fixer.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) == null) && intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                        currentNetworkType = NetworkUtils.getNetworkType(context);
                        lastCheckTimeMillis = System.currentTimeMillis();
                        if (Logger.debug()) {
                            Logger.d("NetworkUtilsCompat", "NetworkUtilsCompat.onReceive: mCurrNetworkType = " + currentNetworkType);
                        }
                        // Listeners see the type only after it is stored, so a listener that calls
                        // isWifi or isConnected gets the new value.
                        if (listeners != null) {
                            Iterator<NetworkTypeListener> it = listeners.iterator();
                            while (it.hasNext()) {
                                it.next().onNetworkChanged(currentNetworkType);
                            }
                        }
                    }
                }
            };
            // Registered on the application context rather than on the context passed in.
            try {
                context.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
            } catch (Throwable e) {
                // Without broadcasts, poll the network type more often.
                refreshIntervalMillis = 15000;
            }
            // The first read happens right after set-up, so callers get a real type instead of the
            // MOBILE default.
            currentNetworkType = NetworkUtils.getNetworkType(context);
            lastCheckTimeMillis = System.currentTimeMillis();
        }
    }

    /**
     * Refreshes the cached type if it is due, then compares it with WIFI. If no application is
     * available, the cached value stays as it was (MOBILE at start-up), so this returns false.
     */
    public static boolean isWifi() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        initNetworkState();
        return NetworkUtils.NetworkType.WIFI == currentNetworkType;
    }

    /**
     * Any type other than NONE counts as connected, including MOBILE and WIFI.
     */
    public static boolean isConnected() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "()Z", null, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        initNetworkState();
        return NetworkUtils.NetworkType.NONE != currentNetworkType;
    }

    /**
     * Copies each HeaderEntry name and value into a Header, in list order, and returns whatever
     * RetrofitUtils.downloadFile returns. A null or empty list gives an empty header list.
     */
    @Deprecated
    public static boolean sendRequest(int maxLength, String url, String dir, String tempDir, String fileName, DownloadCallback<String> publisher, String taskKey, DownloadTaskInfo taskInfo, List<HeaderEntry> headerEntries, String[] outResult, int[] outStatus) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/d;Ljava/lang/String;Lcom/dratafen/base/frameworks/baselib/network/http/util/h;Ljava/util/List;[Ljava/lang/String;[I)Z", null, new Object[]{Integer.valueOf(maxLength), url, dir, tempDir, fileName, publisher, taskKey, taskInfo, headerEntries, outResult, outStatus});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        List<Header> headerList = new LinkedList<>();
        if (!(headerEntries == null || headerEntries.isEmpty())) {
            for (HeaderEntry headerEntry : headerEntries) {
                headerList.add(new Header(headerEntry.getName(), headerEntry.getValue()));
            }
        }
        return RetrofitUtils.downloadFile(maxLength, url, dir, tempDir, fileName, publisher, taskKey, taskInfo, headerList, outResult, outStatus);
    }

    /**
     * Shortcut for requestWithFlag with addCommonParams set to true.
     */
    public static String request(int maxLength, String url) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(ILjava/lang/String;)Ljava/lang/String;", null, new Object[]{Integer.valueOf(maxLength), url});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return requestWithFlag(maxLength, url, true);
    }

    /**
     * Shortcut for requestWithParams with no extra headers.
     */
    public static String requestWithFlag(int maxLength, String url, boolean addCommonParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(ILjava/lang/String;Z)Ljava/lang/String;", null, new Object[]{Integer.valueOf(maxLength), url, Boolean.valueOf(addCommonParams)});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return requestWithParams(maxLength, url, addCommonParams, null);
    }

    /**
     * Sends a blocking GET and returns the response body as a String. It returns null for an empty
     * URL or when no service can be created.
     */
    public static String requestWithParams(int maxLength, String url, boolean addCommonParams, Map<String, String> headers) {
        String responseBody = null;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(ILjava/lang/String;ZLjava/util/Map;)Ljava/lang/String;", null, new Object[]{Integer.valueOf(maxLength), url, Boolean.valueOf(addCommonParams), headers});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        // parseUrl returns the base URL and path as a pair and fills queryMap, which is passed to
        // doGet.
        Pair pair = UrlUtils.parseUrl(url, queryMap);
        String baseUrl = (String) pair.first;
        String path = (String) pair.second;
        // Services are created per base URL. When none can be created, the method skips the call
        // and returns null.
        NetworkApi api = RetrofitServiceCache.createService(baseUrl, NetworkApi.class);
        if (api != null) {
            List<Header> headerList = new LinkedList<>();
            // These entries are sent as request headers, not as query parameters.
            if (!(headers == null || headers.isEmpty())) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    headerList.add(new Header(entry.getKey(), entry.getValue()));
                }
            }
            // addCommonParams and maxLength are passed straight to doGet. execute() runs in the
            // calling thread, so this must not be called on a thread that may not block.
            responseBody = (String) api.doGet(addCommonParams, maxLength, path, queryMap, headerList, null).execute().body();
        }
        return responseBody;
    }

    /**
     * The header entries are turned into a map by toHeaderMap and then passed as the form
     * parameters of requestWithCallbacks. With duplicate names, the last value wins.
     */
    @Deprecated
    public static String requestWithBody(int maxLength, String url, List<HeaderEntry> headerEntries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(ILjava/lang/String;Ljava/util/List;)Ljava/lang/String;", null, new Object[]{Integer.valueOf(maxLength), url, headerEntries});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        return requestWithCallbacks(maxLength, url, toHeaderMap(headerEntries), null, null);
    }

    /**
     * Sends a blocking POST of formParams to the URL's path and query and returns the body as a
     * String. It returns null for an empty URL or when no service exists.
     */
    @Deprecated
    public static String requestWithCallbacks(int maxLength, String url, Map<String, String> formParams, final Cancelable[] cancelables, RequestContext requestContext) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(ILjava/lang/String;Ljava/util/Map;[Lcom/dratafen/base/net/b/d;Lcom/dratafen/base/net/b/e;)Ljava/lang/String;", null, new Object[]{Integer.valueOf(maxLength), url, formParams, cancelables, requestContext});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        Pair pair = UrlUtils.parseUrl(url, queryMap);
        String baseUrl = (String) pair.first;
        String path = (String) pair.second;
        NetworkApi api = RetrofitServiceCache.createService(baseUrl, NetworkApi.class);
        // Adds the common parameters into the caller's own map, and does so even when no service
        // is found below.
        NetworkParams.putCommonParams(formParams, true);
        if (api != null) {
            HttpCall call = api.doPost(maxLength, path, queryMap, formParams, null, requestContext);
            // The cancel handle is stored in slot 0 before execute() runs. Another thread holding
            // the same array can then cancel the call while it is in flight. A null or empty array
            // gets no handle.
            if (cancelables != null && cancelables.length > 0) {
                cancelables[0] = new Cancelable() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void cancel() {
                        IFixer fixer = __fixer_ly06__;
                        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                            call.cancel();
                        }
                    }
                };
            }
            return (String) call.execute().body();
        }
        return null;
    }

    /**
     * Compresses data with compressBody, sets Content-Encoding and Content-Type headers as needed,
     * and POSTs the bytes as a raw body. It returns the body as a String, or null when the URL is
     * empty or cannot be parsed.
     */
    @Deprecated
    public static String requestCompressed(int maxLength, String url, byte[] data, NetworkUtils.CompressType compressType, String contentType) {
        String responseBody = null;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(ILjava/lang/String;[BLcom/dratafen/base/common/utility/NetworkUtils$CompressType;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{Integer.valueOf(maxLength), url, data, compressType, contentType});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        Pair compressBody = compressBody(data, compressType);
        if (compressBody == null) {
            return null;
        }
        byte[] body = (byte[]) compressBody.first;
        String encoding = (String) compressBody.second;
        List<Header> headerList = new ArrayList<>();
        // The Content-Encoding header is added only when compression actually happened. Small or
        // uncompressed bodies go out without it.
        if (encoding != null) {
            headerList.add(new Header("Content-Encoding", encoding));
        }
        // A null or empty contentType adds no Content-Type header.
        if (contentType != null && contentType.length() > 0) {
            headerList.add(new Header("Content-Type", contentType));
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        Pair pair = UrlUtils.parseUrl(url, queryMap);
        if (pair == null) {
            return null;
        }
        String baseUrl = (String) pair.first;
        String path = (String) pair.second;
        NetworkApi api = RetrofitServiceCache.createService(baseUrl, NetworkApi.class);
        if (api != null) {
            // The TypedByteArray gets a null MIME type, so the content type comes only from the
            // header list above.
            responseBody = (String) api.postBody(maxLength, path, queryMap, new TypedByteArray(null, body), headerList).execute().body();
        }
        return responseBody;
    }

    /**
     * Returns the bytes to send and the Content-Encoding value for them. The value is "gzip" or
     * "deflate" only when that compression finished, and null otherwise, in which case the input
     * array is returned unchanged.
     */
    public static Pair<byte[], String> compressBody(byte[] data, NetworkUtils.CompressType compressType) {
        String encoding = null;
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "([BLcom/dratafen/base/common/utility/NetworkUtils$CompressType;)Landroid/util/Pair;", null, new Object[]{data, compressType});
            if (fix != null) {
                return (Pair) fix.value;
            }
        }
        if (data == null) {
            new Pair<>(data, null);
        }
        byte[] compressed;
        try {
            int length = data.length;
            // Only bodies over 128 bytes are compressed. A 100-byte body with GZIP comes back as
            // (data, null), while a 200-byte one comes back gzipped with "gzip".
            if (NetworkUtils.CompressType.GZIP == compressType && length > 128) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(8192);
                GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
                // A write failure returns the raw data at once. close() in finally writes the gzip
                // trailer, so toByteArray is read only after it.
                try {
                    gzipStream.write(data);
                } catch (Throwable e) {
                    Logger.w("NetworkUtilsCompat", "compress with gzip exception: " + e);
                    return new Pair<>(data, null);
                } finally {
                    gzipStream.close();
                }
                compressed = outputStream.toByteArray();
                encoding = "gzip";
            } else if (NetworkUtils.CompressType.DEFLATER == compressType && length > 128) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream(8192);
                Deflater deflater = new Deflater();
                // finish() marks the end of input. deflate() then fills the buffer in 8192-byte
                // pieces until finished() is true, and each piece is appended to the stream.
                deflater.setInput(data);
                deflater.finish();
                byte[] buffer = new byte[8192];
                while (!deflater.finished()) {
                    outputStream.write(buffer, 0, deflater.deflate(buffer));
                }
                // end() frees the Deflater's native memory. It is not reached when an exception is
                // thrown in the loop.
                deflater.end();
                compressed = outputStream.toByteArray();
                encoding = "deflate";
            } else {
                compressed = data;
            }
        } catch (Throwable e) {
            compressed = data;
        }
        return new Pair<>(compressed, encoding);
    }

    /**
     * Sends a GET or a form POST and returns the raw response body as bytes. It copies response
     * headers into responseHeaders when that map is given. It never returns null: the early exits
     * and empty bodies all give a zero-length array, but failures thrown by execute() still
     * propagate.
     */
    public static byte[] downloadBytes(String url, List<HeaderEntry> postParams, Map<String, String> requestHeaders, Map<String, String> responseHeaders, final Cancelable[] cancelables, boolean usePost) throws IOException {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;Ljava/util/List;Ljava/util/Map;Ljava/util/Map;[Lcom/dratafen/base/net/b/d;Z)[B", null, new Object[]{url, postParams, requestHeaders, responseHeaders, cancelables, Boolean.valueOf(usePost)});
            if (fix != null) {
                return (byte[]) fix.value;
            }
        }
        byte[] bytes = null;
        if (StringUtils.isEmpty(url)) {
            return new byte[0];
        }
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        Pair pair = UrlUtils.parseUrl(url, queryMap);
        if (pair == null) {
            return new byte[0];
        }
        String baseUrl = (String) pair.first;
        String path = (String) pair.second;
        RetrofitApi retrofitApi = RetrofitServiceCache.createService(baseUrl, RetrofitApi.class);
        if (retrofitApi == null) {
            return new byte[0];
        }
        List<Header> headerList = new LinkedList<>();
        if (!(requestHeaders == null || requestHeaders.isEmpty())) {
            for (Map.Entry<String, String> entry : requestHeaders.entrySet()) {
                headerList.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
        HttpCall<TypedInput> call;
        // usePost picks between postWithHeaders and getWithHeaders. Both pass -1 as the length
        // limit and send the same header list and query map.
        if (usePost) {
            // In POST mode, postParams entries become form fields. Entries with an empty name or value
            // are dropped, and a repeated name keeps its last value.
            Map<String, String> formParams = new LinkedHashMap<>();
            if (postParams != null) {
                for (HeaderEntry headerEntry : postParams) {
                    String name = headerEntry.getName();
                    String value = headerEntry.getValue();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                        formParams.put(name, value);
                    }
                }
            }
            // The common parameters are added only on the POST path, into the form map built here
            // and not into the query.
            NetworkParams.putCommonParams(formParams, true);
            call = retrofitApi.postWithHeaders(-1, path, queryMap, formParams, headerList, null);
        } else {
            // The GET path passes true as the first argument to getWithHeaders, the same position
            // doGet uses for addCommonParams.
            call = retrofitApi.getWithHeaders(true, -1, path, queryMap, headerList, null);
        }
        // As in requestWithCallbacks, slot 0 receives a handle that cancels this call, and it is
        // set before the blocking execute().
        if (cancelables != null && cancelables.length > 0) {
            cancelables[0] = new Cancelable() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void cancel() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
                        call.cancel();
                    }
                }
            };
        }
        SsResponse<TypedInput> response = call.execute();
        if (response == null) {
            return new byte[0];
        }
        // Headers are copied in response order into the caller's map. When a name repeats, the
        // later value replaces the earlier one.
        if (responseHeaders != null) {
            List<Header> headers = response.headers();
            if (headers != null && headers.size() > 0) {
                for (Header header : headers) {
                    responseHeaders.put(header.getName(), header.getValue());
                }
            }
        }
        TypedInput typedInput = response.body();
        long contentLength;
        // A body reported as zero length is not read at all and ends up as an empty array.
        // Otherwise the stream is read with no size cap beyond Integer.MAX_VALUE.
        if (typedInput != null && (contentLength = typedInput.length()) != 0L) {
            bytes = ResponseParser.readStream(Integer.MAX_VALUE, typedInput.getStream(), contentLength, null);
            Header contentTypeHeader = response.raw().getFirstHeader("Content-Type");
            // The Content-Type value, or null when the header is missing, decides whether decode
            // runs over the whole buffer that was read.
            if (ResponseParser.needsDecoding(contentTypeHeader != null ? contentTypeHeader.getValue() : null)) {
                ResponseParser.decode(bytes, bytes.length);
            }
        }
        return bytes == null ? new byte[0] : bytes;
    }

    /**
     * Copies the entries into an insertion-ordered map. A repeated name keeps its first position
     * but takes the last value. A null or empty list gives an empty map, never null.
     */
    private static Map<String, String> toHeaderMap(List<HeaderEntry> headerEntries) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/util/List;)Ljava/util/Map;", null, new Object[]{headerEntries});
            if (fix != null) {
                return (Map) fix.value;
            }
        }
        Map<String, String> headerMap = new LinkedHashMap<>();
        if (headerEntries != null && !headerEntries.isEmpty()) {
            for (HeaderEntry headerEntry : headerEntries) {
                headerMap.put(headerEntry.getName(), headerEntry.getValue());
            }
        }
        return headerMap;
    }

    /**
     * Overrides the cached type without notifying listeners. The next broadcast, or a stale-time
     * refresh in initNetworkState, replaces it.
     */
    public static void setCurrentNetworkType(NetworkUtils.NetworkType networkType) {
        currentNetworkType = networkType;
    }
}
