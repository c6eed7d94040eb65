package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Stand-in for com.google.firebase.firestore.FirebaseFirestore, whose servers can't be
 * had here: an in-memory database, one per process, of collections of documents (id to data).
 */
public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Collection name to its documents, by id (Firestore's default order). */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized Map<String, Object> read(String collection, String id) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        return documents == null ? null : documents.get(id);
    }

    /** Stored maps are replaced, never changed, so a snapshot may keep the one it read. */
    synchronized void write(String collection, String id, Map<String, Object> data) {
        collections.computeIfAbsent(collection, name -> new TreeMap<>()).put(id, data);
    }

    synchronized List<Map.Entry<String, Map<String, Object>>> documents(String collection) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        return documents == null ? new ArrayList<>() : new ArrayList<>(documents.entrySet());
    }

    /** Runs the work at once; the task fails with what it throws. */
    static <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        T result;
        try {
            result = work.call();
        } catch (Exception e) {
            source.setException(e);
            return source.getTask();
        }
        source.setResult(result);
        return source.getTask();
    }
}
