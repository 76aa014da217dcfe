/*
 * Parses a JSON string into one Authors or a list of them with JParser, logging the raw input
 * first. Both results are kept in fields, and a parse is taken only when its success flag is above
 * zero.
 */
package com.zalrotix.utils.json;

import android.util.Log;

import com.zalrotix.utils.models.Authors;
import com.peasx.app.droidglobal.http.query.JParser;

import java.util.ArrayList;

public class J_Author {

    Authors author = new Authors();
    ArrayList<Authors> authors = new ArrayList<>();

    public Authors getAuthor(String json) {
        Log.d("AUTHOR", json);
        JParser<Authors> parser = new JParser<>(Authors.class)
                .setString(json);
        // When the flag is zero or less, the author from the last successful call is returned, or
        // a blank Authors on this instance's first call.
        if (parser.getIntSuccess() > 0)
            author = parser.getModel();

        return author;
    }

    public ArrayList<Authors> getAuthors(String json) {
        Log.d("AUTHOR", json);
        JParser<Authors> parser = new JParser<>(Authors.class)
                .setString(json);
        if (parser.getIntSuccess() > 0)
            authors = parser.getList();

        return authors;
    }


}
