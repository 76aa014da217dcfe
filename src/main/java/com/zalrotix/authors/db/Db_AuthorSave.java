/*
 * Writes author data to the Firestore "AUTHORS" collection and does not wait for or report
 * results, except for insert's success listener. updateImageLink and update both go through
 * update, which sends a partial field map to an existing document.
 */
package com.zalrotix.authors.db;

import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.Authors;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class Db_AuthorSave implements K_Authors {

    public void insert(Authors author, OnSuccessListener<DocumentReference> onSuccess) {

        FirebaseFirestore connect = FSConnect.get();

        connect.collection("AUTHORS")
                .add(author)
                .addOnSuccessListener(onSuccess);

    }

    public void updateViewCount(String doc_id) {

        // An empty id would not name a document, so the call is skipped.
        if (doc_id.isEmpty()) return;

        FirebaseFirestore connect = FSConnect.get();

        connect.collection("AUTHORS").document(doc_id)
                .update(viewCount, FieldValue.increment(1));

    }

    public void updateImageLink(Authors author) {
        if (author.getId().isEmpty()) return;
        Map<String, Object> map = new HashMap<>();
        map.put(imageLink, author.getImageLink());
        // Stamping updateOn also moves this author to the front of the newest-first order used by
        // Db_AuthorLoader.loadAll.
        map.put(updateOn, System.currentTimeMillis());
        update(author.getId(), map);
    }

    /**
     * Only the keys in data are changed; the update fails on the server if the document does not
     * exist.
     */
    public void update(String doc_id, Map data) {
        FirebaseFirestore connect = FSConnect.get();
        connect.collection("AUTHORS").document(doc_id)
                .update(data);
    }

}
