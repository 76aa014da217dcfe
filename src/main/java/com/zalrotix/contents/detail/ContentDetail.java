/*
 * Shows one content item taken from an activity-scoped AppObserver ViewModel. onAttach reads the
 * current item, and onCreateView inflates the layout once, binds the views and fills them. The
 * item's category becomes the screen title each time the view is created. While the fragment
 * lives, each new item posted to the shared LiveData replaces contents and refills the views.
 * Subclasses supply setActions, which runs after the first fill.
 */
package com.zalrotix.contents.detail;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.PicassoSetter;
import com.peasx.app.droidglobal.ui.util.FragmentTitle;

/**
 * Only setActions is left abstract, so a subclass decides what the detail screen's controls do.
 */
public abstract class ContentDetail extends Fragment
{

    // acquire
    AppObserver observer;
    /**
     * Holds the current item, set in onAttach and replaced by each LiveData update. It must be
     * non-null by the time onCreateView runs, which reads its category.
     */
    Contents contents;
    long userId=0;

    Handler fragmentLoader= new Handler();


    // DECLARE
    View root;
    ReadUtils utils;
    ImageView imageView,authorImg;
    TextView L_Category,L_Headline,L_Author,L_NewsDate,L_Text,L_Views;
    NestedScrollView scroll_view;



    /**
     * Opting into the options menu lets this fragment, or a subclass, add menu items.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The inflated view is kept in root, so a second onCreateView on the same instance, e.g.
        // on returning from the back stack, reuses the filled views and skips binding and
        // observing again.
        if(root == null){
            root=inflater.inflate(R.layout.read_detail,container,false);
            initUI();
        }
        FragmentTitle.change(getActivity(),contents.getCategory());
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Scoping the ViewModel to the activity gives this fragment the same AppObserver as the
        // other fragments that fetch it this way, so an item set elsewhere is read here.
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents = observer.getContent().getValue();
    }




    private void initUI()
    {

        scroll_view=root.findViewById(R.id.scroll_view);
        imageView=root.findViewById(R.id.page_image);
        authorImg=root.findViewById(R.id.img_authar);
        L_Category=root.findViewById(R.id.l_category);
        L_Headline=root.findViewById(R.id.l_headline);
        L_Author=root.findViewById(R.id.l_author);
        L_NewsDate=root.findViewById(R.id.l_news_date);
        L_Text=root.findViewById(R.id.l_text);
        L_Views=root.findViewById(R.id.l_view);
        // ReadUtils receives the item held at this moment; later LiveData updates reassign
        // contents here but are not passed on to it.
        utils = new ReadUtils(getActivity(), contents);

        // Observation follows this fragment's lifecycle, so it ends when the fragment is destroyed.
        // Each new item replaces contents and refills the views.
        observer.getContent().observe(this, new Observer<Contents>() {
            @Override
            public void onChanged(Contents _contents) {
                contents=_contents;
                setData();
            }
        });


        // Fills the views right away; the observer above may fill them again with the same item
        // once the fragment is started.
        setData();
        setActions();

    }
    private void setData()
    {
        L_Category.setText(contents.getCategory());
        L_Headline.setText(contents.getHeadLine());
        L_Views.setText(contents.getViewCount() + " Views");
        L_NewsDate.setText(contents.getNewsDate());
        L_Author.setText(contents.getAuthor());
        // Page content is HTML and is converted into styled text for the TextView.
        L_Text.setText(Html.fromHtml(contents.getPageContent()));

        // A blank author hides the author name and image, and a later item with an author shows
        // them again.
        if(contents.getAuthor().trim().isEmpty()){
            L_Author.setVisibility(View.GONE);
            authorImg.setVisibility(View.GONE);
        } else {
            L_Author.setVisibility(View.VISIBLE);
            authorImg.setVisibility(View.VISIBLE);
        }

        PicassoSetter.set(getActivity(),contents.getImageLink(),R.drawable.no_image,imageView);
        PicassoSetter.set(getActivity(),contents.getAuthorImage(),R.drawable.ic_member_default,authorImg);
    }

    public abstract void setActions();
}
