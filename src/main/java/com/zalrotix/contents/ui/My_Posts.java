/*
 * Lists posts by asking Db_ContentList.myPosts for the page after lastDoc once UserPosts has set
 * state 2; results go to UserPosts' onSuccess and onFailure.
 */
package com.zalrotix.contents.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalrotix.contents.db.Db_ContentList;
import com.peasx.app.droidglobal.ui.util.FragmentTitle;

public class My_Posts extends UserPosts {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTitle.change(getActivity(), "My Posts");
    }

    @Override
    public void loadData() {
        super.loadData();
        new Db_ContentList().myPosts(lastDoc, this, this);
    }



}
