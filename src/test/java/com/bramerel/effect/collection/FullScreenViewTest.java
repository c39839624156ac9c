/*
 * Robolectric tests that start FullScreenViewActivity on a red 40 by 20 PNG and check each of its
 * buttons. savePhoto writes the photo before every test, and start builds a new activity whose
 * intent carries the photo's file URI and position 4. Edit, and delete after its confirm dialog,
 * must finish the screen and return that position with an action code, which assertHandedBack
 * checks. Share must pass a content URI that reads back the same bytes. The layout test waits for
 * the image to fit the screen height, then sets it as wallpaper through ShadowWallpaper, whose
 * static field holds the decoded picture for the pixel check.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.bramerel.effect.collection.dialog.DeleteConfirmDialog;
import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import allavel.photo.editor.beauty.camera.R;

/** Full-screen view of one photo, started by its intent. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FullScreenViewTest.ShadowWallpaper.class)
public class FullScreenViewTest {
    /** Robolectric 4.18.1's own wallpaper shadow needs SDK 36 classes; this one keeps the picture. */
    @Implements(WallpaperManager.class)
    public static class ShadowWallpaper {
        /**
         * Static so the test can read it after the activity has set the wallpaper; it stays null
         * until setStream first runs.
         */
        static Bitmap wallpaper;

        /**
         * Takes the place of WallpaperManager.setStream: the stream is decoded into the static
         * field, and the method returns 1, a nonzero id, so the caller does not see the 0 that
         * means failure.
         */
        @Implementation
        protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
            wallpaper = BitmapFactory.decodeStream(data);
            return 1;
        }
    }

    private File photo;

    @Before
    public void savePhoto() throws Exception {
        // The photo goes into the folder MConfig.createFolders returns, so it lies where the app
        // itself saves pictures.
        photo = new File(MConfig.createFolders(), "photo_1.png");
        // Width is twice the height, so fitting the screen height must give a width of twice the
        // screen height (a height of 800 gives 1600).
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so pixel (0, 0) of the wallpaper decodes to exactly Color.RED; the
            // quality of 100 has no effect on PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private FullScreenViewActivity start() {
        // The "data" extra is the photo's file URI as a string; position 4 is any index, which the
        // activity must return unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
                .putExtra("data", "file://" + photo.getAbsolutePath())
                .putExtra("position", 4);
        // setup runs create, start and resume, so the views can be found and clicked as soon as
        // this returns.
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
    }

    /**
     * Checks shared by edit and delete: the screen is finishing with RESULT_OK, the result carries
     * position 4 and the given action, and the enter transition is grow_from_middle.
     */
    private static void assertHandedBack(FullScreenViewActivity activity, int action) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(4, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        assertEquals(action, shadowOf(activity).getResultIntent().getIntExtra("action", -1));
        assertEquals(R.anim.grow_from_middle, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void editAndConfirmedDeleteHandBackPositionAndAction() {
        FullScreenViewActivity edit = start();
        edit.findViewById(R.id.llEditImage).performClick();
        assertHandedBack(edit, FullScreenViewActivity.EDIT_IMAGE);

        FullScreenViewActivity delete = start();
        delete.findViewById(R.id.iv_delete_image).performClick();
        // Delete only opens the confirm dialog and does not hand back yet; only Yes on that dialog
        // finishes the screen.
        assertFalse(delete.isFinishing());
        DeleteConfirmDialog confirm = (DeleteConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.btYes.performClick();
        assertHandedBack(delete, FullScreenViewActivity.DELETE_IMAGE);
    }

    @Test
    public void shareGivesContentUriThatOpensThePhoto() throws Exception {
        FullScreenViewActivity activity = start();
        activity.findViewById(R.id.llShareImage).performClick();
        // getNextStartedActivity removes the started intent from the shadow's queue, so each
        // launch is read once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme with the app's provider authority shows the photo is shared through a
        // content provider and not as a raw file path.
        assertEquals("content", uri.getScheme());
        assertEquals("allavel.photo.editor.beauty.camera.provider", uri.getAuthority());
        // Opening the URI through the content resolver and matching every byte shows that the URI
        // resolves to the photo file itself.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void photoFitsScreenHeightAndBecomesWallpaper() throws Exception {
        FullScreenViewActivity activity = start();
        View image = activity.findViewById(R.id.imgFullscreen);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Polls up to 500 times, sleeping 10 ms and then running pending main-looper work each
        // time (about 5 seconds), until the image height matches the screen; the assert below
        // fails if the limit runs out first.
        for (int i = 0; i < 500 && image.getLayoutParams().height != screenHeight; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(screenHeight, image.getLayoutParams().height);
        // 40 by 20 keeps a ratio of 2 to 1, so the width must be exactly twice the fitted height.
        assertEquals(screenHeight * 2, image.getLayoutParams().width);
        // the whole picture lies inside the window: no title bar pushes it off
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both positions are taken in window coordinates, so index 1 (y) compares the image top
        // with the top of the content area.
        View content = activity.findViewById(android.R.id.content);
        int[] imageAt = new int[2], contentAt = new int[2];
        image.getLocationInWindow(imageAt);
        content.getLocationInWindow(contentAt);
        assertTrue(imageAt[1] >= contentAt[1]);
        assertTrue(image.getHeight() > 0 && image.getHeight() <= content.getHeight());

        // The toast text and the red first pixel together show that the photo's bytes reached
        // WallpaperManager.setStream.
        activity.findViewById(R.id.llSetWallpaper).performClick();
        assertEquals("Set Wallpaper Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, ShadowWallpaper.wallpaper.getPixel(0, 0));
    }
}
