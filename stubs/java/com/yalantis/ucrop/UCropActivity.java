// Stand-in for the uCrop library's crop screen (com.yalantis.ucrop), written from this app's calls.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops with no user interaction: centre-crops the source to the aspect ratio, scales it down to fit
 * the max size, writes a JPEG to the output Uri and finishes with RESULT_OK (RESULT_CANCELED on error).
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri src = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri dst = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap bmp;
            try (InputStream is = open(src)) {
                bmp = BitmapFactory.decodeStream(is);
            }
            if (bmp == null) throw new IllegalArgumentException("Cannot decode " + src);
            bmp = crop(bmp, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            try (OutputStream os = "file".equals(dst.getScheme())
                    ? new FileOutputStream(new File(dst.getPath()))
                    : getContentResolver().openOutputStream(dst)) {
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 90, os)) throw new IllegalStateException("Cannot write " + dst);
            }
            // Only the output Uri goes into the result; the library also adds the crop's aspect
            // ratio, size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, dst));
        } catch (Exception e) {
            // Any failure gives RESULT_CANCELED with no data; the library reports errors as
            // UCrop.RESULT_ERROR with the Throwable in the result Intent.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private InputStream open(Uri uri) throws Exception {
        if ("file".equals(uri.getScheme())) return new FileInputStream(new File(uri.getPath()));
        return getContentResolver().openInputStream(uri);
    }

    static Bitmap crop(Bitmap bmp, float rx, float ry, int maxW, int maxH) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int cw = w, ch = h;
        if (rx > 0 && ry > 0) {
            if ((float) w / h > rx / ry) cw = Math.max(1, Math.round(h * rx / ry));
            else ch = Math.max(1, Math.round(w * ry / rx));
        }
        Bitmap out = Bitmap.createBitmap(bmp, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (maxW > 0 && maxH > 0 && (cw > maxW || ch > maxH)) {
            float s = Math.min((float) maxW / cw, (float) maxH / ch);
            out = Bitmap.createScaledBitmap(out, Math.max(1, Math.round(cw * s)), Math.max(1, Math.round(ch * s)), true);
        }
        return out;
    }
}
