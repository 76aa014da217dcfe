package com.zalrotix.home.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalrotix.R;
import com.zalrotix.contents.ui.All;
import com.zalrotix.home.nav.Menu_Drawer;
import com.zalrotix.home.util.OnAppStart;
import com.zalrotix.users.ui.ProfileHome;
import com.zalrotix.users.ui.SignIn;
import com.zalrotix.utils.models.AppStatic;
import com.google.android.material.navigation.NavigationView;
import com.peasx.app.droidglobal.ui.util.FragmentOpener;

/**
 * Main screen: toolbar, navigation drawer and the fragment container, starting with the All feed.
 */
public class Main extends AppCompatActivity {
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    NavigationView navView;
    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();

        new OnAppStart(this).runWhenMainOpens();
        // The feed is the first screen and has no back stack entry. A recreated activity keeps
        // the fragments it restored.
        if (savedInstanceState == null) {
            new FragmentOpener(this).Replace(new All());
        }
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        // 0: no content descriptions of its own; the toolbar keeps its default.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navView = findViewById(R.id.nav_view);
        new Menu_Drawer(this, drawerLayout).setupDrawerContent(navView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer icon opens and closes the drawer.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        // menu_account comes from menu_main, which All inflates. An empty user id means signed
        // out, so it leads to SignIn; a signed-in user gets the profile.
        if (item.getItemId() == R.id.menu_account) {
            if (AppStatic.getUsers().getId().isEmpty()) {
                new FragmentOpener(this).Open(new SignIn());
            } else {
                new FragmentOpener(this).Open(new ProfileHome());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
