/*
 * Edits the headline of the content held in the activity-wide AppObserver. init shows the current
 * category and headline. SAVE with a blank field only shows a toast. Otherwise both buttons are
 * disabled, and setData stores the headline in the Contents, publishes it, writes it with Db_Post
 * and pops the fragment.
 */
package com.zalrotix.contents.edit;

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
import com.zalrotix.contents.db.Db_Post;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;

public class Update_Headline extends Fragment {

    View root;
    AppObserver observer;
    Contents contents;
    EditText ET_Headline;
    TextView l_category;
    Button btnRight, btnCenter, btnLeft;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view and its listeners are built once and kept in root for later returns to this
        // fragment.
        if (root == null) {
            root = inflater.inflate(R.layout.post_headline, container, false);
            init(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        // Read in onAttach so that init, which runs later in onCreateView, can fill the fields
        // from it.
        contents = observer.getContent().getValue();
    }

    private void init(View view) {
        ET_Headline=view.findViewById(R.id.TF_Headline);
        l_category=view.findViewById(R.id.l_category);
        btnRight=view.findViewById(R.id.btn_right);
        btnCenter=view.findViewById(R.id.btn_center);
        btnLeft=view.findViewById(R.id.btn_left);
        btnCenter.setVisibility(View.INVISIBLE);
        btnLeft.setText("CANCEL");
        btnRight.setText("SAVE");
        l_category.setText(contents.getCategory());
        ET_Headline.setText(contents.getHeadLine());
        btnRight.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string counts as blank; a headline made of spaces passes and is
                // saved as typed.
                if (ET_Headline.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(),"Blank headline",Toast.LENGTH_LONG).show();
                }
                else {
                    btnRight.setText("PLEASE WAIT");
                    btnLeft.setText("Saving...");
                    // Disabling both buttons keeps a second tap from starting another save or
                    // leaving in the middle of one.
                    btnRight.setEnabled(false);
                    btnLeft.setEnabled(false);
                    setData();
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
    private void setData() {
        String headline = ET_Headline.getText().toString();
        // The text is stored unchanged, with no trimming, before the observer and the database see
        // it.
        contents.setHeadLine(headline);
        observer.getContent().setValue(contents);
        new Db_Post().updateHeadline(contents);
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
