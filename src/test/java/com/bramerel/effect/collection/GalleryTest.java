/*
 * Robolectric tests of GalleryActivity, the list of saved photos. With the storage permission
 * granted, the screen must list only image files from the MConfig folder, newest first, open a
 * detail dialog on a tap, and after Yes on a confirm dialog delete the file and drop it from the
 * same adapter. Without the permission, a denial must lead to a dialog that asks again while the
 * system still shows a rationale, and otherwise to a dialog that opens the app's settings page and
 * closes the screen.
 */
package com.bramerel.effect.collection;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.bramerel.effect.collection.dialog.SaveImageSuccessfullyDialog;
import com.bramerel.effect.collection.dialog.YesNoDialog;
import com.bramerel.effect.collection.models.ImageInfo;
import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import allavel.photo.editor.beauty.camera.R;

/** My photos. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void grantedListsPhotosNewestFirstOpensDetailAndDeletesOnYes() throws Exception {
        File folder = MConfig.createFolders();
        // Three images made in a different order from the expected list, plus a text file that
        // must be left out, so the order comes from the names and not from the order of creation.
        for (String name : new String[]{"photo_100.jpg", "photo_300.png", "photo_200.jpeg", "notes.txt"}) {
            assertTrue(new File(folder, name).createNewFile());
        }
        // The permission is granted before the activity is built, so it loads the photos at once
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        // The adapter is set some time after setup, so this polls for up to about 5 seconds,
        // running the main looper between sleeps.
        for (int i = 0; i < 500 && grid.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListAdapter cells = grid.getAdapter();
        assertEquals(3, cells.getCount());
        // Newest first means the highest number in the name comes first: 300, then 200, then 100.
        assertEquals("photo_300.png", ((ImageInfo) cells.getItem(0)).caption);
        assertEquals("photo_200.jpeg", ((ImageInfo) cells.getItem(1)).caption);
        assertEquals("photo_100.jpg", ((ImageInfo) cells.getItem(2)).caption);

        // A click on position 0 with a null view and id 0 is enough to open the detail of the
        // newest photo.
        grid.performItemClick(null, 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof SaveImageSuccessfullyDialog);
        // Delete in the detail dialog opens a YesNoDialog; its Yes does the delete.
        detail.findViewById(R.id.iv_delete_image).performClick();
        ((YesNoDialog) ShadowDialog.getLatestDialog()).btYes.performClick();

        assertFalse(new File(folder, "photo_300.png").exists());
        assertFalse(detail.isShowing());
        // The same adapter object now counts 2, so the list is updated in place after the delete,
        // not replaced.
        assertEquals(2, cells.getCount());
        assertEquals("photo_200.jpeg", ((ImageInfo) cells.getItem(0)).caption);
    }

    @Test
    public void refusedAsksAgainWithRationaleElseSendsToSettings() {
        // No permission is granted here, so building the activity must request the storage
        // permission.
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        // The test calls the result callback itself, with request code 999 and a denial.
        activity.onRequestPermissionsResult(999, permissions, denied);
        YesNoDialog askAgain = (YesNoDialog) ShadowDialog.getLatestDialog();
        assertEquals("ACCEPT", askAgain.btYes.getText().toString());
        // Accepting while a rationale is still shown keeps the screen open, presumably to ask
        // again.
        askAgain.btYes.performClick();
        assertFalse(activity.isFinishing());

        // With no rationale shown the request cannot be asked again, so the dialog offers the
        // app's settings instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        activity.onRequestPermissionsResult(999, permissions, denied);
        YesNoDialog goToSettings = (YesNoDialog) ShadowDialog.getLatestDialog();
        assertEquals("GO SETTINGS", goToSettings.btYes.getText().toString());
        goToSettings.btYes.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
        // Going to settings starts the app details page for this package and also finishes the
        // gallery.
        assertTrue(activity.isFinishing());
    }
}
