/*
 * First step of the post wizard. It pages categories in from Db_CategoryList and appends them to
 * one list shown through Utils__Category_Adpt. Tapping a row makes the adapter write the chosen
 * category into the Contents that the activity-scoped AppObserver holds. The right button goes on
 * to Post_03_Headline only once a category id is set. onAttach has to run before onCreateView,
 * because init and the adapter both read observer and contents.
 */
package com.zalrotix.contents.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.category.db.Db_CategoryList;
import com.zalrotix.category.db.Q_Category;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import java.util.ArrayList;

public class Post_02_Category extends Fragment implements OnSuccessListener<QuerySnapshot> , OnFailureListener {
    //region @Views
    View root;
    RecyclerView recycler;
    ProgressBar progressBar;
    Button btnRight;
    Button btnLeft;
    Button btn_retry;
    RecyclerVisibility visibility;
    //endregion

    //region @Components
    ArrayList<Category> list = new ArrayList<>();
    Utils__Category_Adpt adpt;
    long lastDoc = 0;
    String lastId = "";
    AppObserver observer;
    Contents contents;
    //endregion

    public Post_02_Category() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and init runs only once per fragment instance. Coming back from the
        // back stack reuses this view, so categories are not fetched or appended a second time.
        if (root == null) {
            root = inflater.inflate(R.layout.post_category, container, false);
            init(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoping the model to the activity gives this step, the adapter and the later steps the
        // same AppObserver and the same Contents.
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents =  observer.getContent().getValue();
    }

    public void init(final View view) {
        //region @Init
        progressBar = view.findViewById(R.id.progressBar);
        recycler = view.findViewById(R.id.simple_list);
        btnRight = view.findViewById(R.id.btn_right);
        btnLeft = view.findViewById(R.id.btn_left);
        btn_retry = view.findViewById(R.id.btn_retry);
        btnLeft.setVisibility(View.INVISIBLE);
        visibility = new RecyclerVisibility(recycler, progressBar, btn_retry);
        visibility.setVisiblity(0);
        btn_retry.setOnClickListener(v -> loadCategories());
        //endregion
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        // The adapter gets the same list instance that onSuccess appends to.
        adpt = new Utils__Category_Adpt(getActivity(), list, observer);
        recycler.setAdapter(adpt);
        // The page numbers passed to onLoadMore are not used. lastDoc and lastId decide which page
        // is asked for next.
        recycler.addOnScrollListener(new EndlessRecycler(manager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                loadCategories();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category id is set only by a row tap in the adapter, so an empty id means
                // nothing has been picked yet.
                if (contents.getCategoryId().isEmpty()) {
                    Toast.makeText(getActivity(), "Undefined selection", Toast.LENGTH_LONG).show();
                } else new FragmentOpener(getActivity()).Open(new Post_03_Headline());
            }
        });
        loadCategories();
    }

    private void loadCategories() {
        // lastDoc is 0 before the first page arrives, so the first load uses state 0 and later
        // loads use 2. If a page ends with a category whose content count is 0, the next load also
        // shows state 0.
        visibility.setVisiblity(lastDoc == 0 ? 0 : 2);
        new Db_CategoryList().loadAll(lastDoc,lastId,this,this);
    }

    @Override
    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
        visibility.setVisiblity(1);
        // Each page is appended to the earlier ones, never put in their place.
        list.addAll(new Q_Category(queryDocumentSnapshots).getCategories());
        adpt.setList(list);
        if (!list.isEmpty()) {
            // The last row becomes the cursor. Example: if it has content count 12 and id "k", the
            // next call is loadAll(12, "k", ...). An empty result leaves the cursor unchanged, so
            // a scroll or retry asks for the same page again.
            lastDoc = list.get(list.size() - 1).getContentCount();
            lastId = list.get(list.size() - 1).getId();
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the retry button, which asks for the same page again.
        visibility.setVisiblity(3);
    }
}
