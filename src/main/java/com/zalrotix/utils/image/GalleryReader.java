/*
 * Turns a picked image into several forms at once: file path, File, Uri, file extension, decoded
 * Bitmap and a Base64 PNG string from ImageB64. loadImage and setImageUri resolve a content Uri to
 * a path through the MediaStore DATA column, while setImage starts from a path. Each of these
 * fills the fields that the getters then return. When a later Uri does not resolve to a path,
 * fields from an earlier load stay as they were.
 */
package com.zalrotix.utils.image;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

public class GalleryReader {
    Context context;
    String b64;
    Bitmap bitmap;
    String imagePath;
    File imageFile;
    File tempImage;
    Uri imageUri;
    String fileExtention;

    public GalleryReader(Context context) {
        this.context = context;
    }

    /**
     * A URI that MediaStore resolves to a file path fills every field. One it does not resolve is
     * kept as imageUri alone, to be read through the URI.
     */
    public void loadImage(Intent data) {
        imagePath = getImagePath(data.getData());
        if (imagePath == null || imagePath.isEmpty()) {
            imageUri = data.getData();
            return;
        }
        imageFile = new File(imagePath);
        imageUri = Uri.fromFile(imageFile);
        // The extension is the text after the last dot, so /storage/pics/cat.jpg gives jpg.
        fileExtention = MimeTypeMap.getFileExtensionFromUrl(imageFile.toString());
        bitmap = BitmapFactory.decodeFile(imagePath);
        // ImageB64 decodes the file again and re-encodes it as PNG, so b64 holds PNG data whatever
        // the source format.
        b64 = new ImageB64().getB64(imagePath);

    }

    /**
     * Takes a file path as given, with no MediaStore lookup, and fills every field from it.
     */
    public void setImage(String path) {
        this.imagePath = path;
        imageFile = new File(imagePath);
        imageUri = Uri.fromFile(imageFile);
        fileExtention = MimeTypeMap.getFileExtensionFromUrl(imageFile.toString());
        bitmap = BitmapFactory.decodeFile(imagePath);
        b64 = new ImageB64().getB64(imagePath);
    }

    /**
     * Unlike the other setters, imageUri keeps the URI given rather than a file URI built from the
     * path. A URI without a file path sets nothing else.
     */
    public void setImageUri(Uri uri) {
        this.imageUri = uri;
        imagePath = getImagePath(imageUri);
        if (imagePath == null || imagePath.isEmpty()) {
            return;
        }
        imageFile = new File(imagePath);
        fileExtention = MimeTypeMap.getFileExtensionFromUrl(imageFile.toString());
        bitmap = BitmapFactory.decodeFile(imagePath);
        b64 = new ImageB64().getB64(imagePath);
    }

    public String getB64() {
        return b64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getImagePath() {
        return imagePath;
    }

    public File getImageFile() {
        return imageFile;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public String getFileExtention() {
        return fileExtention;
    }

    /**
     * Returns the same fixed rapidel.png in app-private storage on every call, so every user of
     * this Uri shares one file.
     */
    public Uri getCropUri() {
        return Uri.fromFile(new File(context.getFilesDir() + "/rapidel.png"));
    }

    /**
     * Reads the DATA column of the first row for the Uri; a query with no rows leaves path null,
     * which both callers treat like an empty path.
     */
    private String getImagePath(Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(columnIndex);
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
        return path;
    }
}
