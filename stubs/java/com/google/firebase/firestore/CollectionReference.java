// Stand-in for Firestore's CollectionReference: document(id), and add(data), which stores a Map or the
// public fields of an object under a new id.
package com.google.firebase.firestore;

import b.h.b.a.k.e0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new ArrayList<>());
    }

    /**
     * No path check here; Firestore throws for null or for a path naming a collection.
     */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(new b.h.f.v.l0.g_2(path + "/" + documentPath), firestore);
    }

    public Task<DocumentReference> add(Object data) {
        b.h.f.v.l0.g_2 key = new b.h.f.v.l0.g_2(path + "/" + FirebaseFirestore.newId());
        firestore.write(key, toMap(data));
        return new e0<>(Tasks.forResult(new DocumentReference(key, firestore)));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object data) {
        Map<String, Object> map = new HashMap<>();
        if (data instanceof Map) {
            ((Map<String, Object>) data).forEach((k, v) -> map.put(k, b.h.f.v.g0.normalize(v)));
            return map;
        }
        // Only public instance fields are read; Firestore's mapper also reads getters.
        for (Field field : data.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    map.put(field.getName(), b.h.f.v.g0.normalize(field.get(data)));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return map;
    }
}
