/*
 * Binds one post to a category list card showing headline, author, summary, vote and view counts,
 * the post image and the author's picture, with a button that opens the post. setContext must run
 * before setData and setAction, which use its context and observer, and it returns the holder for
 * chaining. The read button stores the post in the shared AppObserver content and then opens
 * ReadPublished.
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

public class VHolder_ByCategory extends RecyclerView.ViewHolder {

    ImageView imageView, authorImage;
    TextView L_Headline, L_Author, L_Summary, L_View, L_Vote;
    Button btnViewAll;
    Context context;
    AppObserver vModels;


    public VHolder_ByCategory(@NonNull View itemView) {
        super(itemView);
        // Child views are looked up once per holder and reused on every bind.
        initUI(itemView);
    }

    public VHolder_ByCategory setContext(Context context, AppObserver vModels) {
        this.context = context;
        this.vModels = vModels;
        return this;
    }

    private void initUI(View view) {

        imageView = view.findViewById(R.id.image);
        authorImage = view.findViewById(R.id.author_image);
        L_Headline = view.findViewById(R.id.headline);
        L_Author = view.findViewById(R.id.author);
        L_Summary = view.findViewById(R.id.summary);
        L_View = view.findViewById(R.id.total_view);
        L_Vote = view.findViewById(R.id.total_vote);
        btnViewAll = view.findViewById(R.id.btn_read_detail);

    }

    public void setData(Contents data) {

        L_Headline.setText(data.getHeadLine());
        L_Author.setText(data.getAuthor());
        // The summary is built from the page content parsed as HTML.
        L_Summary.setText(Html.fromHtml(data.getPageContent()));
        // Appending an empty string turns the vote value into text.
        L_Vote.setText(data.getVote() + "");
        L_View.setText(new Global_Utils().FormatLongNumber(data.getViewCount()));

        try {
            // A null or empty link skips the post image and hides its view, so a reused card shows
            // no earlier post's image.
            if (data.getImageLink() != null && !data.getImageLink().isEmpty()) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.with(context).load(data.getImageLink()).placeholder(R.drawable.no_image)
                        .error(R.drawable.no_image)
                        .into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // The author image goes by its own link, and without one shows the default picture.
            if (data.getAuthorImage() != null && !data.getAuthorImage().isEmpty()) {
                // The default member picture shows while loading and when the load fails.
                Picasso.with(context).load(data.getAuthorImage()).placeholder(R.drawable.ic_member_default)
                        .error(R.drawable.ic_member_default)
                        .into(authorImage);
            } else {
                // This is set explicitly so a reused card does not keep an earlier author's
                // picture.
                authorImage.setImageResource(R.drawable.ic_member_default);
            }
        } catch (Exception e) {
            // no image
        }

    }

    public void setAction(Contents content) {
        btnViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on each bind and captures this post, so the shared
                // content is set to the post shown before ReadPublished opens.
                vModels.getContent().setValue(content);
                new FragmentOpener(context).Open(new ReadPublished());
            }
        });
    }

}
