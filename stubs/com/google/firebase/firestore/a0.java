package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (renamed): a document a query found. */
public class a0 extends DocumentSnapshot {
    a0(String collection, String id, Map<String, Object> data) {
        super(collection, id, data);
    }
}
