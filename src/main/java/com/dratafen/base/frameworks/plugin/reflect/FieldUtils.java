package com.dratafen.base.frameworks.plugin.reflect;

import java.lang.reflect.Field;

/**
 * Reads and writes fields by name, private ones too, looking through the class and its
 * superclasses.
 */
public class FieldUtils {

    /** The field named name in cls or a superclass, made accessible; null if there is none. */
    public static Field getField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    public static Object readField(Object target, String name) throws IllegalAccessException {
        Field field = requireField(target.getClass(), name);
        return field.get(target);
    }

    public static void writeField(Object target, String name, Object value) throws IllegalAccessException {
        Field field = requireField(target.getClass(), name);
        field.set(target, value);
    }

    private static Field requireField(Class<?> cls, String name) throws IllegalAccessException {
        Field field = getField(cls, name);
        if (field == null) {
            throw new IllegalAccessException("no field " + name + " in " + cls.getName());
        }
        return field;
    }
}
