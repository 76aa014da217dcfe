/*
 * Shows every comment on the current content as a paged list. onAttach reads the content from the
 * activity-scoped AppObserver. The view is inflated once, and init wires the list, the retry
 * button and an endless-scroll listener before asking for the first page. Each page arrives in
 * onSuccess and is appended to arrList, which the anonymous adapter reads directly. The postOn of
 * the last comment then becomes the cursor for the next request.
 */
package com.zalrotix.comment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.comment.db.Db_CommentLoader;
import com.zalrotix.comment.db.Q_Comment;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Comments;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.zalrotix.utils.xtra.DateTimes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class All_Comments extends Fragment implements OnSuccessListener<QuerySnapshot>, OnFailureListener {
    /**
     * Backing list for the adapter; the code here only adds to it, one page at a time.
     */
    ArrayList<Comments> arrList=new ArrayList<>();
    Contents contents;
    RecyclerView recList;
    Button btn_retry;
    ProgressBar progress;
    RecyclerVisibility visibility;
    AppObserver observer;
    /**
     * Paging cursor passed to Db_CommentLoader.all; zero means nothing has been loaded yet.
     */
    long lastDoc=0l;
    View root;

    public All_Comments() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // While the fragment instance lives, later calls reuse the first view and its loaded rows
        // instead of inflating and loading again.
        if (root==null){
            root=inflater.inflate(R.layout.comment_list,container,false);
            init();
        }
        return root;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The model belongs to the activity, so content chosen elsewhere is read here. This runs
        // before onCreateView, so contents is set by the time init makes the first load.
        observer= ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents=observer.getContent().getValue();
    }

    private void init() {
        recList=root.findViewById(R.id.simple_list);
        progress=root.findViewById(R.id.progressBar);
        btn_retry=root.findViewById(R.id.btn_retry);
        visibility=new RecyclerVisibility(recList,progress,btn_retry);
        visibility.setVisiblity(0);
        btn_retry.setOnClickListener(v -> {
            visibility.setVisiblity(2);
            loadData();
        });
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        recList.setLayoutManager(manager);
        // Each load-more callback asks for the page after lastDoc.
        recList.addOnScrollListener(new EndlessRecycler(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    loadData();
            }
        });
        setAdptr();
        loadData();
    }


    private void loadData() {
        Db_CommentLoader loader=new Db_CommentLoader();
        loader.all(contents.getId(),lastDoc,this,this);

    }

    @Override
    public void onSuccess(QuerySnapshot snapshots) {
        visibility.setVisiblity(1);
        Q_Comment q_comment=new Q_Comment(snapshots);
        arrList.addAll(q_comment.getComments());
        recList.getAdapter().notifyDataSetChanged();
        // An empty page leaves the cursor unchanged, so the next request asks for the same
        // position again.
        if (!arrList.isEmpty()){
            // Rows come newest first, so the last one holds the oldest postOn loaded; a page
            // ending at postOn 500 makes the next query start after 500.
            lastDoc=arrList.get(arrList.size()-1).getPostOn();
        }
    }
    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the retry button, which asks for the same page again.
        visibility.setVisiblity(3);
    }

    private void setAdptr() {
        // The adapter keeps no list of its own and reads arrList, so adding there plus a notify is
        // all a refresh needs.
        recList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View layoutView= LayoutInflater.from(getActivity()).inflate(R.layout.comment_item,parent,false);
                return new CItems(layoutView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                CItems cItems= (CItems) holder;
                cItems.setData(position);
            }

            @Override
            public int getItemCount() {
                return arrList.size();
            }
        });
    }




    class CItems extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView L_Name,L_Comment,L_Time;
        public CItems(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.user_image);
            L_Name=itemView.findViewById(R.id.L_user_name);
            L_Comment=itemView.findViewById(R.id.L_user_comment);
            L_Time=itemView.findViewById(R.id.L_comment_time);
        }

        private void setData(int position) {
             Comments comments=arrList.get(position);
             L_Comment.setText(comments.getComment());
             L_Name.setText(comments.getUserName());
             long postTime=comments.getPostOn();
             // Convert seconds to milliseconds
             if (String.valueOf(postTime).length()<11){
                 // A ten-digit value such as 1234567890 becomes 1234567890000; a thirteen-digit
                 // millisecond value is left as it is.
                 postTime=postTime*1000;
             }
             L_Time.setText(DateTimes.getStringDate(postTime));
             String link=comments.getUserImage();
             // With a link, ic_member_default stands in while the image loads and if loading
             // fails.
             if (link !=null && !link.isEmpty()){
                 Picasso.with(getActivity()).load(link).placeholder(R.drawable.ic_member_default).error(R.drawable.ic_member_default).into(imageView);
             }
        }
    }




}
