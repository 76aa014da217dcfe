/*
 * Feeds a RecyclerView from a list of Contents and picks, for each item, between a news-style row
 * and a sahitya-style row. getItemViewType reads each item's content type. onCreateViewHolder
 * inflates the matching layout and gives the holder the context and observer. onBindViewHolder
 * casts the holder back and pushes the item into it. The adapter keeps the caller's list by
 * reference, and setItems and addItems both redraw every row.
 */
package com.zalrotix.contents.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.contents.parts.VHolder_NewsSummary;
import com.zalrotix.contents.parts.VHolder_SahityaSummary;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;

import java.util.ArrayList;

public class Adpt_Content extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<Contents> aList;
    Context context;
    AppObserver observer;
    LayoutInflater inflater;
    final static int VIEW_TYPE_SAHITYA = 0;
    final static int VIEW_TYPE_NEWS = 1;
    final static int VIEW_AD = 2;


    public Adpt_Content(Context context, ArrayList<Contents> aList) {
        this.context = context;
        this.aList = aList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Holders receive the observer only when they are created, so holders made before this call
     * keep the earlier value.
     */
    public Adpt_Content setObserver(AppObserver observer) {
        this.observer = observer;
        return this;
    }

    /**
     * These are reused on every bind and only point at the most recently bound holder of each
     * kind.
     */
    VHolder_SahityaSummary sahitya;
    VHolder_NewsSummary news;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than news gets the sahitya layout.
        if (viewType == VIEW_TYPE_NEWS) {
            View view = inflater.inflate(R.layout.vholder_news, parent, false);
            return new VHolder_NewsSummary(view).setContext(context, observer);
        } else {
            View view = inflater.inflate(R.layout.vholder_sahitya, parent, false);
            return new VHolder_SahityaSummary(view).setContext(context, observer);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case VIEW_TYPE_SAHITYA:
                sahitya = (VHolder_SahityaSummary) holder;
                sahitya.setData(aList.get(position));
                sahitya.setAction(aList.get(position));
                break;

            case VIEW_TYPE_NEWS:
                news = (VHolder_NewsSummary) holder;
                news.setData(aList.get(position));
                news.setAction(aList.get(position));
                break;

        }

    }

    @Override
    public int getItemCount() {
        return aList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only content type 1 maps to news, so a value such as 0 or 3 is shown as sahitya.
        if (aList.get(position).getContentType() == 1) {
            return VIEW_TYPE_NEWS;

        }
        return VIEW_TYPE_SAHITYA;
    }

    @Deprecated
    public void loadMore(ArrayList<Contents> aList) {
        this.aList = aList;
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<Contents> aList) {
        this.aList = aList;
        notifyDataSetChanged();
    }

    /**
     * This appends to the list the adapter holds, which after setItems is the caller's own list,
     * so that list grows too.
     */
    public void addItems(ArrayList<Contents> aList) {
        this.aList.addAll(aList);
        notifyDataSetChanged();
    }


}
