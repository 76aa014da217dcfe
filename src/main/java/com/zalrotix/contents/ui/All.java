/*
 * Lists content from all sources as the home feed, built on ContentList, which calls initAdapter
 * and then loadData once the view exists. Each loadData checks the network, takes the updateOn of
 * the last loaded item as the cursor and asks Db_ContentList for the next page, with this fragment
 * receiving the result. onSuccess appends the page to arrList and hands it to the adapter;
 * onFailure and a missing network both end in state 3.
 */
package com.zalrotix.contents.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.contents.db.Db_ContentList;
import com.zalrotix.contents.db.Q_Contents;
import com.zalrotix.contents.utils.Adpt_Content;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.peasx.app.droidglobal.http.connect.Internet;
import com.peasx.app.droidglobal.ui.util.FragmentTitle;

import java.util.ArrayList;

public class All extends ContentList implements OnSuccessListener<QuerySnapshot>, OnFailureListener {

    int page = 1;
    /**
     * Cursor for the first query: before any item has loaded, the current time in milliseconds is
     * sent, and later calls replace it with the last item's updateOn.
     */
    long lastDoc = System.currentTimeMillis();
    ArrayList<Contents> arrList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void initAdapter() {
        vModel = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        adptr = new Adpt_Content(getActivity(), arrList).setObserver(vModel);
        recList.setAdapter(adptr);

        FragmentTitle.changeToHome(getActivity(), "Assamese Online");
    }

    private void saveToOffline(){
    }

    @Override
    public void loadOffline() {
    }

    @Override
    public void loadData() {

        visibility.setVisiblity(2);
        if (!Internet.hasNetwork(getActivity())) {
            visibility.setVisiblity(3);
            return;
        }

        // With items loaded, the next page starts from the last item's updateOn; with none, the
        // start-time value set on the field is kept.
        if (!arrList.isEmpty()) {
            lastDoc = arrList.get(arrList.size() - 1).getUpdateOn();
        }
        new Db_ContentList().all(lastDoc, this, this);

    }

    @Override
    public void onSuccess(QuerySnapshot snapshot) {
        visibility.setVisiblity(1);
        Q_Contents out = new Q_Contents(snapshot);
        ArrayList<Contents> newItems = out.getContents();

        // An empty page changes nothing, so the next scroll asks again with the same cursor.
        if (!newItems.isEmpty()) {
            arrList.addAll(newItems);
            adptr.setItems(arrList);
            page++;

        }
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // Shows the retry button, which asks for the same page again.
        visibility.setVisiblity(3);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);

    }
}
