/*
 * Turns a Firestore QuerySnapshot into Comments objects, copying each document's id into the
 * object; CommentSave.update later writes to the document named by that id.
 */
package com.zalrotix.comment.db;

import com.zalrotix.utils.models.Comments;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Q_Comment {

    ArrayList<Comments> comments=new ArrayList<>();
    QuerySnapshot snapshots;
    Comments comment=new Comments();
    public Q_Comment(QuerySnapshot snapshots){
        this.snapshots=snapshots;
    }

    public Comments getComment(){
        List<DocumentSnapshot> docList=snapshots.getDocuments();
        // With no documents, the Comments built when the field was declared is returned.
        if (!docList.isEmpty()){
            DocumentSnapshot snapshot=docList.get(0);
            comment=snapshot.toObject(Comments.class);
            comment.setId(snapshot.getId());
        }
        return comment;
    }
    public ArrayList<Comments> getComments(){
        List<DocumentSnapshot> docList=snapshots.getDocuments();
        // Appends each document to the list this instance holds and returns that same list.
        if (!docList.isEmpty()){
            for (DocumentSnapshot snapshot:docList){
                 Comments comment=snapshot.toObject(Comments.class);
                 comment.setId(snapshot.getId());
                 comments.add(comment);
            }
        }
        return comments;
    }

}
