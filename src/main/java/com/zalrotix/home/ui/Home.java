/*
 * Fragment that inflates rec_list once and keeps it, so later onCreateView calls return the same
 * view.
 */
package com.zalrotix.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrotix.R;

public class Home extends Fragment {
    View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // init runs only on that first inflation and is not repeated when the view is requested
        // again.
        if(view==null){
            view=inflater.inflate(R.layout.rec_list,container,false);
            init();
        }


        return view;
    }

    private void init() {
    }


}
