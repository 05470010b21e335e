package com.dratafen.base.common.utility.reflect;

/**
 * Static method calls by reflection.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    /**
     * Calls the static no-argument method; null when it cannot be called.
     */
    public static Object invokeStatic(Class<?> type, String name) {
        return invokeStaticMethod(type, name, new Class<?>[0]);
    }

    /**
     * Calls the static method with these parameter types; null when it cannot be called.
     */
    public static Object invokeStaticMethod(Class<?> type, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            return Reflector.onClass(type).call(name, parameterTypes, args).get();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
