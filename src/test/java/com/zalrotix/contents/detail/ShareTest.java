package com.zalrotix.contents.detail;

import android.Manifest;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.zalrotix.R;
import com.zalrotix.home.ui.Main;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends PostReading {

    /** Opens the share menu of the post on screen and taps one of its buttons. */
    private static void share(Main main, int button) {
        shadowOf(main).clickMenuItem(R.id.menu_share);
        idle();
        main.getSupportFragmentManager().findFragmentByTag("VHolder_Share").getView().findViewById(button).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("VHolder_Share"));
    }

    @Test
    public void shareSendsToWhatsAppAndFacebookAndRepostsThePost() {
        long then = System.currentTimeMillis() - 60000;
        String id = seed("CONTENTS", post("Flood in town", 4, then));
        // a device grants the manifest's INTERNET at install; Robolectric grants nothing by itself
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Main main = startApp();
        read(main, 0);

        share(main, R.id.btn_share_whatsapp);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("*Flood in town*\n\n\nWater rose"));

        // no Facebook app here, so the SDK opens its web feed dialog with the post's link
        share(main, R.id.btn_share_facebook);
        Intent feed = shadowOf(main).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), feed.getComponent().getClassName());
        String link = feed.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")
                .getBundle("params").getString("link");
        assertTrue(link.endsWith("/fbread/" + id));

        share(main, R.id.btn_repost);
        assertNotEquals(then, num(doc("CONTENTS", id).get("updateOn")));
    }
}
