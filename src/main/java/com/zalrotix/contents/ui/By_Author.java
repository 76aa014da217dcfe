/*
 * Shows one author's header details above a paged list of that author's content. The author comes
 * from the activity-scoped AppObserver, so another screen must set it before this fragment's view
 * is built. Each page is requested from Db_ContentList by author id and the lastDoc cursor, with
 * this fragment as both result listeners. onSuccess appends to cList, refreshes the inner
 * DataLoader adapter and moves the cursor to the last item's updateOn, which the next scroll or
 * retry then sends.
 */
package com.zalrotix.contents.ui;

import android.os.Bundle;
import android.os.Handler;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.authors.ui.AuthorImage;
import com.zalrotix.contents.db.Db_ContentList;
import com.zalrotix.contents.db.Q_Contents;
import com.zalrotix.contents.parts.VHolder_ByAuthor;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Authors;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.PicassoSetter;
import com.zalrotix.utils.uiutils.RecyclerVisibility;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalrotix.utils.uiutils.EndlessRecycler;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;
import com.peasx.app.droidglobal.ui.util.FragmentTitle;

import java.util.ArrayList;

public class By_Author extends Fragment implements OnSuccessListener<QuerySnapshot>, OnFailureListener {

    View view;
    DataLoader adptr;
    VHolder_ByAuthor vholder;
    TextView l_author;
    TextView l_post;
    TextView l_view;
    TextView l_like;
    ImageView image;
    AppObserver observer;
    RecyclerVisibility visibility;
    RecyclerView recList;
    Button btn_retry;
    ProgressBar progress;

    ArrayList<Contents> cList;

    Authors author;
    /**
     * Cursor sent with each query: 0 before the first page arrives, then the updateOn of the last
     * item in cList.
     */
    long lastDoc = 0;

    Handler handler;
    //Runner
    Runnable authorLoader = new Runnable() {
        @Override
        public void run() {
        }
    };

    public By_Author() {

        cList = new ArrayList<>();
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The inflated view is kept, so init and the first load run once per fragment instance,
        // even when the fragment's view is created again from the back stack.
        if (view == null) {
            view = inflater.inflate(R.layout.list_by_author, container, false);
            init();
        }

        // Runs on every view creation, outside the check above, so the title is set each time the
        // fragment is shown; author must be non-null by this point.
        FragmentTitle.change(getActivity(), author.getAuthorName());

        return view;
    }

    private void init() {
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        // Precondition: AppObserver must already hold an author, since setAuthorDetail and
        // onCreateView use it straight away.
        author = observer.getAuthor().getValue();
        image = view.findViewById(R.id.image);
        l_author = view.findViewById(R.id.l_author);
        l_post = view.findViewById(R.id.l_post);
        l_view = view.findViewById(R.id.l_view);
        l_like = view.findViewById(R.id.l_like);

        recList = view.findViewById(R.id.rlist);
        progress = view.findViewById(R.id.progressBar);
        btn_retry = view.findViewById(R.id.btn_retry);

        visibility = new RecyclerVisibility(recList, progress, btn_retry);
        visibility.setVisiblity(0);
        // Retry moves the view to state 2 and repeats the request with the unchanged cursor,
        // because a failure does not move lastDoc.
        btn_retry.setOnClickListener(v -> {
            visibility.setVisiblity(2);
            loadData();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recList.setLayoutManager(layoutManager);

        adptr = new DataLoader();
        recList.setAdapter(adptr);

        // EndlessRecycler calls onLoadMore as the user scrolls; each call requests the page after
        // the current lastDoc.
        recList.addOnScrollListener(new EndlessRecycler(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                //Db load more data
                loadData();
            }
        });

        // Header first, then the first page request, then the click and author observers;
        // setAuthorDetail needs the views found above.
        setAuthorDetail();
        loadData();
        setAction();
    }

    private void setAuthorDetail() {

        l_view.setText(String.valueOf(author.getViewCount()));
        l_post.setText(String.valueOf(author.getContentCount()));
        l_like.setText(String.valueOf(author.getVoteCount()));
        l_author.setText(author.getAuthorName());

        PicassoSetter.set(getActivity(), author.getImageLink(), R.drawable.img_placeholder, image);

    }

    private void loadData() {

        new Db_ContentList().byAuthor(lastDoc, author.getId(), this, this);
        handler.postDelayed(authorLoader, 3000);

    }

    private void setAction() {
        // Tapping the picture opens AuthorImage with no arguments passed to it.
        image.setOnClickListener(v -> new FragmentOpener(getActivity()).Open(new AuthorImage()));

        // This observer is bound to the fragment's lifecycle, so it ends when the fragment is
        // destroyed. A new author value refreshes only the header, not the list.
        observer.getAuthor().observe(this, new Observer<Authors>() {
            @Override
            public void onChanged(Authors authors) {
                author = authors;
                setAuthorDetail();
            }
        });
    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        visibility.setVisiblity(1);
        Q_Contents out = new Q_Contents(snapshot);
        ArrayList<Contents> newItems = out.getContents();

        // All results are appended and the whole adapter is refreshed, so earlier rows are redrawn
        // too.
        cList.addAll(newItems);
        recList.getAdapter().notifyDataSetChanged();

        // The cursor moves only when cList has items; an empty first page leaves it at 0.
        if (!cList.isEmpty()) {
            lastDoc = cList.get(cList.size() - 1).getUpdateOn();
        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the retry button, which asks for the same page again.
        visibility.setVisiblity(3);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(authorLoader);
    }

    //Post Loader
    class DataLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.vholder_by_author, parent, false);
            return new VHolder_ByAuthor(view).setContext(getActivity(),observer);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The last bound holder is kept in the field; its data and its click action both come
            // from cList at this position.
            vholder = (VHolder_ByAuthor) holder;
            vholder.setData(cList.get(position));
            vholder.setAction(cList.get(position));

        }

        @Override
        public int getItemCount() {
            // Row count follows cList directly, so new rows appear only after onSuccess calls
            // notifyDataSetChanged.
            return cList.size();
        }
    }
}
