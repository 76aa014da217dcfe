/*
 * Reads the comments belonging to one parent item from CONTENT_COMMENTS, newest first by postOn,
 * and hands the result to the caller's listeners. latest fetches up to six; all fetches pages of
 * ten.
 */
package com.zalrotix.comment.db;

import com.zalrotix.utils.fire.FSConnect;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

public class Db_CommentLoader implements  K_Comment{

    public void latest(String parentId, OnSuccessListener<QuerySnapshot> successListener, OnFailureListener failureListener){
        FSConnect.get().collection("CONTENT_COMMENTS").whereEqualTo(P_ID,parentId).limit(6).orderBy(POST_ON, Query.Direction.DESCENDING)
                .get().addOnSuccessListener(successListener).addOnFailureListener(failureListener);
    }

    public void all(String parentId,long date, OnSuccessListener<QuerySnapshot> successListener, OnFailureListener failureListener){
        FirebaseFirestore firestore=FSConnect.get();
        // A date of zero asks for the first page. Any other value is the postOn of the last
        // comment already loaded, and startAfter returns only comments ordered after it, so paging
        // moves toward older ones. For example, after ten are loaded the tenth one's postOn is
        // passed and the next ten older come back.
        if (date==0l){
            firestore.collection("CONTENT_COMMENTS").whereEqualTo(P_ID,parentId).limit(10).orderBy(POST_ON, Query.Direction.DESCENDING)
                    .get().addOnSuccessListener(successListener).addOnFailureListener(failureListener);

        }
        else{
            firestore.collection("CONTENT_COMMENTS").whereEqualTo(P_ID,parentId).limit(10).orderBy(POST_ON, Query.Direction.DESCENDING).startAfter(date)
                    .get().addOnSuccessListener(successListener).addOnFailureListener(failureListener);
        }
    }
}
