/*
 * Dialog that ends the post wizard. Both buttons first check the shared Contents with postable.
 * They then ask for confirmation through Message_OK, and on confirm they hand the post to
 * Db_Post.post and close the activity. The draft and submit paths differ only in the prompt text
 * and in the boolean given to post: true for a draft, false for a submission.
 */
package com.zalrotix.contents.post;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.contents.db.Db_Post;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.Message_OK;
import com.zalrotix.utils.uiutils.Message_OK_ButtonCallback;

public class Post_07_Publish extends DialogFragment {

    //region @Views
    View root;
    Button btnSubmit, saveDraft;
    ProgressBar progress;
    Contents contents;
    AppObserver observer;
    //endregion

    public Post_07_Publish() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.post_publish, container, false);
            init(root);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // The window layout is set in onStart, once the dialog window exists: full width,
            // height of its content, centred.
            d.setCancelable(true);
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            d.getWindow().setGravity(Gravity.CENTER);
        }
    }

    private void init(View view) {
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents = observer.getContent().getValue();
        saveDraft = view.findViewById(R.id.btn_save_as_draft);
        btnSubmit = view.findViewById(R.id.btn_submit);
        progress = view.findViewById(R.id.progress);

        saveDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postable runs before the confirmation, so an invalid post never reaches the
                // prompt.
                if(postable())Draft();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(postable())Submit();
            }
        });
    }

    private void Draft() {
        new Message_OK(getActivity())
                .setTitle("Save Post")
                .setMessage("Your post will be saved as draft. You can update or edit it later.")
                .Show("SAVE DRAFT", new Message_OK_ButtonCallback() {
                    @Override
                    public void Positive() {
                        // Both buttons are disabled while the post is being handed over.
                        progress.setVisibility(View.VISIBLE);
                        btnSubmit.setEnabled(false);
                        saveDraft.setEnabled(false);
                        Db_Post d = new Db_Post();
                        // The true flag marks this post as a draft.
                        d.post(contents, true);
                        // The activity closes as soon as post returns. Nothing here waits for a
                        // result.
                        getActivity().finish();
                    }

                    @Override
                    public void Negative() {

                    }
                });
    }

    private void Submit() {
        new Message_OK(getActivity())
                .setTitle("Save Post")
                .setMessage("Your post will be in review section.")
                .Show("SUBMIT", new Message_OK_ButtonCallback() {
                    @Override
                    public void Positive() {
                        progress.setVisibility(View.VISIBLE);
                        btnSubmit.setEnabled(false);
                        saveDraft.setEnabled(false);
                        Db_Post d = new Db_Post();
                        // The false flag sends the post for review rather than saving it as a
                        // draft.
                        d.post(contents, false);
                        getActivity().finish();
                    }

                    @Override
                    public void Negative() {

                    }
                });
    }

    private boolean postable(){

        // The checks run in order. The first failure shows its message and stops, so only one
        // message is ever shown.
        if(contents.getCategory().isEmpty()){
            showErrorMessage("Undefined Category.");
            return false;
        }
        if(contents.getHeadLine().isEmpty()){
            showErrorMessage("Headline is too short.");
            return false;
        }
        // The length counts the stored HTML, not the typed text. The paragraph tags add 7
        // characters and escaping lengthens entities. Example: 93 plain typed characters give
        // exactly 100 and pass.
        if(contents.getPageContent().length()<100){
            showErrorMessage("Content is too short. ");
            return false;
        }
        return true;
    }

    private void showErrorMessage(String message){
        Toast toast = Toast.makeText(getActivity(),message, Toast.LENGTH_LONG);
        // The toast is centred so it shows above the dialog's buttons.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
