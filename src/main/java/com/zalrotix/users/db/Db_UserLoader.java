/*
 * Fetches the current user's row from the server. loadMyId selects from USERS, filtered by the id
 * held in AppStatic, posts the query and delivers the response to the caller's PostCallback.
 */
package com.zalrotix.users.db;

import android.content.Context;

import com.zalrotix.utils.models.AppStatic;
import com.peasx.app.droidglobal.http.connect.HttpPost;
import com.peasx.app.droidglobal.http.connect.PostCallback;
import com.peasx.app.droidglobal.http.query.HttpQuery;

public class Db_UserLoader {
    Context context;
    public Db_UserLoader(Context context) {
        this.context = context;
    }

    public void loadMyId(PostCallback cb) {
        HttpQuery hq = new HttpQuery("USERS").select("*").where("ID = " + AppStatic.getUsers().getId());
        new HttpPost(context).setParams(hq.getParam())
                .setUrl("https://sample-portal.example/android_v19/?url=db/get_row")
                .getResponse(cb);
    }


}
