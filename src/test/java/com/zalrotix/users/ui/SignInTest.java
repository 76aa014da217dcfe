/*
 * Robolectric tests of the account sign-in flow. Each test starts the app's Main activity, opens
 * the SignIn screen from the account menu item and feeds it a provider answer. It then checks the
 * USERS document in the store, the user held by AppStatic, the cached user and the screen shown
 * afterwards. The Google path clicks the button and returns an activity result intent carrying a
 * built GoogleSignInAccount, while the Facebook path hands a Graph JSON object straight to
 * processFB. Both paths expect the All screen once sign-in finishes.
 */
package com.zalrotix.users.ui;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.ui.All;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.AppStatic;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends AppTest {

    @Test
    public void googleSignInStoresTheUserOnceMakesItCurrentAndCachesIt() throws Exception {
        Main main = startApp();
        signInWithGoogle(main, "Asha Das");

        // The document id is whatever the sign-in chose. The stored fields, the cached user and
        // the second sign-in are all checked against it.
        String id = AppStatic.getUsers().getId();
        Map<String, Object> stored = doc("USERS", id);
        assertEquals("asha@example.com", stored.get("email"));
        assertEquals("Asha Das", stored.get("name"));
        assertEquals("https://photos.example/asha.jpg", stored.get("userImage"));
        assertEquals("Y", stored.get("isActive"));
        assertEquals(id, cachedUser().getId());
        assertTrue(shown(main) instanceof All);

        // Signed out and in again with the same Google account: the stored user, with the new name.
        AppStatic.setUsers(null);
        signInWithGoogle(main, "Asha D.");
        assertEquals(id, AppStatic.getUsers().getId());
        // After two sign-ins with the same Google id and email there is exactly one USERS
        // document, so the second sign-in reused the stored user instead of adding another.
        assertEquals(1, store.collection("USERS").get().getResult().size());
        assertEquals("Asha D.", doc("USERS", id).get("name"));
    }

    /**
     * The Graph server can't be reached, so the Graph "me" answer is handed to processFB, the
     * public method where the request's callback puts that JSON into the app.
     */
    @Test
    public void facebookSignInStoresTheUserUnderItsFacebookId() throws Exception {
        Main main = startApp();
        shadowOf(main).clickMenuItem(R.id.menu_account);
        idle();
        ((SignIn) shown(main)).processFB(new JSONObject()
                .put("id", "1234").put("first_name", "Ravi").put("last_name", "Kumar"));
        idle();

        String id = AppStatic.getUsers().getId();
        Map<String, Object> stored = doc("USERS", id);
        // The Graph answer has no email, so the stored email is "fb/" plus the Facebook id, and
        // the picture URL is built from the same id.
        assertEquals("fb/1234", stored.get("email"));
        assertEquals("Ravi", stored.get("name"));
        assertEquals("https://graph.facebook.com/1234/picture?type=large", stored.get("userImage"));
        assertEquals(id, cachedUser().getId());
        assertTrue(shown(main) instanceof All);
    }

    /** menu_account -> SignIn -> the Google button -> the provider's result intent. */
    private void signInWithGoogle(Main main, String name) throws Exception {
        shadowOf(main).clickMenuItem(R.id.menu_account);
        idle();
        ((ViewGroup) main.findViewById(R.id.btn_google)).getChildAt(0).performClick();
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject()
                .put("id", "g-1").put("email", "asha@example.com").put("displayName", name)
                .put("photoUrl", "https://photos.example/asha.jpg").put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "g-1").put("grantedScopes", new JSONArray()).toString());
        // The account travels under the googleSignInAccount extra of the result intent handed to
        // answer. It carries the given name, which is why the second call stores the new name.
        answer(main, new Intent().putExtra("googleSignInAccount", account));
        idle();
    }
}
