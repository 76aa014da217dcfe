// Stand-in for the droidglobal helper library, written from this app's calls.
package com.peasx.app.droidglobal.ui.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.peasx.app.droidglobal.R;

/**
 * Puts fragments into the activity's R.id.fragment_container, or shows dialog fragments.
 */
public class FragmentOpener {
    private final FragmentManager fm;

    public FragmentOpener(Context context) {
        // a view's context may wrap the activity
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        fm = ((FragmentActivity) context).getSupportFragmentManager();
    }

    /** Replaces the container's fragment and adds the change to the back stack. */
    public void Open(Fragment fragment) {
        fm.beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    public void Open(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        Open(fragment);
    }

    /** Shows the dialog fragment over the current screen. */
    public void OpenDialog(DialogFragment dialog) {
        dialog.show(fm, dialog.getClass().getSimpleName());
    }

    /** Replaces the container's fragment without a back stack entry. */
    public void Replace(Fragment fragment) {
        fm.beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
