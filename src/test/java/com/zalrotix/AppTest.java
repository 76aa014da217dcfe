package com.zalrotix;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.peasx.app.droidglobal.R;
import com.yalantis.ucrop.UCropActivity;
import com.zalrotix.home.ui.AppStart;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.data.AppDatabase;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.zalrotix.users.db.Db_UserSave;
import com.zalrotix.utils.data.DataID;
import com.zalrotix.utils.data.DataManager;
import com.zalrotix.utils.models.AppStatic;
import com.zalrotix.utils.models.Users;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every test shares: an empty Firestore stand-in, no signed-in user, a fresh local database,
 * and the app started the way a user starts it, from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final FirebaseFirestore store = FirebaseFirestore.getInstance();

    @Before
    public void resetApp() {
        store.clearPersistence();
        AppStatic.setUsers(null);
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.zalrotix.FacebookInitProvider");
    }

    @After
    public void closeDatabase() throws Exception {
        // AppDatabase keeps one instance per process; each test gets a new application and file.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppDatabase db = (AppDatabase) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    /** Opens the launcher activity and follows it to Main, as a user's tap on the icon does. */
    protected Main startApp() {
        AppStart splash = Robolectric.buildActivity(AppStart.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();
        idle();
        return main;
    }

    /** Taps an item of the navigation drawer. */
    protected static void drawer(Main main, int id) {
        ((NavigationView) main.findViewById(com.zalrotix.R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The user cached offline in LOCAL_DATA row 1. */
    protected static Users cachedUser() {
        return new Gson().fromJson(new DataManager(RuntimeEnvironment.getApplication()).getLocalData(DataID.USER_DATA).getData(), Users.class);
    }

    /** Runs what the main looper holds, Firestore answers included, for a short while. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The fragment shown in the activity's fragment container. */
    protected static Fragment shown(Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Lays a list out so that its rows exist as views. */
    protected static <V extends ViewGroup> V laidOut(V list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The list's next query fails, as when the server can't be reached: the progress bar gives way
     * to the retry button, which is returned.
     */
    protected static View failed(View screen, Object list) {
        ((OnFailureListener) list).onFailure(new Exception("Failed to get documents from server"));
        assertEquals(View.GONE, screen.findViewById(com.zalrotix.R.id.progressBar).getVisibility());
        View retry = screen.findViewById(com.zalrotix.R.id.btn_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        return retry;
    }

    /** Taps the retry button: the page is asked for again, and the button goes. */
    protected static void retry(View retry) {
        retry.performClick();
        idle();
        assertEquals(View.GONE, retry.getVisibility());
    }

    /**
     * Binds the card at row, which shows its post's image, to the next row's post, as scrolling
     * reuses it; returns the card.
     */
    protected static View reusedForNextRow(RecyclerView list, int row) {
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(row);
        assertEquals(View.VISIBLE, card.itemView.findViewById(com.zalrotix.R.id.image).getVisibility());
        list.getAdapter().bindViewHolder(card, row + 1);
        return card.itemView;
    }

    /** Puts a document into a collection as the server would hold it; returns its id. */
    protected String seed(String collection, Object document) {
        return store.collection(collection).add(document).getResult().getId();
    }

    /** A user signed in earlier: stored in USERS and cached offline, so the app starts signed in. */
    protected Users signIn(Users user) {
        user.setId(seed("USERS", user));
        new Db_UserSave(user).saveToOffline(RuntimeEnvironment.getApplication());
        return user;
    }

    protected Users signIn(String name) {
        Users user = new Users();
        user.setName(name);
        return signIn(user);
    }

    /** A stored document's fields, or null when it is missing. */
    protected Map<String, Object> doc(String collection, String id) {
        return store.collection(collection).document(id).get().getResult().getData();
    }

    /**
     * A gallery's answer to a pick: a MediaStore content Uri whose DATA column names a real PNG
     * of the given size, as the media provider serves it.
     */
    protected static Intent galleryPick(int width, int height) throws IOException {
        return galleryPick(width, height, true);
    }

    /** As galleryPick, but withPath false leaves the DATA column empty: the image is only served. */
    protected static Intent galleryPick(int width, int height, boolean withPath) throws IOException {
        File png = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                rows.addRow(new Object[]{withPath ? png.getPath() : null});
                return rows;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        });
        Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(png));
        return new Intent().setData(picked);
    }

    /** Answers the next activity the app started for a result: RESULT_OK with the given data. */
    protected static void answer(Activity activity, Intent data) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        idle();
    }

    /** Runs the crop screen the app started (uCrop's stand-in) and hands its result back. */
    protected static void followCrop(Activity activity) {
        crop(activity);
        idle();
    }

    /**
     * As followCrop, but the uploaded copy (its path in the storage bucket) is gone before the app
     * asks for its link, so the link request fails.
     */
    protected static void followCropLosingTheLink(Activity activity, String uploaded) {
        crop(activity);
        new File(new File(System.getProperty("java.io.tmpdir"), "firebase-storage-bucket"), uploaded).delete();
        idle();
    }

    private static void crop(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(UCropActivity.class, request).create().get();
        shadowOf(activity).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** After a failed upload: the choose button is back and the message says so. */
    protected static void assertUploadFailed(Activity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(com.zalrotix.R.id.btn_save).getVisibility());
        TextView message = activity.findViewById(com.zalrotix.R.id.l_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Processing failed. Retry", message.getText().toString());
    }
}
