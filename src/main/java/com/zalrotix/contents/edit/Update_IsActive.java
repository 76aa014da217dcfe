/*
 * Lets the user publish or unpublish the post held in the shared AppObserver. init reads the post
 * once, fills the headline, text, button and success message by its status, and wires the button.
 * A tap flips the status between "Y" and "D", puts the changed post back into the shared content,
 * hands it to Db_Post and swaps the process panel for the success panel. Any status other than "Y"
 * is treated as unpublished.
 */
package com.zalrotix.contents.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.contents.db.Db_Post;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;

public class Update_IsActive extends Fragment {

    View root;
    LinearLayout layout_process, layout_success;
    TextView l_message, l_headline,l_text;
    Button btn_publish;
    Contents contents;
    AppObserver observer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating and init run only on the first onCreateView, and later calls return the cached
        // root.
        if (root == null) {
            root = inflater.inflate(R.layout.post_publisher, container, false);
            init();
        }
        return root;
    }


    private void init() {

        observer =  ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents = observer.getContent().getValue();

        layout_process = root.findViewById(R.id.layout_process);
        layout_success = root.findViewById(R.id.layout_success);

        l_message = root.findViewById(R.id.l_message);
        l_headline = root.findViewById(R.id.l_headline);
        l_text = root.findViewById(R.id.l_text);
        btn_publish = root.findViewById(R.id.btn_publish);

        String stat = contents.getIsActive();

        if(stat.equals("Y")){
            // l_message is the success text, set now so it is ready when the success panel shows.
            l_message.setText("Post moved to draft");
            l_headline.setText("Unpublish Post");
            l_text.setText("Your post will be unpublished. Once you unpublish the post, only you will be able to view it");
            btn_publish.setText("YES UNPUBLISH");
        }else{
            l_message.setText( "Post is published and visible to everyone");
            l_headline.setText("Publish Post");
            l_text.setText("Your post will be published. Once you publish the post, it will be visible to everyone");
            btn_publish.setText("PUBLISH");
        }


        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button is disabled first because the status is read again on each tap, so a
                // second tap would flip it back.
                btn_publish.setEnabled(false);

                if(contents.getIsActive().equals("Y")){
                    contents.setIsActive("D");
                    // The same post, now changed, is set again so observers of the shared content
                    // see the new status before the database call.
                    observer.getContent().setValue(contents);
                    new Db_Post().unPublish(contents);
                    layout_process.setVisibility(View.GONE);
                    layout_success.setVisibility(View.VISIBLE);
                }else{
                    contents.setIsActive("Y");
                    observer.getContent().setValue(contents);
                    new Db_Post().publish(contents);
                    layout_process.setVisibility(View.GONE);
                    layout_success.setVisibility(View.VISIBLE);
                }

            }
        });

    }
}
