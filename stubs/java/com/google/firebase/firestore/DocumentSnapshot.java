// Stand-in for the Cloud Firestore client, written for this app (in-memory), not the real library.
package com.google.firebase.firestore;

import java.util.Map;

/**
 * A copy of one document as it was when read; data is null when the document does not exist.
 */
public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data == null ? null : Mapper.copy(data);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : Mapper.copy(data);
    }

    public Object get(String field) {
        return data == null ? null : Mapper.copyValue(data.get(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number n = (Number) get(field);
        return n == null ? null : n.longValue();
    }

    /**
     * A new T filled from the fields, with the id in its @DocumentId field; null when the
     * document does not exist.
     */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : Mapper.toObject(data, id, valueType);
    }
}
