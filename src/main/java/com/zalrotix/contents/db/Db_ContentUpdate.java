/*
 * Writes partial field updates to existing CONTENTS documents for view counting, author changes
 * and reposts; each path builds a field map and routes it through update.
 */
package com.zalrotix.contents.db;

import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.Contents;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;
import java.util.Map;

public class Db_ContentUpdate implements K__Contents{

    /**
     * Adds one to the count as a server increment, so reads at the same time all count.
     */
    public void updateOnRead(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(viewCount, FieldValue.increment(1));

        // The check uses the local viewCount, read before this increment. A post loaded with 0, 10
        // or 20 views gets its updateOn set to now, which moves it to the top of the
        // updateOn-ordered lists.
        if((contents.getViewCount() % 10) == 0){
            //every 10 views, the updateOn field is refreshed as well
            cols.put(updateOn,System.currentTimeMillis());
        }

        update(contents.getId(),cols);
    }

    public void updateAuthor(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(authorId, contents.getAuthorId());
        cols.put(author,contents.getAuthor());
        cols.put(authorImage,contents.getAuthorImage());
        cols.put(updateOn,System.currentTimeMillis());
        update(contents.getId(),cols);
    }

    public void repost(Contents contents){
        Map<String,Object> cols = new HashMap<>();
        cols.put(updateOn,System.currentTimeMillis());
        update(contents.getId(),cols);
    }

    /**
     * A Firestore update changes only the listed fields and fails if the document does not exist.
     * No listener is attached, so failures are not reported.
     */
    public void update(String id,Map<String,Object> cols){
        FSConnect.get()
                .collection("CONTENTS")
                .document(id)
                .update(cols);
    }
}
