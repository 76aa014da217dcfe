/*
 * Shows authors in a two-column grid, fetching 10 at a time through Db_AuthorLoader. Each page is
 * converted by Q_Authors, appended to one growing list, and the whole list is handed to the
 * adapter. lastDoc carries the paging cursor between requests. EndlessRecycler asks for the next
 * page as the user scrolls, and a failure offers a retry button that repeats the same request.
 */
package com.zalrotix.authors.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.authors.db.Db_AuthorLoader;
import com.zalrotix.authors.db.Q_Authors;
import com.zalrotix.authors.utils.Adpt_AuthorList;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Authors;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.peasx.app.droidglobal.ui.util.FragmentTitle;

import java.util.ArrayList;

public class List_Of_Authors extends Fragment implements OnSuccessListener<QuerySnapshot>, OnFailureListener {

    View view;
    RecyclerView recList;
    ProgressBar progress;
    Button btn_retry;

    RecyclerVisibility visibility;

    AppObserver appObserver;
    Adpt_AuthorList adapter;
    Db_AuthorLoader aLoader;
    ArrayList<Authors> list = new ArrayList<>();

    /**
     * Paging cursor, the updateOn of the last loaded author; 0 asks for the first page. If the
     * last author shown has updateOn 500, the next request fetches authors with updateOn below
     * 500.
     */
    long lastDoc;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is kept, so setup and the first load happen once per instance, while the title
        // is reset on every display.
        if (view == null) {
            view = inflater.inflate(R.layout.rec_list, container, false);
            init();
        }

        FragmentTitle.change(getActivity(), "Authors");

        return view;
    }

    private void init() {

        recList = view.findViewById(R.id.simple_list);

        progress = view.findViewById(R.id.progressBar);

        btn_retry = view.findViewById(R.id.btn_retry);

        appObserver = ViewModelProviders.of(getActivity()).get(AppObserver.class);

        visibility = new RecyclerVisibility(recList, progress, btn_retry);
        visibility.setVisiblity(0);
        // lastDoc has not moved after a failure, so retrying asks for the same page again.
        btn_retry.setOnClickListener(v -> {
            visibility.setVisiblity(2);
            loadAll();
        });

        final GridLayoutManager grid = new GridLayoutManager(getActivity(), 2);
        recList.setLayoutManager(grid);

        adapter = new Adpt_AuthorList(getActivity(), appObserver);
        recList.setAdapter(adapter);

        // The page number and size passed in are ignored; the lastDoc cursor alone decides what is
        // fetched next.
        recList.addOnScrollListener(new EndlessRecycler(grid) {
            @Override
            public void onLoadMore(int current_page, int size, RecyclerView recyclerView) {
                visibility.setVisiblity(2);
                loadAll();
            }
        });

        loadAll();

    }

    private void loadAll() {
        // The loader holds no state, so a new one per request is enough.
        aLoader = new Db_AuthorLoader();
        aLoader.loadAll(lastDoc, this, this);
    }

    @Override
    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {

        visibility.setVisiblity(1);

        Q_Authors q_authors = new Q_Authors(queryDocumentSnapshots);
        list.addAll(q_authors.getAuthors());
        // The adapter always receives the full accumulated list. An empty page adds nothing, so
        // the cursor below keeps its previous value.
        adapter.setList(list);

        // next page starts from the last loaded entry's timestamp
        lastDoc = list.isEmpty() ? 0 : list.get(list.size() - 1).getUpdateOn();
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the retry button, which asks for the same page again.
        visibility.setVisiblity(3);
    }
}
