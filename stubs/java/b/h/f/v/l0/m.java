// Shortened name of Firestore's ObjectValue: c(path) = get(path), b_4 = EMPTY; a = its builder
// (c(path, value) = set, b() = build).
package b.h.f.v.l0;

import b.h.g.a.x;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class m {
    public static final m b_4 = new m(Collections.emptyMap());

    public final Map<String, Object> data;

    public m(Map<String, Object> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public x c(j_2 path) {
        Object value = data;
        for (String segment : path.segments) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(segment)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(segment);
        }
        return new x(value);
    }

    public static class a {
        private final Map<String, Object> data;

        public a(m base) {
            this.data = new HashMap<>(base.data);
        }

        @SuppressWarnings("unchecked")
        public a c(j_2 path, x value) {
            Map<String, Object> parent = data;
            for (int i = 0; i < path.s() - 1; i++) {
                Object child = parent.get(path.p(i));
                Map<String, Object> copy = child instanceof Map ? new HashMap<>((Map<String, Object>) child) : new HashMap<>();
                parent.put(path.p(i), copy);
                parent = copy;
            }
            // An empty path fails here with an index error, where Firestore's builder asserts that
            // the path is not empty.
            parent.put(path.o(), value.value);
            return this;
        }

        public m b() {
            return new m(data);
        }
    }
}
