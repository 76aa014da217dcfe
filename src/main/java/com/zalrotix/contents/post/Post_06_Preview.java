/*
 * Read-only preview of the post before publishing. It fills four labels from the shared Contents
 * and renders the stored body as HTML. The right button opens the publish dialog, and the left
 * button goes back a step.
 */
package com.zalrotix.contents.post;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

public class Post_06_Preview extends Fragment {
    View root;
    TextView L_Category,L_Headline,L_Writer,L_PageContent;
    Contents contents;
    AppObserver observer;
    Button btnRight,btnLeft,btnCenter;

    public Post_06_Preview() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(root == null){
            root = inflater.inflate(R.layout.post_preview,container,false);
            init(root);
        }
        return root;
    }

    private void init(View view) {
        // The model and contents are fetched here in init rather than in onAttach. They are read
        // once, when the view is first built.
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents =  observer.getContent().getValue();
        L_Category = view.findViewById(R.id.L_category);
        L_Headline = view.findViewById(R.id.L_headline);
        L_Writer= view.findViewById(R.id.L_writer);
        L_PageContent = view.findViewById(R.id.L_page_content);
        btnRight = view.findViewById(R.id.btn_right);
        btnLeft = view.findViewById(R.id.btn_left);

        // setData has to come after the findViewById calls, because it writes into those labels.
        setData();
        setAction();
    }

    private void setData(){
        L_Category.setText(contents.getCategory());
        L_Headline.setText(contents.getHeadLine());
        L_Writer.setText(contents.getAuthor());
        // The body is stored as HTML, so paragraph and line-break tags show here as layout rather
        // than as text.
        L_PageContent.setText(Html.fromHtml(contents.getPageContent()));
    }

    private void setAction(){
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish step opens as a dialog over the preview rather than replacing it.
                new FragmentOpener(getActivity()).OpenDialog(new Post_07_Publish());
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // The labels are refilled from the same contents on stop. Nothing is written back to the
        // model.
        setData();
    }
}
