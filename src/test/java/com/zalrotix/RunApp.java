/*
 * Starts the app the way a device would. It starts the manifest's content providers and puts three
 * sample posts into CONTENTS. It then launches the launcher activity and follows its next intent
 * into Main. Once the main looper has run for a second, it prints the toolbar title, each drawer
 * entry and the text of each feed row.
 */
package com.zalrotix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zalrotix.home.ui.AppStart;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.fire.FSConnect;
import com.zalrotix.utils.models.Contents;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: runs the manifest's launcher activity under Robolectric, the app's host here,
 * follows it to Main and prints what the screen shows. Not part of the test suite; asserts
 * nothing. Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    /**
     * Runs only the start method through JUnitCore and prints each failure's stack trace. The
     * process exit code is 0 when start passed and 1 when it failed.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(RunApp.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Like Android, the manifest's content providers start before any activity.
        Context context = RuntimeEnvironment.getApplication();
        // Reads the package's provider entries and starts each one by its class name and
        // authority, as Android does before any activity runs.
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
        }

        // The server's side of the feed: a few posts in the Firestore stand-in, which starts empty.
        String[][] posts = {{"1", "News", "Rain expected in the valley"}, {"2", "Poetry", "The river at dusk"},
                {"1", "Sports", "Local club wins the cup"}};
        // Each post's updateOn is one minute further in the past than the one before. The first
        // post is 60000 ms old and the third is 180000 ms old, so their times differ.
        for (int i = 0; i < posts.length; i++) {
            Contents post = new Contents();
            post.setContentType(Integer.parseInt(posts[i][0]));
            post.setCategory(posts[i][1]);
            post.setHeadLine(posts[i][2]);
            post.setPageContent("A sample post written for the start.");
            post.setUpdateOn(System.currentTimeMillis() - 60000L * (i + 1));
            // The add tasks are not awaited here; they are left to finish while the main looper
            // runs later.
            FSConnect.get().collection("CONTENTS").add(post);
        }

        // The launch intent comes from the package manager, so AppStart receives the same intent
        // the launcher would send it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        AppStart splash = Robolectric.buildActivity(AppStart.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        // One second, longer than the 100 ms the tests idle for, gives the feed query time to
        // answer before anything is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Screen: " + main.getSupportActionBar().getTitle());
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < drawer.size(); i++) {
            System.out.println("Drawer: " + drawer.getItem(i).getTitle());
        }
        // The list is measured and laid out at a 1080 by 1920 size so that its rows exist as child
        // views to print.
        RecyclerView list = main.findViewById(R.id.simple_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        System.out.println("Feed rows: " + list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row " + (i + 1) + ": " + texts(list.getChildAt(i)));
        }
    }

    /**
     * Walks the view tree depth first and collects the text of each visible, non-empty TextView,
     * including subclasses such as buttons, each followed by " | ". Other views add nothing of
     * their own. Visibility is checked only on the TextView itself, so text under a hidden parent
     * is still printed.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return view.getVisibility() == View.VISIBLE && text.length() > 0 ? text + " | " : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
