/*
 * Seeds one published post and one draft for the signed-in user, and one of each for someone else,
 * then opens the profile's drafts list and its posts list from the account menu. Each list must
 * show only the owner's single row. Tapping that row opens ReadMyPost, whose edit button must be
 * shown and enabled.
 */
package com.zalrotix.contents.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.detail.ReadMyPost;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Contents;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile's own posts and drafts, and a row opening the owner's reader. */
public class MyPostsTest extends AppTest {

    @Test
    public void profileListsOwnPostsAndDraftsAndOpensOne() {
        // The signed-in id becomes createBy of the owned posts.
        String uid = signIn("Asha").getId();
        seed("CONTENTS", post("My story", uid, "Y"));
        seed("CONTENTS", post("Their story", "someone-else", "Y"));
        seed("CONTENTS_DRAFT", post("My draft", uid, "D"));
        seed("CONTENTS_DRAFT", post("Their draft", "someone-else", "D"));

        Main main = startApp();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_account));
        idle();
        shown(main).getView().findViewById(R.id.btn_viewDraft).performClick();
        idle();
        assertTrue(shown(main) instanceof My_Drafts);
        assertEquals("My draft", onlyRow(main));

        // Popping back returns to the profile so the other list button can be tapped.
        main.getSupportFragmentManager().popBackStack();
        idle();
        shown(main).getView().findViewById(R.id.btn_viewPublished).performClick();
        idle();
        assertTrue(shown(main) instanceof My_Posts);
        assertEquals("My story", onlyRow(main));

        // Opening the only row shows the owner's reader for that post.
        laidOut((RecyclerView) shown(main).getView().findViewById(R.id.simple_list)).getChildAt(0).performClick();
        idle();
        assertTrue(shown(main) instanceof ReadMyPost);
        assertEquals("My story", ((TextView) shown(main).getView().findViewById(R.id.l_headline)).getText().toString());
        View edit = shown(main).getChildFragmentManager().findFragmentById(R.id.vote_container)
                .getView().findViewById(R.id.btn_edit);
        assertTrue(edit.isEnabled() && edit.getVisibility() == View.VISIBLE);
    }

    /**
     * Pass "Y" for CONTENTS and "D" for CONTENTS_DRAFT; createBy decides which profile lists the
     * post.
     */
    private static Contents post(String headline, String createBy, String isActive) {
        Contents c = new Contents();
        c.setHeadLine(headline);
        c.setPageContent("<p>" + headline + " text</p>");
        c.setCreateBy(createBy);
        c.setIsActive(isActive);
        return c;
    }

    /** The headline of the shown list's one row. */
    private static String onlyRow(Main main) {
        RecyclerView list = laidOut((RecyclerView) shown(main).getView().findViewById(R.id.simple_list));
        // Exactly one row shows that the other user's documents are left out.
        assertEquals(1, list.getAdapter().getItemCount());
        return ((TextView) list.getChildAt(0).findViewById(R.id.l_headline)).getText().toString();
    }
}
