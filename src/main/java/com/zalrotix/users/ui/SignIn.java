/*
 * Signs a user in with Google or Facebook and links the account to a stored user record. A Google
 * result comes back to onActivityResult under RC_SIGN_IN. Any other request code goes to the
 * Facebook CallbackManager, whose success callback fetches the profile with a Graph me request.
 * Both paths build a Users with email, name and image, swap the buttons for a progress layout and
 * call sekUser. If the lookup finds nothing, sekUser inserts a record and looks it up again. If it
 * finds a match, the stored record gets the fresh name and image and becomes current in AppStatic;
 * it is then cached offline, its basic fields are pushed, and this screen is popped.
 */
package com.zalrotix.users.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrotix.R;
import com.zalrotix.users.db.Db_UserSave;
import com.zalrotix.users.db.Q_Users;
import com.zalrotix.users.login.Login_Google;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Users;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SignIn extends Fragment {

    String FB_PERMISSION_EMAIL = "email";
    String FB_PERMISSION_PROFILE = "public_profile";
    String FB_PROFILE_ID = "id";
    /**
     * Only the first name from the Graph response becomes the user's name.
     */
    String FB_PROFILE_NAME = "first_name";
    /**
     * The base of the profile picture address. processFB appends the profile id and a large
     * picture path to it.
     */
    String FB_PROFILE_PHOTO = "https://graph.facebook.com";

    /**
     * Request code for the Google sign-in intent. onActivityResult routes every other code to
     * Facebook.
     */
    private static int RC_SIGN_IN = 1;

    Users userData;

    View root;
    SignInButton Btn_Google;
    LoginButton Btn_Facebook;

    LinearLayout layout_signin;
    LinearLayout layout_progress;
    CallbackManager fbCallback;
    Login_Google google;
    GoogleSignInClient googleSigninClient;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and wired only once. Later calls reuse the view and its
        // listeners.
        if(root == null){
            root = inflater.inflate(R.layout.sign_in,container,false);
            initUI();
        }
        return root;
    }

    private void initUI(){
        Btn_Google = root.findViewById(R.id.btn_google);
        Btn_Facebook = root.findViewById(R.id.btn_facebook);
        layout_signin = root.findViewById(R.id.layout_sign_in);
        layout_progress = root.findViewById(R.id.layout_progress);

        Btn_Facebook.setReadPermissions(Arrays.asList(FB_PERMISSION_EMAIL, FB_PERMISSION_PROFILE));
        // Lets the Facebook button launch its login from this fragment, so the result arrives in
        // this fragment's onActivityResult.
        Btn_Facebook.setFragment(this);

        google = new Login_Google(getActivity());
        googleSigninClient = google.getGoogleClient();

        // This must exist before any Facebook result arrives, because onActivityResult forwards
        // non-Google codes to it.
        fbCallback = CallbackManager.Factory.create();

        Btn_Google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = googleSigninClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        });

        // Only a successful login moves on. On cancel or error the sign-in buttons stay visible.
        Btn_Facebook.registerCallback(fbCallback, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFbSignInResult(loginResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google results are matched by request code. Everything else is assumed to belong to
        // Facebook.
        if(requestCode == RC_SIGN_IN){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }else {
            fbCallback.onActivityResult(requestCode,resultCode,data);
        }
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException. It is only printed, so the
            // buttons stay visible and nothing is stored.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            processGoogle(account);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    private void processGoogle(GoogleSignInAccount account){

        layout_signin.setVisibility(View.GONE);
        layout_progress.setVisibility(View.VISIBLE);

        // A Google account without a photo gets the literal marker no_image as its image value
        // instead of null.
        String s_imageUrl = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "no_image";
        userData = new Users();
        userData.setEmail(account.getEmail());
        userData.setName(account.getDisplayName());
        userData.setUserImage(s_imageUrl);

        sekUser();
    }

    private void handleFbSignInResult(LoginResult result){
        GraphRequest request = GraphRequest.newMeRequest( result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                processFB(object);
            }
        });
        Bundle parameters = new Bundle();
        // Asks for first name, last name, email and id. processFB reads only id and first_name.
        parameters.putString("fields", "first_name, last_name, email, id");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void processFB(JSONObject object){

        // The buttons are hidden before parsing, so a parse failure below leaves the progress
        // layout showing.
        layout_signin.setVisibility(View.GONE);
        layout_progress.setVisibility(View.VISIBLE);

        try {
            userData = new Users();
            // Facebook users are keyed by fb/ plus the profile id, stored in the email field. For
            // example, id 12345 gives fb/12345.
            userData.setEmail("fb/" + object.getString(FB_PROFILE_ID));
            userData.setName(object.getString(FB_PROFILE_NAME));
            userData.setUserImage(FB_PROFILE_PHOTO+"/"+object.getString(FB_PROFILE_ID)+"/picture?type=large");
            sekUser();
        } catch (JSONException e) {
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    // looks the user up; inserts a new record if none exists, otherwise signs in
    private void sekUser(){
        // Runs again after every insert, so new and existing users finish through the same branch.
        Db_UserSave newSv = new Db_UserSave(userData);
        newSv.checkUser(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot q) {
                // An empty snapshot means no record matches userData. Otherwise the first match is
                // read through Q_Users.
                if (q.isEmpty()){
                    processData(true);
                }else {
                    Users retUser = new Q_Users(q).getUser();
                    // A matched record with an empty id is ignored, and sign-in goes no further.
                    // Otherwise the stored record replaces userData but keeps the name and image
                    // just fetched from the provider.
                    if(!retUser.getId().isEmpty()) {
                        retUser.setName(userData.getName());
                        retUser.setUserImage(userData.getUserImage());
                        userData = retUser;
                        processData(false);
                    }
                }
            }
        });
    }

    /**
     * isNewUser true means no record exists, so insert and look up again. isNewUser false means
     * userData is the stored record: make it current, cache it offline, push the basic fields and
     * close this screen.
     */
    private void processData(boolean isNewUser){
        if (isNewUser){
            Db_UserSave newSv = new Db_UserSave(userData);
            newSv.insert(new OnSuccessListener<DocumentReference>() {
                @Override
                public void onSuccess(DocumentReference documentReference) {
                    // After a successful insert the user is looked up again, so the stored record
                    // and its id are read back before sign-in completes.
                    sekUser();
                }
            });
        }else{
            // The merged record becomes the session user before it is cached offline and its basic
            // fields are pushed.
            AppStatic.setUsers(userData);

            Db_UserSave saver = new Db_UserSave(userData);
            saver.saveToOffline(getActivity());
            saver.updateBasic();

            // Returns to whichever screen sits below sign-in on the back stack.
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


}
