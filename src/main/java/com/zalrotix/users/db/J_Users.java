/*
 * Parses a server response string into a Users model with JParser. A success value above zero
 * replaces the held user; otherwise the current one is returned, which starts as a blank Users.
 */
package com.zalrotix.users.db;

import com.zalrotix.utils.models.Users;
import com.peasx.app.droidglobal.http.query.JParser;

public class J_Users {
    Users users;

    public J_Users() {
        this.users = new Users();
    }

    public Users getUsers(String data) {
        JParser<Users> jp = new JParser<>(Users.class)
                .setString(data);

        if (jp.getIntSuccess() > 0) {
            users = jp.getModel();
        }

        return users;
    }
}
