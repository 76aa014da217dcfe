/*
 * Body step of the post wizard. It loads the stored body into a plain text field and turns the
 * edited text into a small HTML string on save. The steps read one another's values through the
 * shared Contents of the activity-scoped AppObserver. Both the Next button and onStop go through
 * setData. Next only opens the author step when stored content exists.
 */
package com.zalrotix.contents.post;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

public class Post_04_Content extends Fragment {

    //region @Views
    View root;
    Contents contents;
    TextView l_category, l_headline;
    EditText ET_Detail;
    Button btnRight, btnLeft;
    AppObserver observer;
    //endregion

    public Post_04_Content() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs once per view, so the field is filled from contents only when the view is
        // first created.
        if (root == null) {
            root = inflater.inflate(R.layout.post_content, container, false);
            init(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents =  observer.getContent().getValue();
    }

    private void init(View view) {
        ET_Detail = view.findViewById(R.id.TF_Detail);
        l_category = view.findViewById(R.id.l_category);
        l_headline = view.findViewById(R.id.l_headline);
        btnRight =  view.findViewById(R.id.btn_right);
        btnLeft = view.findViewById(R.id.btn_left);
        //region @SetData
        // The stored HTML is rendered without its paragraph tags, as setData adds them back.
        ET_Detail.setText(Html.fromHtml(contents.getPageContent().replace("<p>","").replace("</p>","")));
        l_category.setText(contents.getCategory());
        l_headline.setText(contents.getHeadLine());
        //endregion
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setData runs first, so the check below sees the text just typed. An empty field
                // with nothing stored means the tap does nothing and shows no message. Earlier
                // stored content still lets the tap move on.
                setData();
                if (!contents.getPageContent().isEmpty()) {
                    new FragmentOpener(getActivity()).Open(new Post_05_Author());
                }
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    public void setData() {
        // An empty field leaves the stored body as it is. Clearing the text therefore does not
        // erase earlier content.
        if(ET_Detail.getText().toString().isEmpty()){
            return;
        }
        // Example: "a & b\nc" is stored as "<p>a &amp; b<br />c</p>". This is the form read back in
        // init and in the preview.
        String data = "<p>"+TextUtils.htmlEncode(ET_Detail.getText().toString()).replace("\n","<br />")+"</p>";
        // The HTML form replaces whatever body was stored before.
        contents.setPageContent(data);
        observer.getContent().setValue(contents);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving on stop keeps the body when the user goes back or leaves the screen.
        setData();
    }
}
