/*
 * Converts between an image file and Base64 text. getB64(file) decodes the file, re-encodes it as
 * PNG at quality 100 and stores the Base64 result in b64. getBitmap decodes whatever b64 currently
 * holds back into a Bitmap.
 */
package com.zalrotix.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageB64 {
    String b64 = "";

    public ImageB64() {
    }

    public ImageB64(String b64) {
        this.b64 = b64;
    }

    public String getB64(String fileName) {
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // The same Base64.DEFAULT flag is used in getBitmap, so strings made here decode there.
        b64 = Base64.encodeToString(b, Base64.DEFAULT);
        return b64;

    }


    public Bitmap getBitmap() {
        byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public String getB64() {
        return b64;
    }

    public void setB64(String b64) {
        this.b64 = b64;
    }
}
