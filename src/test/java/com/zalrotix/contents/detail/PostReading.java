package com.zalrotix.contents.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Authors;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.models.Users;


/**
 * A post on the server with its author, category and poster, and the reader who opens it from
 * the feed card's read button.
 */
public abstract class PostReading extends AppTest {

    protected String authorId, categoryId, posterId;

    /** A news post whose author name and image match its AUTHORS doc; change fields before seed. */
    protected Contents post(String headline, long viewCount, long updateOn) {
        Authors author = new Authors();
        author.setAuthorName("Ann");
        authorId = seed("AUTHORS", author);
        categoryId = seed("CATEGORIES", new Category());
        Users poster = new Users();
        poster.setName("Poster");
        posterId = seed("USERS", poster);

        Contents c = new Contents();
        c.setHeadLine(headline);
        c.setPageContent("<p>Water rose</p>");
        c.setCategory("News");
        c.setNewsDate("1 Jan 2024");
        c.setContentType(1);
        c.setAuthor("Ann");
        c.setAuthorImage(author.getImageLink());
        c.setAuthorId(authorId);
        c.setCategoryId(categoryId);
        c.setCreateBy(posterId);
        c.setViewCount(viewCount);
        c.setUpdateOn(updateOn);
        return c;
    }

    /** Taps the read button of the feed's card at row. */
    protected static ReadPublished read(Main main, int row) {
        RecyclerView feed = laidOut((RecyclerView) main.findViewById(R.id.simple_list));
        feed.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_read_detail).performClick();
        idle();
        idle();
        return (ReadPublished) shown(main);
    }

    protected static void tap(Main main, int id) {
        View view = main.findViewById(id);
        view.performClick();
        idle();
    }

    protected static long num(Object value) {
        return ((Number) value).longValue();
    }
}
