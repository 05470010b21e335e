package com.dratafen.base.common.utility.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Fluent reflection over an object or a class: call methods and read or write fields, including
 * private ones declared on a superclass. Each call or field read returns a Reflector on the
 * result; get() unwraps it. A failed lookup or call throws an unchecked ReflectException.
 */
public class Reflector {
    private final Object target;
    private final Class<?> type;

    private Reflector(Object target, Class<?> type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Works on the given object's fields and methods.
     */
    public static Reflector on(Object target) {
        return new Reflector(target, target.getClass());
    }

    /**
     * Works on the static fields and methods of the class.
     */
    public static Reflector onClass(Class<?> type) {
        return new Reflector(null, type);
    }

    public Reflector call(String name) {
        return call(name, new Class<?>[0]);
    }

    public Reflector call(String name, Class<?>[] parameterTypes, Object... args) {
        try {
            Method method = findMethod(type, name, parameterTypes);
            method.setAccessible(true);
            return wrap(method.invoke(target, args), method.getReturnType());
        } catch (ReflectiveOperationException e) {
            throw new ReflectException(e);
        }
    }

    /**
     * The field's value; type is the declared type, used when the value is null.
     */
    public Reflector field(String name, Class<?> fieldType) {
        try {
            Field field = findField(type, name);
            field.setAccessible(true);
            return wrap(field.get(target), fieldType);
        } catch (ReflectiveOperationException e) {
            throw new ReflectException(e);
        }
    }

    public Reflector set(String name, Object value) {
        try {
            Field field = findField(type, name);
            field.setAccessible(true);
            field.set(target, value);
            return this;
        } catch (ReflectiveOperationException e) {
            throw new ReflectException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) target;
    }

    private static Reflector wrap(Object value, Class<?> declaredType) {
        return new Reflector(value, value != null ? value.getClass() : declaredType);
    }

    private static Method findMethod(Class<?> start, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        for (Class<?> c = start; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, parameterTypes);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(start.getName() + "." + name);
    }

    private static Field findField(Class<?> start, String name) throws NoSuchFieldException {
        for (Class<?> c = start; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(start.getName() + "." + name);
    }

    public static class ReflectException extends RuntimeException {
        ReflectException(Throwable cause) {
            super(cause);
        }
    }
}
