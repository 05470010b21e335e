package stubs.backend;

import com.google.gson.JsonObject;

import org.msgpack.MessagePack;
import org.msgpack.type.MapValue;
import org.msgpack.type.Value;
import org.msgpack.type.ValueFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Deflater;

/**
 * A stand-in for the app's push server, started with the backend replacement: TCP on 127.0.0.1
 * in the frames the app's push connection (SocketConnection) speaks, each a 4-byte length of the
 * rest, a 1-byte type, the 8-byte app id and a msgpack map. It answers a device's handshake with
 * the heartbeat interval and its app list with a register frame, then sends each enabled app the
 * messages of the catalogue's "pushes" that its device has not had yet: the JSON (id, title, text,
 * the link as open_url) zlib-compressed, as the app's PayloadDecoder reads it. Point the app at it
 * with the system property kid.push.host (http://127.0.0.1:PORT).
 */
public final class PushServer {
    private static final byte TYPE_HANDSHAKE = 1;
    private static final byte TYPE_HEARTBEAT = 2;
    private static final byte TYPE_REGISTER = 3;
    private static final byte TYPE_MESSAGE = 4;
    private static final byte TYPE_ACK = 5;
    private static final int HEARTBEAT_SECONDS = 240;

    private static final MessagePack msgpack = new MessagePack();
    /** device id to the ids of the messages sent to it */
    private static final Map<Long, Set<Long>> sent = new ConcurrentHashMap<>();
    private static volatile int port;

    private PushServer() {
    }

    /** Starts listening on 127.0.0.1:port (0 for any free port) and returns the bound port. */
    static int start(int wanted) {
        ServerSocket server;
        try {
            server = new ServerSocket(wanted, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        daemon("push-server", () -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    daemon("push-device", () -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
        port = server.getLocalPort();
        BackendServer.log("push server on 127.0.0.1:" + port);
        return port;
    }

    /** The port the push server listens on. */
    public static int port() {
        return port;
    }

    private static void daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
    }

    /** One device's connection, until it closes. */
    private static void serve(Socket socket) {
        long deviceId = 0;
        try (Socket closing = socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                int length = in.readInt();
                byte type = in.readByte();
                in.readLong();
                byte[] payload = new byte[length - 9];
                in.readFully(payload);
                switch (type) {
                    case TYPE_HANDSHAKE:
                        // the device id comes in "d", the install id in "i"
                        deviceId = number(msgpack.read(payload).asMapValue(), "d");
                        BackendServer.log("push handshake of device " + deviceId);
                        send(out, TYPE_HANDSHAKE, 0, map("h", ValueFactory.createIntegerValue(HEARTBEAT_SECONDS)));
                        break;
                    case TYPE_HEARTBEAT:
                        send(out, TYPE_HEARTBEAT, 0, new byte[0]);
                        break;
                    case TYPE_REGISTER:
                        send(out, TYPE_REGISTER, 0, map());
                        for (Value entry : msgpack.read(payload).asMapValue().get(ValueFactory.createRawValue("as")).asArrayValue()) {
                            MapValue app = entry.asMapValue();
                            if (app.get(ValueFactory.createRawValue("e")).asBooleanValue().getBoolean()) {
                                sendPushes(out, deviceId, number(app, "a"));
                            }
                        }
                        break;
                    case TYPE_ACK:
                        BackendServer.log("push read by device " + deviceId);
                        break;
                    default:
                        BackendServer.log("push frame of unknown type " + type);
                }
            }
        } catch (IOException e) {
            BackendServer.log("push connection of device " + deviceId + " closed");
        }
    }

    /** The catalogue's messages that the device has not had, to its app appId. */
    private static void sendPushes(DataOutputStream out, long deviceId, long appId) throws IOException {
        Set<Long> had = sent.computeIfAbsent(deviceId, key -> ConcurrentHashMap.newKeySet());
        for (Catalogue.Push push : BackendServer.catalogue.pushes) {
            if (!had.add(push.id)) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", push.id);
            json.addProperty("title", push.title);
            json.addProperty("text", push.text);
            json.addProperty("open_url", push.link);
            // "a" the code, "ct" the creation time, "c" the content
            send(out, TYPE_MESSAGE, appId, map("a", ValueFactory.createIntegerValue(0),
                    "ct", ValueFactory.createIntegerValue(System.currentTimeMillis()),
                    "c", ValueFactory.createRawValue(deflate(json.toString().getBytes(StandardCharsets.UTF_8)))));
            BackendServer.log("push " + push.id + " sent to device " + deviceId);
        }
    }

    private static void send(DataOutputStream out, byte type, long appId, byte[] payload) throws IOException {
        out.writeInt(payload.length + 9);
        out.writeByte(type);
        out.writeLong(appId);
        out.write(payload);
        out.flush();
    }

    /** A msgpack map of the keys and values given in turn. */
    private static byte[] map(Object... keysAndValues) throws IOException {
        Value[] values = new Value[keysAndValues.length];
        for (int i = 0; i < values.length; i += 2) {
            values[i] = ValueFactory.createRawValue((String) keysAndValues[i]);
            values[i + 1] = (Value) keysAndValues[i + 1];
        }
        return msgpack.write(ValueFactory.createMapValue(values));
    }

    private static long number(MapValue map, String key) {
        Value value = map.get(ValueFactory.createRawValue(key));
        return value == null ? 0 : value.asIntegerValue().getLong();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
