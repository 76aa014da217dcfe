/*
 * Picks a header image for a category and checks the crop, upload and link. pickLogo seeds one
 * category, opens its page and then the image screen. It taps save and answers the gallery with a
 * 500 by 900 picture. Each test then follows the crop: once to a stored 300 by 300 PNG linked in
 * the category doc, and once with the link request failing, which keeps the user on the logo
 * screen.
 */
package com.zalrotix.category.ui;

import android.Manifest;
import android.net.Uri;

import com.zalrotix.AppTest;
import com.zalrotix.R;
import com.zalrotix.contents.ui.By_Category;
import com.zalrotix.home.ui.Main;
import com.zalrotix.utils.models.Category;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CategoryLogoTest extends AppTest {

    /**
     * Set by pickLogo, so pickLogo must run before any use of id.
     */
    String id;

    @Test
    public void headerImageIsCroppedTo300SquareUploadedAndLinkedToTheCategory() throws Exception {
        Main main = pickLogo();
        followCrop(main);

        String link = (String) doc("CATEGORIES", id).get("imageLink");
        assertTrue(link.endsWith("images/category/" + id + ".png"));
        // The link is a file URI here, so its path can be read straight from disk.
        BufferedImage image = ImageIO.read(new File(Uri.parse(link).getPath()));
        assertEquals(300, image.getWidth());
        assertEquals(300, image.getHeight());
        assertTrue(shown(main) instanceof By_Category);
    }

    @Test
    public void failedLinkRequestLetsTheUserChooseAgain() throws Exception {
        Main main = pickLogo();
        // Names the storage path whose link request is to fail.
        followCropLosingTheLink(main, "images/category/" + id + ".png");

        assertUploadFailed(main);
        // The doc still holds default_category.png, so no link was written.
        assertEquals("default_category.png", doc("CATEGORIES", id).get("imageLink"));
        assertTrue(shown(main) instanceof CategoryLogo);
    }

    /** Categories -> a category -> its header image -> choose, answered by the gallery. */
    private Main pickLogo() throws Exception {
        Category category = new Category();
        category.setCategoryName("Poems");
        category.setContentCount(5);
        id = seed("CATEGORIES", category);
        // Granted so the gallery can be asked without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Main main = startApp();
        drawer(main, R.id.nav_category);
        laidOut(main.findViewById(R.id.simple_list)).getChildAt(0).performClick();
        idle();
        main.findViewById(R.id.img_category).performClick();
        idle();
        main.findViewById(R.id.btn_save).performClick();
        answer(main, galleryPick(500, 900));
        return main;
    }
}
