/*
 * Drives the write-a-post wizard, which is launched from the profile's write-new button, through
 * its steps to the publish screen, then checks what lands in the store. Each helper builds on the
 * one below it: toCategory starts the Post_Home activity from the intent Main fired, toContent
 * picks the first category and types a headline, and toPublish types the text and an author before
 * stepping on to publish. Whichever step fragment sits in the container is found with current, and
 * next taps its right button. The steps share one post held in the wizard's AppObserver view
 * model, which is how the publish checks can be fed directly.
 */
package com.zalrotix.contents.post;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.models.Contents;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The write wizard started from the profile, and the publish checks. */
public class WriteTest extends AppTest {

    /**
     * Long enough to pass the content length check, unlike "Too short.".
     */
    static final String TEXT = "The rain came down over the hills all night long, and by morning "
            + "the river had reached the old stone bridge.";

    /**
     * uid is the signed-in writer, and catId is the id of the only category, Poetry, seeded before
     * each test.
     */
    String uid, catId;

    @Before
    public void signedInWithCategory() {
        uid = signIn("Asha").getId();
        Category category = new Category();
        category.setCategoryName("Poetry");
        category.setContentCount(5);
        catId = seed("CATEGORIES", category);
    }

    @Test
    public void submitStoresPublishedPostAndCloses() {
        Post_Home post = toPublish(TEXT);
        confirm(post, R.id.btn_submit);

        // The positive answer on submit stores exactly one post in CONTENTS, with catId and uid
        // copied from the chosen category and the signed-in user.
        assertEquals(1, store.collection("CONTENTS").get().getResult().size());
        Map<String, Object> stored = store.collection("CONTENTS").get().getResult().getDocuments().get(0).getData();
        assertEquals("Poetry", stored.get("category"));
        assertEquals(catId, stored.get("categoryId"));
        assertEquals("Rain", stored.get("headLine"));
        // The content step wraps the typed text in a paragraph.
        assertEquals("<p>" + TEXT + "</p>", stored.get("pageContent"));
        assertEquals("Kabir", stored.get("author"));
        assertEquals(uid, stored.get("createBy"));
        assertEquals("Y", stored.get("isActive"));
        // The wizard finishes after a successful store.
        assertTrue(post.isFinishing());
    }

    @Test
    public void draftStoresDraftPost() {
        // Saving as a draft writes only to CONTENTS_DRAFT, with isActive "D".
        Post_Home post = toPublish(TEXT);
        confirm(post, R.id.btn_save_as_draft);

        assertTrue(store.collection("CONTENTS").get().getResult().isEmpty());
        assertEquals(1, store.collection("CONTENTS_DRAFT").get().getResult().size());
        Map<String, Object> stored = store.collection("CONTENTS_DRAFT").get().getResult().getDocuments().get(0).getData();
        assertEquals("Rain", stored.get("headLine"));
        assertEquals("D", stored.get("isActive"));
        assertTrue(post.isFinishing());
    }

    @Test
    public void publishRejectsIncompletePost() {
        Post_Home post = toPublish("Too short.");
        View submit = publishView(post).findViewById(R.id.btn_submit);
        submit.performClick();
        // The expected message ends with a space.
        assertEquals("Content is too short. ", ShadowToast.getTextOfLatestToast());

        // The dialog reads the wizard's shared post, so the other checks are reached through it.
        Contents contents = ViewModelProviders.of(post).get(AppObserver.class).getContent().getValue();
        contents.setPageContent("<p>" + TEXT + "</p>");
        // The content check now passes, so a blank headline is what fails.
        contents.setHeadLine("");
        submit.performClick();
        assertEquals("Headline is too short.", ShadowToast.getTextOfLatestToast());
        // The headline is still blank when the category is cleared, yet the latest toast is
        // expected to be the category message.
        contents.setCategory("");
        submit.performClick();
        assertEquals("Undefined Category.", ShadowToast.getTextOfLatestToast());

        // Because every check failed, no confirmation dialog opened and neither collection got a
        // document.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(store.collection("CONTENTS").get().getResult().isEmpty());
        assertTrue(store.collection("CONTENTS_DRAFT").get().getResult().isEmpty());
    }

    @Test
    public void contentStepKeepsTheTextAsTypedWhenRevisited() {
        Post_Home post = toContent();
        ((EditText) step(post, R.id.TF_Detail)).setText("Rain & wind\nat night");
        // Going back one step and forward again reopens the content step.
        step(post, R.id.btn_left).performClick();
        idle();
        next(post);

        // The field shows the raw text rather than its stored form.
        assertEquals("Rain & wind\nat night", ((EditText) step(post, R.id.TF_Detail)).getText().toString());
        next(post);
        // Leaving the step stores HTML: "&" becomes "&amp;", the newline becomes a br tag, and the
        // whole is wrapped in a paragraph.
        assertEquals("<p>Rain &amp; wind<br />at night</p>",
                ViewModelProviders.of(post).get(AppObserver.class).getContent().getValue().getPageContent());
    }

    @Test
    public void failedCategoryPageOffersRetry() {
        Post_Home post = toCategory();
        Fragment categories = current(post);
        // failed makes the category load fail and returns its retry view.
        View retry = failed(categories.getView(), categories);
        // Prose is seeded after the failure, so the retried load returns two categories, Poetry
        // and Prose.
        Category prose = new Category();
        prose.setCategoryName("Prose");
        prose.setContentCount(2);
        seed("CATEGORIES", prose);

        retry(retry);
        assertEquals(2, ((RecyclerView) step(post, R.id.simple_list)).getAdapter().getItemCount());
    }

    /** Signed in: account -> profile -> write new, then every step up to the publish dialog. */
    private Post_Home toPublish(String text) {
        Post_Home post = toContent();
        ((EditText) step(post, R.id.TF_Detail)).setText(text);
        next(post);
        ((EditText) step(post, R.id.tf_author)).setText("Kabir");
        // The step after the author one needs no input and is passed over by the second next.
        next(post);
        next(post);
        return post;
    }

    /** Signed in: account -> profile -> write new, category and headline, up to the content step. */
    private Post_Home toContent() {
        Post_Home post = toCategory();
        // Child 0 is Poetry, the single category seeded before each test.
        laidOut((RecyclerView) step(post, R.id.simple_list)).getChildAt(0).performClick();
        next(post);
        ((EditText) step(post, R.id.TF_Headline)).setText("Rain");
        next(post);
        return post;
    }

    /** Signed in: account -> profile -> write new, at the category step. */
    private Post_Home toCategory() {
        Main main = startApp();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_account));
        idle();
        shown(main).getView().findViewById(R.id.btn_writeNew).performClick();
        // The activity Main asked to start is built from its recorded intent, because Robolectric
        // does not launch it on its own.
        Post_Home post = Robolectric.buildActivity(Post_Home.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return post;
    }

    private void confirm(Post_Home post, int button) {
        publishView(post).findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static View publishView(Post_Home post) {
        // The publish screen is looked up by its tag instead of through the step container.
        return post.getSupportFragmentManager().findFragmentByTag("Post_07_Publish").getView();
    }

    private static View step(Post_Home post, int id) {
        return current(post).getView().findViewById(id);
    }

    private static Fragment current(Post_Home post) {
        // The container id comes from a library's resource class, not the app's R.
        return post.getSupportFragmentManager().findFragmentById(com.peasx.app.droidglobal.R.id.fragment_container);
    }

    private static void next(Post_Home post) {
        step(post, R.id.btn_right).performClick();
        idle();
    }
}
