/*
 * Drives the photo editor through its tools, effects, save and back flows, reading pixels of the
 * displayed bitmap to check what each step did. Each test writes a two-colour PNG to the cache
 * folder, starts the activity with its file URI and advances the main looper's clock after each
 * click so posted and delayed work runs. Where real background threads are involved, for the
 * effect download and the save dialogs, waitFor polls with real sleeps while also advancing the
 * looper.
 */
package com.bramerel.effect.collection;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bramerel.effect.collection.dialog.DownloadFilterDialog;
import com.bramerel.effect.collection.dialog.SaveImageSuccessfullyDialog;
import com.bramerel.effect.collection.dialog.SuccessDialog;
import com.bramerel.effect.collection.dialog.WarningDialog;
import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import allavel.photo.editor.beauty.camera.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor on a 120x80 picture: the left half colour A, the right half colour B.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Mid-range colours, so brightening, greying or tinting each show in a channel, and the two
     * halves stay distinguishable.
     */
    private static final int A = Color.rgb(60, 100, 140), B = Color.rgb(180, 150, 120);
    private File mPicture;
    private PhotoEffectActivity mActivity;
    private ActivityController<PhotoEffectActivity> mController;

    @Before
    public void writePicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 80; y++) {
                bitmap.setPixel(x, y, x < 60 ? A : B);
            }
        }
        mPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(mPicture);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEffectActivity.class)
                .putExtra("data", Uri.fromFile(mPicture).toString());
        mController = Robolectric.buildActivity(PhotoEffectActivity.class, intent).setup();
        mActivity = mController.get();
        // Advancing zero time runs only tasks already due, such as the first render.
        idle(0);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for background threads (at most 30 s), running what they post to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // Each pass moves the looper clock 600 ms, so delayed main-thread tasks come due while
            // the real thread works.
            idle(600);
        }
        assertTrue(done.getAsBoolean());
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        // One second of looper time lets the click's posted updates and animations finish.
        idle(1000);
    }

    /** Clicks an item of a list: the list holds a scroller that holds the items. */
    private void clickItem(int listId, int position) {
        ViewGroup list = (ViewGroup) mActivity.findViewById(listId);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(position).performClick();
        idle(1000);
    }

    private int shown(int x, int y) {
        return ((BitmapDrawable) ((android.widget.ImageView) mActivity.findViewById(R.id.gpuimage)).getDrawable())
                .getBitmap().getPixel(x, y);
    }

    private void seek(int progress) {
        ((SeekBar) mActivity.findViewById(R.id.seekBar)).setProgress(progress);
    }

    @Test
    public void toolChangesTheImageCancelUndoesDoneKeepsAndToolsStack() {
        start();
        assertEquals(A, shown(10, 40));
        click(R.id.ll_tools_button);
        clickItem(R.id.recyclerview_list_tools, 0);
        seek(80);
        // The label shows progress less 50: 80 gives "30", so 50 is neutral.
        assertEquals("30", ((TextView) mActivity.findViewById(R.id.tv_progress_display)).getText().toString());
        assertTrue(Color.red(shown(10, 40)) > 60);
        click(R.id.ll_cancel_seekbar);
        // Cancel restores the picture as it was before the tool was opened.
        assertEquals(A, shown(10, 40));

        clickItem(R.id.recyclerview_list_tools, 0);
        seek(80);
        click(R.id.ll_done_seekbar);
        clickItem(R.id.recyclerview_list_tools, 2);
        // The third tool at 0 makes the three channels equal, as a saturation of 0 does.
        seek(0);
        click(R.id.ll_done_seekbar);
        int both = shown(10, 40);
        assertTrue(Color.red(both) == Color.green(both) && Color.green(both) == Color.blue(both));
        // A's own grey is about 94 (0.2125*60 + 0.7154*100 + 0.0721*140), so a grey above 100
        // shows the accepted brightening was kept under the new tool.
        assertTrue(Color.red(both) > 100);
        clickItem(R.id.recyclerview_list_tools, 0);
        // Reopening a tool restores the progress it was accepted at.
        assertEquals(80, ((SeekBar) mActivity.findViewById(R.id.seekBar)).getProgress());
    }

    @Test
    public void effectAppliesAndALockedOneIsDownloadedFirst() throws Exception {
        // Marks only effect 0 as available, so effect 1 must be downloaded first.
        RuntimeEnvironment.getApplication().getSharedPreferences("LIST_EFFECT", 0).edit()
                .putString("LIST_EFFECT", "[0]").commit();
        start();
        click(R.id.ll_filters_button);
        clickItem(R.id.recyclerview_list_effects, 0);
        // Fairytale tints toward pink and keeps the photo: A and B stay apart
        assertTrue(Color.red(shown(10, 40)) > Color.red(A) + 30);
        assertNotEquals(shown(10, 40), shown(70, 40));

        clickItem(R.id.recyclerview_list_effects, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadFilterDialog);
        ProgressBar bar = (ProgressBar) dialog.findViewById(R.id.pb_percent);
        // The download runs on a background thread; the stored list gains "[1]" once it completes.
        waitFor(() -> MConfig.getListActiveEffectPosition(mActivity).contains("[1]"));
        assertEquals(100, bar.getProgress());
        assertEquals("[0][1]", MConfig.getListActiveEffectPosition(mActivity));
        ViewGroup list = (ViewGroup) mActivity.findViewById(R.id.recyclerview_list_effects);
        View emboss = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(1);
        assertEquals(View.GONE, emboss.findViewById(R.id.iv_download_icon).getVisibility());
        // Emboss replaced Fairytale: flat areas keep their colour, the edge between A and B changes
        assertEquals(A, shown(10, 40));
        assertNotEquals(A, shown(59, 40));
    }

    @Test
    public void holdingTheImageShowsTheOriginal() {
        start();
        View image = mActivity.findViewById(R.id.gpuimage);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding the image hides the filtered view; lifting the finger shows it again.
        assertEquals(View.INVISIBLE, image.getVisibility());
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, image.getVisibility());
    }

    @Test
    public void saveWritesTheFilteredJpegThenShowsTheSavedImage() throws Exception {
        start();
        click(R.id.ll_tools_button);
        // The sixth tool at 100 warms the picture: more red, less blue.
        clickItem(R.id.recyclerview_list_tools, 5);
        seek(100);
        click(R.id.ll_done_seekbar);
        click(R.id.ll_done_tools);
        click(R.id.iv_save);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof SuccessDialog);

        File[] saved = MConfig.createFolders().listFiles();
        assertEquals(1, saved.length);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // A width of 120 means the JPEG is saved at the picture's own size.
        assertEquals(120, jpeg.getWidth());
        // warmer: more red, less blue than A
        int warm = jpeg.getPixel(10, 40);
        // A has red 60 and blue 140; the margins of 5 leave room for JPEG loss.
        assertTrue(Color.red(warm) > 65 && Color.blue(warm) < 135);

        // The saved-image dialog comes later, from another thread, and replaces the success
        // dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SaveImageSuccessfullyDialog);
        assertFalse(success.isShowing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void leavingWithinThreeSecondsOfSavingShowsNothingMore() throws Exception {
        start();
        click(R.id.iv_save);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof SuccessDialog);
        mActivity.onBackPressed();
        // The activity is destroyed right after saving, before any delayed dialog is due.
        mController.pause().stop().destroy();
        long end = System.currentTimeMillis() + 4000;
        // Four real seconds, with 600 ms of looper time per pass, let anything scheduled within 3
        // s run; the success dialog must still be the latest.
        waitFor(() -> System.currentTimeMillis() > end);
        assertSame(success, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backClosesAnOpenPanelThenAsksBeforeQuitting() {
        start();
        View holder = mActivity.findViewById(R.id.ll_filter_tools_holder);
        click(R.id.ll_tools_button);
        // Opening the tools panel hides the holder of the filter and tool buttons.
        assertEquals(View.GONE, holder.getVisibility());
        mActivity.onBackPressed();
        assertEquals(View.VISIBLE, holder.getVisibility());
        // The first back only closes the panel, without the quit prompt.
        assertFalse(ShadowDialog.getLatestDialog() instanceof WarningDialog);

        mActivity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Quit without saving?", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(mActivity.isFinishing());
        ask.findViewById(R.id.bt_yes).performClick();
        assertTrue(mActivity.isFinishing());
    }
}
