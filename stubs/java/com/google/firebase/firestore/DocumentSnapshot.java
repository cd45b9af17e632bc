// Stand-in for Firestore's DocumentSnapshot: a_4 = Firestore, b_4 = key, c_3 = the document (null when
// missing); toObject fills the public fields of a new object from the stored data.
package com.google.firebase.firestore;

import b.h.f.v.l0.d;
import b.h.f.v.l0.g_2;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {
    public final FirebaseFirestore a_4;
    public final g_2 b_4;
    public final d c_3;

    DocumentSnapshot(FirebaseFirestore firestore, g_2 key, d document) {
        this.a_4 = firestore;
        this.b_4 = key;
        this.c_3 = document;
    }

    /**
     * The behavior argument is ignored, and only public instance fields are set, never setters as
     * Firestore's mapper does.
     */
    public <T> T toObject(Class<T> valueType, ServerTimestampBehavior behavior) {
        if (c_3 == null) {
            return null;
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            Map<String, Object> data = c_3.d_3.data;
            for (Field field : valueType.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && data.containsKey(field.getName())) {
                    field.set(object, convert(data.get(field.getName()), field.getType()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) return number.longValue();
            // A long beyond int range wraps here, where Firestore's mapper throws.
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
        }
        return value;
    }

    public enum ServerTimestampBehavior {
        NONE
    }
}
