package com.zalrotix.contents.detail;

import android.view.ViewGroup;

import com.zalrotix.R;

/**
 * The user's own post or draft: the vote panel only, whose edit button opens Update_Home. No read
 * tracking, since a draft is not in CONTENTS.
 */
public class ReadMyPost extends ContentDetail {

    @Override
    public void setActions() {
        // Posted so the transaction runs once root is this fragment's view.
        fragmentLoader.post(new Runnable() {
            @Override
            public void run() {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.vote_container, new VHolder__Vote())
                        .commit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // root is reused for the next view, so the panel's view must leave its container.
        ((ViewGroup) root.findViewById(R.id.vote_container)).removeAllViews();
    }
}
