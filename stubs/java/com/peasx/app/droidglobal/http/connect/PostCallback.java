// Stand-in for the droidglobal helper library, written from this app's calls.
package com.peasx.app.droidglobal.http.connect;

/**
 * Receives the answer of an HttpPost on the main thread.
 */
public interface PostCallback {
    /** The response body, or null when the request failed. */
    void onResponse(String response);
}
