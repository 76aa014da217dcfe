/*
 * Binds one category row: the name, the content count as text, and an image loaded through
 * PicassoSetter with ic_category as fallback. A click opens the By_Category fragment with the
 * item's id, name and image link in a Bundle. The context must be set through setContext before
 * setData runs or a click happens, because both use it; Adpt_Category sets it when it creates the
 * holder.
 */
package com.zalrotix.category.utils;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.contents.ui.By_Category;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.uiutils.PicassoSetter;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import java.util.ArrayList;

public class VHolder_Category extends RecyclerView.ViewHolder {
    ImageView imageView;
    TextView L_Headline,L_Count;
    ArrayList<Category> catList;
    Context context;
    View thisView;
    public VHolder_Category(@NonNull View view) {
        super(view);
        initUI(view);
    }

    private void initUI(View view) {
             imageView=view.findViewById(R.id.list_image);
             L_Headline=view.findViewById(R.id.l_headline);
             L_Count=view.findViewById(R.id.l_count);
             thisView=view;
    }

    public void setData(Category category) {
                 L_Headline.setText(category.getCategoryName());
                 // Joining the count with an empty string turns it into a String, so setText
                 // receives text.
                 L_Count.setText(""+category.getContentCount());
        PicassoSetter.set(context,category.getImageLink(),R.drawable.ic_category,imageView);
    }

    public void setAction(ArrayList<Category> catList) {
        thisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // The position is read when the click happens, not when the listener was set, so
                // the tapped row is looked up at its current place.
                bundle.putString("categoryId", catList.get(getAdapterPosition()).getId());
                bundle.putString("categoryName", catList.get(getAdapterPosition()).getCategoryName());
                bundle.putString("categoryImage", catList.get(getAdapterPosition()).getImageLink());
                new FragmentOpener(context).Open(new By_Category(),bundle);
            }
        });
    }
    //Set the Context used for image loading and opening the category screen
    public VHolder_Category setContext(Context context) {
        this.context=context;
        return this;
    }
}
