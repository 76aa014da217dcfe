/*
 * Shows a list of Authors in a RecyclerView, one author_list_items row per item. Each holder gets
 * the context and AppObserver once, when it is created. Every bind then fills the row and hands it
 * the whole list, so a click can find its author by position. setList swaps in a new list and
 * redraws every row.
 */
package com.zalrotix.authors.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Authors;

import java.util.ArrayList;

public class Adpt_AuthorList extends RecyclerView.Adapter {

    Context context;
    /**
     * Only the holder bound last is kept here; each row keeps using its own holder.
     */
    VHolder_Author vholder;
    AppObserver appObserver;
    LayoutInflater inflater;

    public Adpt_AuthorList(Context context, AppObserver appObserver) {
        this.context = context;
        this.appObserver = appObserver;
        inflater = LayoutInflater.from(context);
    }

    ArrayList<Authors> aList = new ArrayList<>();


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.author_list_items, parent, false);
        return new VHolder_Author(view).setContext(context,appObserver);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        vholder = (VHolder_Author) holder;
        vholder.setData(aList.get(position));
        vholder.setAction(aList);

    }

    @Override
    public int getItemCount() {
        return aList.size();
    }

    public void setList(ArrayList<Authors> aList) {
        this.aList = aList;
        notifyDataSetChanged();
    }
}
