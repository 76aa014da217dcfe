/*
 * Looks up the CATEGORIES document whose categoryName equals the given name; limit(1) keeps only
 * the first match if names repeat. Results and errors go to the given listeners, and the snapshot
 * is empty when nothing matches.
 */
package com.zalrotix.category.db;

import com.zalrotix.utils.fire.FSConnect;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

public class Db_CategoryLoadr implements K__Category {

    public void loadByName(String categoryNane, OnSuccessListener<QuerySnapshot> listener, OnFailureListener failed) {

        FirebaseFirestore db = FSConnect.get();

        db.collection("CATEGORIES")
                .whereEqualTo(K__Category.categoryName, categoryNane)
                .limit(1)
                .get()
                .addOnSuccessListener(listener)
                .addOnFailureListener(failed);

    }

}
