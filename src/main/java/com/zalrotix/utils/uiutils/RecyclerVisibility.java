package com.zalrotix.utils.uiutils;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a list, its progress bar and its retry button for one loading state.
 */
public class RecyclerVisibility {
    RecyclerView recyclerView;
    ProgressBar progressBar;
    Button btnRetry;

    public RecyclerVisibility(RecyclerView recyclerView, ProgressBar progressBar, Button btnRetry) {
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.btnRetry = btnRetry;
    }

    /**
     * 0: first load, progress only. 1: list. 2: list while more items load. 3: no network or
     * failed, retry button; the list stays as it was.
     */
    public void setVisiblity(int state) {
        switch (state) {
            case 0:
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.GONE);
                break;
            case 1:
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                btnRetry.setVisibility(View.GONE);
                break;
            case 2:
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                btnRetry.setVisibility(View.GONE);
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                btnRetry.setVisibility(View.VISIBLE);
                break;
        }
    }
}
