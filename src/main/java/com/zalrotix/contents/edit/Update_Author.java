/*
 * Lets the user edit the author of the content held in the activity-wide AppObserver. The Contents
 * object is read once when the view is first built, and the layout is filled with its category,
 * headline and author. On SAVE the new author is written back to that same object, which is then
 * republished through the observer, sent to Db_Post, and the fragment is popped off the back
 * stack. CANCEL only pops.
 */
package com.zalrotix.contents.edit;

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

public class Update_Author extends Fragment {

    View root;
    AppObserver observer;
    Contents contents;
    Button btnRight, btnLeft;
    TextView l_headline,l_category;
    EditText tf_author;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in root, so returning to this fragment reuses it, and init,
        // with its listeners, runs only once.
        if (root==null){
            root=inflater.inflate(R.layout.post_writer,container,false);
            init();
        }
        return root;
    }

    private void init() {
        // Scoping the ViewModel to the activity gives this fragment the same AppObserver, and so
        // the same Contents, as the screen that opened it.
        observer= ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents=observer.getContent().getValue();
        tf_author=root.findViewById(R.id.tf_author);
        l_headline=root.findViewById(R.id.l_headline);
        l_category=root.findViewById(R.id.l_category);
        btnRight=root.findViewById(R.id.btn_right);
        btnLeft=root.findViewById(R.id.btn_left);
        l_category.setText(contents.getCategory());
        l_headline.setText(contents.getHeadLine());
        tf_author.setText(contents.getAuthor());
        btnLeft.setText("CANCEL");
        btnRight.setText("SAVE");
        setAction();

    }

    private void setAction() {
        btnRight.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The busy state is set before the check below, and the empty branch undoes it.
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setText("PLEASE WAIT");
                // An empty author shows a toast and restores both buttons, and nothing is written or
                // popped.
                if (tf_author.getText().toString().isEmpty()){
                    Toast.makeText(getActivity(),"Author is empty",Toast.LENGTH_LONG).show();
                    btnLeft.setVisibility(View.VISIBLE);
                    btnRight.setText("SAVE");
                }
                else {
                    contents.setAuthor(tf_author.getText().toString());
                    // Publishing the edited object lets observers of the content see the new
                    // author before this fragment is popped.
                    observer.getContent().setValue(contents);
                    new Db_Post().updateAuthor(contents);
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        btnLeft.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

    }
}
