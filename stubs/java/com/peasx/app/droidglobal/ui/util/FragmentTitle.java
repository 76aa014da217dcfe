// Stand-in for the droidglobal helper library, written from this app's calls.
package com.peasx.app.droidglobal.ui.util;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the screen title: the support action bar's when there is one, else the activity's.
 */
public class FragmentTitle {

    public static void change(Activity activity, String title) {
        if (activity == null) return;
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (bar != null) bar.setTitle(title);
        else activity.setTitle(title);
    }

    public static void changeToHome(Activity activity, String title) {
        change(activity, title);
    }
}
