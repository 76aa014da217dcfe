/*
 * Holds one author row: its picture and name, filled by setData, and a click handler set by
 * setAction. setContext must be called before either of them, since setData passes the context to
 * PicassoSetter and the click uses both the context and the AppObserver. The adapter chains that
 * call right after construction. A click sets the chosen author on the AppObserver, then opens the
 * By_Author screen.
 */
package com.zalrotix.authors.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.contents.ui.By_Author;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Authors;
import com.zalrotix.utils.uiutils.PicassoSetter;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

import java.util.ArrayList;

public class VHolder_Author extends RecyclerView.ViewHolder {

    View thisView;
    ImageView imageView;
    TextView L_Headline;
    Context context;
    AppObserver appObserver;

    public VHolder_Author(@NonNull View itemView) {
        super(itemView);
        initUI(itemView);
    }

    private void initUI(View view) {

        imageView = view.findViewById(R.id.list_image);
        L_Headline = view.findViewById(R.id.l_headline);

        thisView = view;

    }

    public void setData(Authors authors) {

        L_Headline.setText(authors.getAuthorName());

        PicassoSetter.set(context, authors.getImageLink(), R.drawable.ic_member_default, imageView);

    }

    public void setAction(ArrayList<Authors> cList) {

        thisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not when the row was bound, so it
                // matches the row's current place in the list given to setAction.
                appObserver.getAuthor().setValue(cList.get(getAdapterPosition()));
                new FragmentOpener(context).Open(new By_Author());
            }
        });

    }

    public VHolder_Author setContext(Context context, AppObserver appObserver) {
        this.context=context;
        this.appObserver=appObserver;
        return this;
    }


}
