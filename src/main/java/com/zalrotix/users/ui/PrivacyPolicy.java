/*
 * Shows the privacy policy page in a web view inside a fragment. The layout is inflated only once
 * and kept in root. Later calls to onCreateView return the same view, and the page is loaded only
 * during that first inflation.
 */
package com.zalrotix.users.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrotix.R;

public class PrivacyPolicy extends Fragment {

    View root;
    WebView webView;
    ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(root == null){
            root = inflater.inflate(R.layout.simple_webview,container,false);
            initUI();
        }
        return root;
    }

    private void initUI(){
        webView = root.findViewById(R.id.web_view);
        progressBar = root.findViewById(R.id.progress);
        // The progress bar is hidden before the page starts loading and is not shown again
        // anywhere in this class.
        progressBar.setVisibility(View.GONE);
        webView.loadUrl("http://www.newsportal.example/web/?url=home/privacy_policy");
    }
}
