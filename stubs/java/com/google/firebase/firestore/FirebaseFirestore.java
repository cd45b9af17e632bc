// Stand-in for Cloud Firestore (not served): keeps the documents of this process in memory and answers
// from them. b() = ensureClientConfigured(), h = the client (transaction queue), f = the user-data
// reader.
package com.google.firebase.firestore;

import b.h.f.v.l0.d;
import b.h.f.v.l0.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Collection path, then document id, then the stored document. */
    private final Map<String, TreeMap<String, d>> documents = new HashMap<>();
    private long lastVersion;

    public final b.h.f.v.j0.t h = new b.h.f.v.j0.t(this);
    public final b.h.f.v.g0 f = new b.h.f.v.g0();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public void b() {
    }

    /** The stored document under key, or null. */
    public synchronized d read(g_2 key) {
        TreeMap<String, d> collection = documents.get(key.collectionPath());
        return collection == null ? null : collection.get(key.id());
    }

    /** Stores data under key with a new version. */
    public synchronized void write(g_2 key, Map<String, Object> data) {
        documents.computeIfAbsent(key.collectionPath(), k -> new TreeMap<>())
                .put(key.id(), new d(data, new b.h.f.v.l0.o(++lastVersion)));
    }

    /** The documents of one collection, ordered by id. */
    public synchronized List<Map.Entry<String, d>> readAll(String collectionPath) {
        TreeMap<String, d> collection = documents.get(collectionPath);
        return collection == null ? new ArrayList<>() : new ArrayList<>(collection.entrySet());
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }
}
