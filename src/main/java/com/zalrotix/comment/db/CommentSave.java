/*
 * Writes comments to the CONTENT_COMMENTS Firestore collection: insert adds a document with a
 * generated id and reports its reference to the listener, while update replaces the whole document
 * stored at the comment's existing id.
 */
package com.zalrotix.comment.db;

import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.Comments;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public class CommentSave implements  K_Comment{


    public void insert(Comments comments, OnSuccessListener<DocumentReference> onSuccessListener){
        FSConnect.get().collection("CONTENT_COMMENTS").add(comments).addOnSuccessListener(onSuccessListener);
    }
    public void update(Comments comments){
        FSConnect.get().collection("CONTENT_COMMENTS").document(comments.getId()).set(comments);
    }
}
