package com.zalrotix.category.db;

import com.zalrotix.utils.fire.FSConnect;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class Db_CategoryList implements K__Category {

    /**
     * Pages categories by contentCount, highest first, 10 at a time. lastCount is the count of the
     * last category already shown; 0 or less loads the first page.
     */
    public void loadAll(long lastCount, OnSuccessListener<QuerySnapshot> listner, OnFailureListener failed) {

        FirebaseFirestore db = FSConnect.get();

        if (lastCount > 0) {
            // Continues below the last count already seen, in the same descending order.
            db.collection("CATEGORIES")
                    .orderBy(K__Category.contentCount, Query.Direction.DESCENDING)
                    .whereLessThanOrEqualTo(K__Category.contentCount, lastCount)
                    .startAfter(lastCount)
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
