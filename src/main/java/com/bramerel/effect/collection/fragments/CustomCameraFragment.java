/*
 * Fragment that holds the device camera between onResume and onPause and shows its preview on a
 * SurfaceView. The preview starts only once both the camera and the surface holder exist:
 * whichever of onResume or surfaceCreated comes second calls startPreview. The shutter button
 * calls takePicture. Its JPEG callback writes the bytes to a new file in MConfig's folder, sets
 * the host's result on success and finishes the host either way.
 */
package com.bramerel.effect.collection.fragments;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import allavel.photo.editor.beauty.camera.R;

/**
 * Camera preview with a shutter button; the photo is saved as photo_<millis>.jpg in the app's
 * pictures folder and the host activity finishes with RESULT_OK.
 */
public class CustomCameraFragment extends Fragment implements SurfaceHolder.Callback, View.OnClickListener {
  private SurfaceView mSvCameraPreview;
  private Button mBtTakePicture;
  /**
   * Set by surfaceCreated and cleared by surfaceDestroyed, so it is non-null only while the
   * surface exists.
   */
  private SurfaceHolder mSurfaceHolder;
  /**
   * Opened in onResume, then released and nulled in onPause, so it is non-null only between the
   * two.
   */
  private Camera mCamera;

  public static CustomCameraFragment newInstance() {
    return new CustomCameraFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_custom_camera, container, false);
    initUI(view);
    initControl();
    return view;
  }

  private void initUI(View view) {
    mSvCameraPreview = (SurfaceView) view.findViewById(R.id.sv_camera_preview);
    mBtTakePicture = (Button) view.findViewById(R.id.bt_take_picture);
  }

  private void initControl() {
    mSvCameraPreview.getHolder().addCallback(this);
    mBtTakePicture.setOnClickListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Camera.open() opens the first back-facing camera. It throws RuntimeException if the camera
    // cannot be connected and returns null on a device without a back camera.
    mCamera = Camera.open();
    // After a pause that kept the surface, surfaceCreated does not come again.
    if (mSurfaceHolder != null) {
      startPreview();
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Releasing here frees the camera for other apps while paused. Nulling it makes surfaceCreated
    // skip the preview until onResume opens the camera again.
    if (mCamera != null) {
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
    }
  }

  private void startPreview() {
    try {
      // The holder must be set before startPreview, or the preview has no surface to draw on.
      mCamera.setPreviewDisplay(mSurfaceHolder);
      mCamera.startPreview();
    } catch (IOException e) {
      e.printStackTrace();
      Logger.e(getClass(), "Camera preview failed: " + e.getMessage());
    }
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
    // The holder is stored before the check, so that a later onResume can start the preview if the
    // camera is not open yet.
    mSurfaceHolder = holder;
    if (mCamera != null) {
      startPreview();
    }
  }

  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Logger.d(getClass(), "surfaceChanged: " + width + "x" + height);
  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {
    // Cleared so the next onResume does not bind the camera to a surface that no longer exists.
    mSurfaceHolder = null;
  }

  @Override public void onClick(View v) {
    if (v.getId() == mBtTakePicture.getId()) {
      takePicture();
    }
  }

  public void takePicture() {
    // Read at each shot, so a change in the settings applies from the next picture.
    boolean isShutterSound = MConfig.isShutterSoundCamera(getActivity());
    Logger.d(getClass(), "takePicture: shutter sound = " + isShutterSound);
    // enableShutterSound exists only from API 17 (JELLY_BEAN_MR1), so earlier versions skip the
    // call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      mCamera.enableShutterSound(isShutterSound);
    }
    // Older devices play the shutter sound only when a shutter callback is given.
    mCamera.takePicture(isShutterSound ? mShutterCallback : null, null, mPictureCallback);
  }

  /**
   * Only logs the moment of capture; what matters is whether takePicture passes it.
   */
  private Camera.ShutterCallback mShutterCallback = new Camera.ShutterCallback() {
    @Override public void onShutter() {
      Logger.d(CustomCameraFragment.class, "onShutter");
    }
  };

  /**
   * Passed as takePicture's third argument, so it receives the JPEG-encoded bytes; the raw-data
   * callback is null.
   */
  private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
    @Override public void onPictureTaken(byte[] data, Camera camera) {
      Activity activity = getActivity();
      // The milliseconds in the name give each shot a new file, unless two shots land in the same
      // millisecond.
      File file = new File(MConfig.createFolders(), "photo_" + System.currentTimeMillis() + ".jpg");
      try {
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(data);
        fos.close();
        Logger.d(CustomCameraFragment.class, "Photo saved: " + file.getAbsolutePath());
        // RESULT_OK is set only after the write and the close both succeed.
        activity.setResult(Activity.RESULT_OK);
      } catch (IOException e) {
        // Without a saved photo the caller gets RESULT_CANCELED and opens no editor.
        e.printStackTrace();
        Logger.e(CustomCameraFragment.class, "Photo not saved: " + e.getMessage());
      }
      // Finishing comes after either outcome, so the camera screen closes once a shot has been
      // handled.
      activity.finish();
    }
  };
}
