package com.zalrotix.contents.detail;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalrotix.R;
import com.zalrotix.comment.ui.Latest_Comments;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

/**
 * Reader for a published item: read tracking, the vote panel, the latest comments and the share
 * dialog.
 */
public class ReadPublished extends ContentDetail {

    @Override
    public void setActions() {
        // MY_READS row, view counts on the first read, author refresh.
        utils.setQueryQues();

        // Posted so the transaction runs once root is this fragment's view and its containers
        // can be found.
        fragmentLoader.post(new Runnable() {
            @Override
            public void run() {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.vote_container, new VHolder__Vote())
                        .replace(R.id.comment_container, new Latest_Comments())
                        .commit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // root is reused for the next view, so the panels' views (already destroyed) must leave
        // its containers; otherwise adding them again fails when the user comes back.
        ((ViewGroup) root.findViewById(R.id.vote_container)).removeAllViews();
        ((ViewGroup) root.findViewById(R.id.comment_container)).removeAllViews();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_read, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            new FragmentOpener(getActivity()).OpenDialog(new VHolder_Share());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
