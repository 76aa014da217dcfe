package com.zalrotix.utils.fire;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Single entry point to the app's Firestore database.
 */
public class FSConnect {

    public static FirebaseFirestore get() {
        return FirebaseFirestore.getInstance();
    }
}
