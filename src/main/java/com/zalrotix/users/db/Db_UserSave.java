/*
 * Reads and writes one user's record in the Firestore USERS collection and mirrors it into local
 * storage. The Users object given to the constructor is the shared state. checkUser looks it up by
 * email, insert adds it as a new document, and the update methods patch selected fields of the
 * document named by its id. pullMyData replaces the held user with the server copy and saves it as
 * JSON under USER_DATA, the entry AppStart reads.
 */
package com.zalrotix.users.db;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zalrotix.utils.data.DataID;
import com.zalrotix.utils.data.DataManager;
import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.Users;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class Db_UserSave implements K_Users {
    Users users;
    Context context;

    public Db_UserSave() {
    }

    public Db_UserSave(Users users) {
        this.users = users;
    }

    public void saveToOffline(Context context) {
        String json = new Gson().toJson(this.users);
        new DataManager(context).save(DataID.USER_DATA, json);
    }

    /**
     * The result arrives asynchronously; with no match the QuerySnapshot is empty rather than a
     * failure.
     */
    public void checkUser(OnSuccessListener<QuerySnapshot> sl) {
        FSConnect.get().collection("USERS").whereEqualTo(K_Users.email, users.getEmail())
                .get().addOnSuccessListener(sl);
    }

    /**
     * Firestore assigns the new document's id, which the caller reads from the DocumentReference
     * passed to sl.
     */
    public void insert(OnSuccessListener<DocumentReference> sl) {
        FSConnect.get().collection("USERS")
                .add(users).addOnSuccessListener(sl);

    }

    public void pullMyData(Context context) {
        if(users.getId().isEmpty()){
            return;
        }
        // Source.SERVER bypasses Firestore's local cache, so while offline the task fails and the
        // stored copy stays untouched.
        FSConnect.get().collection("USERS")
                .document(users.getId())
                .get(Source.SERVER)
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // A user with no document on the server keeps the cached copy.
                        if (task.isSuccessful() && task.getResult().exists()) {

                            DocumentSnapshot snap = task.getResult();
                            users=snap.toObject(Users.class);
                            // The document's id is copied onto the model before it is saved, so
                            // later update calls can address the document.
                            users.setId(snap.getId());
                            saveToOffline(context);
                        }
                    }
                });
    }

    /**
     * Only name and userImage are sent; the document's other fields keep their values.
     */
    public void updateBasic() {

        Map<String, Object> map = new HashMap<>();
        map.put(K_Users.name, users.getName());
        map.put(K_Users.userImage, users.getUserImage());
        update(map);
    }

    public void updateAbout() {
        Map<String, Object> map = new HashMap<>();
        map.put(K_Users.name, users.getName());
        map.put(K_Users.about, users.getAbout());
        update(map);
    }


    /**
     * Stamps the time in epoch milliseconds, the app version and an OS/SDK string built from
     * Build.VERSION.
     */
    public void updateLastActive() {

        if(users.getId().isEmpty()){
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put(K_Users.lastActive, System.currentTimeMillis());
        map.put(K_Users.appVersion, "21.01.24");
        map.put(K_Users.userAgent, Build.VERSION.BASE_OS + Build.VERSION.SDK_INT);
        update(map);
    }

    /**
     * Firestore's update changes only the given keys and fails if the document does not exist.
     */
    private void update(Map<String, Object> map) {
        FSConnect.get().collection("USERS")
                .document(users.getId()).update(map);

    }

}
