package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What clients stored with the backend replacement, kept between starts in one JSON file when the
 * system property kid.backend.data names it (the start's target/backend.json); with none (the
 * tests), in memory only. Each holder (the server's state, the kids API) is one member of the file:
 * its fields but the transient ones, read into it at start and written after a request that
 * changed them.
 */
final class Store {
    private static final Path FILE = System.getProperty("kid.backend.data") == null ? null : Paths.get(System.getProperty("kid.backend.data"));
    private static final Map<String, Object> holders = new LinkedHashMap<>();
    private static final JsonObject saved = read();
    private static String written;
    /** Sign-in days as "2026-01-31". */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LocalDate.class, (JsonSerializer<LocalDate>) (date, type, context) -> new JsonPrimitive(date.toString()))
            .registerTypeAdapter(LocalDate.class, (JsonDeserializer<LocalDate>) (json, type, context) -> LocalDate.parse(json.getAsString()))
            .create();

    private Store() {
    }

    private static JsonObject read() {
        try {
            return FILE == null || !Files.exists(FILE) ? new JsonObject()
                    : new JsonParser().parse(new String(Files.readAllBytes(FILE), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fills fresh with what the file keeps under name, and keeps it there from now on. */
    static synchronized <T> T load(String name, T fresh) {
        holders.put(name, fresh);
        if (saved.has(name)) {
            // read into fresh itself, made with what the file doesn't keep
            gson.newBuilder().registerTypeAdapter(fresh.getClass(), (InstanceCreator<Object>) type -> fresh).create().fromJson(saved.get(name), fresh.getClass());
        }
        return fresh;
    }

    /** Writes the holders when they changed since the last write. */
    static synchronized void save() {
        if (FILE == null) {
            return;
        }
        JsonObject json = new JsonObject();
        for (Map.Entry<String, Object> holder : holders.entrySet()) {
            synchronized (holder.getValue()) {
                try {
                    json.add(holder.getKey(), gson.toJsonTree(holder.getValue()));
                } catch (ConcurrentModificationException e) {
                    // another request changed it meanwhile; its own save writes it
                    return;
                }
            }
        }
        String text = json.toString();
        if (!text.equals(written)) {
            try {
                Files.write(FILE, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            written = text;
        }
    }
}
