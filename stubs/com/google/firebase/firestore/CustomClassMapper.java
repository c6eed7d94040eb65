package com.google.firebase.firestore;

import b.d.d.e_2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firestore's CustomClassMapper: turns what the app stores into document values as
 * Firestore does (and as they come back from it): maps and lists copied, bean getters and public
 * fields as fields, enums by name, Date as Timestamp, ints as Long and floats as Double.
 */
final class CustomClassMapper {
    private static final int MAX_DEPTH = 500;

    private CustomClassMapper() {
    }

    static Map<String, Object> toData(Object data) {
        Object value = serialize(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was "
                    + (data == null ? "null" : "of type: " + data.getClass().getName()));
        }
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) value;
        return map;
    }

    static Object serialize(Object value) {
        return serialize(value, 0);
    }

    private static Object serialize(Object value, int depth) {
        if (depth > MAX_DEPTH) throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates there's an object cycle");
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof e_2) return value;
        if (value instanceof Integer) return ((Integer) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Number) throw new IllegalArgumentException("Numbers of type " + value.getClass().getSimpleName() + " are not supported, please use an int, long, float or double");
        if (value instanceof Character) throw new IllegalArgumentException("Characters are not supported, please use Strings");
        if (value instanceof Date) return new e_2((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                map.put((String) entry.getKey(), serialize(entry.getValue(), depth + 1));
            }
            return map;
        }
        if (value instanceof Collection) {
            if (!(value instanceof List)) throw new IllegalArgumentException("Serializing Collections is not supported, please use Lists instead");
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(serialize(item, depth + 1));
            return list;
        }
        if (value.getClass().isArray()) throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        return serializeBean(value, depth);
    }

    /** Public getters (getX/isX, named x with leading capitals lowered) and public fields. */
    private static Map<String, Object> serializeBean(Object bean, int depth) {
        Map<String, Object> map = new HashMap<>();
        boolean any = false;
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (prefix == 0 || method.getDeclaringClass() == Object.class || Modifier.isStatic(method.getModifiers())
                    || method.getParameterCount() != 0 || method.getReturnType() == void.class || method.isBridge()) continue;
            char[] chars = name.substring(prefix).toCharArray();
            for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
            try {
                method.setAccessible(true);
                map.put(new String(chars), serialize(method.invoke(bean), depth + 1));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize " + name + " of " + bean.getClass().getName(), e);
            }
            any = true;
        }
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            try {
                map.put(field.getName(), serialize(field.get(bean), depth + 1));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            any = true;
        }
        if (!any) throw new IllegalArgumentException("No properties to serialize found on class " + bean.getClass().getName());
        return map;
    }
}
