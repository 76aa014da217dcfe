/*
 * Copies one file to another path byte for byte. Source and destination come from the constructors
 * or setters and become File objects only when copy runs, so both must be set first. copy returns
 * true on success; an IOException prints its stack trace and gives false.
 */
package com.zalrotix.utils.image;

import android.util.Log;

import com.peasx.app.droidglobal.http.connect.NetRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCopy {

    File srcFile, desFile;
    String source, destination;

    public ImageCopy() {
    }

    public ImageCopy(String source) {
        this.source = source;
    }

    public ImageCopy(String source, String destination) {
        this.source = source;
        this.destination = destination;
    }

    public boolean copy() {
        // Both streams are closed however the copy ends.
        try (InputStream in = new FileInputStream(getSrcFile());
             OutputStream out = new FileOutputStream(getDestFile())) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, so a 2500-byte file is written as 1024, 1024 and
            // then 452 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            Log.d(NetRequest.TAG, "File copied to: " + destination);

            // Returning from inside the try still closes both streams before true reaches the
            // caller.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * A new File is built from the current destination on each call, so setDestination takes
     * effect on the next copy.
     */
    public File getDestFile() {
        return new File(destination);
    }

    public File getSrcFile() {
        return new File(source);
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
