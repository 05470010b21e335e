package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A stand-in for the app's server: a small replacement backend on 127.0.0.1 that answers the
 * paths the app calls, in the formats the app's own code parses. The kids API (KidsApi) answers
 * with the protobuf messages of entity/pb; the account server, the shortener, feedback, the app
 * log, the crash monitor and the update check answer JSON. Everything is worked out from the
 * catalogue it ships (stubs/backend/catalogue.json) and from what clients sent before; covers are
 * generated solid-colour PNGs and media a generated tone. Point the app at it with the system
 * properties kid.api.host, kid.account.host and kid.log.host.
 */
public final class BackendServer {
    /** The member (VIP) state the server reports: 0 is no member. Only tests set it. */
    private static volatile int memberType = 0;
    private static volatile long memberExpiredAt = 0;
    /** The version code the update check offers: 0 is none newer. Tests, or the start's kid.backend.update.version, set it. */
    private static volatile int offeredVersion = Integer.getInteger("kid.backend.update.version", 0);

    static final Catalogue catalogue = Catalogue.load();
    private static final KidsApi kids = Store.load("kids", new KidsApi(catalogue));
    private static final Plugins plugins = Plugins.load();
    private static final SecureRandom random = new SecureRandom();

    /** mobile number to the last code sent to it */
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** feedback and log bodies received, in order */
    private static final List<String> received = new ArrayList<>();
    /** What clients stored with the account server, device registration, shortener and feedback (kept by Store). */
    private static final class State {
        /** mobile number to the password set for it */
        ConcurrentMap<String, String> passwords = new ConcurrentHashMap<>();
        /** session key to the mobile number logged in with it */
        ConcurrentMap<String, String> sessions = new ConcurrentHashMap<>();
        ConcurrentMap<String, Long> userIds = new ConcurrentHashMap<>();
        AtomicLong nextUserId = new AtomicLong(70001);
        /** client udid to device id */
        ConcurrentMap<String, Long> devices = new ConcurrentHashMap<>();
        AtomicLong nextDeviceId = new AtomicLong(1000001);
        /** short code to the URL it stands for */
        ConcurrentMap<String, String> shortUrls = new ConcurrentHashMap<>();
        /** app key to the feedback messages posted with it, oldest first (the user's side of the conversation) */
        ConcurrentMap<String, List<JsonObject>> feedbacks = new ConcurrentHashMap<>();
        AtomicLong nextFeedbackId = new AtomicLong(1);
    }
    private static final State state = Store.load("server", new State());

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 for any free port) and returns the bound port. */
    public static int start(int port) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        int bound = server.getAddress().getPort();
        log("listening on http://127.0.0.1:" + bound);
        PushServer.start(0);
        return bound;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("kid.backend.port", 8080));
        Thread.currentThread().join();
    }

    /** Makes the server report the user as a member of memberType (0: none) until expiredAt. */
    public static void setMember(int type, long expiredAt) {
        memberType = type;
        memberExpiredAt = expiredAt;
    }

    /** Makes the update check offer versionCode (0: none), its package served under /update/. */
    public static void offerUpdate(int versionCode) {
        offeredVersion = versionCode;
    }

    static int memberType() {
        return memberType;
    }

    static long memberExpiredAt() {
        return memberExpiredAt;
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    /** One request: method, path, the query, form or JSON parameters, the body and the base URL. */
    static final class Request {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        byte[] body;
        String base;
        String contentType;
        String cookie;
        String range;

        String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        long longParam(String name, long fallback) {
            try {
                return Long.parseLong(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The body as a JSON object, or null when it is none. */
        JsonObject json() {
            if (body == null || body.length == 0) {
                return null;
            }
            try {
                JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                return element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    /** One answer: status, content type and bytes; extra headers such as Set-Cookie. */
    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response protobuf(com.google.protobuf.nano.MessageNano message) {
            return new Response(200, "application/x-protobuf", com.google.protobuf.nano.MessageNano.toByteArray(message));
        }

        static Response json(JsonObject json) {
            return new Response(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Response html(String html) {
            return new Response(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Response notFound(String path) {
            return new Response(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Response response;
        Request request = new Request();
        try {
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getRawPath();
            request.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            request.cookie = exchange.getRequestHeaders().getFirst("Cookie");
            request.range = exchange.getRequestHeaders().getFirst("Range");
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            request.body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                // the crash upload gzips its body
                request.body = readAll(new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(request.body)));
            }
            if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(request.body, StandardCharsets.UTF_8), request.params);
            }
            response = route(request);
            Store.save();
        } catch (RuntimeException e) {
            log("error on " + request.path + ": " + e);
            response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (response.status == 404) {
            log(request.method + " " + request.path + ": no such path");
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static Response route(Request request) {
        String path = request.path;
        if (path.startsWith("/video/kids/") || path.startsWith("/vapp/lvideo/api/info") || path.startsWith("/video/play")
                || path.startsWith("/videofe/kids/")) {
            return kids.handle(request);
        }
        if (path.startsWith("/passport/")) {
            return account(request);
        }
        if (path.startsWith("/service/plugin/") || path.startsWith("/plugin/") || path.startsWith("/patch/") || path.startsWith("/gecko/")) {
            return plugins.handle(request);
        }
        if (path.startsWith("/image/") && path.endsWith(".png")) {
            return new Response(200, "image/png", png(path.substring("/image/".length(), path.length() - 4)));
        }
        if (path.startsWith("/media/")) {
            Catalogue.Album album = catalogue.albumOfEpisodeOrAlbum(parseId(path.substring("/media/".length()).replace(".wav", "")));
            if (album == null) {
                return Response.notFound(path);
            }
            return new Response(200, "audio/wav", wav(album.seconds, 220 + (int) (album.id % 10) * 40, sampleRate(request.param("definition", "360p"))));
        }
        if (path.startsWith("/ugc/")) {
            byte[] bytes = kids.upload(path.substring("/ugc/".length()));
            return bytes == null ? Response.notFound(path) : new Response(200, "video/mp4", bytes);
        }
        if (path.equals("/shorten/")) {
            String target = request.param("target", "");
            JsonObject json = new JsonObject();
            if (target.isEmpty()) {
                json.addProperty("message", "error");
                return Response.json(json);
            }
            String code = Integer.toString(Math.abs(target.hashCode()), 36);
            state.shortUrls.put(code, target);
            json.addProperty("message", "success");
            json.addProperty("data", request.base + "/s/" + code);
            return Response.json(json);
        }
        if (path.startsWith("/s/")) {
            String target = state.shortUrls.get(path.substring(3));
            if (target == null) {
                return Response.notFound(path);
            }
            Response response = new Response(302, "text/plain", new byte[0]);
            response.headers.put("Location", target);
            return response;
        }
        if (path.startsWith("/vapp/share/url/")) {
            JsonObject json = new JsonObject();
            json.addProperty("message", "success");
            JsonObject data = new JsonObject();
            long albumId = request.longParam("album_id", request.longParam("group_id", 0));
            data.addProperty("share_url", request.base + "/share/" + albumId);
            json.add("data", data);
            return Response.json(json);
        }
        if (path.startsWith("/share/")) {
            Catalogue.Album album = catalogue.album(parseId(path.substring("/share/".length())));
            return album == null ? Response.notFound(path) : Response.html("<html><body><h1>" + album.title + "</h1><p>" + album.intro + "</p></body></html>");
        }
        if (path.equals("/feedback/1/post_message/")) {
            return postFeedback(request);
        }
        if (path.equals("/feedback/2/list/")) {
            return feedbackList(request);
        }
        if (path.startsWith("/feedback/") || path.startsWith("/video_api/report/") || path.startsWith("/command/feedback/")) {
            return keep(request, "feedback");
        }
        if (path.equals("/service/2/app_log/") || path.startsWith("/monitor/collect/")) {
            return keep(request, "log");
        }
        if (path.equals("/service/2/device_register/")) {
            // One device id per client udid of the log header; each registration a new install id.
            JsonObject body = request.json();
            JsonObject header = body != null && body.has("header") ? body.getAsJsonObject("header") : new JsonObject();
            String udid = header.has("clientudid") ? header.get("clientudid").getAsString() : "";
            long deviceId = state.devices.computeIfAbsent(udid, key -> state.nextDeviceId.getAndIncrement());
            JsonObject json = new JsonObject();
            json.addProperty("device_id", String.valueOf(deviceId));
            json.addProperty("install_id", String.valueOf(state.nextDeviceId.getAndIncrement()));
            // activation: the device gets its own user, which the app's launch and home page wait for
            json.addProperty("user_id", String.valueOf(deviceId));
            return Response.json(json);
        }
        if (path.startsWith("/check_version/")) {
            // Without an offered build newer than the one asking, the version asked about is the latest.
            JsonObject json = new JsonObject();
            json.addProperty("message", "success");
            JsonObject data = new JsonObject();
            int offered = offeredVersion;
            if (offered > request.longParam("version_code", 0)) {
                data.addProperty("latest_version", offered);
                data.addProperty("need_update", true);
                data.addProperty("force_update", false);
                data.addProperty("download_url", request.base + "/update/" + offered + ".apk");
            } else {
                data.addProperty("latest_version", request.param("version_code", "0"));
                data.addProperty("need_update", false);
            }
            json.add("data", data);
            return Response.json(json);
        }
        if (path.equals("/service/settings/v2/")) {
            // The app settings service: the values of the app's setting items, from the catalogue,
            // with the camera's (ggl_camera_enable) from the start's kid.backend.camera (1 unless set).
            JsonObject settings = catalogue.appSettings.deepCopy();
            settings.getAsJsonObject("ggl_project_config").addProperty("ggl_camera_enable", Integer.getInteger("kid.backend.camera", 1));
            JsonObject data = new JsonObject();
            data.add("app_settings", settings);
            JsonObject json = new JsonObject();
            json.addProperty("message", "success");
            json.add("data", data);
            return Response.json(json);
        }
        if (path.startsWith("/update/") && path.endsWith(".apk")) {
            return new Response(200, "application/vnd.android.package-archive", apk(path.substring("/update/".length(), path.length() - 4)));
        }
        return Response.notFound(path);
    }

    /** Keeps a posted feedback message (form: appkey, content, contact) as the next item of its app key's conversation. */
    private static Response postFeedback(Request request) {
        String content = request.param("content", "");
        if (content.isEmpty()) {
            JsonObject json = new JsonObject();
            json.addProperty("message", "error");
            return Response.json(json);
        }
        JsonObject item = new JsonObject();
        item.addProperty("item_id", state.nextFeedbackId.getAndIncrement());
        item.addProperty("timestamp", System.currentTimeMillis() / 1000);
        item.addProperty("content", content);
        // 0: the user's own message
        item.addProperty("type", 0);
        List<JsonObject> items = state.feedbacks.computeIfAbsent(request.param("appkey", ""), key -> new ArrayList<>());
        synchronized (items) {
            items.add(item);
        }
        return keep(request, "feedback");
    }

    /** The app key's conversation after min_id (and before max_id when not 0), oldest first, at most count items. */
    private static Response feedbackList(Request request) {
        long minId = request.longParam("min_id", 0);
        long maxId = request.longParam("max_id", 0);
        long count = request.longParam("count", 50);
        JsonArray data = new JsonArray();
        List<JsonObject> items = state.feedbacks.getOrDefault(request.param("appkey", ""), new ArrayList<>());
        synchronized (items) {
            for (JsonObject item : items) {
                long id = item.get("item_id").getAsLong();
                if (id > minId && (maxId <= 0 || id < maxId) && data.size() < count) {
                    data.add(item);
                }
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("message", "success");
        json.add("data", data);
        return Response.json(json);
    }

    /** Keeps a feedback or log body and acknowledges it. */
    private static Response keep(Request request, String kind) {
        String text = request.body == null ? "" : new String(request.body, StandardCharsets.UTF_8);
        synchronized (received) {
            received.add(kind + " " + request.path + " " + text);
        }
        if (kind.equals("log")) {
            log(logLine(request.path, request.json()));
        }
        JsonObject json = new JsonObject();
        json.addProperty("message", "success");
        json.addProperty("magic_tag", "ss_app_log");
        return Response.json(json);
    }

    /** What an app-log batch holds (its events) or a crash report (its exception), for the server's log. */
    private static String logLine(String path, JsonObject body) {
        if (body == null) {
            return path + ": no JSON body";
        }
        if (path.startsWith("/monitor/collect/")) {
            String data = body.has("data") && body.get("data").isJsonPrimitive() ? body.get("data").getAsString() : "";
            return "crash report (" + path.substring(path.lastIndexOf('/') + 1) + "): " + data.split("\n", 2)[0];
        }
        List<String> names = new ArrayList<>();
        for (String key : new String[]{"event", "event_v3"}) {
            if (body.has(key) && body.get(key).isJsonArray()) {
                for (JsonElement element : body.getAsJsonArray(key)) {
                    JsonObject event = element.getAsJsonObject();
                    // a v3 event's name, or an older event's tag (its category when it has none) and label
                    String name = event.has("event") ? event.get("event").getAsString()
                            : event.get(event.has("tag") ? "tag" : "category").getAsString() + (event.has("label") ? "/" + event.get("label").getAsString() : "");
                    names.add(name);
                }
            }
        }
        return "app log batch: " + names.size() + " events: " + String.join(", ", names);
    }

    // ---- account server ----

    private static Response account(Request request) {
        String path = request.path;
        String mobile = xorDecode(request.param("mobile", ""));
        JsonObject data = new JsonObject();
        if (path.equals("/passport/mobile/send_code/")) {
            if (mobile.isEmpty()) {
                return accountError(1001, "请输入手机号");
            }
            String code = String.format("%04d", random.nextInt(10000));
            sentCodes.put(mobile, code);
            // The SMS gateway: the code goes to the server's log.
            log("SMS to " + mobile + ": your code is " + code);
            data.addProperty("retry_time", 60);
            return accountSuccess(data);
        }
        if (path.equals("/passport/mobile/sms_login/") || path.equals("/passport/mobile/register/")) {
            String code = xorDecode(request.param("code", ""));
            if (code.isEmpty() || !code.equals(sentCodes.get(mobile))) {
                return accountError(1202, "验证码错误");
            }
            sentCodes.remove(mobile);
            return login(mobile);
        }
        if (path.equals("/passport/mobile/login/")) {
            String password = xorDecode(request.param("password", ""));
            if (password.isEmpty() || !password.equals(state.passwords.get(mobile))) {
                return accountError(1009, "密码错误");
            }
            return login(mobile);
        }
        if (path.equals("/passport/mobile/reset_password/")) {
            String code = xorDecode(request.param("code", ""));
            if (code.isEmpty() || !code.equals(sentCodes.get(mobile))) {
                return accountError(1202, "验证码错误");
            }
            sentCodes.remove(mobile);
            state.passwords.put(mobile, xorDecode(request.param("password", "")));
            return login(mobile);
        }
        String session = session(request);
        String user = session == null ? null : state.sessions.get(session);
        if (path.equals("/passport/user/logout/")) {
            if (session != null) {
                state.sessions.remove(session);
            }
            return accountSuccess(data);
        }
        if (path.equals("/passport/password/change/")) {
            String code = xorDecode(request.param("code", ""));
            if (user == null) {
                return accountError(1, "session_expired");
            }
            if (code.isEmpty() || !code.equals(sentCodes.get(user))) {
                return accountError(1202, "验证码错误");
            }
            sentCodes.remove(user);
            state.passwords.put(user, xorDecode(request.param("password", "")));
            return accountSuccess(data);
        }
        if (path.startsWith("/passport/user/info")) {
            if (user == null) {
                return accountError(1, "session_expired");
            }
            data.addProperty("user_id", state.userIds.get(user));
            data.addProperty("mobile", mask(user));
            data.addProperty("session_key", session);
            data.addProperty("new_user", false);
            return accountSuccess(data);
        }
        return Response.notFound(path);
    }

    private static Response login(String mobile) {
        boolean newUser = !state.userIds.containsKey(mobile);
        long userId = state.userIds.computeIfAbsent(mobile, key -> state.nextUserId.getAndIncrement());
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        state.sessions.put(session, mobile);
        JsonObject data = new JsonObject();
        data.addProperty("user_id", userId);
        data.addProperty("mobile", mask(mobile));
        data.addProperty("session_key", session);
        data.addProperty("new_user", newUser);
        Response response = accountSuccess(data);
        response.headers.put("Set-Cookie", "sessionid=" + session + "; Path=/");
        return response;
    }

    /** The session of the request: its sessionid cookie or session_key parameter. */
    private static String session(Request request) {
        if (request.cookie != null) {
            for (String part : request.cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("sessionid")) {
                    return pair[1];
                }
            }
        }
        return request.params.get("session_key");
    }

    private static String mask(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    private static Response accountSuccess(JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("message", "success");
        json.add("data", data);
        return Response.json(json);
    }

    private static Response accountError(int code, String description) {
        JsonObject json = new JsonObject();
        json.addProperty("message", "error");
        JsonObject data = new JsonObject();
        data.addProperty("error_code", code);
        data.addProperty("description", description);
        json.add("data", data);
        return Response.json(json);
    }

    /** Undoes the account SDK's encoding of mobile numbers and codes (hex of each byte XOR 5). */
    static String xorDecode(String hex) {
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9a-f]+")) {
            return hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16) ^ 5);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    // ---- helpers ----

    static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The URL of a cover: a solid-colour placeholder of the catalogue colour ("#RRGGBB"). */
    static String imageUrl(String base, String color) {
        return base + "/image/" + color.replace("#", "") + ".png";
    }

    /** A 160x90 PNG of one colour, given as RRGGBB. */
    static byte[] png(String rgb) {
        int color = rgb.matches("[0-9A-Fa-f]{6}") ? Integer.parseInt(rgb, 16) : 0x808080;
        int width = 160;
        int height = 90;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (color >> 16);
                raw[i++] = (byte) (color >> 8);
                raw[i++] = (byte) color;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] header = new byte[13];
        putInt(header, 0, width);
        putInt(header, 4, height);
        header[8] = 8; // bit depth
        header[9] = 2; // truecolour
        pngChunk(out, "IHDR", header);
        pngChunk(out, "IDAT", compressed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] length = new byte[4];
        putInt(length, 0, data.length);
        out.write(length, 0, 4);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        putInt(crcBytes, 0, (int) crc.getValue());
        out.write(crcBytes, 0, 4);
    }

    private static void putInt(byte[] into, int at, int value) {
        into[at] = (byte) (value >>> 24);
        into[at + 1] = (byte) (value >>> 16);
        into[at + 2] = (byte) (value >>> 8);
        into[at + 3] = (byte) value;
    }

    /** A package for the offered update: a zip holding its version code. */
    static byte[] apk(String versionCode) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version_code"));
            zip.write(versionCode.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** A mono 8-bit WAV of a sine tone of the given frequency, seconds long, at rate samples a second. */
    static byte[] wav(int seconds, int frequency, int rate) {
        int samples = rate * seconds;
        byte[] out = new byte[44 + samples];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, out, 0, 4);
        putIntLe(out, 4, 36 + samples);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, out, 8, 8);
        putIntLe(out, 16, 16);
        out[20] = 1; // PCM
        out[22] = 1; // mono
        putIntLe(out, 24, rate);
        putIntLe(out, 28, rate);
        out[32] = 1; // block align
        out[34] = 8; // bits per sample
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, out, 36, 4);
        putIntLe(out, 40, samples);
        for (int i = 0; i < samples; i++) {
            out[44 + i] = (byte) (128 + 40 * Math.sin(2 * Math.PI * frequency * i / rate));
        }
        return out;
    }

    /** The lines of a definition such as "720p". */
    static int lines(String definition) {
        return Integer.parseInt(definition.substring(0, definition.length() - 1));
    }

    /** The sample rate of a definition's tone: 4 kHz at 360 lines, more in proportion above. */
    static int sampleRate(String definition) {
        return 4000 * lines(definition) / 360;
    }

    private static void putIntLe(byte[] into, int at, int value) {
        into[at] = (byte) value;
        into[at + 1] = (byte) (value >>> 8);
        into[at + 2] = (byte) (value >>> 16);
        into[at + 3] = (byte) (value >>> 24);
    }
}
