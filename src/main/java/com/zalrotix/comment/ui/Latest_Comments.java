/*
 * Shows the newest comments under the current content, with links to writing, editing and the full
 * list. On the first view it sets the shared latest list in VM_Comments to an empty list and asks
 * Firestore for the six newest comments. The result goes into that shared list, and an observer
 * rebuilds the list adapter whenever the list changes, including after Comment_Post saves or
 * edits. The adapter shows at most four rows, and the view-all button appears only when more than
 * four came back.
 */
package com.zalrotix.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.comment.db.Db_CommentLoader;
import com.zalrotix.comment.db.Q_Comment;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Comments;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.models.VM_Comments;
import com.zalrotix.utils.xtra.DateTimes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;
import com.peasx.app.droidglobal.ui.views.NestedListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

public class Latest_Comments extends Fragment implements OnSuccessListener<QuerySnapshot>, OnFailureListener {
  View root;
  Contents contents;
  AppObserver observer;
  VM_Comments vmComment;
  Button btn_view_comment;
  NestedListView list_comment;
  /**
   * Replaced wholesale by whatever list the observer receives; the adapter reads this field
   * directly.
   */
  ArrayList<Comments> list=new ArrayList<>();
  EditText tf_comment;

    public Latest_Comments() {
       }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first view is kept, so init runs only once per fragment instance.
        if (root==null){
            root=inflater.inflate(R.layout.detail_latest_comment,container,false);
            init();
        }
        // Each new view observes the latest list again; the observer of the last one ended with it.
        setAction();
        return root;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        observer= ViewModelProviders.of(getActivity()).get(AppObserver.class);
        // Both models are scoped to the activity, so this fragment and Comment_Post share the same
        // current comment and latest list.
        this.vmComment=ViewModelProviders.of(getActivity()).get(VM_Comments.class);
        contents=observer.getContent().getValue();
    }

    private void init() {
        tf_comment=root.findViewById(R.id.tf_post_comment);
        btn_view_comment=root.findViewById(R.id.btn_view_comment);
        // Stays hidden until a load shows more comments than the four rows can hold.
        btn_view_comment.setVisibility(View.INVISIBLE);
        list_comment=root.findViewById(R.id.list_comment);
        // Replaces any list left in the shared model with an empty one before the new load
        // returns.
        vmComment.getLatestComments().setValue(list);
        LoadComments();

    }

    private void setAction() {
              tf_comment.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Clears any comment left over from an earlier edit; Comment_Post chooses
                      // insert or update from this object's id.
                      vmComment.getCurrentComment().setValue(new Comments());
                      new FragmentOpener(getActivity()).OpenDialog(new Comment_Post());
                  }
              });

              btn_view_comment.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                    new FragmentOpener(getActivity()).Open( new All_Comments());
                  }
              });

              // Each change swaps in the new list and a new adapter, so every row is rebuilt from
              // scratch.
              vmComment.getLatestComments().observe(getViewLifecycleOwner(), new Observer<ArrayList<Comments>>() {
                  @Override
                  public void onChanged(ArrayList<Comments> comments) {
                    list=comments;
                    list_comment.setAdapter(new DataLoader());
                  }
              });
    }

    private void LoadComments() {
           Db_CommentLoader loader=new Db_CommentLoader();
           loader.latest(contents.getId(),this,this);
    }

    @Override
    public void onSuccess(QuerySnapshot snapshots) {
        ArrayList<Comments> listData=new Q_Comment(snapshots).getComments();
        vmComment.getLatestComments().setValue(listData);
        // latest returns up to six comments, so the button shows only for five or six results;
        // three results give three rows and no button.
        btn_view_comment.setVisibility(listData.size()>4?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
    }


    class DataLoader extends BaseAdapter{

        @Override
        public int getCount() {
            // Caps the rows at four: six comments give four rows, two give two.
            return list.size()<4?list.size():4;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row; the view passed in is not reused.
            final LayoutInflater layoutInflater=(LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View row=layoutInflater.inflate(R.layout.comment_item,viewGroup,false);
            ImageView imageView=row.findViewById(R.id.user_image);
            TextView name,comment,time;
            ImageButton btn_update;
            name=row.findViewById(R.id.L_user_name);
            comment=row.findViewById(R.id.L_user_comment);
            time=row.findViewById(R.id.L_comment_time);
            btn_update=row.findViewById(R.id.btn_update);
             Comments items=list.get(i);
             comment.setText(items.getComment());
             name.setText(items.getUserName());
            long postTime=items.getPostOn();
            // Convert seconds to milliseconds
            if (String.valueOf(postTime).length()<11){
                // A ten-digit value such as 1234567890 becomes 1234567890000; longer values are
                // taken as milliseconds already.
                postTime=postTime*1000;
            }
            // Comments with updateOn above zero get an edited marker after the time.
            time.setText(DateTimes.getStringDate(postTime)+ (items.getUpdateOn()>0?" | Edited ":""));
            String link=items.getUserImage();
            if (link !=null && !link.isEmpty()){
                Picasso.with(getActivity()).load(link).placeholder(R.drawable.ic_member_default).error(R.drawable.ic_member_default).into(imageView);
            }
            // Only the author sees the edit button: it is visible when the comment's userId equals
            // the signed-in user's id, and Objects.equals also counts two nulls as equal.
            btn_update.setVisibility(!Objects.equals(items.getUserId(), AppStatic.getUsers().getId())?View.INVISIBLE:View.VISIBLE);

            btn_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Handing this comment to the shared model makes Comment_Post open with its
                    // text and its id, which puts the dialog in edit mode.
                    vmComment.getCurrentComment().setValue(items);
                    new FragmentOpener(getActivity()).OpenDialog(new Comment_Post());
                }
            });

           return row;
        }
    }



}
