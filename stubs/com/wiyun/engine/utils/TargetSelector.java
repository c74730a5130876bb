// Stand-in for the WiEngine class TargetSelector (plain: no GL, no sound).
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A public method of a target object, named by a selector such as "goNextScene(float,int)" (a bare
 * name means no parameters), plus the arguments to call it with. Parameter types are primitive
 * names (float, int, ...) or class names. The method is looked up when first invoked; a missing
 * method or an exception thrown by it surfaces as a RuntimeException.
 */
public class TargetSelector {
    private final Object target;
    private final String name;
    private final Class<?>[] types;
    private final Object[] args;
    private Method method;

    public TargetSelector(Object target, String selector, Object[] args) {
        this.target = target;
        int open = selector.indexOf('(');
        this.name = (open < 0 ? selector : selector.substring(0, open)).trim();
        List<Class<?>> list = new ArrayList<>();
        if (open >= 0) {
            int close = selector.lastIndexOf(')');
            String inner = selector.substring(open + 1, close < open ? selector.length() : close);
            for (String part : inner.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(typeOf(part.trim()));
                }
            }
        }
        this.types = list.toArray(new Class<?>[0]);
        this.args = args == null ? new Object[0] : args.clone();
    }

    /** Calls the method with the arguments as given (CallFunc). */
    public Object invoke() {
        return call(args.clone());
    }

    /** Calls the method the way a scheduler does: the elapsed delta replaces argument 0. */
    public Object invokeScheduled(float delta) {
        Object[] a = new Object[Math.max(types.length, args.length)];
        System.arraycopy(args, 0, a, 0, args.length);
        if (a.length > 0) {
            a[0] = delta;
        }
        return call(a);
    }

    private Object call(Object[] given) {
        Method m = method();
        Object[] a = new Object[types.length];
        for (int i = 0; i < a.length; i++) {
            a[i] = coerce(i < given.length ? given[i] : null, types[i]);
        }
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot call " + describe(), e);
        }
    }

    private synchronized Method method() {
        if (method == null) {
            if (target == null) {
                throw new IllegalStateException("no target for " + name);
            }
            try {
                method = target.getClass().getMethod(name, types);
                method.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("no public method " + describe(), e);
            }
        }
        return method;
    }

    private String describe() {
        return (target == null ? "null" : target.getClass().getName()) + "." + name;
    }

    private static Object coerce(Object value, Class<?> type) {
        if (!type.isPrimitive()) {
            return value;
        }
        Number n = value instanceof Number ? (Number) value : null;
        if (type == boolean.class) {
            return value instanceof Boolean ? value : Boolean.FALSE;
        }
        if (type == char.class) {
            return value instanceof Character ? value : (char) (n == null ? 0 : n.intValue());
        }
        if (n == null) {
            n = 0;
        }
        if (type == float.class) {
            return n.floatValue();
        }
        if (type == int.class) {
            return n.intValue();
        }
        if (type == long.class) {
            return n.longValue();
        }
        if (type == double.class) {
            return n.doubleValue();
        }
        if (type == short.class) {
            return n.shortValue();
        }
        return n.byteValue();
    }

    private static Class<?> typeOf(String s) {
        switch (s) {
            case "float": return float.class;
            case "int": return int.class;
            case "long": return long.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "char": return char.class;
            default:
                for (String candidate : new String[] {s, "java.lang." + s}) {
                    try {
                        return Class.forName(candidate);
                    } catch (ClassNotFoundException ignored) {
                        // try the next spelling
                    }
                }
                return Object.class;
        }
    }
}
