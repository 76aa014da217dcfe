/*
 * Base fragment for content lists that share the rec_list layout, a progress bar, a retry button
 * and an endless-scrolling RecyclerView. On the first onCreateView it inflates the layout and, in
 * order, calls initAdapter, loadOffline and loadData, so a subclass must create and attach its
 * adapter in initAdapter before any data arrives. Retry clicks and each load-more from
 * EndlessRecycler go straight to loadData, so the subclass sets its own loading and error states
 * there.
 */
package com.zalrotix.contents.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.contents.utils.Adpt_Content;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.zalrotix.utils.uiutils.EndlessRecycler;

import java.util.ArrayList;

public abstract class ContentList extends Fragment {

    View view;
    AppObserver vModel;

    Adpt_Content adptr;
    RecyclerVisibility visibility;
    RecyclerView recList;
    Button btn_retry;
    ProgressBar progress;

    ArrayList<Contents> arrList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once per instance; later calls return the kept view without another load.
        if (view == null) {
            view = inflater.inflate(R.layout.rec_list, container, false);
            init();
        }


        return view;
    }

    private void init() {

        recList = view.findViewById(R.id.simple_list);
        progress = view.findViewById(R.id.progressBar);
        btn_retry = view.findViewById(R.id.btn_retry);

        visibility = new RecyclerVisibility(recList, progress, btn_retry);
        visibility.setVisiblity(0);
        btn_retry.setOnClickListener(v -> loadData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recList.setLayoutManager(layoutManager);
        recList.addOnScrollListener(new EndlessRecycler(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                //Db load more data
                loadData();
            }
        });


        // This order matters: the adapter must exist before loadData can deliver results to it.
        initAdapter();
        loadOffline();
        loadData();

    }

    public abstract void initAdapter();
    public abstract void loadData();

    /**
     * No-op by default; a subclass may override it to show stored items before the network load.
     */
    public void loadOffline(){

    }

}
