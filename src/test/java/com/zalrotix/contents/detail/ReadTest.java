/*
 * Tests reading a post from the feed: what the reading screen shows, and the counts and records a
 * first read leaves. The first test checks the fields and the view counts on the post, its author
 * and its category. It also checks the local and server read records and the author name refreshed
 * from its AUTHORS doc. The others check three things: a post read at twenty views gets a new
 * updateOn while one read at twenty-one keeps its own; a second read counts nothing; and leaving
 * drops the observer on the shared post.
 */
package com.zalrotix.contents.detail;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.data.AppDatabase;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReadTest extends PostReading {

    private static String text(Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void readButtonShowsThePostCountsTheFirstReadAndRefreshesTheAuthor() {
        // A stale name on the post; the read must replace it with Ann from the AUTHORS doc.
        Contents c = post("Flood in town", 4, System.currentTimeMillis() - 60000);
        c.setAuthor("Old name");
        String id = seed("CONTENTS", c);
        Main main = startApp();

        read(main, 0);

        assertEquals("Flood in town", text(main, R.id.l_headline));
        assertEquals("News", text(main, R.id.l_category));
        assertEquals("1 Jan 2024", text(main, R.id.l_news_date));
        // The label shows the count from before this read, while the stored count becomes 5.
        assertEquals("4 Views", text(main, R.id.l_view));
        assertEquals("Water rose", text(main, R.id.l_text).trim());
        assertEquals(5L, num(doc("CONTENTS", id).get("viewCount")));
        // Author and category each gain exactly one view.
        assertEquals(1L, num(doc("AUTHORS", authorId).get("viewCount")));
        assertEquals(1L, num(doc("CATEGORIES", categoryId).get("viewCount")));
        assertNotNull(AppDatabase.getAppDatabase(main).getMyRead().getData(id));
        assertNotNull(doc("CONTENT_READERS", id));
        assertEquals("Ann", doc("CONTENTS", id).get("author"));
        // the vote and latest-comments panels
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_voteUp).getVisibility());
        assertNotNull(main.findViewById(R.id.tf_post_comment));

        shadowOf(main).clickMenuItem(R.id.menu_share);
        idle();
        // The share menu item opens the VHolder_Share dialog.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("VHolder_Share") instanceof VHolder_Share);
    }

    @Test
    public void everyTenthViewMovesThePostUp() {
        long then = System.currentTimeMillis() - 60000;
        // The post at 20 views is newer, so it is row 0, and it stays there after its read
        // refreshes updateOn; row 1 is still the post at 21.
        String tenth = seed("CONTENTS", post("Twenty views", 20, then));
        String other = seed("CONTENTS", post("Twenty-one views", 21, then - 1000));
        Main main = startApp();

        read(main, 0);
        main.onBackPressed();
        idle();
        read(main, 1);

        assertEquals(21L, num(doc("CONTENTS", tenth).get("viewCount")));
        // A new updateOn is what moves the post up.
        assertNotEquals(then, num(doc("CONTENTS", tenth).get("updateOn")));
        assertEquals(22L, num(doc("CONTENTS", other).get("viewCount")));
        // Going from 21 to 22 views leaves updateOn as seeded.
        assertEquals(then - 1000, num(doc("CONTENTS", other).get("updateOn")));
    }

    @Test
    public void reopeningAPostCountsNoSecondView() {
        String id = seed("CONTENTS", post("Flood in town", 4, System.currentTimeMillis() - 60000));
        Main main = startApp();

        read(main, 0);
        main.onBackPressed();
        idle();
        read(main, 0);

        // Still 5 after two reads, and the author and category still at 1.
        assertEquals(5L, num(doc("CONTENTS", id).get("viewCount")));
        assertEquals(1L, num(doc("AUTHORS", authorId).get("viewCount")));
        assertEquals(1L, num(doc("CATEGORIES", categoryId).get("viewCount")));
    }

    @Test
    public void aPostLeftStopsFollowingTheSharedPost() {
        seed("CONTENTS", post("Flood in town", 4, System.currentTimeMillis() - 60000));
        Main main = startApp();

        read(main, 0);
        main.onBackPressed();
        idle();

        // getContent on the activity-scoped AppObserver has no observers once the post is left.
        assertFalse(ViewModelProviders.of(main).get(AppObserver.class).getContent().hasObservers());
    }
}
