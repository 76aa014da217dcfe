package com.zalrotix.contents.post;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Contents;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

/**
 * Activity that hosts the posting wizard, where each step is a fragment.
 */
public class Post_Home extends AppCompatActivity {
    FragmentManager fragmentManager;
    AppObserver observer;
    Contents contents = new Contents();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_home);
        init();
    }

    private void init()
    {
        observer = ViewModelProviders.of(this).get(AppObserver.class);
        // Keeps the field pointing at whichever Contents a step last set. The observer is bound to
        // this activity's lifecycle.
        observer.getContent().observe(this, new Observer<Contents>() {
            @Override
            public void onChanged(@Nullable Contents contents) {
                Post_Home.this.contents = contents;
            }
        });

        //region @Initialize User
        String id = AppStatic.getUsers().getId();
        // Stamps the creation time and the current user's id on the activity's Contents when the
        // wizard starts: the one the shared observer holds, which every step reads.
        contents = observer.getContent().getValue();
        contents.setCreateOn(System.currentTimeMillis());
        contents.setCreateBy(id);
        //endregion

        new FragmentOpener(this).Replace(new Post_02_Category());
    }
}
