package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

/** Stand-in for com.google.firebase.firestore.Query under its renamed spelling (Query extends it). */
public abstract class z {
    /** get() */
    public abstract Task<QuerySnapshot> a();
}
