// Stand-in for the Cloud Firestore client, written for this app (in-memory), not the real library.
package com.google.firebase.firestore;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Object <-> field map, by Firestore's bean rules: public getters (getX/isX) and public fields
 * name the properties; getFooBar -> fooBar, getURL -> url, getpId -> pId. Whole numbers are kept
 * as Long, others as Double.
 */
final class Mapper {

    private Mapper() {
    }

    static boolean isWhole(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        Object v = toValue(data);
        if (!(v instanceof Map)) {
            throw new IllegalArgumentException("Data must be a Map or an object: " + data);
        }
        return (Map<String, Object>) v;
    }

    /**
     * The stored form of a value: a fresh copy, so later changes to the caller's object don't
     * reach the store.
     */
    static Object toValue(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof FieldValue) {
            return v;
        }
        if (v instanceof Number) {
            return isWhole(v) ? (Object) ((Number) v).longValue() : (Object) ((Number) v).doubleValue();
        }
        // Characters are stored as strings here, whereas Firestore's mapper rejects them.
        if (v instanceof Character) {
            return v.toString();
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                // Non-string keys are turned into strings here, unlike Firestore, which rejects
                // maps with non-string keys.
                out.put(String.valueOf(e.getKey()), toValue(e.getValue()));
            }
            return out;
        }
        if (v instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) v) {
                out.add(toValue(o));
            }
            return out;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        Class<?> c = v.getClass();
        try {
            for (Method m : c.getMethods()) {
                String n = m.getName();
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getReturnType() == void.class || n.equals("getClass")
                        || !((n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2))) {
                    continue;
                }
                String name = propertyName(n);
                if (!skipped(c, name, m)) {
                    out.put(name, toValue(m.invoke(v)));
                }
            }
            for (Field f : c.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !skipped(c, f.getName(), f)) {
                    out.put(f.getName(), toValue(f.get(v)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + c.getName(), e);
        }
        return out;
    }

    /**
     * getX/isX/setX -> property name: the prefix dropped and the leading upper-case run
     * lower-cased.
     */
    static String propertyName(String methodName) {
        int prefix = methodName.startsWith("is") ? 2 : 3;
        char[] chars = methodName.substring(prefix).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    /**
     * A property is not mapped when its accessor or its backing field carries @Exclude or
     * @DocumentId.
     */
    private static boolean skipped(Class<?> c, String name, AnnotatedElement accessor) {
        Field f = field(c, name);
        return accessor.isAnnotationPresent(Exclude.class) || accessor.isAnnotationPresent(DocumentId.class)
                || (f != null && (f.isAnnotationPresent(Exclude.class) || f.isAnnotationPresent(DocumentId.class)));
    }

    private static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Applies stored fields onto target; a FieldValue is worked out against the old value.
     */
    static Map<String, Object> write(Map<String, Object> target, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            target.put(e.getKey(), v instanceof FieldValue ? ((FieldValue) v).apply(target.get(e.getKey())) : v);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> map) {
        return (Map<String, Object>) copyValue(map);
    }

    static Object copyValue(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put((String) e.getKey(), copyValue(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) v) {
                out.add(copyValue(o));
            }
            return out;
        }
        return v;
    }

    /**
     * Kind of a value for ordering: null < boolean < number < string < anything else.
     */
    static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    /**
     * Numbers compare as numbers whatever their class, strings lexicographically.
     */
    static int compare(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (ra == 1) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (ra == 2) {
            if (isWhole(a) && isWhole(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (ra == 3) {
            return ((String) a).compareTo((String) b);
        }
        // Other kinds, such as maps, lists and beans, have no order here: unequal values always
        // give 1. Firestore instead has a fixed order for timestamps, arrays and maps.
        return ra == 4 && !a.equals(b) ? 1 : 0;
    }

    /**
     * A new T (no-arg constructor) with each stored field set through its setter or the
     * same-named field, and id put into the @DocumentId field.
     */
    static <T> T toObject(Map<String, Object> data, String id, Class<T> c) {
        try {
            Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            T obj = constructor.newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                setProperty(obj, c, e.getKey(), e.getValue());
            }
            for (Class<?> k = c; k != null && id != null; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (f.isAnnotationPresent(DocumentId.class)) {
                        f.setAccessible(true);
                        f.set(obj, id);
                    }
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + c.getName(), e);
        }
    }

    private static void setProperty(Object obj, Class<?> c, String name, Object value) throws ReflectiveOperationException {
        for (Method m : c.getMethods()) {
            String n = m.getName();
            if (n.startsWith("set") && n.length() > 3 && m.getParameterCount() == 1
                    && !Modifier.isStatic(m.getModifiers()) && propertyName(n).equals(name)) {
                if (!skipped(c, name, m) && !(value == null && m.getParameterTypes()[0].isPrimitive())) {
                    m.invoke(obj, convert(value, m.getParameterTypes()[0], name));
                }
                return;
            }
        }
        Field f = field(c, name);
        // Fields of no property (and excluded ones) are ignored, as Firestore does.
        if (f != null && !skipped(c, name, f) && !(value == null && f.getType().isPrimitive())) {
            f.setAccessible(true);
            f.set(obj, convert(value, f.getType(), name));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object v, Class<?> t, String name) {
        if (v == null) {
            return null;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            // Whole numbers are narrowed without a range check here, so a long beyond the int
            // range wraps, unlike Firestore, which throws for values out of 32-bit range.
            if (t == int.class || t == Integer.class) return n.intValue();
            if (t == long.class || t == Long.class) return n.longValue();
            if (t == double.class || t == Double.class) return n.doubleValue();
            if (t == float.class || t == Float.class) return n.floatValue();
            if (t == short.class || t == Short.class) return n.shortValue();
            if (t == byte.class || t == Byte.class) return n.byteValue();
        }
        if (t == boolean.class && v instanceof Boolean) {
            return v;
        }
        if (t.isEnum() && v instanceof String) {
            return Enum.valueOf((Class) t, (String) v);
        }
        // A List field keeps its elements as stored here, so maps stay maps, unlike Firestore,
        // which builds each element from the field's generic type.
        if (t.isInstance(v)) {
            return copyValue(v);
        }
        if (v instanceof Map && !t.isPrimitive()) {
            return toObject((Map<String, Object>) v, null, t);
        }
        throw new RuntimeException("Failed to convert value of type " + v.getClass().getName()
                + " to " + t.getName() + " (found in field '" + name + "')");
    }
}
