package com.zalrotix.category.db;

import com.zalrotix.utils.fire.FSConnect;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class Db_CategoryList implements K__Category {

    /**
     * Pages categories by contentCount, highest first, then by id, 10 at a time. lastCount and
     * lastId are those of the last category already shown; an empty lastId loads the first page.
     */
    public void loadAll(long lastCount, String lastId, OnSuccessListener<QuerySnapshot> listner, OnFailureListener failed) {

        FirebaseFirestore db = FSConnect.get();

        if (!lastId.isEmpty()) {
            // Continues after the last category already seen, in the same descending order, so
            // categories with the same count are neither skipped nor repeated.
            db.collection("CATEGORIES")
                    .orderBy(K__Category.contentCount, Query.Direction.DESCENDING)
                    .orderBy(FieldPath.documentId(), Query.Direction.DESCENDING)
                    .whereLessThanOrEqualTo(K__Category.contentCount, lastCount)
                    .startAfter(lastCount, lastId)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(listner)
                    .addOnFailureListener(failed);
        } else {

            db.collection("CATEGORIES")
                    .orderBy(K__Category.contentCount, Query.Direction.DESCENDING)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(listner)
                    .addOnFailureListener(failed);

        }

    }
}
