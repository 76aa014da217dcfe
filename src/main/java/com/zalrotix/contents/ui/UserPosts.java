/*
 * Shows a paged list of content as headlines with HTML-rendered text, and opens ReadMyPost when a
 * row is tapped. It runs no query itself: its loadData only switches to state 2, and My_Posts and
 * My_Drafts extend it with their Db_ContentList query, passing this fragment as the listener.
 * onSuccess appends each page to arrList, refreshes the adapter and moves lastDoc to the last
 * item's updateOn for the next scroll. A tapped row's item is put into the activity-scoped
 * AppObserver before ReadMyPost opens.
 */
package com.zalrotix.contents.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.contents.db.Q_Contents;
import com.zalrotix.contents.detail.ReadMyPost;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import java.util.ArrayList;

public class UserPosts extends Fragment implements OnSuccessListener<QuerySnapshot>, OnFailureListener {
    View view;
    AppObserver vModel;
    DataLoader adptr;
    RecyclerVisibility visibility;

    RecyclerView recList;
    Button btn_retry;
    ProgressBar progress;

    VHolder_Items vholder;

    /**
     * Cursor the subclasses pass to their query; 0 until a page with items arrives.
     */
    long lastDoc = 0;
    ArrayList<Contents> arrList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated and initialised once per instance, so returning from the back stack neither
        // rebuilds the list nor reloads it.
        if (view == null) {
            view = inflater.inflate(R.layout.rec_list, container, false);
            init();
        }
        return view;
    }

    private void init() {

        vModel = ViewModelProviders.of(getActivity()).get(AppObserver.class);

        recList = view.findViewById(R.id.simple_list);
        progress = view.findViewById(R.id.progressBar);
        btn_retry = view.findViewById(R.id.btn_retry);
        visibility = new RecyclerVisibility(recList, progress, btn_retry);

        adptr = new DataLoader();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recList.setLayoutManager(layoutManager);
        recList.setAdapter(new DataLoader());
        // Each load-more from EndlessRecycler calls the subclass's loadData with the current
        // lastDoc.
        recList.addOnScrollListener(new EndlessRecycler(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                //Db load more data
                loadData();
            }
        });
        // Dispatches to the subclass override, so the first query starts here.
        loadData();
    }

    public void loadData() {
        // Subclasses start their own query after this
        visibility.setVisiblity(2);
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        visibility.setVisiblity(1);
        Q_Contents out = new Q_Contents(snapshot);
        ArrayList<Contents> newItems = out.getContents();

        // New rows are appended and the whole adapter is refreshed; rows are read back from
        // arrList by position.
        arrList.addAll(newItems);
        recList.getAdapter().notifyDataSetChanged();

        // Guarded for an empty arrList; a later empty page just recomputes the same cursor.
        if (!arrList.isEmpty()) {
            lastDoc = arrList.get(arrList.size() - 1).getUpdateOn();
        }


    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // A failure switches to state 1, the state onSuccess uses, and leaves the rows loaded so
        // far in place.
        visibility.setVisiblity(1);

    }

    class DataLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.vholder_mypost, parent, false);
            return new VHolder_Items(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The holder reads its own item through getAdapterPosition, so nothing is passed in
            // here.
            vholder = (VHolder_Items) holder;
            vholder.setData();
            vholder.setAction();

        }

        @Override
        public int getItemCount() {
            return arrList.size();
        }
    }

    public class VHolder_Items extends RecyclerView.ViewHolder {

        TextView l_headline, l_content;

        public VHolder_Items(@NonNull View itemView) {
            super(itemView);
            l_headline = itemView.findViewById(R.id.l_headline);
            l_content = itemView.findViewById(R.id.l_content);
        }

        public void setData() {
            Contents c = arrList.get(getAdapterPosition());
            l_headline.setText(c.getHeadLine());
            // The page content is parsed as HTML so its markup shows as styled text rather than as
            // tags.
            l_content.setText(Html.fromHtml(c.getPageContent()));

        }

        public void setAction() {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is published to the shared AppObserver first, so it is already
                    // there when ReadMyPost is opened.
                    vModel.getContent().setValue(arrList.get(getAdapterPosition()));
                    new FragmentOpener(getActivity()).Open(new ReadMyPost());
                }
            });
        }
    }
}
