/*
 * Shows a dialog of edit actions for the post held in the activity's shared AppObserver, and opens
 * the chosen editor fragment. onCreateView inflates the layout once and calls init, which reads
 * the post, builds six labels and wires the list. A tap passes the row position to listClick and
 * then dismisses the dialog. The label order in init must match the cases in listClick, because
 * only the position picks the fragment.
 */
package com.zalrotix.contents.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.zalrotix.utils.uiutils.Arr_SimpleAdptor;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

public class Update_Home extends DialogFragment {

    View root;
    ListView listView;
    String[] arr = new String[]{};
    Contents contents;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is kept in root, so a second onCreateView on the same instance returns it
        // without inflating or running init again.
        if(root==null){
            root = inflater.inflate(R.layout.post_edit_home,container,false);
            init();

        }
        return root;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            // Width fills the screen and height wraps the list, and a tap outside the dialog
            // closes it.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private void init(){

        // The post is read once here, so it must already be set in the shared content with a
        // non-null status. A status of "Y" makes the last label "Unpublish", and any other value
        // makes it "Publish".
        contents = ViewModelProviders.of(getActivity()).get(AppObserver.class).getContent().getValue();
        arr = new String[]{
                "Change Category",
                "Change Headline",
                "Change Author",
                "Edit Main Content",
                "Upload Image",
                contents.getIsActive().equals("Y")?"Unpublish":"Publish"
        };


        listView = root.findViewById(R.id.listview);
        listView.setAdapter(new Arr_SimpleAdptor(getActivity(),arr));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listClick(position);
                getDialog().dismiss();
            }
        });
    }

    private void listClick(int i){
        // Positions 0 to 5 follow the labels in arr, and any other position opens nothing.
        switch (i){
            case 0:
                new FragmentOpener(getActivity()).Open(new Update_Category());
                break;
            case 1:
                new FragmentOpener(getActivity()).Open(new Update_Headline());
                break;
            case 2:
                new FragmentOpener(getActivity()).Open(new Update_Author());
                break;
            case 3:
                new FragmentOpener(getActivity()).Open(new Update_Content());
                break;
            case 4:
                new FragmentOpener(getActivity()).Open(new Update_CImage());
                break;
            case 5:
                new FragmentOpener(getActivity()).Open(new Update_IsActive());
                break;

        }
    }

}
