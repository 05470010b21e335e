package com.gl.android.message.util;

import android.util.Log;

import org.msgpack.packer.Packer;
import org.msgpack.template.AbstractTemplate;
import org.msgpack.type.ValueType;
import org.msgpack.unpacker.Unpacker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports errors of the push connection to the log, and holds the msgpack form of push payloads:
 * a MessageMap of string keys, packed and unpacked by MessageTemplate.
 */
public class ErrorReporter {
    private static final String TAG = "PushService";

    public static void report(Throwable throwable) {
        Log.w(TAG, "push error", throwable);
    }

    /**
     * A payload as a map of short keys to values: numbers, booleans, strings, byte arrays, lists
     * and maps.
     */
    public static class MessageMap {
        public Map<String, Object> values = new HashMap<>();
    }

    /**
     * Packs a MessageMap as a msgpack map, and unpacks one. Unpacked integers come back as
     * Integer when they fit, else Long; raw strings as byte[].
     */
    public static class MessageTemplate extends AbstractTemplate<MessageMap> {

        @Override
        public void write(Packer packer, MessageMap map, boolean required) throws IOException {
            if (map == null) {
                packer.writeNil();
                return;
            }
            writeValue(packer, map.values);
        }

        @Override
        public MessageMap read(Unpacker unpacker, MessageMap to, boolean required) throws IOException {
            if (!required && unpacker.trySkipNil()) {
                return null;
            }
            MessageMap result = to != null ? to : new MessageMap();
            Object value = readValue(unpacker);
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object key = entry.getKey();
                    result.values.put(key instanceof byte[] ? new String((byte[]) key, "UTF-8") : String.valueOf(key), entry.getValue());
                }
            }
            return result;
        }

        private static void writeValue(Packer packer, Object value) throws IOException {
            if (value == null) {
                packer.writeNil();
            } else if (value instanceof Map) {
                Map<?, ?> map = (Map<?, ?>) value;
                packer.writeMapBegin(map.size());
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    packer.write(String.valueOf(entry.getKey()));
                    writeValue(packer, entry.getValue());
                }
                packer.writeMapEnd();
            } else if (value instanceof List) {
                List<?> list = (List<?>) value;
                packer.writeArrayBegin(list.size());
                for (Object item : list) {
                    writeValue(packer, item);
                }
                packer.writeArrayEnd();
            } else if (value instanceof Boolean) {
                packer.write(((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                packer.write(((Byte) value).byteValue());
            } else if (value instanceof Integer) {
                packer.write(((Integer) value).intValue());
            } else if (value instanceof Long) {
                packer.write(((Long) value).longValue());
            } else if (value instanceof Double) {
                packer.write(((Double) value).doubleValue());
            } else if (value instanceof Float) {
                packer.write(((Float) value).floatValue());
            } else if (value instanceof byte[]) {
                packer.write((byte[]) value);
            } else {
                packer.write(value.toString());
            }
        }

        private static Object readValue(Unpacker unpacker) throws IOException {
            ValueType type = unpacker.getNextType();
            switch (type) {
                case NIL:
                    unpacker.readNil();
                    return null;
                case BOOLEAN:
                    return unpacker.readBoolean();
                case INTEGER:
                    long number = unpacker.readLong();
                    if (number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                        return (int) number;
                    }
                    return number;
                case FLOAT:
                    return unpacker.readDouble();
                case RAW:
                    return unpacker.readByteArray();
                case ARRAY: {
                    int size = unpacker.readArrayBegin();
                    List<Object> list = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        list.add(readValue(unpacker));
                    }
                    unpacker.readArrayEnd();
                    return list;
                }
                case MAP: {
                    int size = unpacker.readMapBegin();
                    Map<Object, Object> map = new HashMap<>();
                    for (int i = 0; i < size; i++) {
                        Object key = readValue(unpacker);
                        map.put(key instanceof byte[] ? new String((byte[]) key, "UTF-8") : key, readValue(unpacker));
                    }
                    unpacker.readMapEnd();
                    return map;
                }
                default:
                    unpacker.skip();
                    return null;
            }
        }
    }
}
