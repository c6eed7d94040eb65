package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

/** Stand-in for com.google.firebase.firestore.DocumentReference (unnamed in the code). */
public class DocumentReference {
    private final n firestore;
    private final String collection;
    private final String id;

    DocumentReference(n firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    /** get() */
    public Task<DocumentSnapshot> a() {
        return n.run(() -> new DocumentSnapshot(collection, id, firestore.read(collection, id)));
    }

    /** set(data): replaces the document with the data turned into a map. */
    public Task<Void> a(Object data) {
        return n.run(() -> {
            write(data);
            return null;
        });
    }

    /** getId() */
    public String c() {
        return id;
    }

    void write(Object data) {
        firestore.write(collection, id, CustomClassMapper.toData(data));
    }
}
