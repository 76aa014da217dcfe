/*
 * Writes changes by id to CATEGORIES documents that already exist, with no listener attached for
 * the result.
 */
package com.zalrotix.category.db;

import com.zalrotix.utils.fire.FSConnect;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class Db_CategorySave implements K__Category {

    /**
     * Sets only the fields named in map. Firestore's update fails when the document does not
     * exist, rather than creating it.
     */
    public void update(String id, Map map) {
        FirebaseFirestore db = FSConnect.get();
        DocumentReference ref = db.collection("CATEGORIES").document(id);
        ref.update(map);
    }

    public void updateViewCount(String id) {
        FirebaseFirestore db = FSConnect.get();
        DocumentReference ref = db.collection("CATEGORIES").document(id);
        // FieldValue.increment adds 1 on the server, so two views at the same moment both count
        // instead of one overwriting the other.
        ref.update(K__Category.viewCount, FieldValue.increment(1));
    }


    public void updateImageLink(String cat_id, String  imageLink){
        Map<String, Object> map = new HashMap<>();
        map.put(K__Category.imageLink, imageLink);
        FirebaseFirestore db = FSConnect.get();
        DocumentReference ref = db.collection("CATEGORIES").document(cat_id);
        ref.update(map);
    }
}
