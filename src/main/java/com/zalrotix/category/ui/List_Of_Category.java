package com.zalrotix.category.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.category.db.Db_CategoryList;
import com.zalrotix.category.db.Q_Category;
import com.zalrotix.category.utils.Adpt_Category;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.peasx.app.droidglobal.ui.util.FragmentTitle;

import java.util.ArrayList;

/**
 * Two-column grid of categories. It loads more pages as the user scrolls, keyed by contentCount.
 */
public class List_Of_Category extends Fragment implements OnSuccessListener<QuerySnapshot>, OnFailureListener {

    View view;
    RecyclerView recList;
    ProgressBar progress;
    Adpt_Category adapter;
    Button btn_retry;
    RecyclerVisibility visibility;
    /**
     * Paging cursor: contentCount and id of the last loaded category. An empty lastId means
     * nothing is loaded yet, so the first page is requested.
     */
    int contentCount = 0;
    String lastId = "";
    ArrayList<Category> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (view == null) {
            view = inflater.inflate(R.layout.rec_list, container, false);
            init();
        }

        FragmentTitle.change(getActivity(), "Categories");
        return view;
    }

    private void init() {

        recList = view.findViewById(R.id.simple_list);
        progress = view.findViewById(R.id.progressBar);
        btn_retry = view.findViewById(R.id.btn_retry);

        visibility = new RecyclerVisibility(recList, progress, btn_retry);
        // 0: progress
        visibility.setVisiblity(0);
        btn_retry.setOnClickListener(v -> loadAll());

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recList.setLayoutManager(manager);

        adapter = new Adpt_Category(getActivity(), list);
        recList.setAdapter(adapter);
        // Each time the scroll reaches the end, the next page is fetched from the cursor.
        recList.addOnScrollListener(new EndlessRecycler(manager){
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                loadAll();
            }
        });

        loadAll();
    }

    private void loadAll() {

        // 0: first-load progress, 2: waiting for more items
        int display=0;
        // After the first page, the grid stays visible while more items load.
        if(contentCount!=0){
            display=2;
        }

        visibility.setVisiblity(display);
        Db_CategoryList load= new Db_CategoryList();
        load.loadAll(contentCount, lastId, this, this);
    }

    @Override
    public void onSuccess(QuerySnapshot value) {

        // 1: content
        visibility.setVisiblity(1);

        Q_Category q_category= new Q_Category(value);
        ArrayList<Category> categories= q_category.getCategories();
        // list feeds the cursor and is the adapter's own list, so the adapter is only told.
        list.addAll(categories);
        adapter.notifyDataSetChanged();

        // An empty page leaves the cursor unchanged.
        if (!list.isEmpty()) {
            // E.g. if the last loaded category has contentCount 42, the next request continues
            // after it: the other categories with 42 that follow it by id, then those below 42.
            contentCount=list.get(list.size()-1).getContentCount();
            lastId=list.get(list.size()-1).getId();
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the retry button, which asks for the same page again.
        visibility.setVisiblity(3);
    }


}
