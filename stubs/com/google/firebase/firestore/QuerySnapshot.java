package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/** Stand-in for com.google.firebase.firestore.QuerySnapshot (unnamed in the code): the documents a query found. */
public class QuerySnapshot implements Iterable<a0> {
    private final List<a0> documents;

    QuerySnapshot(List<a0> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<a0> iterator() {
        return documents.iterator();
    }
}
