/*
 * Builds a Google sign-in client once, in the constructor, that asks for the default sign-in
 * profile plus the account email. getGoogleClient then hands out that same client, so a screen can
 * start the sign-in intent from it.
 */
package com.zalrotix.users.login;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class Login_Google {

    Context context;
    private static String TAG = "ASSAMESE_";
    private static int RC_SIGN_IN = 1;
    GoogleSignInClient googleSigninClient;

    public Login_Google(Context context) {
        this.context = context;
        init();
    }

    private void init(){
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
         // The client is bound to the context given to the constructor. Since the constructor
         // always runs init, getGoogleClient never returns the unset field.
         googleSigninClient = GoogleSignIn.getClient(context, gso);
    }

    public GoogleSignInClient getGoogleClient() {

        return googleSigninClient;
    }


}
