// Stand-in for the droidglobal helper library, written from this app's calls.
package com.peasx.app.droidglobal.http.connect;

public class NetRequest {
    /** Log tag. */
    public static final String TAG = "NetRequest";
}
