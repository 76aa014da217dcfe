/*
 * Lets the user move the content held in the activity-wide AppObserver to another category.
 * Categories are fetched a page at a time through Db_CategoryList into list, which the inner
 * DataLoader adapter shows. EndlessRecycler asks for the next page as the user scrolls, using
 * lastDoc and lastId as the cursor. Tapping a row records its position in selectedCategory and
 * rebinds the rows, so only that row is checked. SAVE copies the chosen category's content type,
 * name, image and id into the Contents, publishes it, writes it with Db_Post and pops the
 * fragment.
 */
package com.zalrotix.contents.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.category.db.Db_CategoryList;
import com.zalrotix.category.db.Q_Category;
import com.zalrotix.contents.db.Db_Post;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Update_Category extends Fragment {

    View root;
    AppObserver observer;
    Db_CategoryList catLoader;
    Contents contents;

    /**
     * Every loaded page is appended here. The adapter reads this list directly, and
     * selectedCategory indexes into it.
     */
    ArrayList<Category> list = new ArrayList<>();
    RecyclerView recycler;
    ProgressBar progressBar;
    Button btnRetry, btnRight, btnCenter, btnLeft;
    RecyclerVisibility visibility;
    /**
     * Paging cursor passed to loadAll. It holds the content count and id of the last loaded
     * category, and 0 and "" before any page.
     */
    long lastDoc = 0;
    String lastId = "";
    /**
     * -1 means no row has been picked, and SAVE refuses to write until a row is tapped.
     */
    int selectedCategory=-1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.post_category, container, false);
            init(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Contents is fetched in onAttach, before onCreateView runs init, so it is set before the
        // SAVE listener can use it.
        observer= ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents=observer.getContent().getValue();
    }

    public void init(View v) {
        progressBar = v.findViewById(R.id.progressBar);
        recycler = v.findViewById(R.id.simple_list);
        btnRetry = v.findViewById(R.id.btn_retry);
        btnRight = v.findViewById(R.id.btn_right);
        btnCenter = v.findViewById(R.id.btn_center);
        btnLeft = v.findViewById(R.id.btn_left);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setText("CANCEL");
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("SAVE");
        btnCenter.setVisibility(View.INVISIBLE);
        visibility = new RecyclerVisibility(recycler, progressBar, btnRetry);
        // The states passed to RecyclerVisibility are 0 before the first page, 2 for a later page,
        // 1 on success and 3 on failure.
        visibility.setVisiblity(0);
        btnRetry.setOnClickListener(view -> LoadCategories());

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(manager);
        // Each time EndlessRecycler calls onLoadMore, the next page is requested from the saved
        // cursor.
        recycler.addOnScrollListener(new EndlessRecycler(manager) {
            @Override
            public void onLoadMore(int current_page, int totalItemCount, RecyclerView view) {
                LoadCategories();

            }
        });


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(selectedCategory<0){
                    Toast.makeText(getActivity(),"Undefined selection",Toast.LENGTH_LONG).show();
                }
                else {
                    btnLeft.setEnabled(false);
                    btnRight.setEnabled(false);
                    btnRight.setText("PLEASE WAIT");
                    // The index refers to list, which only grows, so a position picked earlier
                    // still points to the same category after more pages load.
                    Category category= list.get(selectedCategory);
                    contents.setContentType(category.getContentType());
                    contents.setCategory(category.getCategoryName());
                    contents.setCategoryImage(category.getImageLink());
                    contents.setCategoryId(category.getId());
                    observer.getContent().setValue(contents);
                    new Db_Post().updateCategory(contents);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // The adapter is set before the first load, so notifyDataSetChanged in the success
        // callback has an adapter to update.
        recycler.setAdapter(new DataLoader());
        LoadCategories();
    }


    private void LoadCategories() {
        // The spinner state depends on lastDoc: 0 gives the first-load state, and any value above
        // it gives the later-page state.
        visibility.setVisiblity((lastDoc > 0) ? 2 : 0);
        catLoader = new Db_CategoryList();
        catLoader.loadAll(lastDoc, lastId, new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                visibility.setVisiblity(1);
                Q_Category qCategory = new Q_Category(queryDocumentSnapshots);
                // Q_Category turns the snapshot into Category objects, which are appended after
                // earlier pages rather than replacing them.
                list.addAll(qCategory.getCategories());
                recycler.getAdapter().notifyDataSetChanged();
                // For example, if the last loaded category has 42 contents, the next request
                // passes 42 and its id. A page that adds nothing leaves the cursor unchanged.
                lastDoc = (list.isEmpty()) ? 0 : list.get(list.size() - 1).getContentCount();
                lastId = (list.isEmpty()) ? "" : list.get(list.size() - 1).getId();

            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Shows the retry button, which asks for the same page again.
                visibility.setVisiblity(3);
            }
        });

    }

    /**
     * Adapter over the fragment's list field, so it follows that list as pages are added.
     */
    class DataLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.select__list_item, parent, false);
            return new ItemsView(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ItemsView) holder).setData(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ItemsView extends RecyclerView.ViewHolder implements View.OnClickListener {


            ImageView ListImage;
            TextView L_ListItem;
            CheckBox Chk_ListItem;

            public ItemsView(View itemView) {
                super(itemView);
                ListImage = itemView.findViewById(R.id.list_item_image);
                L_ListItem = itemView.findViewById(R.id.list_item_1);
                Chk_ListItem = itemView.findViewById(R.id.list_item_check_box);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The position is stored and every row is rebound, which unchecks the row picked
                // before.
                selectedCategory= getAdapterPosition();
                notifyDataSetChanged();
            }

            public void setData(Category category) {
                // The check box is set from the row's position on each bind, so a recycled view
                // never keeps another row's check.
                Chk_ListItem.setChecked(getAdapterPosition()==selectedCategory);
                L_ListItem.setText(category.getCategoryName());
                // Picasso shows ic_category while loading and on error, as does a row without a link.
                if (category.getImageLink()!=null && !category.getImageLink().isEmpty()){
                    Picasso.with(getActivity()).load(category.getImageLink())
                            .placeholder(R.drawable.ic_category).error(R.drawable.ic_category)
                            .into(ListImage);
                } else {
                    ListImage.setImageResource(R.drawable.ic_category);
                }

            }
        }
    }
}
