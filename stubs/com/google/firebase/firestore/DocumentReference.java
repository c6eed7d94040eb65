package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

/** Stand-in for com.google.firebase.firestore.DocumentReference. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    /**
     * Unlike Firestore's, this stub defines no equals or hashCode, so two references to one
     * document are unequal.
     */
    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.run(() -> new DocumentSnapshot(collection, id, firestore.read(collection, id)));
    }

    /** Replaces the document with the data turned into a map. */
    public Task<Void> set(Object data) {
        return FirebaseFirestore.run(() -> {
            write(data);
            return null;
        });
    }

    public String getId() {
        return id;
    }

    void write(Object data) {
        firestore.write(collection, id, CustomClassMapper.toData(data));
    }
}
