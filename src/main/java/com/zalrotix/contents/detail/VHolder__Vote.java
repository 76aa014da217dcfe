/*
 * Shows vote counts, report, edit and removal controls for the current content item, and keeps
 * this user's choices in a MyReads record loaded through Db_MyRead. The item comes from the
 * activity-scoped AppObserver in onAttach; initUI then binds the views, reads the signed-in user's
 * id, fills the buttons and decides whether to show the removal prompt. Votes toggle per user,
 * with at most one of up or down set, and every change adjusts the item's count in memory, saves
 * MyReads, calls Db_Vote and refreshes the buttons.
 */
package com.zalrotix.contents.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.contents.db.Db_MyRead;
import com.zalrotix.contents.db.Db_Vote;
import com.zalrotix.contents.edit.Update_Home;
import com.zalrotix.utils.data.MyReads;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Contents;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

public class VHolder__Vote extends Fragment
{


    // acquire
    Contents contents;
    AppObserver observer;
    MyReads myReads;


    View root;
    /**
     * An empty userId means no user is signed in; every click handler checks it first.
     */
    String userId = "", userAccess="USER";


    // DECLARE

    Button btn_voteUp, btn_voteDoen, btn_report, btn_Edit, btn_remove, btn_donot_remove;
    LinearLayout layout_notification;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per instance, so a repeated onCreateView keeps the existing listeners and
        // state.
        if (root == null) {
            root = inflater.inflate(R.layout.read_detail_vote, container, false);
            initUI();
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents = observer.getContent().getValue();
    }

    private void initUI() {
        btn_voteUp = root.findViewById(R.id.btn_voteUp);
        btn_voteDoen = root.findViewById(R.id.btn_voteDown);
        btn_report = root.findViewById(R.id.btn_report);
        btn_Edit = root.findViewById(R.id.btn_edit);
        btn_remove = root.findViewById(R.id.btn_remove);
        btn_donot_remove = root.findViewById(R.id.btn_dont_remove);
        layout_notification = root.findViewById(R.id.layout_notification);

        userId = AppStatic.getUsers().getId();
        // setData must run before loadReports, because it loads myReads, which loadReports reads.
        setData();

        loadReports();
        setAction();
    }


    private void setData() {
        btn_voteUp.setText(String.valueOf(contents.getUpVote()));
        btn_voteDoen.setText(String.valueOf(contents.getDownVote()));

        // TextUtils.equals treats two nulls as equal and one null as different, so the comparison
        // does not throw when an id is missing.
        boolean myPost = TextUtils.equals(userId, contents.getCreateBy());

        // The author of a post can edit it but not vote on or report it; other users can vote and
        // report, and Edit is hidden for them.
        if (myPost) {
            btn_voteUp.setEnabled(false);
            btn_voteDoen.setEnabled(false);
            btn_report.setEnabled(false);
            btn_Edit.setEnabled(true);

        } else {
            btn_voteUp.setEnabled(true);
            btn_voteDoen.setEnabled(true);
            btn_report.setEnabled(true);
            btn_Edit.setEnabled(false);
            btn_Edit.setVisibility(View.GONE);
        }

        // Admins always get an enabled, visible Edit button, overriding the hidden state set above
        // for posts they did not write.
        if(AppStatic.isAdmin()){
            btn_Edit.setEnabled(true);
            btn_Edit.setVisibility(View.VISIBLE);
        }

        Db_MyRead save = new Db_MyRead(getActivity());
        myReads = save.getMyReads(contents);
        setBtnColor();


    }

    private void loadReports() {
        // The removal prompt shows only when critical reports exceed 5 (6 or more) and this user
        // has not answered it yet: publish and unpublish marks add up to 0.
        if (contents.getCriticalReport() > 5) {
            if (myReads.getPublish() + myReads.getUnpublish() == 0) {
                layout_notification.setVisibility(View.VISIBLE);
            }
        }

    }

    private void setAction() {

        btn_voteUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.isEmpty()) {
                    showMessage("You are not signed in");
                } else
                    up();
            }
        });
        btn_voteDoen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.isEmpty()) {
                    showMessage("You are not signed in");
                } else
                    down();
            }
        });
        btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.isEmpty()) {
                    showMessage("You are not signed in");
                }
            }
        });
        btn_Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.isEmpty()) {
                    showMessage("You are not signed in");
                } else
                    new FragmentOpener(getActivity()).OpenDialog(new Update_Home());
            }
        });
        btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.isEmpty()) {
                    showMessage("You are not signed in");
                } else {
                    // Recording an answer makes publish plus unpublish nonzero, so loadReports
                    // will not show the prompt for this item again.
                    myReads.setUnpublish(1);
                    Db_MyRead saveServer = new Db_MyRead(getActivity());
                    saveServer.save(myReads);
                    layout_notification.setVisibility(View.GONE);
                    showMessage("Thank you");
                }
            }
        });
        btn_donot_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId.isEmpty()) {
                    showMessage("You are not signed in");
                } else {
                    myReads.setPublish(1);
                    Db_MyRead saveServer = new Db_MyRead(getActivity());
                    saveServer.save(myReads);
                    layout_notification.setVisibility(View.GONE);
                    showMessage("Thank you");
                }
            }
        });

    }


    // CUSTOM METHODS
    private void up() {
        // Toggle: pressing Up again removes the up-vote. Otherwise it adds one and clears any
        // down-vote, e.g. a user holding a down-vote who presses Up ends with up 1 and down 0,
        // while the item's up count rises by 1 and its down count falls by 1.
        if (myReads.getUpVote() > 0) {
            upVoteRemove();
        } else {
            upVoteAdd();
            if (myReads.getDownVote() > 0) {
                downVoteRemove();
            }
        }
    }

    private void down() {

        // Mirror of up: pressing Down again removes the down-vote; otherwise a down-vote is added
        // and any up-vote is cleared.
        if (myReads.getDownVote() > 0) {
            downVoteRemove();
        } else {
            downVoteAdd();
            if (myReads.getUpVote() > 0) {
                upVoteRemove();
            }
        }
    }

    /**
     * All four vote changes follow the same order: set the user's flag, adjust the item's count in
     * memory, save MyReads, update the stored count through Db_Vote, then refresh the buttons.
     */
    private void downVoteRemove() {
        myReads.setDownVote(0);
        contents.setDownVote(contents.getDownVote() - 1);
        new Db_MyRead(getActivity()).save(myReads);
        new Db_Vote(contents).subtractDownVote();
        setBtnColor();
    }

    private void downVoteAdd() {
        myReads.setDownVote(1);
        contents.setDownVote(contents.getDownVote() + 1);
        new Db_MyRead(getActivity()).save(myReads);
        new Db_Vote(contents).addDownVote();
        setBtnColor();
    }

    private void upVoteRemove() {
        myReads.setUpVote(0);
        contents.setUpVote(contents.getUpVote() - 1);
        new Db_MyRead(getActivity()).save(myReads);
        new Db_Vote(contents).subtractUpVote();
        setBtnColor();
    }

    private void upVoteAdd() {
        myReads.setUpVote(1);
        contents.setUpVote(contents.getUpVote() + 1);
        new Db_MyRead(getActivity()).save(myReads);
        new Db_Vote(contents).addUpVote();
        setBtnColor();
    }

    private void setBtnColor() {


        // Counts come from the in-memory item, which the vote methods adjust, so the display
        // changes without a reload.
        btn_voteUp.setText("" + contents.getUpVote());
        btn_voteDoen.setText("" + contents.getDownVote());

        // Full opacity marks the direction this user voted; the other button, or both when no vote
        // is set, is dimmed to half.
        float like_alpha = myReads.getUpVote() > 0 ? 1f : 0.5f;
        float unlike_alpha = myReads.getDownVote() > 0 ? 1f : 0.5f;

        btn_voteUp.setAlpha(like_alpha);
        btn_voteDoen.setAlpha(unlike_alpha);

    }



    private void showMessage(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
    }
}
