/*
 * Adapts a list of Category items into a RecyclerView whose rows are VHolder_Category holders
 * inflated from category_items. Each holder gets the context when it is created. On binding it
 * gets its item's data plus the whole list, which its click handler reads by position. addItems
 * grows the same list the adapter was built with and redraws every row.
 */
package com.zalrotix.category.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.utils.models.Category;

import java.util.ArrayList;

public class Adpt_Category extends RecyclerView.Adapter {

    ArrayList<Category> catList;
    Context context;
    LayoutInflater inflater;
    VHolder_Category vholder;

    /**
     * The caller's list object itself is kept, not a copy, so items the caller adds to it show up
     * here after a notify.
     */
    public Adpt_Category(Context context,ArrayList<Category> catList) {
        this.catList = catList;
        this.context=context;
        inflater=LayoutInflater.from(this.context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.category_items,parent,false);
        return new VHolder_Category(view).setContext(context);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        vholder= (VHolder_Category) holder;
        vholder.setData(catList.get(position));
        vholder.setAction(catList);
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public void addItems(ArrayList<Category> catList){
        // Appends into the list held since construction, and redraws.
        this.catList.addAll(catList);
        notifyDataSetChanged();
    }
}
