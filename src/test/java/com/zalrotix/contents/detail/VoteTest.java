/*
 * Tests voting on the reading screen. A vote by a signed-in reader who is not the poster moves
 * counts in three docs: upVote or downVote on the post, voteCount on its author, and the like or
 * dislike count on the poster. The local MyReads record keeps the reader's own vote. Switching
 * from up to down takes the up vote back first. Other tests cover a post with no author id, which
 * skips the author, and signed-out taps, which only toast. They also cover the owner's disabled
 * buttons and edit button, and the poll that asks whether to remove a reported post.
 */
package com.zalrotix.contents.detail;

import android.view.View;
import android.widget.Button;

import com.zalrotix.R;
import com.zalrotix.contents.edit.Update_Home;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.data.AppDatabase;
import com.zalrotix.utils.data.MyReads;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.models.Users;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VoteTest extends PostReading {

    /**
     * Seeds one post, and through post() also its author, category and poster.
     */
    private String seedPost() {
        return seed("CONTENTS", post("Flood in town", 4, System.currentTimeMillis() - 60000));
    }

    @Test
    public void upVoteCountsOnThePostItsAuthorAndItsPoster() {
        signIn("Reader");
        String id = seedPost();
        Main main = startApp();
        read(main, 0);

        tap(main, R.id.btn_voteUp);

        assertEquals(1L, num(doc("CONTENTS", id).get("upVote")));
        assertEquals(1L, num(doc("AUTHORS", authorId).get("voteCount")));
        assertEquals(1L, num(doc("USERS", posterId).get("userLikeCount")));
        // The button text shows the new up count.
        assertEquals("1", ((Button) main.findViewById(R.id.btn_voteUp)).getText().toString());
    }

    @Test
    public void downAfterUpLeavesOnlyTheDownVote() {
        signIn("Reader");
        String id = seedPost();
        Main main = startApp();
        read(main, 0);

        tap(main, R.id.btn_voteUp);
        tap(main, R.id.btn_voteDown);

        Map<String, Object> post = doc("CONTENTS", id);
        assertEquals(0L, num(post.get("upVote")));
        assertEquals(1L, num(post.get("downVote")));
        // Author voteCount ends at -1: plus 1 for the up vote, minus 1 when it is taken back,
        // minus 1 for the down vote.
        assertEquals(-1L, num(doc("AUTHORS", authorId).get("voteCount")));
        assertEquals(0L, num(doc("USERS", posterId).get("userLikeCount")));
        assertEquals(1L, num(doc("USERS", posterId).get("userDisLikeCount")));
        MyReads mine = AppDatabase.getAppDatabase(main).getMyRead().getData(id);
        // The local record holds the reader's current vote, which is down.
        assertEquals(0, mine.getUpVote());
        assertEquals(1, mine.getDownVote());
    }

    @Test
    public void votesOnAPostWithoutAuthorIdSkipOnlyTheAuthor() {
        signIn("Reader");
        Contents c = post("Written in the app", 4, System.currentTimeMillis() - 60000);
        // An empty author id; authorId still names the author doc that post() seeded, which must
        // stay untouched.
        c.setAuthorId("");
        String id = seed("CONTENTS", c);
        Main main = startApp();
        read(main, 0);

        tap(main, R.id.btn_voteUp);
        tap(main, R.id.btn_voteDown);
        tap(main, R.id.btn_voteUp);

        // Up, down, up ends as one up vote, each switch undoing the last.
        assertEquals(1L, num(doc("CONTENTS", id).get("upVote")));
        assertEquals(0L, num(doc("CONTENTS", id).get("downVote")));
        assertEquals(1L, num(doc("USERS", posterId).get("userLikeCount")));
        assertEquals(0L, num(doc("USERS", posterId).get("userDisLikeCount")));
        // The author doc keeps voteCount 0 through all three votes.
        assertEquals(0L, num(doc("AUTHORS", authorId).get("voteCount")));
    }

    @Test
    public void signedOutVoteShowsTheMessageAndChangesNothing() {
        String id = seedPost();
        Main main = startApp();
        read(main, 0);

        tap(main, R.id.btn_voteUp);
        assertEquals("You are not signed in", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion sees a new toast, not the first one.
        ShadowToast.reset();
        tap(main, R.id.btn_voteDown);
        assertEquals("You are not signed in", ShadowToast.getTextOfLatestToast());

        assertEquals(0L, num(doc("CONTENTS", id).get("upVote")));
        // Neither tap reached the post.
        assertEquals(0L, num(doc("CONTENTS", id).get("downVote")));
    }

    @Test
    public void ownerCannotVoteButMayEdit() {
        Users me = signIn("Owner");
        Contents c = post("My post", 4, System.currentTimeMillis() - 60000);
        // The reader is the poster, so both vote buttons are disabled.
        c.setCreateBy(me.getId());
        seed("CONTENTS", c);
        Main main = startApp();
        read(main, 0);

        assertFalse(main.findViewById(R.id.btn_voteUp).isEnabled());
        assertFalse(main.findViewById(R.id.btn_voteDown).isEnabled());
        tap(main, R.id.btn_edit);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Update_Home") instanceof Update_Home);
    }

    @Test
    public void removalPollShowsUntilTheReaderAnswersAndSavesEachAnswer() {
        Users me = signIn("Reader");
        String[] ids = new String[2];
        for (int i = 0; i < 2; i++) {
            // The first post is one minute old and the second two, so post i sits at feed row i.
            Contents c = post("Reported post " + i, 4, System.currentTimeMillis() - 60000 * (i + 1));
            // With these report counts the poll shows on reading.
            c.setLowQuality(3);
            c.setWrongInfo(3);
            ids[i] = seed("CONTENTS", c);
        }
        Main main = startApp();
        // Post 0 is answered remove, post 1 don't remove.
        int[] buttons = {R.id.btn_remove, R.id.btn_dont_remove};
        for (int i = 0; i < 2; i++) {
            read(main, i);
            assertEquals(View.VISIBLE, main.findViewById(R.id.layout_notification).getVisibility());
            tap(main, buttons[i]);
            assertEquals(View.GONE, main.findViewById(R.id.layout_notification).getVisibility());
            assertEquals("Thank you", ShadowToast.getTextOfLatestToast());
            main.getSupportFragmentManager().popBackStackImmediate();
            // Reopened, the answered poll stays hidden.
            read(main, i);
            assertEquals(View.GONE, main.findViewById(R.id.layout_notification).getVisibility());
            main.getSupportFragmentManager().popBackStackImmediate();
        }

        // Remove marks the post for unpublishing; don't remove leaves only the publish mark.
        assertEquals(1L, num(doc("CONTENT_READERS", ids[0] + me.getId()).get("unpublish")));
        // The CONTENT_READERS doc id is the post id followed by the reader's id.
        assertEquals(0L, num(doc("CONTENT_READERS", ids[1] + me.getId()).get("unpublish")));
        assertEquals(1L, num(doc("CONTENT_READERS", ids[1] + me.getId()).get("publish")));
    }
}
