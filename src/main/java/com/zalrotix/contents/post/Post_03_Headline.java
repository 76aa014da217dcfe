/*
 * Headline step of the post wizard. It shows the chosen category, prefills the headline from the
 * shared Contents and writes the edited text back through the activity-scoped AppObserver. The
 * Next button only moves on when the text is not blank. onStop also saves, so text typed before
 * going back or leaving the screen is kept.
 */
package com.zalrotix.contents.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

public class Post_03_Headline extends Fragment {

    View root;
    Contents contents;
    EditText ET_Headline;
    TextView l_category;
    Button btnRight;
    Button btnLeft;
    AppObserver observer;

    public Post_03_Headline() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached root makes init run once, so the prefill from contents happens only when the
        // view is first built.
        if (root == null) {
            root = inflater.inflate(R.layout.post_headline, container, false);
            init(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // contents is read here in onAttach, which comes before onCreateView, so init can use it
        // straight away.
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents =  observer.getContent().getValue();
    }

    private void init(View view) {
        ET_Headline = view.findViewById(R.id.TF_Headline);
        l_category = view.findViewById(R.id.l_category);
        btnRight = view.findViewById(R.id.btn_right);
        btnLeft = view.findViewById(R.id.btn_left);
        //region @SetData
        l_category.setText(contents.getCategory());
        ET_Headline.setText(contents.getHeadLine());
        //endregion
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a headline of only spaces passes this check.
                if (ET_Headline.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Blank headline", Toast.LENGTH_LONG).show();
                } else {
                    // The headline is saved before the next step opens, so Post_04_Content shows
                    // it on its label.
                    setData();
                    new FragmentOpener(getActivity()).Open(new Post_04_Content());
                }
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the fragment stack. The typed text is saved by onStop, not here.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    //region @DataPass
    @Override
    public void onStop() {
        super.onStop();
        // The headline is saved whether it is blank or not, which is how going back keeps a draft.
        setData();
    }

    private void setData(){
        String headline =  ET_Headline.getText().toString();
        contents.setHeadLine(headline);
        // Setting the value notifies the activity's observer, which stores this same Contents in
        // Post_Home's field.
        observer.getContent().setValue(contents);
    }
    //endregion
}
