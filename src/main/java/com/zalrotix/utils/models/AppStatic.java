/*
 * Keeps one Users in a static field and answers the two role checks against its access string.
 */
package com.zalrotix.utils.models;

import android.util.Log;

public class AppStatic {
    private static Users users;

    public static Users getUsers() {
        // Until setUsers is called, each call returns a new default Users whose access is "USER",
        // so both role checks return false.
        if (users == null) {
            return new Users();
        }
        return users;
    }

    public static void setUsers(Users users) {
        AppStatic.users = users;
    }

    public static boolean isAdmin() {
        Log.d("USER", "USER ACCESS: " + getUsers().getAccess());
        return getUsers().getAccess().equals("ADMIN");
    }

    public static boolean isEditor() {
        return getUsers().getAccess().equals("EDITOR");
    }
}
