/*
 * Logs a Google API client connection failure at debug level with the failure's text, and does
 * nothing else with it.
 */
package com.zalrotix.users.login;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class Google_Connection_Failed implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d("ASSAMESE_", "signInWithCredential:onComplete:" + connectionResult.toString());

    }
}
