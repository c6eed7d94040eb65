package br.com.garnora.app.storage;

import android.util.Log;

import br.com.garnora.app.enums.ModuleType;
import br.com.garnora.app.model.MapSerializable;

import com.google.firebase.firestore.a0;
import com.google.firebase.firestore.c_2;
import com.google.firebase.firestore.n;
import com.google.firebase.firestore.z;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirestoreClient {
    private n firestore;

    public FirestoreClient() {
        firestore = n.f();
    }

    /**
     * Each module maps to a collection named by its toString value.
     */
    public c_2 collection(ModuleType module) {
        return firestore.a(module.toString());
    }

    public Maybe<Map<String, Object>> getDocument(final ModuleType module, final String doc) {

        return Maybe.create(subscriber -> {
            collection(module).a(doc).a().addOnSuccessListener(documentSnapshot -> {
                Log.d("ContentValues", documentSnapshot.toString());
                // A document with no data completes empty instead of emitting.
                if (documentSnapshot.b() == null) subscriber.onComplete();
                else subscriber.onSuccess(documentSnapshot.b());
            }).addOnFailureListener(subscriber::onError);
        });
    }

    public Single<Boolean> addRecord(final ModuleType module, final MapSerializable record) {
        return addDocument(module, record.getMap());
    }

    /**
     * Accepts any Object; addRecord passes the record's map.
     */
    public Single<Boolean> addDocument(final ModuleType module, final Object record) {
        return Single.create(e -> {
            firestore.a(module.toString())
                    .a(record)
                    .addOnSuccessListener(documentReference -> {
                        Log.d("ContentValues", "DocumentSnapshot added with ID: " + documentReference.c());
                        e.onSuccess(true);
                    }).addOnFailureListener(err -> {
                        Log.w("ContentValues", "Error adding document", err);

                        e.onError(err);
                    });
        });
    }

    public Single<Boolean> setDocument(final ModuleType module, final String key, final MapSerializable record) {
        return Single.create(emitter -> {
            // Writes the record's map under the given key, unlike addDocument, which takes no key.
            firestore.a(module.toString()).a(key)
                    .a(record.getMap())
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

    public Single<List<Map<String, Object>>> fetchDocuments(final z query) {
        return Single.create(emitter -> {
            query.a().addOnCompleteListener(task -> {
                // All document maps are collected before a single emit. On failure, the task's
                // exception goes to the emitter instead.
                if (task.isSuccessful()) {
                    List<Map<String, Object>> recs = new ArrayList<>();
                    for (a0 document : task.getResult()) {
                        recs.add(document.b());
                        Log.d("ContentValues", document.c() + " => " + document.b());
                    }

                    emitter.onSuccess(recs);
                } else {
                    Log.d("ContentValues", "Error getting documents: ", task.getException());
                    emitter.onError(task.getException());
                }
            });
        });
    }
}
