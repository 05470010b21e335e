package com.dratafen.base.retrofit2;

import android.content.Context;

import com.dratafen.base.frameworks.baselib.network.connectionclass.NetBandwidthManager;
import com.dratafen.base.frameworks.baselib.network.http.NetworkParams;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.frameworks.baselib.network.http.parser.ResponseParser;
import com.dratafen.base.net.NetworkManager;
import com.dratafen.base.net.config.NetConfig;
import com.dratafen.base.net.request.RequestContext;
import com.dratafen.base.net.request.RequestInfo;
import com.dratafen.base.net.utils.NetworkMonitor;
import com.dratafen.base.retrofit2.client.Header;
import com.dratafen.base.retrofit2.client.Request;
import com.dratafen.base.retrofit2.client.Response;
import com.dratafen.base.retrofit2.http.AddCommonParam;
import com.dratafen.base.retrofit2.http.Body;
import com.dratafen.base.retrofit2.http.ExtraInfo;
import com.dratafen.base.retrofit2.http.FieldMap;
import com.dratafen.base.retrofit2.http.FormUrlEncoded;
import com.dratafen.base.retrofit2.http.GET;
import com.dratafen.base.retrofit2.http.HTTP;
import com.dratafen.base.retrofit2.http.HeaderList;
import com.dratafen.base.retrofit2.http.MaxLength;
import com.dratafen.base.retrofit2.http.POST;
import com.dratafen.base.retrofit2.http.QueryMap;
import com.dratafen.base.retrofit2.http.Url;
import com.dratafen.base.retrofit2.intercept.Interceptor;
import com.dratafen.base.retrofit2.intercept.RealInterceptorChain;
import com.dratafen.base.retrofit2.mime.FormBody;
import com.dratafen.base.retrofit2.mime.TypedByteArray;
import com.dratafen.base.retrofit2.mime.TypedInput;
import com.dratafen.base.retrofit2.mime.TypedOutput;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.EventListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okio.BufferedSink;

/**
 * Turns an annotated service interface into HttpCalls against one base URL. The request passes the
 * interceptors in order, and the last step sends it with okhttp.
 */
public final class Retrofit {
    /** The header that carries a request's ticket; a server that echoes it must echo it unchanged. */
    private static final String TICKET_HEADER = "X-Req-Ticket";
    private static final AtomicLong ticketCounter = new AtomicLong(System.currentTimeMillis());

    private final String baseUrl;
    private final OkHttpClient client;
    private final List<Interceptor> interceptors;

    public Retrofit(String baseUrl, OkHttpClient client, List<Interceptor> interceptors) {
        this.baseUrl = baseUrl;
        this.client = client;
        this.interceptors = interceptors != null ? new ArrayList<>(interceptors) : new ArrayList<Interceptor>();
    }

    public String baseUrl() {
        return baseUrl;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return newCall(method, args != null ? args : new Object[0]);
            }
        });
    }

    private HttpCall<?> newCall(Method method, Object[] args) {
        String httpMethod;
        boolean formEncoded = method.isAnnotationPresent(FormUrlEncoded.class);
        if (method.isAnnotationPresent(GET.class)) {
            httpMethod = "GET";
        } else if (method.isAnnotationPresent(POST.class)) {
            httpMethod = "POST";
        } else if (method.isAnnotationPresent(HTTP.class)) {
            httpMethod = method.getAnnotation(HTTP.class).method();
        } else {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }

        String path = "";
        int maxLength = -1;
        boolean addCommonParams = false;
        Map<?, ?> queryMap = null;
        boolean queryEncoded = false;
        Map<?, ?> fieldMap = null;
        boolean fieldsEncoded = false;
        TypedOutput body = null;
        List<Header> headers = new ArrayList<>();
        Object extraInfo = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    path = arg != null ? (String) arg : "";
                } else if (annotation instanceof MaxLength) {
                    maxLength = (Integer) arg;
                } else if (annotation instanceof AddCommonParam) {
                    addCommonParams = (Boolean) arg;
                } else if (annotation instanceof QueryMap) {
                    queryMap = (Map<?, ?>) arg;
                    queryEncoded = ((QueryMap) annotation).encoded();
                } else if (annotation instanceof FieldMap) {
                    fieldMap = (Map<?, ?>) arg;
                    fieldsEncoded = ((FieldMap) annotation).encoded();
                } else if (annotation instanceof Body) {
                    body = (TypedOutput) arg;
                } else if (annotation instanceof HeaderList) {
                    if (arg != null) {
                        for (Object header : (List<?>) arg) {
                            headers.add((Header) header);
                        }
                    }
                } else if (annotation instanceof ExtraInfo) {
                    extraInfo = arg;
                }
            }
        }

        StringBuilder url = new StringBuilder(resolve(baseUrl, path));
        if (queryMap != null && !queryMap.isEmpty()) {
            boolean hasQuery = url.indexOf("?") >= 0;
            for (Map.Entry<?, ?> entry : queryMap.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                url.append(hasQuery ? '&' : '?');
                hasQuery = true;
                url.append(queryEncoded ? entry.getKey().toString() : encode(entry.getKey().toString()));
                url.append('=');
                url.append(queryEncoded ? entry.getValue().toString() : encode(entry.getValue().toString()));
            }
        }
        String finalUrl = url.toString();
        if (addCommonParams) {
            finalUrl = NetworkParams.addCommonParams(finalUrl, false);
        }
        finalUrl = NetworkParams.filterUrl(finalUrl, false, extraInfo);
        Context context = NetworkManager.getContext();
        if (context != null) {
            finalUrl = NetConfig.getInstance(context).processUrl(finalUrl);
        }
        if (formEncoded || fieldMap != null) {
            FormBody formBody = new FormBody();
            if (fieldMap != null) {
                for (Map.Entry<?, ?> entry : fieldMap.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        formBody.addParam(entry.getKey().toString(), !fieldsEncoded, entry.getValue().toString(), !fieldsEncoded);
                    }
                }
            }
            body = formBody;
        }
        Type returnType = method.getGenericReturnType();
        Type bodyType = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : String.class;
        Request request = new Request(httpMethod, finalUrl, headers, body, maxLength, extraInfo);
        return new RealCall<>(request, bodyType);
    }

    /** A path with a scheme is a full URL; anything else is appended to the base URL. */
    private static String resolve(String baseUrl, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        if (baseUrl.endsWith("/") && path.startsWith("/")) {
            return baseUrl + path.substring(1);
        }
        if (!baseUrl.endsWith("/") && !path.startsWith("/") && path.length() > 0) {
            return baseUrl + "/" + path;
        }
        return baseUrl + path;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Throws a checked exception without declaring it; see HttpCall. */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable throwable) throws E {
        throw (E) throwable;
    }

    private final class RealCall<T> implements HttpCall<T> {
        private final Request request;
        private final Type bodyType;
        private final CallContext context = new CallContext();

        RealCall(Request request, Type bodyType) {
            this.request = request;
            this.bodyType = bodyType;
        }

        @Override
        @SuppressWarnings("unchecked")
        public SsResponse<T> execute() {
            long startTime = System.currentTimeMillis();
            RequestInfo info = context.getRequestInfo();
            info.requestStart = startTime;
            if (request.getExtraInfo() instanceof RequestContext) {
                info.extra = ((RequestContext) request.getExtraInfo()).extra;
            }
            try {
                List<Interceptor> chain = new ArrayList<>(interceptors);
                chain.add(new CallServerInterceptor(context));
                SsResponse<TypedInput> raw = new RealInterceptorChain(chain, 0, request, context).proceed(request);
                Response response = raw.raw();
                if (response.getStatus() < 200 || response.getStatus() >= 300) {
                    throw new HttpResponseException(response.getStatus(), response.getReason());
                }
                T body;
                if (bodyType == String.class) {
                    body = (T) readString(response);
                } else {
                    body = (T) response.getBody();
                }
                info.requestEnd = System.currentTimeMillis();
                NetworkParams.onRequestSuccess(startTime, info.requestEnd - startTime, request.getUrl(), info);
                return new SsResponse<>(response, body);
            } catch (Throwable throwable) {
                Throwable cause = throwable instanceof UncheckedIOException ? throwable.getCause() : throwable;
                info.requestEnd = System.currentTimeMillis();
                NetworkParams.onRequestError(startTime, info.requestEnd - startTime, request.getUrl(), info, cause);
                throw Retrofit.<RuntimeException>rethrow(cause);
            }
        }

        private String readString(Response response) throws IOException {
            TypedInput input = response.getBody();
            byte[] bytes = ResponseParser.readStream(Integer.MAX_VALUE, input.getStream(), input.length(), null);
            Header contentType = response.getFirstHeader("Content-Type");
            Charset charset = Charset.forName("UTF-8");
            if (contentType != null && contentType.getValue() != null) {
                MediaType mediaType = MediaType.parse(contentType.getValue());
                if (mediaType != null && mediaType.charset() != null) {
                    charset = mediaType.charset();
                }
            }
            return new String(bytes, charset);
        }

        @Override
        public void cancel() {
            context.cancel();
        }

        @Override
        public boolean isCanceled() {
            return context.isCanceled();
        }
    }

    /** Wraps a transport IOException while it crosses the interceptor chain. */
    private static final class UncheckedIOException extends RuntimeException {
        UncheckedIOException(IOException cause) {
            super(cause);
        }
    }

    /** The last step of every chain: sends the request with okhttp and reads the whole body. */
    private final class CallServerInterceptor implements Interceptor {
        private final CallContext context;

        CallServerInterceptor(CallContext context) {
            this.context = context;
        }

        @Override
        public SsResponse intercept(Chain chain) {
            Request request = chain.request();
            try {
                return send(request);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        private SsResponse<TypedInput> send(Request request) throws IOException {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            String ticket = String.valueOf(ticketCounter.incrementAndGet());
            builder.header(TICKET_HEADER, ticket);
            String contentType = null;
            for (Header header : request.getHeaders()) {
                if (header.getName() == null || header.getValue() == null) {
                    continue;
                }
                if ("Content-Type".equalsIgnoreCase(header.getName())) {
                    contentType = header.getValue();
                }
                builder.addHeader(header.getName(), header.getValue());
            }
            okhttp3.RequestBody requestBody = null;
            final TypedOutput body = request.getBody();
            if (body != null) {
                String mimeType = contentType != null ? contentType : body.mimeType();
                final MediaType mediaType = mimeType != null ? MediaType.parse(mimeType) : null;
                requestBody = new okhttp3.RequestBody() {
                    @Override
                    public MediaType contentType() {
                        return mediaType;
                    }

                    @Override
                    public long contentLength() {
                        return body.length();
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        body.writeTo(sink.outputStream());
                    }
                };
            } else if ("POST".equals(request.getMethod()) || "PUT".equals(request.getMethod())) {
                requestBody = okhttp3.RequestBody.create(null, new byte[0]);
            }
            builder.method(request.getMethod(), requestBody);
            if (context.isCanceled()) {
                throw new IOException("Canceled");
            }
            final RequestInfo info = context.getRequestInfo();
            okhttp3.Call call = client.newBuilder().eventListener(new TimingListener(info)).build().newCall(builder.build());
            context.setTransportCall(call);
            okhttp3.Response response = call.execute();
            info.responseBack = System.currentTimeMillis();
            try {
                String responseTicket = response.header(TICKET_HEADER);
                if (responseTicket != null && !responseTicket.equals(ticket)) {
                    info.ticketUnmatched = true;
                    NetworkMonitor.onTicketUnmatched(request.getUrl(), ticket, responseTicket, info);
                }
                List<Header> headers = new ArrayList<>();
                okhttp3.Headers okHeaders = response.headers();
                for (int i = 0; i < okHeaders.size(); i++) {
                    headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
                }
                okhttp3.ResponseBody responseBody = response.body();
                byte[] bytes = new byte[0];
                String mimeType = null;
                if (responseBody != null) {
                    int limit = request.getMaxLength() > 0 ? request.getMaxLength() : Integer.MAX_VALUE;
                    bytes = ResponseParser.readStream(limit, responseBody.byteStream(), responseBody.contentLength(), null);
                    MediaType mediaType = responseBody.contentType();
                    mimeType = mediaType != null ? mediaType.toString() : null;
                }
                info.completeReadResponse = System.currentTimeMillis();
                NetBandwidthManager.getInstance().addSample(bytes.length, info.completeReadResponse - info.requestStart);
                TypedInput input = new TypedByteArray(mimeType, bytes);
                Response raw = new Response(response.request().url().toString(), response.code(), response.message(),
                        headers, input);
                return new SsResponse<>(raw, input);
            } finally {
                response.close();
            }
        }
    }

    /** Fills a request's RequestInfo with the server address and the phase timings. */
    private static final class TimingListener extends EventListener {
        private final RequestInfo info;
        private long callStart;
        private long dnsStart;
        private long connectStart;
        private long secureStart;
        private long sendStart;
        private long sendEnd;
        private long receiveStart;

        TimingListener(RequestInfo info) {
            this.info = info;
            info.timingSource = 0;
            info.timingIsSocketReused = true;
        }

        @Override
        public void callStart(okhttp3.Call call) {
            callStart = System.currentTimeMillis();
        }

        @Override
        public void dnsStart(okhttp3.Call call, String domainName) {
            dnsStart = System.currentTimeMillis();
        }

        @Override
        public void dnsEnd(okhttp3.Call call, String domainName, List<java.net.InetAddress> addresses) {
            info.timingDns = System.currentTimeMillis() - dnsStart;
        }

        @Override
        public void connectStart(okhttp3.Call call, java.net.InetSocketAddress address, java.net.Proxy proxy) {
            connectStart = System.currentTimeMillis();
            info.timingIsSocketReused = false;
        }

        @Override
        public void secureConnectStart(okhttp3.Call call) {
            secureStart = System.currentTimeMillis();
        }

        @Override
        public void secureConnectEnd(okhttp3.Call call, okhttp3.Handshake handshake) {
            info.timingSsl = System.currentTimeMillis() - secureStart;
        }

        @Override
        public void connectEnd(okhttp3.Call call, java.net.InetSocketAddress address, java.net.Proxy proxy, okhttp3.Protocol protocol) {
            info.timingConnect = System.currentTimeMillis() - connectStart;
        }

        @Override
        public void connectionAcquired(okhttp3.Call call, okhttp3.Connection connection) {
            java.net.InetSocketAddress address = connection.route().socketAddress();
            if (address.getAddress() != null) {
                info.remoteIp = address.getAddress().getHostAddress();
            }
        }

        @Override
        public void requestHeadersStart(okhttp3.Call call) {
            sendStart = System.currentTimeMillis();
        }

        @Override
        public void requestHeadersEnd(okhttp3.Call call, okhttp3.Request request) {
            sendEnd = System.currentTimeMillis();
        }

        @Override
        public void requestBodyEnd(okhttp3.Call call, long byteCount) {
            sendEnd = System.currentTimeMillis();
            info.timingTotalSendBytes = byteCount;
        }

        @Override
        public void responseHeadersStart(okhttp3.Call call) {
            receiveStart = System.currentTimeMillis();
            info.timingSend = sendEnd - sendStart;
            info.timingWaiting = receiveStart - sendEnd;
        }

        @Override
        public void responseBodyEnd(okhttp3.Call call, long byteCount) {
            info.timingReceive = System.currentTimeMillis() - receiveStart;
            info.timingTotalReceivedBytes = byteCount;
        }

        @Override
        public void callEnd(okhttp3.Call call) {
            info.timingTotal = System.currentTimeMillis() - callStart;
        }

        @Override
        public void callFailed(okhttp3.Call call, IOException ioe) {
            info.timingTotal = System.currentTimeMillis() - callStart;
        }
    }
}
