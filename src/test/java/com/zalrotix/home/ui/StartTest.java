/*
 * Covers the AppStart splash with no network and with a saved user, Main's drawer navigation, the
 * lastActive stamp written when Main starts for a signed-in user, and the account menu. The saved
 * user in the local DataManager ends up in AppStatic before Main starts. The account menu opens
 * SignIn while AppStatic holds no stored user, and ProfileHome once it holds one with an id.
 */
package com.zalrotix.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.authors.ui.List_Of_Authors;
import com.zalrotix.category.ui.List_Of_Category;
import com.zalrotix.contents.ui.All;
import com.zalrotix.users.ui.ProfileHome;
import com.zalrotix.users.ui.SignIn;
import com.zalrotix.utils.data.DataID;
import com.zalrotix.utils.data.DataManager;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen and Main's drawer, last-active stamp and account menu. */
public class StartTest extends AppTest {

    @Test
    public void noNetworkShowsRedMessageAndRetry() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the splash show a red message and retry instead of
        // progress.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // setup drives the activity through its start lifecycle, so its checks have already run.
        AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();

        TextView message = splash.findViewById(R.id.L_message);
        assertEquals("No internet connection", message.getText().toString());
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void savedUserIsLoadedAndMainOpens() {
        // A second save of row 1 replaces the first (DataManager inserts, then updates).
        DataManager data = new DataManager(RuntimeEnvironment.getApplication());
        Users saved = new Users();
        saved.setName("Old name");
        data.save(DataID.USER_DATA, new Gson().toJson(saved));
        saved.setName("Asha");
        data.save(DataID.USER_DATA, new Gson().toJson(saved));

        AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();

        // The splash loads the second save, so the name is "Asha" and not "Old name".
        assertEquals("Asha", AppStatic.getUsers().getName());
        assertEquals(Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Once Main is started, the splash finishes.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void drawerSwitchesScreens() {
        Main main = startApp();
        assertTrue(shown(main) instanceof All);

        drawer(main, R.id.nav_authors);
        assertTrue(shown(main) instanceof List_Of_Authors);
        drawer(main, R.id.nav_category);
        assertTrue(shown(main) instanceof List_Of_Category);
        drawer(main, R.id.nav_home);
        assertTrue(shown(main) instanceof All);
    }

    @Test
    public void mainStampsLastActiveOfSignedInUser() {
        String id = signIn("Asha").getId();
        // The time is taken before Main starts, so any stamp written during start is at least this
        // value.
        long before = System.currentTimeMillis();

        startApp();

        // Read as a Number because the stored value's numeric type is not fixed here.
        assertTrue(((Number) doc("USERS", id).get("lastActive")).longValue() >= before);
    }

    @Test
    public void accountMenuOpensSignInOrProfile() {
        Main main = startApp();
        account(main);
        assertTrue(shown(main) instanceof SignIn);

        Users user = new Users();
        // The user's id is the one seed returns, so the profile can find the stored document.
        user.setId(seed("USERS", user));
        AppStatic.setUsers(user);
        // Back leaves SignIn before the account item is tapped again.
        main.onBackPressed();
        idle();
        account(main);
        assertTrue(shown(main) instanceof ProfileHome);
    }

    /** Taps the account item of the toolbar menu that the feed inflates. */
    private static void account(Main main) {
        // The item is taken from the toolbar's inflated menu, so this relies on the feed having
        // inflated it.
        main.onOptionsItemSelected(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_account));
        idle();
    }
}
