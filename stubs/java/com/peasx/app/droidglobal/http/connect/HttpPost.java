// Stand-in for the droidglobal helper library, written from this app's calls.
package com.peasx.app.droidglobal.http.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A form-encoded POST of the parameters to the URL on a background thread; the body comes back
 * through the PostCallback on the main thread.
 */
public class HttpPost {
    private Map<String, String> params;
    private String url;

    public HttpPost(Context context) {
    }

    public HttpPost setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public HttpPost setUrl(String url) {
        this.url = url;
        return this;
    }

    public void getResponse(PostCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String body = post();
            main.post(() -> callback.onResponse(body));
        }).start();
    }

    private String post() {
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) for (Map.Entry<String, String> e : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream os = con.getOutputStream()) {
                os.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream is = con.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
                return buf.toString("UTF-8");
            } finally {
                con.disconnect();
            }
        } catch (Exception e) {
            Log.d(NetRequest.TAG, "POST failed: " + e);
            return null;
        }
    }
}
