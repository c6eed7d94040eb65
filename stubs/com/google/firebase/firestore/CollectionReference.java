package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;

/** Stand-in for com.google.firebase.firestore.CollectionReference, in the in-memory database. */
public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection);
    }

    public DocumentReference document(String id) {
        // Firestore accepts a slash-separated path into subcollections here; this stub rejects any
        // id that contains a slash.
        if (id == null || id.isEmpty() || id.contains("/")) throw new IllegalArgumentException("Invalid document id: " + id);
        return new DocumentReference(firestore, collection, id);
    }

    /** A new document with a generated 20-character id, as Firestore makes them. */
    public Task<DocumentReference> add(Object data) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        DocumentReference document = document(id.toString());
        return FirebaseFirestore.run(() -> {
            document.write(data);
            return document;
        });
    }
}
