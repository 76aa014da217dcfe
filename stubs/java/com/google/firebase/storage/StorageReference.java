// Stand-in for the Firebase Storage client, written for this app (a local folder), not the real library.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A path in the bucket, e.g. images/authors/a.jpg = bucket folder/images/authors/a.jpg.
 */
public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path + "/" + pathString);
    }

    /**
     * Copies the local file into the bucket at this path; the task fails when the file is
     * missing.
     */
    public UploadTask putFile(Uri uri) {
        return new UploadTask(this, uri);
    }

    /**
     * The file: Uri of the stored copy; fails when nothing is stored here.
     */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    File file() {
        return new File(storage.bucket, path);
    }
}
