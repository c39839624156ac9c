/*
 * Hosts a camera fragment and turns volume keys into a shutter button. onCreate places the
 * fragment in the container, or finds it again after recreation. dispatchKeyEvent then sends each
 * volume key-down to the fragment's takePicture.
 */
package com.bramerel.effect.collection;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.bramerel.effect.collection.fragments.CustomCameraFragment;

import allavel.photo.editor.beauty.camera.R;

public class CustomCameraActivity extends FragmentActivity {
  public static final int REQUEST_CAPTURE_CODE = 808;

  /**
   * May be null if findFragmentById finds nothing after recreation, which is why every use is
   * null-checked.
   */
  private CustomCameraFragment mCustomCameraFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera);
    // The fragment is added only on first creation; after recreation the restored fragment is
    // looked up again, so the volume keys keep reaching it.
    if (savedInstanceState == null) {
      mCustomCameraFragment = CustomCameraFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, mCustomCameraFragment)
          .commit();
    } else {
      mCustomCameraFragment = (CustomCameraFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    }
  }

  /**
   * Both volume keys are consumed on down and up, so the system volume never changes while this
   * activity has focus. Only ACTION_DOWN takes a picture, so one press fires once. All other keys
   * go to the default handling.
   */
  @Override public boolean dispatchKeyEvent(KeyEvent event) {
    int action = event.getAction();
    int keyCode = event.getKeyCode();
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
        if (action == KeyEvent.ACTION_DOWN) {
          if (mCustomCameraFragment != null) {
            mCustomCameraFragment.takePicture();
          }
        }
        return true;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        if (action == KeyEvent.ACTION_DOWN) {
          if (mCustomCameraFragment != null) {
            mCustomCameraFragment.takePicture();
          }
        }
        return true;
      default:
        return super.dispatchKeyEvent(event);
    }
  }

}
