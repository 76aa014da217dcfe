/*
 * When the main screen opens, passes the user held in AppStatic to Db_UserSave.updateLastActive,
 * which skips users with an empty id.
 */
package com.zalrotix.home.util;

import android.content.Context;

import com.zalrotix.users.db.Db_UserSave;
import com.zalrotix.utils.models.AppStatic;

public class OnAppStart {
    Context context;

    public OnAppStart(Context context) {
        this.context = context;
    }

    public void runWhenMainOpens() {
        new Db_UserSave(AppStatic.getUsers()).updateLastActive();
    }

}
