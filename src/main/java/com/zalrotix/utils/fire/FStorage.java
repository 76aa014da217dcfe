/*
 * Uploads a local image file to Firebase Storage under one of four folders: content, category,
 * authors or users. Each upload method turns the path into a file Uri, names the stored object
 * after the file's last path segment, starts putFile and attaches the caller's failure and success
 * listeners. Each method returns before the upload ends, so the result arrives only through those
 * listeners. The four methods differ only in the folder reference.
 */
package com.zalrotix.utils.fire;

import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import java.io.File;

public class FStorage {
    private static final String refContent = "images/content";
    private static final String refCategory = "images/category";
    private static final String refAuthors = "images/authors";
    private static final String refUsers = "images/users";

    /**
     * Taken from the default Firebase app when each FStorage is created.
     */
    FirebaseStorage storage = FirebaseStorage.getInstance();

    public void uploadContentImage(String image,
                                   OnSuccessListener<UploadTask.TaskSnapshot> onSuccess,
                                   OnFailureListener onFailure) {
        // The object is named after the file name alone, so /sdcard/pics/a.jpg goes to
        // images/content/a.jpg, and a later file also named a.jpg goes to that same object.
        Uri file = Uri.fromFile(new File(image));
        StorageReference imageRef = storage.getReference(refContent)
                .child(file.getLastPathSegment());
        UploadTask uploadTask = imageRef.putFile(file);
        // Listeners added after the task starts are still called if it has already finished.
        uploadTask.addOnFailureListener(onFailure).addOnSuccessListener(onSuccess);
    }

    public void uploadCatImage(String image,
                               OnSuccessListener<UploadTask.TaskSnapshot> onSuccess,
                               OnFailureListener onFailure) {
        // Same steps as uploadContentImage, with the object placed under images/category.
        Uri file = Uri.fromFile(new File(image));
        StorageReference imageRef = storage.getReference(refCategory)
                .child(file.getLastPathSegment());
        UploadTask uploadTask = imageRef.putFile(file);
        uploadTask.addOnFailureListener(onFailure).addOnSuccessListener(onSuccess);

    }

    public void uploadAuthImage(String image,
                                OnSuccessListener<UploadTask.TaskSnapshot> onSuccess,
                                OnFailureListener onFailure) {
        // Same steps as uploadContentImage, with the object placed under images/authors.
        Uri file = Uri.fromFile(new File(image));
        StorageReference imageRef = storage.getReference(refAuthors)
                .child(file.getLastPathSegment());
        UploadTask uploadTask = imageRef.putFile(file);
        uploadTask.addOnFailureListener(onFailure).addOnSuccessListener(onSuccess);

    }

    public void uploadProfileImage(String image,
                                   OnSuccessListener<UploadTask.TaskSnapshot> onSuccess,
                                   OnFailureListener onFailure) {
        // Same steps as uploadContentImage, with the object placed under images/users.
        Uri file = Uri.fromFile(new File(image));
        StorageReference imageRef = storage.getReference(refUsers)
                .child(file.getLastPathSegment());
        UploadTask uploadTask = imageRef.putFile(file);
        uploadTask.addOnFailureListener(onFailure).addOnSuccessListener(onSuccess);
    }
}
