/*
 * Tests an author's header image from start to finish. The gallery answers a pick, the crop
 * screen's result is handed back, and the checks look at the stored AUTHORS document and the
 * uploaded file. A successful pick must leave a 400 by 400 image at images/authors/<id>.png and a
 * newer updateOn. A failed link request must leave updateOn unchanged, keep the image screen open
 * and show the failure message.
 */
package com.zalrotix.authors.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.ui.By_Author;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Authors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthorImageTest extends AppTest {

    /**
     * The seeded author's id, set by pickImage. assertLinked and the failure test read it, so
     * pickImage must run first.
     */
    String id;

    @Test
    public void pickedImageIsCroppedTo400SquareUploadedAndLinkedToTheAuthor() throws Exception {
        Main main = pickImage(galleryPick(800, 600));
        followCrop(main);
        assertLinked();
        assertTrue(shown(main) instanceof By_Author);
    }

    @Test
    public void pickWithoutAFilePathIsCroppedFromItsUri() throws Exception {
        Main main = pickImage(galleryPick(800, 600, false));
        followCrop(main);
        assertLinked();
    }

    private void assertLinked() throws Exception {
        Map<String, Object> stored = doc("AUTHORS", id);
        String link = (String) stored.get("imageLink");
        assertTrue(link.endsWith("images/authors/" + id + ".png"));
        BufferedImage image = ImageIO.read(new File(Uri.parse(link).getPath()));
        assertEquals(400, image.getWidth());
        assertEquals(400, image.getHeight());
        // The seed set updateOn to 1000, so a larger value shows that the save after the upload
        // rewrote it.
        assertTrue(((Number) stored.get("updateOn")).longValue() > 1000);
    }

    @Test
    public void failedLinkRequestLetsTheUserChooseAgain() throws Exception {
        Main main = pickImage(galleryPick(800, 600));
        followCropLosingTheLink(main, "images/authors/" + id + ".png");

        assertUploadFailed(main);
        // When the link request fails, the author document must keep its seeded updateOn.
        assertEquals(1000L, ((Number) doc("AUTHORS", id).get("updateOn")).longValue());
        assertTrue(shown(main) instanceof AuthorImage);
    }

    /** Authors -> an author -> the header image -> choose, answered by the gallery. */
    private Main pickImage(Intent pick) throws Exception {
        Authors author = new Authors();
        author.setAuthorName("Mira");
        author.setUpdateOn(1000);
        id = seed("AUTHORS", author);
        // Storage reading is granted before the app starts, so a storage check such as
        // Permissions.storagePermission returns true instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Main main = startApp();
        drawer(main, R.id.nav_authors);
        // The only seeded author is the list's first row, so tapping child 0 opens that author's
        // page.
        laidOut(main.findViewById(R.id.simple_list)).getChildAt(0).performClick();
        idle();
        main.findViewById(R.id.image).performClick();
        idle();
        main.findViewById(R.id.btn_save).performClick();
        answer(main, pick);
        return main;
    }
}
