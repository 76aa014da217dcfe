package com.zalrotix.contents.db;

import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.Contents;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Each vote action issues three independent, unbatched writes: to the post, to its author in
 * AUTHORS (skipped when the post has no author id), and to the USERS document named by
 * createBy. That last one is the poster, not the voter.
 */
public class Db_Vote implements K__Contents {

    Contents contents;
    FirebaseFirestore db;
    Map<String,Object> cols;
    public Db_Vote(Contents contents){
        this.contents = contents;
        this.db = FSConnect.get();
    }

    /**
     * FieldValue.increment is applied on the server, so concurrent votes add up instead of
     * overwriting each other.
     */
    public void addUpVote(){
        //increment upVote in contents
        cols = new HashMap<>();
        cols.put(upVote, FieldValue.increment(1));
        db.collection("CONTENTS")
                .document(contents.getId())
                .update(cols);
        // increment voteCount in Author
        cols = new HashMap<>();
        // A new map for each write keeps upVote from also being sent to AUTHORS.
        cols.put("voteCount", FieldValue.increment(1));
        if (!contents.getAuthorId().isEmpty())
            db.collection("AUTHORS")
                .document(contents.getAuthorId())
                .update(cols);
        //increment user LikeCount in User
        cols = new HashMap<>();
        cols.put("userLikeCount", FieldValue.increment(1));
        db.collection("USERS")
                .document(contents.getCreateBy())
                .update(cols);
    }

    public void subtractUpVote(){
        //decrement upVote in contents
        cols = new HashMap<>();
        cols.put(upVote, FieldValue.increment(-1));
        db.collection("CONTENTS")
                .document(contents.getId())
                .update(cols);
        // decrement voteCount in Author
        cols = new HashMap<>();
        cols.put("voteCount", FieldValue.increment(-1));
        if (!contents.getAuthorId().isEmpty())
            db.collection("AUTHORS")
                .document(contents.getAuthorId())
                .update(cols);
        //decrement user LikeCount in User
        cols = new HashMap<>();
        cols.put("userLikeCount", FieldValue.increment(-1));
        db.collection("USERS")
                .document(contents.getCreateBy())
                .update(cols);
    }


    /**
     * An up vote adds 1 to the author's voteCount and a down vote takes 1 away, so voteCount
     * tracks ups minus downs. Switching from up to down through subtractUpVote then addDownVote
     * moves it by -2.
     */
    public void addDownVote(){
        //increment downVote in contents
        cols = new HashMap<>();
        cols.put(downVote, FieldValue.increment(1));
        db.collection("CONTENTS")
                .document(contents.getId())
                .update(cols);
        // decrement voteCount in Author
        cols = new HashMap<>();
        cols.put("voteCount", FieldValue.increment(-1));
        if (!contents.getAuthorId().isEmpty())
            db.collection("AUTHORS")
                .document(contents.getAuthorId())
                .update(cols);
        //increment user DisLikeCount in User
        cols = new HashMap<>();
        cols.put("userDisLikeCount", FieldValue.increment(1));
        db.collection("USERS")
                .document(contents.getCreateBy())
                .update(cols);
    }


    /**
     * Exactly reverses addDownVote, including giving the author's voteCount back its 1.
     */
    public void subtractDownVote(){
        //decrement downVote in contents
        cols = new HashMap<>();
        cols.put(downVote, FieldValue.increment(-1));
        db.collection("CONTENTS")
                .document(contents.getId())
                .update(cols);
        // increment voteCount in Author
        cols = new HashMap<>();
        cols.put("voteCount", FieldValue.increment(1));
        if (!contents.getAuthorId().isEmpty())
            db.collection("AUTHORS")
                .document(contents.getAuthorId())
                .update(cols);
        //decrement user DisLikeCount in User
        cols = new HashMap<>();
        cols.put("userDisLikeCount", FieldValue.increment(-1));
        db.collection("USERS")
                .document(contents.getCreateBy())
                .update(cols);
    }

}
