/*
 * A dialog for writing a new comment on the current content, or for editing one the reader already
 * posted. init reads the content from AppObserver, the comment being worked on from the current
 * comment in VM_Comments, and the signed-in user from AppStatic, then fills the text box from that
 * comment. A non-empty id selects edit mode; otherwise a new comment is inserted. Both paths fill
 * the comment's parent, user and text fields, save it, and then bring the shared latest list in
 * VM_Comments up to date so the comments shown under the content redraw.
 */
package com.zalrotix.comment.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.comment.db.CommentSave;
import com.zalrotix.comment.db.Db_CommentLoader;
import com.zalrotix.comment.db.K_Comment;
import com.zalrotix.comment.db.Q_Comment;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Comments;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.models.Users;
import com.zalrotix.utils.models.VM_Comments;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class Comment_Post extends DialogFragment implements K_Comment {

    /**
     * Decided once in init from the comment's id: true means update, false means insert.
     */
    boolean editMode=false;
    ImageButton btn_post_comment;
    EditText tf_comment;
    View root;
    Contents contents;
    Users users;
    VM_Comments vmComment;
    ProgressBar progress;
    Comments comments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its wiring are built once per fragment instance.
        if (root==null){
            root=inflater.inflate(R.layout.comment_post,container,false);
            init();
        }
        return root;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog != null) {
            // Full width, height fitted to the content, and placed at the bottom of the screen.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
    private void init() {
     btn_post_comment=root.findViewById(R.id.btn_post_comment);
     progress=root.findViewById(R.id.progress);
     tf_comment=root.findViewById(R.id.tf_comment);
     // Focus goes to the text box so typing can start at once.
     tf_comment.requestFocus();

     AppObserver observer= ViewModelProviders.of(getActivity()).get(AppObserver.class);
     vmComment=ViewModelProviders.of(getActivity()).get(VM_Comments.class);
     contents=observer.getContent().getValue();
     // Whoever opens the dialog sets this value first: a fresh Comments for a new post, or the
     // chosen comment for an edit.
     comments=vmComment.getCurrentComment().getValue();
     users= AppStatic.getUsers();

     tf_comment.setText(comments.getComment());
     editMode=comments.getId().isEmpty()?false:true;

     btn_post_comment.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
                if (editMode){
                    editComment();
                }
                else{
                    save();
                }
         }
     });
    }

    private void save() {
        // An empty text box is ignored without any message.
        if (tf_comment.getText().toString().isEmpty()){
            return;
        }
        // An empty user id means no one is signed in, so nothing is sent.
        if (users.getId().isEmpty()){
            Toast.makeText(getActivity(),"You are not signed in",Toast.LENGTH_LONG).show();
            return;
        }
        // The button is swapped for the progress bar while the write is pending, which also
        // prevents a second tap.
        btn_post_comment.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        comments.setpId(contents.getId());
        comments.setUserId(users.getId());
        comments.setComment(tf_comment.getText().toString());
        comments.setUserName(users.getName());
        comments.setUserImage(users.getUserImage());
        // postOn is stored in milliseconds; the list screens scale only values with fewer than 11
        // digits, so these values are shown unchanged.
        comments.setPostOn(System.currentTimeMillis());
        CommentSave commentSave=new CommentSave();
        commentSave.insert(comments, new OnSuccessListener<DocumentReference>() {
            @Override
            public void onSuccess(DocumentReference documentReference) {
                // The new comment goes into the latest list with its new document id, and the
                // shared current comment is reset so the next open starts blank. A dialog the
                // reader has already closed has nothing left to dismiss.
                comments.setId(documentReference.getId());
                vmComment.addToLatest(comments);
                vmComment.getCurrentComment().setValue(new Comments());
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
    }

    /**
     * Makes the same checks and field updates as save, but stamps updateOn instead of postOn and
     * overwrites the existing document, so postOn and the id keep their values.
     */
    private void editComment() {
        if (tf_comment.getText().toString().isEmpty()){
            return;
        }
        if (users.getId().isEmpty()){
            Toast.makeText(getActivity(),"You are not signed in",Toast.LENGTH_LONG).show();
            return;
        }
        btn_post_comment.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        comments.setpId(contents.getId());
        comments.setUserId(users.getId());
        comments.setComment(tf_comment.getText().toString());
        comments.setUserName(users.getName());
        comments.setUserImage(users.getUserImage());
        comments.setUpdateOn(System.currentTimeMillis());
        CommentSave commentSave=new CommentSave();
        // The update is not awaited: the latest list is reloaded and the dialog is closed right
        // away.
        commentSave.update(comments);
        resetLatest();
        getDialog().dismiss();

    }

    /**
     * Fetches the six newest comments for the parent again and replaces the shared latest list,
     * which Latest_Comments observes and redraws; a failed fetch leaves the list as it was.
     */
    private void resetLatest() {
        Db_CommentLoader loader=new Db_CommentLoader();
        loader.latest(comments.getpId(), new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot snapshots) {
                Q_Comment qComment=new Q_Comment(snapshots);
                ArrayList<Comments> snapshotsList=qComment.getComments();
                vmComment.getLatestComments().setValue(snapshotsList);
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });

    }

}
