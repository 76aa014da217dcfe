/*
 * RecyclerView adapter for the category step. Each row shows a name, an image and a checkbox, and
 * exactly one row at most is checked. A row tap copies that category's id, name and content type
 * into the shared Contents and pushes it through the AppObserver. Post_02_Category passes in the
 * list it appends pages to and calls setList after each page.
 */
package com.zalrotix.contents.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.models.Contents;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Utils__Category_Adpt extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    Context context;
    ArrayList<Category> list;
    LayoutInflater inflater;
    Contents contents;
    AppObserver observer;

    /**
     * Marks the single checked row. -1 means none is checked, which is the state on each new
     * adapter.
     */
    int lastCheckedPosition = -1;

    public Utils__Category_Adpt(Context context, ArrayList<Category> list, AppObserver observer) {
        this.context = context;
        this.list = list;
        this.observer = observer;
        // Taps write into this Contents object, which was fetched once here.
        contents = observer.getContent().getValue();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        View view = inflater.inflate(R.layout.select__list_item, parent, false);
        return new ItemsView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (position < list.size()) {
            ItemsView itemsView = (ItemsView) holder;
            Category e = list.get(position);

            // The checkbox is recomputed on every bind, so a recycled row never keeps an old
            // check.
            itemsView.Chk_ListItem.setChecked(position == lastCheckedPosition);

            itemsView.L_ListItem.setText(e.getCategoryName());
            // Rows without a link show ic_category. The placeholder and error drawables cover slow or
            // failed loads.
            if(e.getImageLink()!=null&&!e.getImageLink().isEmpty()){
                itemsView.ListImage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(e.getImageLink()).placeholder(R.drawable.ic_category).error(R.drawable.ic_category).into(itemsView.ListImage);
            } else {
                itemsView.ListImage.setImageResource(R.drawable.ic_category);
            }

        }
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public void setList(ArrayList<Category> list)
    {
        // Post_02_Category passes the list this adapter already holds, so this mostly triggers a
        // full redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    class ItemsView extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        CheckBox Chk_ListItem;
        TextView L_ListItem;
        ImageView ListImage;

        public ItemsView(View itemView)
        {
            super(itemView);
            ListImage = itemView.findViewById(R.id.list_item_image);
            L_ListItem = itemView.findViewById(R.id.list_item_1);
            Chk_ListItem = itemView.findViewById(R.id.list_item_check_box);
            // The whole row takes the tap, not only the checkbox.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
           setData();
        }

        public void setData() {
            // The row's position at the moment of the tap; none while the list is being redrawn.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The id is what Post_02_Category checks before it lets the wizard move on.
            contents.setCategoryId(list.get(pos).getId());
            contents.setCategory(list.get(pos).getCategoryName());
            contents.setContentType(list.get(pos).getContentType());
            // Setting the value notifies the activity's observer with the same Contents.
            observer.getContent().setValue(contents);

            lastCheckedPosition = pos;
            // A full redraw is needed, because only the rebinding clears the check on the row
            // picked before.
            notifyDataSetChanged();
        }
    }
}
