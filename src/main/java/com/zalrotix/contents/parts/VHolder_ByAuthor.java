/*
 * Binds one post to a list card with category, headline, summary, vote and view counts and an
 * optional image, and opens the post from its button. setContext must be called before setData and
 * setAction, because Picasso and the click handler use the context and observer it stores. It
 * returns the holder so the calls can be chained.
 */
package com.zalrotix.contents.parts;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.R;
import com.zalrotix.contents.detail.ReadPublished;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.xtra.Global_Utils;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;
import com.squareup.picasso.Picasso;

public class VHolder_ByAuthor extends RecyclerView.ViewHolder {

    ImageView imageView;
    TextView L_Category, L_Headline, L_Summary, L_View, L_Vote;
    Button btnViewAll;
    View view;
    Context context;
    AppObserver vModels;

    public VHolder_ByAuthor(@NonNull View itemView) {
        super(itemView);
        // The row view is kept so initUI can look up its child views once per holder.
        view = itemView;
        initUI();
    }

    public VHolder_ByAuthor setContext(Context context, AppObserver vModels) {
        this.context = context;
        this.vModels = vModels;
        return this;
    }

    private void initUI() {

        imageView = view.findViewById(R.id.image);
        L_Category = view.findViewById(R.id.category);
        L_Headline = view.findViewById(R.id.headline);
        L_Summary = view.findViewById(R.id.page_content);
        L_View = view.findViewById(R.id.total_view);
        L_Vote = view.findViewById(R.id.total_vote);
        btnViewAll = view.findViewById(R.id.btn_read_detail);

    }

    public void setData(Contents data) {

        L_Category.setText(data.getCategory());
        L_Headline.setText(data.getHeadLine());
        // The page content is parsed as HTML, so its tags show as formatting.
        L_Summary.setText(Html.fromHtml(data.getPageContent()));
        L_Vote.setText(data.getVote() + "");
        L_View.setText(new Global_Utils().FormatLongNumber(data.getViewCount()));

        try {
            // A null or empty link skips loading and hides the image view, so a reused card shows
            // no earlier post's image.
            if (data.getImageLink() != null && !data.getImageLink().isEmpty()) {
                imageView.setVisibility(View.VISIBLE);
                // The no_image drawable is shown while loading and after a failed load.
                Picasso.with(context).load(data.getImageLink()).placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // no image
        }


    }

    public void setAction(Contents content) {
        // The listener is set again on each bind and holds this post, so a reused card opens the
        // post it now shows. The post goes into the shared content before ReadPublished opens.
        btnViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vModels.getContent().setValue(content);
                new FragmentOpener(context).Open(new ReadPublished());
            }
        });
    }

}
