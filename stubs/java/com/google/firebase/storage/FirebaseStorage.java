// Stand-in for the Firebase Storage client, written for this app (a local folder), not the real library.
package com.google.firebase.storage;

import java.io.File;

/**
 * The bucket is a local folder: java.io.tmpdir/firebase-storage-bucket.
 */
public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    final File bucket = new File(System.getProperty("java.io.tmpdir"), "firebase-storage-bucket");

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference(String location) {
        return new StorageReference(this, location);
    }
}
