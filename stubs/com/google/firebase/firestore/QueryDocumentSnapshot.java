package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot: a document a query found. */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String collection, String id, Map<String, Object> data) {
        super(collection, id, data);
    }
}
