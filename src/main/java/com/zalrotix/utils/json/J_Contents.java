/*
 * Parses a JSON string into a list of Contents or a single Contents with JParser, and takes a
 * result only when the parser's success flag is above zero.
 */
package com.zalrotix.utils.json;

import android.content.Context;
import android.util.Log;

import com.zalrotix.utils.models.Contents;
import com.peasx.app.droidglobal.http.query.JParser;

import java.util.ArrayList;

public class J_Contents {

    ArrayList<Contents> cList = new ArrayList<>();
    Context context;

    public J_Contents(Context context) {
        this.context = context;
    }

    public J_Contents() {
    }

    public ArrayList<Contents> get(String json) {
        JParser<Contents> parser = new JParser<>(Contents.class)
                .setString(json);
        // cList lives on the instance, so a failed parse returns the list from the last successful
        // call, or an empty list if none has succeeded yet.
        if (parser.getIntSuccess() > 0)
            cList = parser.getList();

        return cList;
    }

    public Contents getItem(String json) {
        Log.d("CONTENTS", json);
        // Unlike the list, a fresh blank Contents is made on each call, so a failed parse never
        // hands back an item from an earlier call.
        Contents contents = new Contents();
        JParser<Contents> parser = new JParser<>(Contents.class)
                .setString(json);
        if (parser.getIntSuccess() > 0)
            contents = parser.getModel();

        return contents;
    }
}
