/*
 * Tests the camera screen's capture paths with a shadow Camera that passes a prepared JPEG
 * straight to the picture callback. Each test triggers a capture by the button or a volume key,
 * then checks that exactly one photo_<millis>.jpg of 40x30 pixels is in the MConfig folder, that
 * the activity finishes with RESULT_OK and that the camera is released after pause. Static fields
 * carry the shadow's state from the camera call back to the test methods.
 */
package com.bramerel.effect.collection;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.KeyEvent;

import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

import allavel.photo.editor.beauty.camera.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomCameraTest.JpegCamera.class)
public class CustomCameraTest {
    /**
     * Static because Robolectric, not the test, creates the shadow instance; setUp refills sJpeg
     * and clears sCamera before each test.
     */
    static byte[] sJpeg;
    static JpegCamera sCamera;
    static Camera.ShutterCallback sShutter;

    /** A camera whose picture is a real 40x30 red JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Keeps the shadow that took the picture so its shutter-sound and released state can
            // be read.
            sCamera = this;
            sShutter = shutter;
            // A null shutter callback marks a silent capture, which the tests see through
            // sShutter.
            if (shutter != null) {
                shutter.onShutter();
            }
            // Called synchronously, and the raw callback never, so saving is done by the time the
            // click or key event returns.
            jpeg.onPictureTaken(sJpeg, null);
        }
    }

    private ActivityController<CustomCameraActivity> mController;

    @Before
    public void setUp() {
        // A real JPEG lets the saved file be decoded and its 40x30 size compared.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        sJpeg = out.toByteArray();
        sCamera = null;
        mController = Robolectric.buildActivity(CustomCameraActivity.class).setup();
    }

    private void assertPhotoSavedAndFinished(long before) {
        CustomCameraActivity activity = mController.get();
        File[] photos = MConfig.createFolders().listFiles();
        assertEquals(1, photos.length);
        String name = photos[0].getName();
        assertTrue(name, name.matches("photo_\\d+\\.jpg"));
        // Skips the 6 characters of "photo_" and the 4 of ".jpg"; e.g. "photo_123.jpg" yields 123.
        long millis = Long.parseLong(name.substring(6, name.length() - 4));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        Bitmap saved = BitmapFactory.decodeFile(photos[0].getAbsolutePath());
        assertEquals(40, saved.getWidth());
        assertEquals(30, saved.getHeight());

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Release is checked only after the activity is paused.
        mController.pause();
        assertTrue(sCamera.isReleased());
    }

    @Test
    public void shutterButtonSavesTheJpegAndFinishesOk() {
        long before = System.currentTimeMillis();
        mController.get().findViewById(R.id.bt_take_picture).performClick();
        assertNotNull(sShutter);
        assertTrue(sCamera.isShutterSoundEnabled());
        assertPhotoSavedAndFinished(before);
    }

    @Test
    public void volumeKeyTakesASilentPictureWhenShutterSoundIsOff() {
        // With the preference off, the volume key is consumed, no shutter callback is passed and
        // the camera's shutter sound is disabled.
        MConfig.setShutterSoundCamera(mController.get(), false);
        long before = System.currentTimeMillis();
        assertTrue(mController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertNull(sShutter);
        assertFalse(sCamera.isShutterSoundEnabled());
        assertPhotoSavedAndFinished(before);
    }

    @Test
    public void volumeKeyStillTakesAPictureAfterTheScreenIsRecreated() {
        // Recreation rebuilds the activity; sCamera is set at capture, so the release check
        // concerns the camera the new instance used.
        mController.recreate();
        long before = System.currentTimeMillis();
        mController.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertPhotoSavedAndFinished(before);
    }
}
