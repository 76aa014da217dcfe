/*
 * Author step of the post wizard. It shows the category and headline chosen earlier, prefills the
 * author name from the shared Contents, and writes it back through the activity-scoped
 * AppObserver. Next refuses an empty name and otherwise opens the preview. onStop saves the name
 * too.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

public class Post_05_Author extends Fragment {
    View root;
    TextView l_category, l_headline;
    Contents contents;
    AppObserver observer;
    EditText tf_author;
    Button btnRight, btnLeft;

    public Post_05_Author() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached root means the labels and the author field are filled only when the view is
        // first built.
        if (root == null) {
            root = inflater.inflate(R.layout.post_writer, container, false);
            init(root);
        }
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        // contents is fetched here, before onCreateView, because init reads it to fill the labels.
        contents =  observer.getContent().getValue();
    }

    private void init(View view) {
        tf_author = view.findViewById(R.id.tf_author);
        l_headline = view.findViewById(R.id.l_headline);
        l_category = view.findViewById(R.id.l_category);
        btnRight = view.findViewById(R.id.btn_right);
        btnLeft = view.findViewById(R.id.btn_left);
        //region @SetData
        l_category.setText(contents.getCategory());
        l_headline.setText(contents.getHeadLine());
        tf_author.setText(contents.getAuthor());
        //endregion
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty name is refused. Whitespace passes, because the text is not
                // trimmed.
                if (tf_author.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Author is empty", Toast.LENGTH_LONG).show();
                } else {
                    // The name is saved before Post_06_Preview opens, so the preview reads the
                    // current value.
                    setData();
                    new FragmentOpener(getActivity())
                            .Open(new Post_06_Preview());
                }
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back leaves the save to onStop.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // An empty name is saved here as well, unlike in the Next path.
        setData();
    }

    private void setData() {
        String author = tf_author.getText().toString();
        contents.setAuthor(author);
        // Setting the value notifies the activity's observer with the same Contents object.
        observer.getContent().setValue(contents);
    }
}
