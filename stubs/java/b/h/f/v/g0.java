// Shortened name of Firestore's UserDataReader: b(value, context) parses a value for a write.
package b.h.f.v;

import b.h.f.v.j0.v0;
import b.h.g.a.x;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class g0 {
    public x b(Object value, v0 context) {
        return new x(normalize(value));
    }

    /** Whole numbers become Long, other numbers Double; maps and lists are copied. */
    public static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copy.put(String.valueOf(k), normalize(v)));
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        return value;
    }
}
