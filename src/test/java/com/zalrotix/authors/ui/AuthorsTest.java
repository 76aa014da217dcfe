/*
 * Drives the authors screen, opened from the drawer, against seeded AUTHORS and CONTENTS docs, and
 * checks what the grid and an author's page show. Each test seeds its data before the app opens,
 * so the first load already sees it. The failure tests instead seed after the failed load, so only
 * a retry can find the new data. Timestamps are offsets from one captured now, which fixes the
 * newest-first order every assertion relies on. The last tests check that a recycled post card
 * drops an earlier image, and that leaving an author's page removes its observer from the
 * activity's shared AppObserver.
 */
package com.zalrotix.authors.ui;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.detail.ReadPublished;
import com.zalrotix.contents.ui.By_Author;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Authors;
import com.zalrotix.utils.models.Contents;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The authors grid, one author's page and reading a post from it. */
public class AuthorsTest extends AppTest {

    /**
     * Taken once per test instance so all seeded updateOn values share one base; for example Asha
     * at now minus 1000 is newer than Bina at now minus 2000.
     */
    final long now = System.currentTimeMillis();

    /**
     * Only Bina's two posts reach her page, newest first, and a post's read button opens that
     * post.
     */
    @Test
    public void authorOpensHeaderAndPostsThenRead() {
        seed("AUTHORS", author("Asha", now - 1000));
        String bina = seed("AUTHORS", author("Bina", now - 2000));
        seed("CONTENTS", post("Bina's old poem", bina, now - 3000));
        seed("CONTENTS", post("Bina's new poem", bina, now - 1000));
        seed("CONTENTS", post("Someone else's", "other", now - 2000));
        Main main = openAuthors();
        RecyclerView grid = laidOut(main.findViewById(R.id.simple_list));
        // The grid counts authors only, so the three posts add nothing to it.
        assertEquals(2, grid.getAdapter().getItemCount());

        // Position 1 is Bina because the grid lists newer updateOn first: Asha at now minus 1000,
        // then Bina at now minus 2000.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(shown(main) instanceof By_Author);
        View page = shown(main).getView();
        assertEquals("Bina", text(page, R.id.l_author));
        // The "2" comes from the contentCount that author() sets on every author, not from
        // counting posts.
        assertEquals("2", text(page, R.id.l_post));
        RecyclerView posts = laidOut(page.findViewById(R.id.rlist));
        // The post seeded with author id "other" is left out.
        assertEquals(2, posts.getAdapter().getItemCount());
        View first = posts.findViewHolderForAdapterPosition(0).itemView;
        // Her new poem at now minus 1000 sorts before the old one at now minus 3000.
        assertEquals("Bina's new poem", text(first, R.id.headline));

        first.findViewById(R.id.btn_read_detail).performClick();
        idle();
        assertTrue(shown(main) instanceof ReadPublished);
        assertEquals("Bina's new poem", text(shown(main).getView(), R.id.l_headline));
    }

    /**
     * Twelve authors span more than one page; a count of exactly 12 after scrolling means the last
     * author of the first page was not loaded again at the top of the next.
     */
    @Test
    public void nextPageOfAuthorsDoesNotRepeatTheLastOne() {
        for (int i = 1; i <= 12; i++) {
            // Author 1 is newest at now minus 1000 and Author 12 oldest at now minus 12000; the
            // long literal makes the product a long.
            seed("AUTHORS", author("Author " + i, now - i * 1000L));
        }
        Main main = openAuthors();
        RecyclerView grid = laidOut(main.findViewById(R.id.simple_list));
        // Scrolling far past the end is what makes the grid ask for its next page.
        grid.scrollBy(0, 100000);
        idle();
        assertEquals(12, grid.getAdapter().getItemCount());
    }

    @Test
    public void failedLoadsOfAuthorsAndTheirPostsOfferRetry() {
        Main main = openAuthors();
        // No author exists yet; the author is seeded only after the failure, so the one row after
        // retry can only come from a fresh query.
        View retry = failed(shown(main).getView(), shown(main));
        String asha = seed("AUTHORS", author("Asha", now - 1000));
        retry(retry);
        RecyclerView grid = laidOut(main.findViewById(R.id.simple_list));
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View page = shown(main).getView();
        // The same holds on the author's page: its post is seeded after the failure and shows only
        // once retried.
        retry = failed(page, shown(main));
        seed("CONTENTS", post("Asha's poem", asha, now - 1000));
        retry(retry);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rlist)).getAdapter().getItemCount());
    }

    /**
     * The card built for the image post at row 0 is reused for the post without one, and must hide
     * its image view rather than keep the old picture.
     */
    @Test
    public void reusedPostCardOnAnAuthorPageShowsNoEarlierImage() {
        String asha = seed("AUTHORS", author("Asha", now - 1000));
        Contents withImage = post("With image", asha, now - 1000);
        withImage.setImageLink("file:///poem.png");
        seed("CONTENTS", withImage);
        // One second older than the image post, so it is the next row, the one the reused card is
        // bound to.
        seed("CONTENTS", post("Without", asha, now - 2000));
        Main main = openAuthors();
        laidOut((RecyclerView) main.findViewById(R.id.simple_list)).getChildAt(0).performClick();
        idle();

        RecyclerView posts = laidOut(shown(main).getView().findViewById(R.id.rlist));
        assertEquals(View.GONE, reusedForNextRow(posts, 0).findViewById(R.id.image).getVisibility());
    }

    @Test
    public void anAuthorPageLeftStopsFollowingTheSharedAuthor() {
        seed("AUTHORS", author("Asha", now - 1000));
        Main main = openAuthors();
        laidOut((RecyclerView) main.findViewById(R.id.simple_list)).getChildAt(0).performClick();
        idle();
        main.onBackPressed();
        idle();

        // ViewModelProviders.of(main) returns the activity-scoped AppObserver, the same one the
        // author page observed, so no observers left means the page removed its own on leaving.
        assertFalse(ViewModelProviders.of(main).get(AppObserver.class).getAuthor().hasObservers());
    }

    private Main openAuthors() {
        Main main = startApp();
        drawer(main, R.id.nav_authors);
        return main;
    }

    /**
     * Every author gets contentCount 2, whatever posts are seeded for it.
     */
    private static Authors author(String name, long updateOn) {
        Authors author = new Authors();
        author.setAuthorName(name);
        author.setContentCount(2);
        author.setUpdateOn(updateOn);
        return author;
    }

    private static Contents post(String headline, String authorId, long updateOn) {
        Contents post = new Contents();
        post.setHeadLine(headline);
        post.setAuthorId(authorId);
        // Every post gets category cat1, so only the author id differs between them.
        post.setCategoryId("cat1");
        post.setUpdateOn(updateOn);
        return post;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * lacks it.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
