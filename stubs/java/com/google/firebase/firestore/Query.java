// Stand-in for Firestore's Query: filters the stored documents of one collection.
package com.google.firebase.firestore;

import b.h.f.v.l0.d;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters;

    Query(FirebaseFirestore firestore, String path, List<Predicate<Map<String, Object>>> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(data -> data.containsKey(field) && compare(data.get(field), value) > 0);
    }

    public Query whereNotEqualTo(String field, Object value) {
        return where(data -> data.get(field) != null && compare(data.get(field), value) != 0);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        // Results stay in document-id order even with an inequality filter, which Firestore orders
        // by that field first.
        for (Map.Entry<String, d> entry : firestore.readAll(path)) {
            Map<String, Object> data = entry.getValue().d_3.data;
            if (filters.stream().allMatch(filter -> filter.test(data))) {
                found.add(new QueryDocumentSnapshot(firestore, new b.h.f.v.l0.g_2(path + "/" + entry.getKey()), entry.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    private Query where(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, path, more);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return Double.compare(((Number) stored).doubleValue(), ((Number) value).doubleValue());
        }
        if (stored != null && value != null && stored.getClass() == value.getClass() && stored instanceof Comparable) {
            return ((Comparable) stored).compareTo(value);
        }
        // Other-type values count as greater here, so whereGreaterThan matches them; Firestore
        // compares only like types.
        return Objects.equals(stored, value) ? 0 : 1;
    }
}
