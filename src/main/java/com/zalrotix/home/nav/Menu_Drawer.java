/*
 * Wires a NavigationView so that picking a drawer item checks it, closes the drawer and swaps in
 * that item's screen. setupDrawerContent registers the listener once, and each later selection
 * goes through openFragments. An item with no matching case is still checked and still closes the
 * drawer, but opens nothing.
 */
package com.zalrotix.home.nav;

import android.content.Context;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrotix.R;
import com.zalrotix.authors.ui.List_Of_Authors;
import com.zalrotix.category.ui.List_Of_Category;
import com.zalrotix.contents.ui.All;
import com.google.android.material.navigation.NavigationView;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

public class Menu_Drawer {

    Context context;
    DrawerLayout mDrawerLayout;

    public Menu_Drawer(Context context, DrawerLayout mDrawerLayout) {
        this.context = context;
        this.mDrawerLayout = mDrawerLayout;
    }


    public void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        menuItem.setChecked(true);
                        mDrawerLayout.closeDrawers();
                        openFragments(id);

                        // Returning true tells NavigationView the selection was handled, so the
                        // item is shown as selected.
                        return true;
                    }
                });
    }

    private void openFragments(int id) {

        // Each tap builds a new fragment, so going back to a screen recreates it instead of
        // reusing the earlier instance.
        switch (id) {

            case R.id.nav_home:
                new FragmentOpener(context).Open(new All());
                break;
            case R.id.nav_authors:
                new FragmentOpener(context).Open(new List_Of_Authors());
                break;

            case R.id.nav_category:
                new FragmentOpener(context).Open(new List_Of_Category());
                break;
        }

    }


}
