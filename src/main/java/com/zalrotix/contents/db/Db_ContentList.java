/*
 * Builds Firestore page queries over the CONTENTS and CONTENTS_DRAFT collections, each ordered by
 * updateOn and capped at 10 documents. No method returns data; each runs its query once and hands
 * the QuerySnapshot or the error to the caller's listeners. fromDate is the paging cursor: a
 * caller passes the updateOn of the last document it already holds to get the next page. The
 * filtered methods treat 0 as no cursor and start from the newest document.
 */
package com.zalrotix.contents.db;

import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.AppStatic;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class Db_ContentList implements K__Contents {

    /**
     * Pages backward through every post, keeping only documents whose updateOn is strictly below
     * fromDate, newest first. 0 gets no special case here, so it matches only negative updateOn
     * values; to load the first page, pass a value above every stored updateOn, such as the
     * current time. Example: fromDate 5000 yields up to 10 posts with updateOn 4999 or less,
     * starting with the largest.
     */
    public void all(long fromDate,
                    OnSuccessListener<QuerySnapshot> successListener,
                    OnFailureListener failureListener
                    ){
        FSConnect.get()
                .collection("CONTENTS")
                .whereLessThan(updateOn,fromDate)
                .orderBy(updateOn, Query.Direction.DESCENDING)
                .limit(10)
                .get()
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }

    /**
     * Pages forward by taking the 10 oldest posts with updateOn at or above fromDate, in ascending
     * order. Because the bound is inclusive, passing the updateOn of the last post held returns
     * that post again as the first result.
     */
    public void allReverse(long fromDate,
                    OnSuccessListener<QuerySnapshot> successListener,
                    OnFailureListener failureListener
    ){
        FSConnect.get()
                .collection("CONTENTS")
                .whereGreaterThanOrEqualTo(updateOn,fromDate)
                .orderBy(updateOn)
                .limit(10)
                .get()
                .addOnSuccessListener(successListener)
                .addOnFailureListener(failureListener);
    }

    /**
     * Lists one author's posts by exact authorId match, newest first.
     */
    public void byAuthor(long fromDate,
                         String author_Id, OnSuccessListener<QuerySnapshot> successListener,
                         OnFailureListener failureListener
    ){
        FirebaseFirestore database = FSConnect.get();

        // 0 means the first page. Otherwise startAfter uses fromDate as the value of the updateOn
        // sort field, and with descending order the page begins at the first post whose updateOn
        // is below fromDate; for example, fromDate 5000 skips 5000 and anything newer.
        if(fromDate == 0){
            database.collection("CONTENTS")
                    .whereEqualTo(authorId,author_Id)
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);


        }else {
            database.collection("CONTENTS")
                    .whereEqualTo(authorId, author_Id)
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .startAfter(fromDate)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);

        }
    }


    /**
     * Uses the same paging as byAuthor, filtered on categoryId instead.
     */
    public void byCategory(long fromDate,
                         String cat_Id, OnSuccessListener<QuerySnapshot> successListener,
                         OnFailureListener failureListener
    ){
        FirebaseFirestore database = FSConnect.get();

        if(fromDate == 0){
            database.collection("CONTENTS")
                    .whereEqualTo(categoryId,cat_Id)
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);

        }else{

            database.collection("CONTENTS")
                    .whereEqualTo(categoryId,cat_Id)
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .startAfter(fromDate)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);

        }
    }

    /**
     * Reads the signed-in user's published posts by matching createBy against the id from
     * AppStatic.getUsers(), so that user must be set before the call. Paging follows byAuthor.
     */
    public void myPosts(long fromDate,
                           OnSuccessListener<QuerySnapshot> successListener,
                           OnFailureListener failureListener
    ){
        FirebaseFirestore database = FSConnect.get();

        if(fromDate == 0){
            database.collection("CONTENTS")
                    .whereEqualTo(createBy, AppStatic.getUsers().getId())
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);
        }else {

            database.collection("CONTENTS")
                    .whereEqualTo(createBy, AppStatic.getUsers().getId())
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .startAfter(fromDate)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);

        }
    }

    /**
     * Works like myPosts but on CONTENTS_DRAFT, where unpublished posts are kept.
     */
    public void myDrafts(long fromDate,
                        OnSuccessListener<QuerySnapshot> successListener,
                        OnFailureListener failureListener
    ){
        FirebaseFirestore database = FSConnect.get();

        if(fromDate == 0){
            database.collection("CONTENTS_DRAFT")
                    .whereEqualTo(createBy, AppStatic.getUsers().getId())
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);
        }else {

            database.collection("CONTENTS_DRAFT")
                    .whereEqualTo(createBy, AppStatic.getUsers().getId())
                    .orderBy(updateOn, Query.Direction.DESCENDING)
                    .startAfter(fromDate)
                    .limit(10)
                    .get()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(failureListener);

        }
    }

}
