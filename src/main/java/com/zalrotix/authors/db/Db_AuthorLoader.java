/*
 * Fetches author documents from the Firestore "AUTHORS" collection and hands the raw snapshots to
 * caller-supplied listeners, without converting or caching them. Each method gets the shared
 * instance from FSConnect, builds one query and returns at once, so results only arrive later
 * through the listeners. loadAll pages through authors by a timestamp cursor, while loadById and
 * loadByName look up a single author. Field names come from the K_Authors constants.
 */
package com.zalrotix.authors.db;

import com.zalrotix.utils.fire.FSConnect;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class Db_AuthorLoader implements K_Authors {

    /**
     * Fetches at most 10 authors whose updateOn is below lastDoc, newest first. Pass 0 for
     * the first page, or the updateOn of the last loaded author for the next one.
     */
    public void loadAll(long lastDoc, OnSuccessListener<QuerySnapshot> onSuccess, OnFailureListener onFailure) {

        FirebaseFirestore connect = FSConnect.get();

        // 0 means first page: start from the newest entries
        if (lastDoc == 0) {
            // A zero cursor becomes the current time, so the first page covers every author
            // stamped before now; for example lastDoc 0 turns into now and returns the 10 most
            // recently updated authors.
            lastDoc = System.currentTimeMillis();
        }

        // The sort is on the same field as the less-than filter, which Firestore requires when a
        // range filter is used; the descending order makes the last document of a page the cursor
        // for the next page.
        connect.collection("AUTHORS")
                .whereLessThan(updateOn, lastDoc)
                .orderBy(updateOn, Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnSuccessListener(onSuccess)
                .addOnFailureListener(onFailure);

    }

    /**
     * The complete listener fires on both success and failure, so the caller must check the task;
     * a missing id yields a snapshot whose exists() is false rather than a failure.
     */
    public void loadById(String author_id, OnCompleteListener<DocumentSnapshot> onComplete) {

        FirebaseFirestore connect = FSConnect.get();

        connect.collection("AUTHORS")
                .document(author_id)
                .get()
                .addOnCompleteListener(onComplete);
    }

    /**
     * Exact, case-sensitive match on authorName, capped at one result, so an empty snapshot means
     * no author has that name.
     */
    public void loadByName(String author_name, OnSuccessListener<QuerySnapshot> onSuccess, OnFailureListener onFailed) {

        FirebaseFirestore connect = FSConnect.get();

        connect.collection("AUTHORS").whereEqualTo(authorName, author_name)
                .limit(1)
                .get().
                addOnSuccessListener(onSuccess)
                .addOnFailureListener(onFailed);

    }

}
