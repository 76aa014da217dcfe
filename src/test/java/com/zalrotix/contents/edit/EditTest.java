/*
 * Seeds posts owned by the signed-in user, opens one in the owner's reader from the profile's
 * published or draft list, and drives each editor reached through the vote panel's edit button and
 * the edit menu. The returned view is typed into, saved with its right button, and the stored
 * document is read back with doc. Call order matters: openMine must run first, because edit works
 * on the reader it leaves shown. Each edit call reopens the menu, so every editor starts from the
 * reader. The uid set before each test becomes createBy of every seeded post, which is what lets
 * the owner's lists find them.
 */
package com.zalrotix.contents.edit;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Category;
import com.zalrotix.utils.models.Contents;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The edit menu of the owner's reader, each editor, and publish/unpublish. */
public class EditTest extends AppTest {

    /**
     * Id of the signed-in user, set before each test and written as createBy by post.
     */
    String uid;

    @Before
    public void signedIn() {
        uid = signIn("Asha").getId();
    }

    @Test
    public void editorsSavePublishedPostThenUnpublishMovesIt() throws Exception {
        // Poetry is seeded first and Stories second, so the category list tapped below has Stories
        // at index 1.
        Category poetry = new Category();
        poetry.setCategoryName("Poetry");
        poetry.setContentCount(9);
        seed("CATEGORIES", poetry);
        Category stories = new Category();
        stories.setCategoryName("Stories");
        stories.setContentCount(3);
        // seed returns the new document's id, which the category assertions compare against.
        String storiesId = seed("CATEGORIES", stories);
        String id = seed("CONTENTS", post("Y"));
        Main main = openMine(R.id.btn_viewPublished);

        // Row 0 of the menu opens the category list, and its second child is Stories.
        laidOut((RecyclerView) edit(main, 0).findViewById(R.id.simple_list)).getChildAt(1).performClick();
        save(main);
        // Rows 1, 2 and 3 open the headline, author and content editors.
        type(edit(main, 1), R.id.TF_Headline, "New headline");
        save(main);
        type(edit(main, 2), R.id.tf_author, "Mira");
        save(main);
        type(edit(main, 3), R.id.TF_Detail, "New text");
        save(main);
        // The permission is granted before row 4's image button is tapped, then a 1000 by 1000
        // gallery pick is answered and cropped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit(main, 4).findViewById(R.id.btn_save).performClick();
        answer(main, galleryPick(1000, 1000));
        followCrop(main);
        // The reader shown after the last save already shows the new headline.
        assertEquals("New headline", ((TextView) shown(main).getView().findViewById(R.id.l_headline)).getText().toString());
        Map<String, Object> stored = doc("CONTENTS", id);
        assertEquals(storiesId, stored.get("categoryId"));
        assertEquals("Stories", stored.get("category"));
        assertEquals("New headline", stored.get("headLine"));
        assertEquals("Mira", stored.get("author"));
        // Plain typed text is stored wrapped in a paragraph tag.
        assertEquals("<p>New text</p>", stored.get("pageContent"));
        // imageLink holds a URI string whose path is a local file, so ImageIO can read the cropped
        // result directly.
        BufferedImage image = ImageIO.read(new File(Uri.parse((String) stored.get("imageLink")).getPath()));
        // The 1000 by 1000 pick is expected to be stored at 800 by 600.
        assertEquals(800, image.getWidth());
        assertEquals(600, image.getHeight());

        // On a published post, row 5 unpublishes: the document leaves CONTENTS and reappears in
        // CONTENTS_DRAFT under the same id with isActive "D", keeping the edited headline.
        edit(main, 5).findViewById(R.id.btn_publish).performClick();
        idle();
        assertNull(doc("CONTENTS", id));
        assertEquals("D", doc("CONTENTS_DRAFT", id).get("isActive"));
        assertEquals("New headline", doc("CONTENTS_DRAFT", id).get("headLine"));
    }

    @Test
    public void draftEditsGoToDraftsAndPublishMovesIt() {
        // A draft is opened from the drafts list, so saving writes to CONTENTS_DRAFT and row 5
        // publishes it into CONTENTS with isActive "Y".
        String id = seed("CONTENTS_DRAFT", post("D"));
        Main main = openMine(R.id.btn_viewDraft);

        type(edit(main, 1), R.id.TF_Headline, "Draft headline");
        save(main);
        assertEquals("Draft headline", doc("CONTENTS_DRAFT", id).get("headLine"));

        edit(main, 5).findViewById(R.id.btn_publish).performClick();
        idle();
        assertNull(doc("CONTENTS_DRAFT", id));
        assertEquals("Y", doc("CONTENTS", id).get("isActive"));
        assertEquals("Draft headline", doc("CONTENTS", id).get("headLine"));
    }

    @Test
    public void unchangedContentSaveKeepsTheStoredText() {
        Contents c = post("Y");
        // A line break is stored as a br tag, so re-saving without typing must not rewrite it.
        c.setPageContent("<p>Old<br />text</p>");
        String id = seed("CONTENTS", c);
        Main main = openMine(R.id.btn_viewPublished);

        // The content editor is opened and saved with nothing typed.
        edit(main, 3);
        save(main);

        assertEquals("<p>Old<br />text</p>", doc("CONTENTS", id).get("pageContent"));
    }

    @Test
    public void contentWithAngleBracketsIsSavedAndShownAsTyped() {
        String id = seed("CONTENTS", post("Y"));
        Main main = openMine(R.id.btn_viewPublished);

        type(edit(main, 3), R.id.TF_Detail, "Use <b> for bold & more");
        save(main);

        // Typed angle brackets and ampersands are escaped before wrapping, so "<" becomes "&lt;"
        // and "&" becomes "&amp;", while the reader shows the text unescaped.
        assertEquals("<p>Use &lt;b&gt; for bold &amp; more</p>", doc("CONTENTS", id).get("pageContent"));
        // trim drops any whitespace the reader adds around the paragraph.
        assertEquals("Use <b> for bold & more",
                ((TextView) shown(main).getView().findViewById(R.id.l_text)).getText().toString().trim());
    }

    @Test
    public void failedImageLinkRequestLetsTheOwnerChooseAgain() throws Exception {
        Contents c = post("Y");
        String id = seed("CONTENTS", c);
        Main main = openMine(R.id.btn_viewPublished);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        edit(main, 4).findViewById(R.id.btn_save).performClick();
        answer(main, galleryPick(1000, 1000));
        // The crop goes on while the download link for images/content/<id>.png is lost.
        followCropLosingTheLink(main, "images/content/" + id + ".png");

        assertUploadFailed(main);
        // The stored imageLink stays as seeded, and the image editor stays open so another picture
        // can be chosen.
        assertEquals(c.getImageLink(), doc("CONTENTS", id).get("imageLink"));
        assertTrue(shown(main) instanceof Update_CImage);
    }

    /**
     * Builds an owned post with old values; pass "Y" for CONTENTS and "D" for CONTENTS_DRAFT.
     */
    private Contents post(String isActive) {
        Contents c = new Contents();
        c.setHeadLine("Old headline");
        c.setAuthor("Old author");
        c.setCategory("Poetry");
        c.setPageContent("<p>Old text</p>");
        c.setCreateBy(uid);
        c.setIsActive(isActive);
        return c;
    }

    /** Account -> profile -> my posts or my drafts -> the one row, read as its owner. */
    private Main openMine(int listButton) {
        Main main = startApp();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_account));
        idle();
        shown(main).getView().findViewById(listButton).performClick();
        idle();
        // The seeded post is the only row, so child 0 is the one opened.
        laidOut((RecyclerView) shown(main).getView().findViewById(R.id.simple_list)).getChildAt(0).performClick();
        idle();
        return main;
    }

    /** The vote panel's edit button, then a row of the edit menu; returns the editor's view. */
    private static View edit(Main main, int row) {
        // The edit button sits in the child fragment held in vote_container.
        shown(main).getChildFragmentManager().findFragmentById(R.id.vote_container)
                .getView().findViewById(R.id.btn_edit).performClick();
        idle();
        // The edit menu is a dialog fragment found by the "Update_Home" tag.
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Update_Home");
        ListView list = menu.getView().findViewById(R.id.listview);
        // The row view is built from the adapter, so the click does not depend on the list having
        // been laid out.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
        // The editor opened by the menu row is now the shown fragment.
        return shown(main).getView();
    }

    private static void type(View editor, int field, String text) {
        ((EditText) editor.findViewById(field)).setText(text);
    }

    private static void save(Main main) {
        // The editor's right button saves, and idling lets the write finish before the store is
        // read.
        shown(main).getView().findViewById(R.id.btn_right).performClick();
        idle();
    }
}
