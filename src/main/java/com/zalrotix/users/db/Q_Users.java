/*
 * Turns a Firestore query result into Users models and copies each document's id onto its model.
 * getUser takes only the first document, and getUsers converts every document in order.
 */
package com.zalrotix.users.db;

import com.zalrotix.utils.models.Users;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Q_Users {
    QuerySnapshot snapshots;
    ArrayList<Users> users;
    Users user;

    public Q_Users(QuerySnapshot snapshots) {
        users = new ArrayList<>();
        user = new Users();
        this.snapshots = snapshots;
    }

    public Users getUser() {

        List<DocumentSnapshot> ls = snapshots.getDocuments();
        // With no documents, the blank Users created in the constructor is returned.
        if (!ls.isEmpty()) {
            DocumentSnapshot d = ls.get(0);
            Users u = d.toObject(Users.class);
            u.setId(d.getId());
            user = u;
        }
        return user;
    }

    /**
     * Results go into the list held by this object, so repeated calls on one instance keep adding
     * entries.
     */
    public ArrayList<Users> getUsers() {

        List<DocumentSnapshot> ls = snapshots.getDocuments();
        if (!ls.isEmpty()) {
            for (DocumentSnapshot d : ls) {
                Users u = d.toObject(Users.class);
                u.setId(d.getId());
                users.add(u);
            }
        }
        return users;
    }


}
