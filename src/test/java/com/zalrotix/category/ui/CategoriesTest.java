/*
 * Drives the categories screen from the drawer against seeded CATEGORIES, AUTHORS and CONTENTS
 * docs. The grid lists categories by contentCount, highest first, and loads further pages when
 * scrolled past the end. The paging tests check that nothing is skipped or repeated when counts
 * tie or are zero at a page boundary. Opening a category shows its name and only the posts whose
 * category id matches, and a post's read button leads to the reading screen. Other tests cover
 * retry after failed loads and the images a recycled post card shows.
 */
package com.zalrotix.category.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.detail.ReadPublished;
import com.zalrotix.contents.ui.By_Category;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Authors;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.models.Contents;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The categories grid, one category's page and reading a post from it. */
public class CategoriesTest extends AppTest {

    @Test
    public void categoryOpensHeaderAndPostsThenRead() {
        seed("CATEGORIES", category("Stories", 3));
        String poems = seed("CATEGORIES", category("Poems", 5));
        // An empty author doc is enough; its generated id only links the posts to an author.
        String author = seed("AUTHORS", new Authors());
        seed("CONTENTS", post("Rain", poems, author));
        // Filed under category id "other", so it must not reach the Poems page.
        seed("CONTENTS", post("A tale", "other", author));
        Main main = openCategories();
        RecyclerView grid = laidOut(main.findViewById(R.id.simple_list));
        assertEquals(2, grid.getAdapter().getItemCount());
        // Most posts first.
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        // Poems with 5 posts is ahead of Stories with 3.
        assertEquals("Poems", text(first, R.id.l_headline));

        first.performClick();
        idle();
        assertTrue(shown(main) instanceof By_Category);
        View page = shown(main).getView();
        assertEquals("Poems", text(page, R.id.l_category));
        RecyclerView posts = laidOut(page.findViewById(R.id.rlist));
        // Only Rain carries the Poems id.
        assertEquals(1, posts.getAdapter().getItemCount());

        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_read_detail).performClick();
        idle();
        assertTrue(shown(main) instanceof ReadPublished);
        assertEquals("Rain", text(shown(main).getView(), R.id.l_headline));
    }

    /**
     * Category n has count n, so in a list ordered by count, Category 1 is last at position 11;
     * finding it there after paging shows the second page picked up below the first page's last
     * count.
     */
    @Test
    public void nextPageContinuesBelowTheLastCount() {
        for (int count = 1; count <= 12; count++) {
            seed("CATEGORIES", category("Category " + count, count));
        }
        Main main = openCategories();
        RecyclerView grid = laidOut(main.findViewById(R.id.simple_list));
        // Scrolling past the end requests the next page.
        grid.scrollBy(0, 100000);
        idle();

        assertEquals(12, grid.getAdapter().getItemCount());
        // The holder exists only after scrolling to it and laying out again, which laidOut does on
        // the next line.
        grid.scrollToPosition(11);
        assertEquals("Category 1", text(laidOut(grid).findViewHolderForAdapterPosition(11).itemView, R.id.l_headline));
    }

    @Test
    public void pagesKeepEveryCategoryOfAnEqualOrZeroCountOnce() {
        Set<String> names = new HashSet<>();
        for (int i = 1; i <= 13; i++) {
            names.add("Category " + i);
            // Only i of 12 and 13 get count 0.
            seed("CATEGORIES", category("Category " + i, i <= 11 ? 4 : 0));
        }
        Main main = openCategories();
        RecyclerView grid = laidOut(main.findViewById(R.id.simple_list));
        // Two scrolls, one for each of the second and third pages.
        for (int page = 2; page <= 3; page++) {
            grid.scrollBy(0, 100000);
            idle();
            laidOut(grid);
        }

        Set<String> shown = new HashSet<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Rows are bound only near the visible area, so each one is scrolled to before its
            // holder is read.
            grid.scrollToPosition(i);
            shown.add(text(laidOut(grid).findViewHolderForAdapterPosition(i).itemView, R.id.l_headline));
        }
        // The count of 13 rules out repeats, and the set equality rules out any missing name.
        assertEquals(13, grid.getAdapter().getItemCount());
        assertEquals(names, shown);
    }

    /**
     * The reused card must hide the post image it had, yet still show the author image of its new
     * post.
     */
    @Test
    public void reusedPostCardOnACategoryPageShowsOnlyItsOwnImages() {
        String poems = seed("CATEGORIES", category("Poems", 2));
        String author = seed("AUTHORS", new Authors());
        Contents withImage = post("With image", poems, author);
        withImage.setImageLink("file:///poem.png");
        seed("CONTENTS", withImage);
        Contents byAuthor = post("Without", poems, author);
        byAuthor.setAuthorImage("file:///author.png");
        // One second older, so it is the second row and receives the card first used by the image
        // post.
        byAuthor.setUpdateOn(byAuthor.getUpdateOn() - 1000);
        seed("CONTENTS", byAuthor);
        Main main = openCategories();
        laidOut((RecyclerView) main.findViewById(R.id.simple_list)).getChildAt(0).performClick();
        idle();

        RecyclerView posts = laidOut(shown(main).getView().findViewById(R.id.rlist));
        View card = reusedForNextRow(posts, 0);
        assertEquals(View.GONE, card.findViewById(R.id.image).getVisibility());
        // The drawable is set from this post's authorImage link.
        assertNotNull(((ImageView) card.findViewById(R.id.author_image)).getDrawable());
    }

    @Test
    public void failedLoadsOfCategoriesAndTheirPostsOfferRetry() {
        Main main = openCategories();
        // Nothing is seeded when the first load fails; the category added afterwards can only
        // appear through retry.
        View retry = failed(shown(main).getView(), shown(main));
        String poems = seed("CATEGORIES", category("Poems", 1));
        retry(retry);
        RecyclerView grid = laidOut(main.findViewById(R.id.simple_list));
        assertEquals(1, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        View page = shown(main).getView();
        retry = failed(page, shown(main));
        // Seeds an author inline just to have an id for the post.
        seed("CONTENTS", post("Rain", poems, seed("AUTHORS", new Authors())));
        retry(retry);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.rlist)).getAdapter().getItemCount());
    }

    private Main openCategories() {
        Main main = startApp();
        drawer(main, R.id.nav_category);
        return main;
    }

    private static Category category(String name, int contentCount) {
        Category category = new Category();
        category.setCategoryName(name);
        category.setContentCount(contentCount);
        return category;
    }

    private static Contents post(String headline, String categoryId, String authorId) {
        Contents post = new Contents();
        post.setHeadLine(headline);
        post.setAuthorId(authorId);
        post.setCategoryId(categoryId);
        // Stamped one second before it is built; tests that need a fixed order shift it, as the
        // byAuthor post does.
        post.setUpdateOn(System.currentTimeMillis() - 1000);
        return post;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
