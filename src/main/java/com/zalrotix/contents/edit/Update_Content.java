/*
 * Edits the body text of the content held in the activity-wide AppObserver. The stored HTML is
 * rendered into an EditText. On SAVE, setData escapes the edited text, turns line breaks into <br
 * />, wraps it in one paragraph, stores it in the Contents and publishes it. A non-empty body is
 * then written with Db_Post before the fragment is popped.
 */
package com.zalrotix.contents.edit;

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
import com.zalrotix.contents.db.Db_Post;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;

public class Update_Content extends Fragment {

    View root;
    AppObserver observer;
    Contents contents;
    EditText ET_Detail;
    TextView l_headline, l_category;
    Button btnCenter, btnRight, btnLeft;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root==null){
            root = inflater.inflate(R.layout.post_content,container,false);
            init(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        observer= ViewModelProviders.of(getActivity()).get(AppObserver.class);
        // Taken in onAttach, so init can fill the editor from it when the view is first inflated.
        contents=observer.getContent().getValue();
    }

    private void init(View view) {
        ET_Detail=view.findViewById(R.id.TF_Detail);
        l_category=view.findViewById(R.id.l_category);
        l_headline=view.findViewById(R.id.l_headline);
        btnRight=view.findViewById(R.id.btn_right);
        btnRight.setText("SAVE");
        btnCenter=view.findViewById(R.id.btn_center);
        btnLeft=view.findViewById(R.id.btn_left);
        btnLeft.setText("CANCEL");
        btnCenter.setVisibility(View.INVISIBLE);
        // The stored content is HTML, so it is rendered before it is placed in the editor. Its
        // paragraph tags are left out, as setData adds them back.
        ET_Detail.setText(Html.fromHtml(contents.getPageContent().replace("<p>","").replace("</p>","")));
        l_category.setText(contents.getCategory());
        l_headline.setText(contents.getHeadLine());
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData();
                // The check reads the Contents after setData, so it sees the new body when the
                // editor held text. When the editor was empty, setData changed nothing, and the
                // body already held is what is checked.
                if (!contents.getPageContent().isEmpty()){
                    btnRight.setEnabled(false);
                    btnRight.setText("PLEASE WAIT");
                    new Db_Post().updatePageContent(contents);
                    getActivity().getSupportFragmentManager().popBackStack();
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

    public void setData(){
        // An empty editor leaves both the Contents and the observer untouched.
        if (ET_Detail.getText().toString().isEmpty()){
            return;
        }
        String content = ET_Detail.getText().toString();
        // The text is escaped for HTML, then line breaks are converted. For example, "a & b\nc"
        // becomes "<p>a &amp; b<br />c</p>".
        content = TextUtils.htmlEncode(content).replace("\n","<br />");
        content= "<p>"+content+"</p>";
        // contents is the object taken from the observer's value, and the setValue below notifies
        // that value's observers of the change.
        contents.setPageContent(content);
        observer.getContent().setValue(contents);
    }
}
