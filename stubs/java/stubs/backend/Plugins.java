package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the backend replacement, standing for the app server's plug-in, hot-fix and offline
 * package services: the plug-in and patch list and the offline channel list, with the files they
 * name, all from the catalogue's "plugins", "patches" and "offlineChannels" sections. A plug-in's
 * file is a small APK: its binary manifest (package and version code) and an empty file for each
 * native library it lists; a patch's file names the patch; a channel's package zips its files.
 */
final class Plugins {
    private static final String[] ABIS = {"armeabi-v7a", "arm64-v8a"};
    private final JsonObject catalogue;

    private Plugins(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    static Plugins load() {
        try (InputStreamReader reader = new InputStreamReader(Plugins.class.getResourceAsStream("/stubs/backend/catalogue.json"), StandardCharsets.UTF_8)) {
            return new Plugins(new JsonParser().parse(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    BackendServer.Response handle(BackendServer.Request request) {
        String path = request.path;
        if (path.equals("/service/plugin/config/")) {
            JsonObject json = new JsonObject();
            JsonArray plugins = new JsonArray();
            for (JsonElement element : section("plugins")) {
                JsonObject plugin = element.getAsJsonObject();
                String name = plugin.get("package").getAsString();
                JsonObject item = new JsonObject();
                item.addProperty("packagename", name);
                item.addProperty("versioncode", plugin.get("version").getAsInt());
                item.addProperty("url", request.base + "/plugin/" + name + ".apk");
                item.addProperty("md5", md5(apk(plugin)));
                item.addProperty("wifionly", false);
                plugins.add(item);
            }
            JsonArray patches = new JsonArray();
            for (JsonElement element : section("patches")) {
                JsonObject patch = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("patch_name", patch.get("name").getAsString());
                item.addProperty("versioncode", patch.get("version").getAsInt());
                item.addProperty("url", request.base + "/patch/" + patch.get("name").getAsString());
                item.addProperty("md5", md5(patch.toString().getBytes(StandardCharsets.UTF_8)));
                patches.add(item);
            }
            json.add("plugins", plugins);
            json.add("patches", patches);
            BackendServer.log("plug-in list: " + plugins.size() + " plug-ins, patches " + patches);
            return BackendServer.Response.json(json);
        }
        if (path.startsWith("/plugin/") && path.endsWith(".apk")) {
            JsonObject plugin = find("plugins", "package", path.substring("/plugin/".length(), path.length() - 4));
            return plugin == null ? BackendServer.Response.notFound(path) : ranged(request, "application/vnd.android.package-archive", apk(plugin));
        }
        if (path.startsWith("/patch/")) {
            JsonObject patch = find("patches", "name", path.substring("/patch/".length()));
            return patch == null ? BackendServer.Response.notFound(path) : ranged(request, "application/octet-stream", patch.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (path.equals("/gecko/channels/")) {
            JsonArray channels = new JsonArray();
            for (JsonElement element : section("offlineChannels")) {
                JsonObject item = new JsonObject();
                String name = element.getAsJsonObject().get("channel").getAsString();
                item.addProperty("channel", name);
                item.addProperty("version", element.getAsJsonObject().get("version").getAsInt());
                item.addProperty("url", request.base + "/gecko/package/" + name + ".zip");
                channels.add(item);
            }
            JsonObject json = new JsonObject();
            json.add("channels", channels);
            return BackendServer.Response.json(json);
        }
        if (path.startsWith("/gecko/package/") && path.endsWith(".zip")) {
            JsonObject channel = find("offlineChannels", "channel", path.substring("/gecko/package/".length(), path.length() - 4));
            if (channel == null) {
                return BackendServer.Response.notFound(path);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, JsonElement> file : channel.getAsJsonObject("files").entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return new BackendServer.Response(200, "application/zip", bytes.toByteArray());
        }
        return BackendServer.Response.notFound(path);
    }

    private JsonArray section(String name) {
        return catalogue.has(name) ? catalogue.getAsJsonArray(name) : new JsonArray();
    }

    private JsonObject find(String section, String key, String value) {
        for (JsonElement element : section(section)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The bytes from the start of the request's Range on, as 206 with their Content-Range; all of them without one. */
    private static BackendServer.Response ranged(BackendServer.Request request, String type, byte[] bytes) {
        if (request.range == null || !request.range.startsWith("bytes=")) {
            return new BackendServer.Response(200, type, bytes);
        }
        String spec = request.range.substring("bytes=".length());
        int start = Integer.parseInt(spec.substring(0, spec.indexOf('-')));
        if (start >= bytes.length) {
            BackendServer.Response response = new BackendServer.Response(416, "text/plain", new byte[0]);
            response.headers.put("Content-Range", "bytes */" + bytes.length);
            return response;
        }
        BackendServer.Response response = new BackendServer.Response(206, type, java.util.Arrays.copyOfRange(bytes, start, bytes.length));
        response.headers.put("Content-Range", "bytes " + start + "-" + (bytes.length - 1) + "/" + bytes.length);
        return response;
    }

    /** The plug-in's APK: AndroidManifest.xml in Android's binary XML, and lib/ABI/libNAME.so for each library. */
    private static byte[] apk(JsonObject plugin) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry manifest = new ZipEntry("AndroidManifest.xml");
            manifest.setTime(0);
            zip.putNextEntry(manifest);
            zip.write(manifest(plugin.get("package").getAsString(), plugin.get("version").getAsInt()));
            zip.closeEntry();
            if (plugin.has("libraries")) {
                for (JsonElement library : plugin.getAsJsonArray("libraries")) {
                    for (String abi : ABIS) {
                        ZipEntry entry = new ZipEntry("lib/" + abi + "/lib" + library.getAsString() + ".so");
                        entry.setTime(0);
                        zip.putNextEntry(entry);
                        zip.closeEntry();
                    }
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * {@code <manifest xmlns:android="..." android:versionCode="version" package="name"/>} as aapt
     * compiles it: a string pool (UTF-16), the resource id of versionCode, the namespace and the element.
     */
    private static byte[] manifest(String name, int version) {
        String[] strings = {"versionCode", "android", "http://schemas.android.com/apk/res/android", "package", "manifest", name};
        ByteArrayOutputStream pool = new ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = pool.size();
            short16(pool, strings[i].length());
            for (char c : strings[i].toCharArray()) {
                short16(pool, c);
            }
            short16(pool, 0);
        }
        while (pool.size() % 4 != 0) {
            pool.write(0);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // string pool: header, offsets, strings
        short16(body, 0x0001);
        short16(body, 28);
        int32(body, 28 + 4 * strings.length + pool.size());
        int32(body, strings.length);
        int32(body, 0);
        int32(body, 0);
        int32(body, 28 + 4 * strings.length);
        int32(body, 0);
        for (int offset : offsets) {
            int32(body, offset);
        }
        body.write(pool.toByteArray(), 0, pool.size());
        // resource map: string 0 is android:versionCode
        short16(body, 0x0180);
        short16(body, 8);
        int32(body, 12);
        int32(body, 0x0101021b);
        node(body, 0x0100, 24);
        int32(body, 1);
        int32(body, 2);
        node(body, 0x0102, 36 + 2 * 20);
        int32(body, -1);
        int32(body, 4);
        short16(body, 20);
        short16(body, 20);
        short16(body, 2);
        short16(body, 0);
        short16(body, 0);
        short16(body, 0);
        attribute(body, 2, 0, -1, 0x10, version);
        attribute(body, -1, 3, 5, 0x03, 5);
        node(body, 0x0103, 24);
        int32(body, -1);
        int32(body, 4);
        node(body, 0x0101, 24);
        int32(body, 1);
        int32(body, 2);
        ByteArrayOutputStream xml = new ByteArrayOutputStream();
        short16(xml, 0x0003);
        short16(xml, 8);
        int32(xml, 8 + body.size());
        xml.write(body.toByteArray(), 0, body.size());
        return xml.toByteArray();
    }

    private static void node(ByteArrayOutputStream out, int type, int size) {
        short16(out, type);
        short16(out, 16);
        int32(out, size);
        int32(out, 1);
        int32(out, -1);
    }

    private static void attribute(ByteArrayOutputStream out, int namespace, int name, int raw, int type, int data) {
        int32(out, namespace);
        int32(out, name);
        int32(out, raw);
        short16(out, 8);
        out.write(0);
        out.write(type);
        int32(out, data);
    }

    private static void short16(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
    }

    private static void int32(ByteArrayOutputStream out, int value) {
        short16(out, value);
        short16(out, value >>> 16);
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
