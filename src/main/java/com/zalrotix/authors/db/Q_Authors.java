/*
 * Converts Firestore snapshots into Authors models and copies each document id into its model,
 * which toObject does not fill. Pass a QuerySnapshot to the constructor before calling getAuthor()
 * or getAuthors(); the no-argument constructor only suits getAuthor(DocumentSnapshot).
 */
package com.zalrotix.authors.db;

import android.util.Log;

import com.zalrotix.utils.models.Authors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Q_Authors {

    Authors author = new Authors();
    ArrayList<Authors> authors = new ArrayList<>();

    QuerySnapshot snapshots;

    public Q_Authors() {
    }

    public Q_Authors(QuerySnapshot snapshots) {
        this.snapshots = snapshots;
    }

    public Authors getAuthor(DocumentSnapshot snapshot) {

        author = snapshot.toObject(Authors.class);
        author.setId(snapshot.getId());

        return author;
    }

    /**
     * Uses only the first document, matching loadByName's limit of one.
     */
    public Authors getAuthor() {

        List<DocumentSnapshot> documentSnapshots = snapshots.getDocuments();
        DocumentSnapshot documentSnapshot;

        // With no documents, the author field is returned unchanged, a blank Authors unless an
        // earlier call replaced it.
        if (!documentSnapshots.isEmpty()) {
            documentSnapshot = documentSnapshots.get(0);
            author = documentSnapshot.toObject(Authors.class);
            author.setId(documentSnapshot.getId());
        }

        return author;
    }

    /**
     * Results are appended to the instance's list, so List_Of_Authors builds a new instance for
     * each page it receives.
     */
    public ArrayList<Authors> getAuthors() {

        List<DocumentSnapshot> documentSnapshots = snapshots.getDocuments();

        if (!documentSnapshots.isEmpty()) {

            for (DocumentSnapshot documentSnapshot : documentSnapshots) {

                Authors author = documentSnapshot.toObject(Authors.class);
                author.setId(documentSnapshot.getId());

                Log.d("AUTHOR: ", author.getAuthorName() + " / " + author.getContentCount());

                authors.add(author);
            }
        }

        return authors;
    }

}
