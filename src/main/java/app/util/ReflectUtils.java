/*
 * Reflection wrappers that pass every lookup or call failure on to the caller. invokeStatic and
 * invoke call public methods found by name, inherited ones included; invokeMethod is the same as
 * invoke. getFieldValue reads a declared field even when it is private.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection calls used to inflate generic bindings and read a field of the SDK's video view.
 */
public class ReflectUtils {

    public static Object invokeStatic(Class<?> cls, String name, Class<?> paramType, Object arg) throws Exception {
        Method m = cls.getMethod(name, paramType);
        return m.invoke(null, arg);
    }

    public static Object invoke(Object target, String name) throws Exception {
        Method m = target.getClass().getMethod(name);
        return m.invoke(target);
    }

    public static Object invokeMethod(Object target, String name) throws Exception {
        return invoke(target, name);
    }

    public static Object getFieldValue(Object target, Class<?> declaring, String name) throws Exception {
        // Only the given class is searched, not its superclasses.
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
