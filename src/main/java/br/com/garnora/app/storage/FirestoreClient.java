/*
 * Adapts Cloud Firestore task callbacks to RxJava. Each method starts one Firestore call inside
 * create and forwards the success or failure listener to the emitter. Collections are named by
 * ModuleType.toString(). No scheduler is set, so results arrive on the thread Firestore uses for
 * its listeners, by default the main thread. Document data passes through as plain
 * String-to-Object maps.
 */
package br.com.garnora.app.storage;

import android.util.Log;

import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.model.MapSerializable;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirestoreClient {
    private FirebaseFirestore firestore;

    public FirestoreClient() {
        // Uses the default Firebase app's Firestore instance.
        firestore = FirebaseFirestore.getInstance();
    }

    public CollectionReference collection(ModuleType module) {
        return firestore.collection(module.toString());
    }

    /**
     * Completes empty when the document doesn't exist (getData returns null) and otherwise emits
     * its fields.
     */
    public Maybe<Map<String, Object>> getDocument(final ModuleType module, final String doc) {

        return Maybe.create(subscriber -> {
            collection(module).document(doc).get().addOnSuccessListener(documentSnapshot -> {
                // Logs every fetched snapshot, including missing ones.
                Log.d("ContentValues", documentSnapshot.toString());
                if (documentSnapshot.getData() == null) subscriber.onComplete();
                else subscriber.onSuccess(documentSnapshot.getData());
            }).addOnFailureListener(subscriber::onError);
        });
    }

    public Single<Boolean> addRecord(final ModuleType module, final MapSerializable record) {
        // Stores the record's map form, so Firestore generates the document ID.
        return addDocument(module, record.getMap());
    }

    /**
     * add always creates a new document with a generated ID, so repeating the call stores
     * duplicates.
     */
    public Single<Boolean> addDocument(final ModuleType module, final Object record) {
        return Single.create(e -> {
            firestore.collection(module.toString())
                    .add(record)
                    .addOnSuccessListener(documentReference -> {
                        Log.d("ContentValues", "DocumentSnapshot added with ID: " + documentReference.getId());
                        e.onSuccess(true);
                    }).addOnFailureListener(err -> {
                        Log.w("ContentValues", "Error adding document", err);

                        e.onError(err);
                    });
        });
    }

    /**
     * set is called without merge options, so an existing document at key is replaced whole, not
     * merged.
     */
    public Single<Boolean> setDocument(final ModuleType module, final String key, final MapSerializable record) {
        return Single.create(emitter -> {
            firestore.collection(module.toString()).document(key)
                    .set(record.getMap())
                    .addOnSuccessListener(aVoid -> {
                        Log.d("ContentValues", "DocumentSnapshot successfully written!");
                        emitter.onSuccess(true);
                    })
                    .addOnFailureListener(err -> {
                        Log.w("ContentValues", "Error writing document", err);
                        emitter.onError(err);
                    });
        });
    }

    /**
     * Emits the data of every matching document in result order, and an empty list when none
     * match. Document IDs are logged but not included.
     */
    public Single<List<Map<String, Object>>> fetchDocuments(final Query query) {
        return Single.create(emitter -> {
            query.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    List<Map<String, Object>> recs = new ArrayList<>();
                    for (QueryDocumentSnapshot document : task.getResult()) {
                        recs.add(document.getData());
                        Log.d("ContentValues", document.getId() + " => " + document.getData());
                    }

                    emitter.onSuccess(recs);
                } else {
                    Log.d("ContentValues", "Error getting documents: ", task.getException());
                    // The task's exception is passed on unchanged as the error.
                    emitter.onError(task.getException());
                }
            });
        });
    }
}
