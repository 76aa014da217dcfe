/*
 * Checks the profile screen of a user who is already signed in when Main starts: the values it
 * shows and how they are formatted, the delayed pull that caches the server copy, the privacy
 * policy page, two ways of signing out, and the update dialog's checks. Before each test a user
 * with counts and money amounts is signed in, so the profile opens from the account menu. The
 * profile posts a pull of the user from USERS that runs after three seconds of looper time and
 * writes the result to the offline cache; the sign-out checks have to idle past that pull too.
 * Sign-out clears both AppStatic and the cached data and goes back to All.
 */
package com.zalrotix.users.ui;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.ui.All;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.data.DataID;
import com.zalrotix.utils.data.DataManager;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Users;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /**
     * Shared by every test; signIn is expected to set its id, which the store lookups use.
     */
    Users user = new Users();
    Main main;

    /** A user signed in earlier: stored in USERS and cached offline, so the app starts signed in. */
    @Before
    public void signedIn() {
        user.setName("Asha");
        user.setAbout("Writes poems");
        user.setPostCount(3);
        user.setDraftCount(1);
        user.setViewCount(1500);
        user.setEarning(500);
        user.setPaid(200);
        signIn(user);
        main = startApp();
    }

    @Test
    public void profileShowsTheUserAndCachesItFromTheServerAfterThreeSeconds() {
        openProfile();
        assertEquals("Asha", text(R.id.profile_name));
        assertEquals("Writes poems", text(R.id.profile_type));
        assertEquals("3", text(R.id.L_post_count));
        assertEquals("1", text(R.id.L_draft_count));
        // A view count of 1500 is shown in short form as "1.5K".
        assertEquals("1.5K", text(R.id.L_view_count));
        assertEquals("500.0", text(R.id.L_erning));
        assertEquals("200.0", text(R.id.L_paid));
        // Balance is earning minus paid: 500 minus 200 gives "300.0".
        assertEquals("300.0", text(R.id.L_balance));

        // The server copy changes after the profile has opened, so only the delayed pull can bring
        // 650 into the cache.
        store.collection("USERS").document(user.getId()).update(Collections.singletonMap("earning", 650.0));
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The cached user must match exactly, id included.
        assertEquals(650.0, cachedUser().getEarning(), 0);
        assertEquals(user.getId(), cachedUser().getId());
    }

    @Test
    public void privacyPolicyMenuOpensThePolicyPage() {
        openProfile();
        shadowOf(main).clickMenuItem(R.id.menu_privacy_policy);
        idle();
        assertTrue(shown(main) instanceof PrivacyPolicy);
        // The policy page loads this fixed URL into the web view.
        assertEquals("http://www.newsportal.example/web/?url=home/privacy_policy",
                shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void signOutByButtonOrMenuForgetsTheUser() {
        openProfile();
        main.findViewById(R.id.btn_sign_ouut).performClick();
        idle();
        assertSignedOut();

        // Memory and cache are both restored, so the menu route starts from the same signed-in
        // state.
        AppStatic.setUsers(user);
        cache(user);
        openProfile();
        shadowOf(main).clickMenuItem(R.id.menu_sign_out);
        idle();
        assertSignedOut();
    }

    @Test
    public void updateProfileSavesNameAndAbout() {
        Dialog dialog = openUpdate();
        ((EditText) dialog.findViewById(R.id.tf_name)).setText("Asha Das");
        ((EditText) dialog.findViewById(R.id.tf_about)).setText("Poet");
        dialog.findViewById(R.id.btn_update).performClick();
        idle();

        Map<String, Object> stored = doc("USERS", user.getId());
        assertEquals("Asha Das", stored.get("name"));
        assertEquals("Poet", stored.get("about"));
        assertEquals("Poet", AppStatic.getUsers().getAbout());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void updateProfileRejectsAnEmptyNameAndAnAboutOver100() {
        Dialog dialog = openUpdate();
        ((EditText) dialog.findViewById(R.id.tf_name)).setText("");
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.tf_name)).setText("Asha");
        ((EditText) dialog.findViewById(R.id.tf_about)).setText("x".repeat(101));
        dialog.findViewById(R.id.btn_update).performClick();
        assertEquals("About is too long", ShadowToast.getTextOfLatestToast());

        // After idling, the stored about is still the old one and the dialog stays open.
        idle();
        assertEquals("Writes poems", doc("USERS", user.getId()).get("about"));
        assertTrue(dialog.isShowing());
    }

    private void openProfile() {
        shadowOf(main).clickMenuItem(R.id.menu_account);
        idle();
        assertTrue(shown(main) instanceof ProfileHome);
    }

    private Dialog openUpdate() {
        openProfile();
        shadowOf(main).clickMenuItem(R.id.menu_update_profile);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private void assertSignedOut() {
        // The pull that the profile posted on opening runs after the sign-out.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After sign-out the in-memory user has an empty id and the cached data is empty.
        assertEquals("", AppStatic.getUsers().getId());
        assertEquals("", new DataManager(main).getLocalData(DataID.USER_DATA).getData());
        assertTrue(shown(main) instanceof All);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void cache(Users user) {
        // Writes the user's JSON to the same slot the app reads at start.
        new DataManager(RuntimeEnvironment.getApplication()).save(DataID.USER_DATA, new Gson().toJson(user));
    }
}
