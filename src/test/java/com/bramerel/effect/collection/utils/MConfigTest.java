/*
 * Robolectric tests of MConfig's stored settings and the photo folder listing. They cover the vote
 * prompt on every third call until it is done, the list of active effect positions, the store of
 * related packages, the choice of AdMob id by store with a stored id taking over, and the listing
 * of image files newest first.
 */
package com.bramerel.effect.collection.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bramerel.effect.collection.models.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;

@RunWith(RobolectricTestRunner.class)
public class MConfigTest {
    /**
     * Robolectric gives each test a new application, so stored preferences start empty, which the
     * counts below rely on.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void voteIsAskedEveryThirdTimeUntilDone() {
        StringBuilder asked = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // Each call counts one visit: "Y" where a vote is asked, "-" otherwise.
            asked.append(MConfig.checkDisplayVoteAppMode(context) ? 'Y' : '-');
        }
        // The prompt comes on the third and sixth calls.
        assertEquals("--Y--Y", asked.toString());
        MConfig.setVoteAppDone(context);
        for (int i = 0; i < 3; i++) {
            // Once the vote is done it is never asked again, whatever the count.
            assertFalse(MConfig.checkDisplayVoteAppMode(context));
        }
    }

    @Test
    public void activeEffectsStartAtZeroToTenAndGrow() {
        // Positions are stored as a string of bracketed numbers, so the check works on the text.
        assertTrue(MConfig.getListActiveEffectPosition(context).endsWith("[9][10]"));
        assertFalse(MConfig.getListActiveEffectPosition(context).contains("[11]"));
        MConfig.addActiveEffectPosition(context, 11);
        // A new position is added at the end of the string.
        assertTrue(MConfig.getListActiveEffectPosition(context).endsWith("[10][11]"));
    }

    @Test
    public void relatedAppStorageAddsRemovesAndReads() {
        assertEquals(0, MConfig.getOlalaPackageStorage(context).length);
        MConfig.addOlalaPackageStorage(context, Arrays.asList("p.one", "p.two"));
        MConfig.addOlalaPackageStorage(context, Arrays.asList("p.three"));
        MConfig.removeOlalaPackageStorage(context, "p.two");
        // Adds accumulate across calls, and removing "p.two" keeps the other entries in their
        // order.
        assertArrayEquals(new String[]{"p.one", "p.three"}, MConfig.getOlalaPackageStorage(context));
        MConfig.removeOlalaPackageStorage(context, "p.one");
        MConfig.removeOlalaPackageStorage(context, "p.three");
        // Removing every entry reads back as a one-item array, not the zero-length array of a
        // store never written.
        assertArrayEquals(new String[]{""}, MConfig.getOlalaPackageStorage(context));
    }

    @Test
    public void adMobIdFallsBackToTheStoresBundledId() {
        // appMode is static and lasts beyond this test, so finally puts back PLAYSTORE.
        try {
            assertEquals(context.getString(R.string.admob_fullscreen_google_play), MConfig.getAdMobID(context));
            MConfig.appMode = MConfig.AppMode.SAMSUNGSTORE;
            assertEquals(context.getString(R.string.admob_fullscreen_other_store), MConfig.getAdMobID(context));
            // A stored id takes priority over the store's bundled id.
            MConfig.setAdMobID(context, "stored-id");
            assertEquals("stored-id", MConfig.getAdMobID(context));
        } finally {
            MConfig.appMode = MConfig.AppMode.PLAYSTORE;
        }
    }

    @Test
    public void galleryKeepsOnlyImagesNewestFirst() throws Exception {
        // Before any image exists there is no first image.
        assertEquals(null, MConfig.getFirstImage());
        File folder = MConfig.createFolders();
        // Extensions are matched without regard to case (JPG counts), but gif is not a listed
        // type.
        for (String name : new String[]{"photo_1.jpg", "photo_3.JPG", "photo_2.png", "photo_4.gif"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        // A directory named like an image must be skipped too.
        assertTrue(new File(folder, "photo_5.jpg").mkdir());

        List<ImageInfo> images = MConfig.getImageGallery();
        assertEquals(3, images.size());
        // Order follows the number in the name, highest first: 3, 2, 1.
        assertEquals("photo_3.JPG", images.get(0).caption);
        assertEquals("photo_2.png", images.get(1).caption);
        assertEquals("file://" + new File(folder, "photo_1.jpg").getAbsolutePath(), images.get(2).filePath);
        assertEquals("photo_3.JPG", MConfig.getFirstImage().caption);
    }
}
