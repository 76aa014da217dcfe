/*
 * Shows one category's name and image above a paged list of its content. The category id, name and
 * image link come from the fragment arguments under categoryId, categoryName and categoryImage, so
 * whoever opens it must supply them. Each page is asked of Db_ContentList by category id and the
 * lastDoc cursor; onSuccess appends the results to arrList, refreshes the inner DataLoader and
 * moves the cursor to the last item's updateOn. Tapping the image opens CategoryLogo with the id
 * and image link under other keys, catId and catImageLink.
 */
package com.zalrotix.contents.ui;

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
import com.zalrotix.category.ui.CategoryLogo;
import com.zalrotix.contents.db.Db_ContentList;
import com.zalrotix.contents.db.Q_Contents;
import com.zalrotix.contents.parts.VHolder_ByCategory;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.PicassoSetter;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import java.util.ArrayList;

public class By_Category extends Fragment implements OnSuccessListener<QuerySnapshot>, OnFailureListener {
    View view;
    DataLoader adptr;
    RecyclerVisibility visibility;
    RecyclerView recList;
    Button btn_retry;
    ProgressBar progress;
    AppObserver vModel;
    VHolder_ByCategory vholder;
    TextView l_category;
    ImageView img_category;


    //Data to load
    String catId = "";
    String catName = "";
    String catImage = "";
    /**
     * Paging cursor: 0 for the first query, then the updateOn of the last loaded item.
     */
    long lastDoc = 0;
    ArrayList<Contents> arrList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and init happen once per instance; a view created again from the back stack
        // reuses the kept view without reloading.
        if (view == null) {
            view = inflater.inflate(R.layout.list_by_category, container, false);
            init();
        }
        return view;
    }

    private void init() {
        // getArguments must be non-null here: the fragment has to be opened with a bundle carrying
        // these three keys.
        catId = getArguments().getString("categoryId");
        catName = getArguments().getString("categoryName");
        catImage = getArguments().getString("categoryImage");

        vModel = ViewModelProviders.of(getActivity()).get(AppObserver.class);

        recList = view.findViewById(R.id.rlist);
        progress = view.findViewById(R.id.progressBar);
        btn_retry = view.findViewById(R.id.btn_retry);
        l_category = view.findViewById(R.id.l_category);
        img_category = view.findViewById(R.id.img_category);

        l_category.setText(catName);
        PicassoSetter.set(getActivity(), catImage, R.drawable.ic_category, img_category);

        visibility = new RecyclerVisibility(recList, progress, btn_retry);
        visibility.setVisiblity(0);
        // Retry switches to state 2 and repeats the request with the unchanged cursor, since a
        // failure does not move lastDoc.
        btn_retry.setOnClickListener(v -> {
            visibility.setVisiblity(2);
            loadData();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recList.setLayoutManager(layoutManager);

        adptr = new DataLoader();
        recList.setAdapter(adptr);

        // Each load-more from EndlessRecycler sends the current lastDoc, so the next page follows
        // the last shown item.
        recList.addOnScrollListener(new EndlessRecycler(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                //Db load more data
                loadData();
            }
        });


        img_category.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Keys here differ from the ones this fragment reads from its own arguments.
            bundle.putString("catId", catId);
            bundle.putString("catImageLink", catImage);
            new FragmentOpener(getActivity()).Open(new CategoryLogo(), bundle);

        });


        // First page request, made after the adapter and scroll listener are in place so results
        // have somewhere to go.
        loadData();
    }

    //Load Data
    public void loadData() {
        // Results arrive through this fragment's onSuccess or onFailure rather than as a return
        // value.
        Db_ContentList db = new Db_ContentList();
        db.byCategory(lastDoc, catId, this, this);
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        visibility.setVisiblity(1);
        Q_Contents out = new Q_Contents(snapshot);
        ArrayList<Contents> newItems = out.getContents();

        // Pages are appended in arrival order and the whole adapter is refreshed.
        arrList.addAll(newItems);
        recList.getAdapter().notifyDataSetChanged();

        // Guarded so an empty first page keeps the cursor at 0 instead of indexing an empty list.
        if (!arrList.isEmpty()) {
            lastDoc = arrList.get(arrList.size() - 1).getUpdateOn();
        }


    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the retry button, which asks for the same page again.
        visibility.setVisiblity(3);
    }

    //Post Loader
    class DataLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.vholder_by_category, parent, false);
            return new VHolder_ByCategory(view).setContext(getActivity(), vModel);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The latest bound holder is kept in vholder; both its text and its click action use
            // the item at this position.
            vholder = (VHolder_ByCategory) holder;
            vholder.setData(arrList.get(position));
            vholder.setAction(arrList.get(position));

        }

        @Override
        public int getItemCount() {
            return arrList.size();
        }
    }

}
