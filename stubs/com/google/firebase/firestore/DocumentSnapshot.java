package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for com.google.firebase.firestore.DocumentSnapshot. */
public class DocumentSnapshot {
    private final String collection;
    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String collection, String id, Map<String, Object> data) {
        this.collection = collection;
        this.id = id;
        this.data = data;
    }

    /** A copy of the document's fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) CustomClassMapper.serialize(data);
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + collection + "/" + id + ", data=" + data + "}";
    }
}
