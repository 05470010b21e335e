/*
 * Finds classes by name and builds instances or calls methods reflectively. Most failures become a
 * null result instead of an exception, so callers must check for null. createInstance chains
 * findDeclaredConstructor into invokeConstructor.
 */
package com.torravan.android.business.kidbase.modules.common;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    public ReflectUtils() {
    }

    public static Object invokeNoArgMethod(String className, String methodName) {
        try {
            Class<?> clazz = Class.forName(className);
            // getDeclaredMethod searches only this class, not inherited methods. setAccessible
            // lets private methods run.
            Method method = clazz.getDeclaredMethod(methodName);
            method.setAccessible(true);
            // The target is a new instance made with the no-arg constructor. Any exception,
            // including one thrown by the method itself, yields null, so null here can't be told
            // apart from a method that returned null.
            return method.invoke(clazz.newInstance());
        } catch (Exception e) {
            return null;
        }
    }

    public static Constructor<?> findConstructor(String className, boolean declared, boolean searchSuperclasses, Class<?>... parameterTypes) {
        Constructor<?> constructor = null;

        Class<?> clazz = null;

        try {
            clazz = Class.forName(className);
            // With declared, constructors of any access in this class alone are found. Otherwise
            // only public ones are found.
            if (declared) {
                constructor = clazz.getDeclaredConstructor(parameterTypes);
            } else {
                constructor = clazz.getConstructor(parameterTypes);
            }
        } catch (NoSuchMethodException e) {
            // The walk returns the first superclass constructor that matches. For example, if B
            // extends A and only A declares (String), A's constructor comes back, and it builds an
            // A. An unknown class name yields null.
            if (searchSuperclasses) {
                Class<?> superclass;
                for (superclass = clazz.getSuperclass(); constructor == null && superclass != null; superclass = superclass.getSuperclass()) {
                    try {
                        if (declared) {
                            constructor = superclass.getDeclaredConstructor(parameterTypes);
                        } else {
                            constructor = superclass.getConstructor(parameterTypes);
                        }
                        break;
                    } catch (NoSuchMethodException ignored) {
                    }
                }
            }
        } catch (ClassNotFoundException e) {
        }

        return constructor;
    }

    public static Constructor<?> findDeclaredConstructor(String className, Class<?>... parameterTypes) {

        return findConstructor(className, true, false, parameterTypes);
    }

    public static Object invokeConstructor(Constructor<?> constructor, Object... args) {
        Object instance = null;

        try {
            // A null constructor raises NullPointerException, which is caught. So a failed lookup
            // passes through as a null instance.
            instance = constructor.newInstance(args);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NullPointerException e) {
        }

        return instance;
    }

    public static Object createInstance(String className, Class<?>[] parameterTypes, Object[] args) {
        Constructor<?> constructor = findDeclaredConstructor(className, parameterTypes);
        return invokeConstructor(constructor, args);
    }

    /**
     * Needs an accessible no-arg constructor. An unknown class or a failed instantiation returns
     * null.
     */
    public static Object newInstanceByName(String className) {
        try
        {
            Class<?> cls = Class.forName(className);
            return cls.newInstance();
        }
        catch (ClassNotFoundException|IllegalAccessException|InstantiationException ignored)
        {
        }
        return null;
    }
}
