/*
 * Seeds CONTENTS documents whose updateOn is offset back from a fixed now, starts Main, and checks
 * the home list: newest first in pages of ten with the next page loaded on scroll, a card type
 * chosen by contentType, the category label opening that category, a retry button when there is no
 * network or a load fails, and image views cleared on recycled cards. Every post made by the
 * helper shares the category "Poems", with the id "cat1".
 */
package com.zalrotix.contents.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.parts.VHolder_NewsSummary;
import com.zalrotix.contents.parts.VHolder_SahityaSummary;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Contents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed All, its cards and its paging. */
public class FeedTest extends AppTest {

    /**
     * Fixed once per test, so every offset is measured from the same instant.
     */
    final long now = System.currentTimeMillis();

    @Test
    public void feedShowsNewestTenThenTheNextPageOnScroll() {
        // Post 1 is the newest; Post 11 and 12 belong to the second page.
        for (int i = 12; i >= 1; i--) {
            // Post i gets updateOn now minus i seconds, so Post 1 is the newest and Post 12 the
            // oldest, even though Post 12 is seeded first.
            seed("CONTENTS", post("Post " + i, now - i * 1000L, 0));
        }
        Main main = startApp();
        RecyclerView list = main.findViewById(R.id.simple_list);
        // Only the first page of ten is loaded at start.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Post 1", headline(list, 0));

        // Scrolling far past the end is what triggers the next page.
        laidOut(list).scrollBy(0, 100000);
        idle();

        // Older than the 10th post: the 10th is not repeated and the 11th follows it.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Post 10", headline(list, 9));
        assertEquals("Post 11", headline(list, 10));
    }

    @Test
    public void newsAndLiteratureCardsAndCategoryLabelOpensCategory() {
        // contentType 1 gets a news card and 0 a literature card, and the newer news post comes
        // first.
        seed("CONTENTS", post("Flood news", now - 1000, 1));
        seed("CONTENTS", post("A poem", now - 2000, 0));
        Main main = startApp();
        RecyclerView list = laidOut(main.findViewById(R.id.simple_list));

        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof VHolder_NewsSummary);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof VHolder_SahityaSummary);

        // The category label on the literature card opens By_Category with the post's category
        // name as its title.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category).performClick();
        idle();
        assertTrue(shown(main) instanceof By_Category);
        assertEquals("Poems", ((TextView) main.findViewById(R.id.l_category)).getText().toString());
    }

    @Test
    public void feedWithoutNetworkShowsRetry() {
        seed("CONTENTS", post("Post 1", now - 1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the feed shows retry and hides progress, and it loads nothing
        // even though a post exists.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Main main = startApp();

        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_retry).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.simple_list)).getAdapter().getItemCount());
    }

    @Test
    public void failedPageOffersRetryWhichLoadsIt() {
        Main main = startApp();
        // Seeding only after the failure shows that the retry runs a fresh load that finds the new
        // post.
        View retry = failed(main.findViewById(android.R.id.content), shown(main));
        seed("CONTENTS", post("Post 1", now - 1000, 0));

        retry(retry);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.simple_list)).getAdapter().getItemCount());
    }

    @Test
    public void reusedCardsShowOnlyTheirOwnPostAndAuthorImages() {
        // Rows 0 and 2 have post images, and each is followed by a post of the same card type
        // without one; row 3 has only an author image.
        Contents news = post("News with image", now - 1000, 1);
        news.setImageLink("file:///news.png");
        seed("CONTENTS", news);
        seed("CONTENTS", post("News without", now - 2000, 1));
        Contents poem = post("Poem with image", now - 3000, 0);
        poem.setImageLink("file:///poem.png");
        seed("CONTENTS", poem);
        Contents byAuthor = post("Poem without", now - 4000, 0);
        byAuthor.setAuthorImage("file:///author.png");
        seed("CONTENTS", byAuthor);
        RecyclerView list = laidOut((RecyclerView) startApp().findViewById(R.id.simple_list));

        for (int row : new int[]{0, 2}) {
            // Scrolled out and reused for the next post, which has no image.
            assertEquals(View.GONE, reusedForNextRow(list, row).findViewById(R.id.image).getVisibility());
        }
        // The author image of row 3 is set from authorImage.
        ImageView author = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.author_image);
        assertNotNull(author.getDrawable());
    }

    /**
     * contentType 1 gives a news card and 0 a literature card; updateOn decides the order.
     */
    private static Contents post(String headline, long updateOn, int contentType) {
        Contents post = new Contents();
        post.setHeadLine(headline);
        post.setUpdateOn(updateOn);
        post.setContentType(contentType);
        post.setCategory("Poems");
        post.setCategoryId("cat1");
        return post;
    }

    /** The headline a row shows, once the list has scrolled it into view. */
    private static String headline(RecyclerView list, int position) {
        // Scrolling and laying out first makes sure a view holder exists for positions beyond the
        // first screen.
        list.scrollToPosition(position);
        laidOut(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.headline)).getText().toString();
    }
}
