/*
 * Credits a content item's author in the USERS collection as views accumulate. It uses Firestore's
 * server-side increments, so concurrent updates add up instead of overwriting each other.
 */
package com.zalrotix.users.db;

import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.Contents;
import com.google.firebase.firestore.FieldValue;

import java.util.HashMap;
import java.util.Map;

public class Db_User_Updater {


    public Db_User_Updater() {
    }

    public void increaseView(Contents con) {

        Map<String, Object> m = new HashMap<>();
        // Author stats are only bumped once every 20 views
        if (con.getViewCount() % 20 == 0) {
            m.put(K_Users.viewCount, FieldValue.increment(20L));
            m.put(K_Users.earning, FieldValue.increment(0.1d));
            update(con.getCreateBy(), m);
        }
    }


    private void update(String id, Map<String, Object> map) {
        FSConnect.get().collection("USERS")
                .document(id)
                .update(map);
    }
}
