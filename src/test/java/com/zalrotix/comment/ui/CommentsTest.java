/*
 * Tests the comment box and lists on the reading screen of a post built by PostReading. openPost
 * seeds the post and starts the app, and comment() files extra comments under its id, so openPost
 * must run first. write() fills the Comment_Post dialog, which tapping the comment field opens.
 * The latest list on the post shows four comments newest first, and its rows are read through the
 * adapter. View all opens All_Comments, which pages ten at a time. The tests cover posting, empty
 * input, a dialog closed mid-insert, edits, being signed out, retry, and postOn values given in
 * seconds.
 */
package com.zalrotix.comment.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.contents.detail.PostReading;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Comments;
import com.zalrotix.utils.models.Users;
import com.zalrotix.utils.xtra.DateTimes;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommentsTest extends PostReading {

    /**
     * Null until openPost runs; comment() writes it into every comment.
     */
    private String postId;

    private Main openPost() {
        postId = seed("CONTENTS", post("Flood in town", 4, System.currentTimeMillis() - 60000));
        return startApp();
    }

    private String comment(String userId, String text, long postOn) {
        Comments c = new Comments();
        c.setpId(postId);
        c.setUserId(userId);
        c.setComment(text);
        c.setPostOn(postOn);
        return seed("CONTENT_COMMENTS", c);
    }

    /** Types into the open Comment_Post dialog and taps its post button. */
    private static void write(Main main, String text) {
        // Null unless the dialog is open, so tap the comment field or an edit button first.
        View dialog = main.getSupportFragmentManager().findFragmentByTag("Comment_Post").getView();
        ((EditText) dialog.findViewById(R.id.tf_comment)).setText(text);
        dialog.findViewById(R.id.btn_post_comment).performClick();
        idle();
    }

    private static View latestRow(Main main, int i) {
        ListView list = main.findViewById(R.id.list_comment);
        // A row made anew from the adapter with no view to recycle, so it shows the adapter's data
        // rather than the view on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int stored() {
        // Counts every doc in the collection, across all posts.
        return store.collection("CONTENT_COMMENTS").get().getResult().size();
    }

    @Test
    public void signedInReaderPostsACommentIntoTheLatestList() {
        Users me = signIn("Reader");
        Main main = openPost();
        read(main, 0);

        tap(main, R.id.tf_post_comment);
        // Empty text saves nothing, and the dialog is still there for the next write.
        write(main, "");
        assertEquals(0, stored());
        write(main, "Nice");

        Map<String, Object> saved = store.collection("CONTENT_COMMENTS").get().getResult().getDocuments().get(0).getData();
        assertEquals("Nice", saved.get("comment"));
        assertEquals(postId, saved.get("pId"));
        assertEquals(me.getId(), saved.get("userId"));
        // The list already holds the new comment.
        assertEquals(1, ((ListView) main.findViewById(R.id.list_comment)).getAdapter().getCount());
        assertEquals("Nice", text(latestRow(main, 0), R.id.L_user_comment));
    }

    @Test
    public void commentClosedBeforeItIsStoredStillReachesTheLatestList() {
        signIn("Reader");
        Main main = openPost();
        read(main, 0);

        tap(main, R.id.tf_post_comment);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Comment_Post");
        ((EditText) dialog.getView().findViewById(R.id.tf_comment)).setText("Nice");
        dialog.getView().findViewById(R.id.btn_post_comment).performClick();
        // The reader closes the dialog, and it is gone before the insert is answered.
        dialog.dismiss();
        main.getSupportFragmentManager().executePendingTransactions();
        idle();

        // The insert reaches the store and the list even though the dialog that sent it is gone.
        assertEquals(1, stored());
        assertEquals("Nice", text(latestRow(main, 0), R.id.L_user_comment));
    }

    @Test
    public void justPostedCommentIsEditedInPlace() {
        signIn("Reader");
        Main main = openPost();
        read(main, 0);

        tap(main, R.id.tf_post_comment);
        write(main, "Nice");
        // The edit button of the row just posted reopens the dialog for that comment.
        latestRow(main, 0).findViewById(R.id.btn_update).performClick();
        idle();
        write(main, "Nice, edited");

        // Still one doc: the edit overwrote the comment instead of adding another.
        assertEquals(1, stored());
        assertEquals("Nice, edited", store.collection("CONTENT_COMMENTS").get().getResult().getDocuments().get(0).get("comment"));
    }

    @Test
    public void signedOutCommentShowsTheMessageAndSavesNothing() {
        Main main = openPost();
        read(main, 0);

        tap(main, R.id.tf_post_comment);
        write(main, "Hi");

        // Signed out, the post is refused with this toast.
        assertEquals("You are not signed in", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored());
    }

    @Test
    public void failedPageOfAllCommentsOffersRetry() {
        Main main = openPost();
        for (int i = 0; i < 5; i++) {
            // postOn here is already in milliseconds.
            comment("u" + i, "Comment " + i, 1700000000000L + i);
        }
        read(main, 0);
        tap(main, R.id.btn_view_comment);
        idle();
        // The page fails; a comment added afterwards, older than the five, appears only if the
        // retry queries again, making six.
        View retry = failed(shown(main).getView(), shown(main));
        comment("u9", "Older", 1600000000000L);

        retry(retry);
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.simple_list)).getAdapter().getItemCount());
    }

    @Test
    public void latestShowsFourAndViewAllPagesEveryCommentWithSecondsAsMillis() {
        Main main = openPost();
        for (int i = 0; i < 12; i++) {
            // postOn in seconds: Comment 11 has 1700000011, and the screen shows it as
            // 1700000011000 milliseconds, scaled by 1000.
            comment("u" + i, "Comment " + i, 1700000000L + i);
        }
        read(main, 0);

        // Twelve comments exist, four are shown.
        assertEquals(4, ((ListView) main.findViewById(R.id.list_comment)).getAdapter().getCount());
        assertEquals(DateTimes.getStringDate(1700000011000L), text(latestRow(main, 0), R.id.L_comment_time));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_view_comment).getVisibility());
        tap(main, R.id.btn_view_comment);
        idle();

        assertTrue(shown(main) instanceof All_Comments);
        RecyclerView all = main.findViewById(R.id.simple_list);
        // The first page holds ten; laying out reaches its end and loads the last two.
        assertEquals(10, all.getAdapter().getItemCount());
        laidOut(all);
        idle();
        assertEquals(12, all.getAdapter().getItemCount());
        laidOut(all);
        View first = all.findViewHolderForAdapterPosition(0).itemView;
        // Newest first: Comment 11 has the largest postOn.
        assertEquals("Comment 11", text(first, R.id.L_user_comment));
        assertEquals(DateTimes.getStringDate(1700000011000L), text(first, R.id.L_comment_time));
    }

    @Test
    public void ownCommentCanBeEditedInPlace() {
        Users me = signIn("Reader");
        Main main = openPost();
        String mine = comment(me.getId(), "Mine", System.currentTimeMillis() - 1000);
        comment("someone", "Theirs", System.currentTimeMillis() - 2000);
        read(main, 0);

        // Row 1 is the other user's comment and offers no edit; row 0 is the reader's own, newer
        // by one second.
        assertEquals(View.INVISIBLE, latestRow(main, 1).findViewById(R.id.btn_update).getVisibility());
        View row = latestRow(main, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_update).getVisibility());
        row.findViewById(R.id.btn_update).performClick();
        idle();
        write(main, "Mine, edited");

        assertEquals("Mine, edited", doc("CONTENT_COMMENTS", mine).get("comment"));
        // An edit stamps updateOn.
        assertTrue(num(doc("CONTENT_COMMENTS", mine).get("updateOn")) > 0);
        assertEquals(2, stored());
        row = latestRow(main, 0);
        assertEquals("Mine, edited", text(row, R.id.L_user_comment));
        // The time label marks an edited comment.
        assertTrue(text(row, R.id.L_comment_time).contains("Edited"));
    }

    @Test
    public void editAfterViewAllAndBackShowsInTheLatestList() {
        Users me = signIn("Reader");
        Main main = openPost();
        for (int i = 0; i < 4; i++) {
            // Given in seconds, these all sort older than the reader's comment stamped with the
            // current time in milliseconds, so the reader's is row 0.
            comment("u" + i, "Comment " + i, 1700000000L + i);
        }
        comment(me.getId(), "Mine", System.currentTimeMillis());
        read(main, 0);
        tap(main, R.id.btn_view_comment);
        // Returns from All_Comments to the post before editing.
        main.getSupportFragmentManager().popBackStackImmediate();
        idle();

        // The rows as the screen shows them, not as the adapter would make them anew.
        ListView list = laidOut((ListView) main.findViewById(R.id.list_comment));
        list.getChildAt(0).findViewById(R.id.btn_update).performClick();
        idle();
        write(main, "Mine, edited");

        // Laid out again, the same on-screen child must show the edit.
        assertEquals("Mine, edited", text(laidOut(list).getChildAt(0), R.id.L_user_comment));
    }
}
