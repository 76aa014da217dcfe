// Stand-in for the Cloud Firestore client, written for this app (in-memory), not the real library.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (db) {
            return Tasks.forResult(new DocumentSnapshot(id, db.docs(collection).get(id)));
        }
    }

    /**
     * The source is ignored here, unlike Firestore, where CACHE reads only the local cache.
     */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    /**
     * Replaces the whole document with the fields of data (a Map or a bean).
     */
    public Task<Void> set(Object data) {
        Map<String, Object> fields = Mapper.toMap(data);
        synchronized (db) {
            db.docs(collection).put(id, Mapper.write(new LinkedHashMap<>(), fields));
        }
        return Tasks.forResult(null);
    }

    /**
     * Changes only the given fields; fails with NOT_FOUND when the document does not exist.
     */
    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> fields = Mapper.toMap(data);
        synchronized (db) {
            Map<String, Object> old = db.docs(collection).get(id);
            if (old == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "NOT_FOUND: No document to update: " + collection + "/" + id));
            }
            // A dotted key becomes one top-level field here, unlike Firestore's update, which
            // treats it as a nested path.
            db.docs(collection).put(id, Mapper.write(new LinkedHashMap<>(old), fields));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Fields and values must come in pairs");
        }
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        synchronized (db) {
            db.docs(collection).remove(id);
        }
        return Tasks.forResult(null);
    }
}
