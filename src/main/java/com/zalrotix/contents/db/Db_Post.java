/*
 * Creates and edits posts, keeping each in one of two collections: CONTENTS when isActive is "Y"
 * and CONTENTS_DRAFT when it is "D". post picks the collection from the draft flag, publish and
 * unPublish move a document between the two, and every edit method routes by the post's current
 * isActive. Edits are partial updates that also set updateOn to now, while update(Contents)
 * overwrites the whole document.
 */
package com.zalrotix.contents.db;

import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.models.Users;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class Db_Post implements K__Contents {

    /**
     * Stamps the current user's id, name and image, plus createOn and updateOn, before saving, so
     * AppStatic.getUsers() must be non-null. The two timestamps come from separate clock reads and
     * can differ by a millisecond.
     */
    public void post(Contents contents, boolean isDraft){
        Users user = AppStatic.getUsers();
        contents.setCreateBy(user.getId());
        contents.setUserName(user.getName());
        contents.setUserImage(user.getUserImage());
        contents.setCreateOn(System.currentTimeMillis());
        contents.setUpdateOn(System.currentTimeMillis());

        if(isDraft){
            FirebaseFirestore db = FSConnect.get();
            contents.setIsActive("D");
            // add lets Firestore choose the document id; that id is not written back into contents
            // here.
            db.collection("CONTENTS_DRAFT")
                    .add(contents);
        }else{
            FirebaseFirestore db = FSConnect.get();
            contents.setIsActive("Y");
            db.collection("CONTENTS")
                    .add(contents);
        }
    }

    public void updateHeadline(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(headLine, contents.getHeadLine());
        cols.put(updateOn,System.currentTimeMillis());
        // getIsActive() must be non-null, and any value other than "Y" targets the draft
        // collection.
        update(contents.getId(),contents.getIsActive().equals("Y") ,cols);
    }

    public void updatePageContent(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(pageContent, contents.getPageContent());
        cols.put(updateOn,System.currentTimeMillis());
        update(contents.getId(),contents.getIsActive().equals("Y"),cols);
    }

    public void updateCategory(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(categoryId, contents.getCategoryId());
        cols.put(category,contents.getCategory());
        cols.put(categoryImage,contents.getCategoryImage());
        cols.put(updateOn,System.currentTimeMillis());
        update(contents.getId(),contents.getIsActive().equals("Y"),cols);
    }

    public void updateImage(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(imageLink, contents.getImageLink());
        cols.put(updateOn,System.currentTimeMillis());
        update(contents.getId(),contents.getIsActive().equals("Y"),cols);
    }

    public void updateAuthor(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(authorId, contents.getAuthorId());
        cols.put(author,contents.getAuthor());
        cols.put(authorImage,contents.getAuthorImage());
        cols.put(updateOn,System.currentTimeMillis());
        update(contents.getId(),contents.getIsActive().equals("Y"),cols);
    }

    public void publish(Contents contents){
        contents.setIsActive("Y");
        FirebaseFirestore db = FSConnect.get();
        // The copy and the delete are separate writes, so if the delete fails the post exists in
        // both collections. publish does not touch updateOn, so the post keeps the value already
        // held in contents.
        db.collection("CONTENTS").document(contents.getId())
                .set(contents);

        db.collection("CONTENTS_DRAFT").document(contents.getId())
                .delete();
    }

    public void unPublish(Contents contents){
        contents.setIsActive("D");
        FirebaseFirestore db = FSConnect.get();
        // Mirrors publish: the draft copy is written before the published one is removed.
        db.collection("CONTENTS_DRAFT").document(contents.getId())
                .set(contents);

        db.collection("CONTENTS").document(contents.getId())
                .delete();
    }

    public void update(Contents contents){
        contents.setUpdateOn(System.currentTimeMillis());
        FirebaseFirestore db = FSConnect.get();

        if(contents.getIsActive().equals("Y")){
            db.collection("CONTENTS").document(contents.getId())
                    .set(contents);
        }else{
            db.collection("CONTENTS_DRAFT").document(contents.getId())
                    .set(contents);
        }
    }

    /**
     * isActive selects CONTENTS when true and CONTENTS_DRAFT otherwise; the update fails if the
     * document does not exist in the chosen collection.
     */
    public void update(String id,boolean isActive, Map<String,Object> cols){
        FirebaseFirestore db = FSConnect.get();
        if(isActive){
            db.collection("CONTENTS")
                    .document(id)
                    .update(cols);
        }else{
            db.collection("CONTENTS_DRAFT")
                    .document(id)
                    .update(cols);
        }
    }
}
