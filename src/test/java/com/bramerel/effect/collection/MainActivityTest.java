/*
 * Robolectric tests of MainActivity, the home screen. setUp builds a new activity before each
 * test, and clickStarts and choose click a view and read the launch it causes from the shadow's
 * queues. Photo editing goes through a chooser dialog: the gallery pick and the camera are started
 * for a result, and PhotoEffectActivity opens only on a successful result. Back presses take turns
 * between an exit dialog with a grid of ads apps and a vote dialog that appears on every third
 * press, with the ads list coming from a stored server response.
 */
package com.bramerel.effect.collection;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.effect.collection.dialog.ChoosePhotoFromCameraOrGalleryDialog;
import com.bramerel.effect.collection.dialog.ExitDialogGridView;
import com.bramerel.effect.collection.dialog.VoteAppDialog;
import com.bramerel.effect.collection.utils.MConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import allavel.photo.editor.beauty.camera.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Rebuilt by setUp; the back test calls setUp again so a new activity sees the ads response
     * stored first.
     */
    private MainActivity mActivity;
    private ShadowActivity mShadow;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        mShadow = shadowOf(mActivity);
    }

    /**
     * Clicks the view, takes the next started intent and checks it targets the expected activity
     * class; the intent is returned for further checks.
     */
    private Intent clickStarts(int id, Class<?> screen) {
        mActivity.findViewById(id).performClick();
        Intent intent = mShadow.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens the photo source dialog from the edit button, then clicks the given choice in it.
     */
    private ShadowActivity.IntentForResult choose(int choiceId) {
        mActivity.findViewById(R.id.bt_edit_photo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChoosePhotoFromCameraOrGalleryDialog);
        dialog.findViewById(choiceId).performClick();
        // A launch for a result is also queued as a plain started activity; popping it here leaves
        // that queue empty, so later reads see only what the result handling starts.
        mShadow.getNextStartedActivity();
        return mShadow.getNextStartedActivityForResult();
    }

    @Test
    public void homeButtonsStartTheirScreens() {
        clickStarts(R.id.bt_my_photos, GalleryActivity.class);
        clickStarts(R.id.bt_settings, SettingActivity.class);
        clickStarts(R.id.bt_more_apps, PomCoongListAdsActivity.class);
    }

    @Test
    public void galleryChoicePicksAnImageThenOpensTheEditorWithIt() {
        ShadowActivity.IntentForResult pick = choose(R.id.ll_gallery);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // Any media URI will do; it is fed back as the pick result and must reach the editor
        // unchanged in the "data" extra.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        mShadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = mShadow.getNextStartedActivity();
        assertEquals(PhotoEffectActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picked.toString(), editor.getStringExtra("data"));
    }

    @Test
    public void cameraChoiceOpensTheEditorOnlyAfterAPhotoWasTaken() {
        ShadowActivity.IntentForResult camera = choose(R.id.ll_camera);
        assertEquals(CustomCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera screen is started with request code 808; receiveResult routes the answer back
        // through that code.
        assertEquals(808, camera.requestCode);

        mShadow.receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled camera result starts nothing.
        assertNull(mShadow.getNextStartedActivity());

        camera = choose(R.id.ll_camera);
        // A successful camera result opens the editor even with no data intent, flagging the photo
        // as from the camera instead.
        mShadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent editor = mShadow.getNextStartedActivity();
        assertEquals(PhotoEffectActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("camera", false));
    }

    /**
     * Presses back and returns the dialog it shows, which must already be visible.
     */
    private Dialog back() {
        mActivity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backAsksForAVoteEveryThirdTimeElseShowsExitDialog() throws Exception {
        // a stored ads response, with a web link, and a lookup that gets no answer
        MConfig.setAdsRespondeOffline(mActivity, new JSONObject("{success:1,data:[" + MoreAppsTest.app(1, "pomcoong.third", 3)
                + "," + MoreAppsTest.app(2, "http://web.example/app", 1) + "," + MoreAppsTest.app(3, "pomcoong.first", 1)
                + "," + MoreAppsTest.app(4, "pomcoong.second", 2) + "]}"));
        // The ads response is stored first and the activity rebuilt, so the new activity's ads
        // task reads it.
        setUp();
        ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(mActivity, "mGetAppForAdsTask")).get();
        // get() only waits for the background work; running the main looper then lets the task's
        // result reach the activity.
        shadowOf(Looper.getMainLooper()).idle();

        GridView apps = back().findViewById(R.id.gv_listapp);
        assertEquals(View.VISIBLE, apps.getVisibility());
        // Four apps are stored but the one whose package is a web link is left out, so three
        // remain.
        assertEquals(3, apps.getAdapter().getCount());
        int[] badges = { R.drawable.ic_1st, R.drawable.ic_2nd, R.drawable.ic_3rd };
        // Sorted by priority, lowest first: App 3 (1), App 4 (2), App 1 (3), with badges 1st, 2nd
        // and 3rd in that order.
        String[] names = { "App 3", "App 4", "App 1" };
        for (int i = 0; i < 3; i++) {
            View app = apps.getAdapter().getView(i, null, apps);
            assertEquals(names[i], ((TextView) app.findViewById(R.id.tv_comic_name)).getText().toString());
            assertEquals(badges[i], shadowOf(((ImageView) app.findViewById(R.id.iv_order)).getDrawable()).getCreatedFromResId());
        }
        ShadowDialog.getLatestDialog().dismiss();
        // Dismiss and press again: the second back press still shows the exit dialog, and the
        // third shows the vote dialog.
        assertTrue(back() instanceof ExitDialogGridView);
        ShadowDialog.getLatestDialog().dismiss();
        Dialog vote = back();
        assertTrue(vote instanceof VoteAppDialog);
        // Yes on a device where no app opens the store link
        shadowOf(mActivity.getApplication()).checkActivities(true);
        // With no app to handle the store link, Yes must still close the vote dialog without
        // ending the screen.
        vote.findViewById(R.id.bt_yes).performClick();
        assertFalse(vote.isShowing());
        assertFalse(mActivity.isFinishing());

        // The fourth back press shows the exit dialog again, and its exit button finishes the
        // activity.
        Dialog exit = back();
        assertTrue(exit instanceof ExitDialogGridView);
        exit.findViewById(R.id.bt_exit).performClick();
        assertTrue(mActivity.isFinishing());
    }
}
