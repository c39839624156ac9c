/*
 * Shows one image full screen from the URI string in the "data" extra, alongside a list position
 * from the "position" extra. onCreate reads the extras, binds the views, then sets click handlers
 * and starts an asynchronous ImageLoader load. When the load succeeds, the bitmap's size is used
 * to resize the view. Share and wallpaper act on the image here. Edit and delete instead return a
 * RESULT_OK intent carrying the position and an action code, then finish, so the caller makes the
 * change.
 */
package com.bramerel.effect.collection;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bramerel.effect.collection.dialog.DeleteConfirmDialog;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class FullScreenViewActivity extends MActivity implements View.OnClickListener {

  private static final String TAG = FullScreenViewActivity.class.getSimpleName();
  private ImageView fullImageView;
  private LinearLayout llSetWallpaper;
  private LinearLayout llEditImage;
  private LinearLayout llShareImage;
  private ImageView ivDeleteImage;
  private String uriImage;
  /**
   * Stays -1 when the caller sent no "position" extra, and is passed back unchanged in edit and
   * delete results.
   */
  private int positionImage;

  /**
   * Sent back under the "action" extra so the caller can tell an edit request from a delete
   * request for the same position.
   */
  public static final int EDIT_IMAGE = 1;
  public static final int DELETE_IMAGE = 2;
  public static final String TAG_SEL_IMAGE = "selectedImage";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fullscreen_image);

    // The order matters: initControl needs the views from initUI and the URI read by getData.
    getData();
    initUI();
    initControl();
  }

  private void getData() {
    uriImage = getIntent().getStringExtra("data");
    Logger.e(getClass(), "CONCRETE | Uri Image = " + uriImage);
    positionImage = getIntent().getIntExtra("position", -1);
  }

  private void initUI() {
    fullImageView = (ImageView) findViewById(R.id.imgFullscreen);
    llSetWallpaper = (LinearLayout) findViewById(R.id.llSetWallpaper);
    llEditImage = (LinearLayout) findViewById(R.id.llEditImage);
    llShareImage = (LinearLayout) findViewById(R.id.llShareImage);
    ivDeleteImage = (ImageView) findViewById(R.id.iv_delete_image);
  }

  private void initControl() {
    llSetWallpaper.setOnClickListener(this);
    llEditImage.setOnClickListener(this);
    llShareImage.setOnClickListener(this);
    ivDeleteImage.setOnClickListener(this);

    // In this mode the delete and wallpaper buttons are hidden, though their click handlers are
    // still set.
    if(MConfig.appMode == MConfig.AppMode.SAMSUNGSTORE) {
      ivDeleteImage.setVisibility(View.GONE);
      llSetWallpaper.setVisibility(View.GONE);
    }

    ImageLoader.getInstance()
         .displayImage(uriImage, fullImageView, ImageLoaderConfig.getDisplayConfig(),
             new ImageLoadingListener() {
               @Override public void onLoadingStarted(String imageUri, View view) {

               }

               @Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

               }

               // Only a successful load resizes the view; on failure or cancel the view keeps its
               // layout size.
               @Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                 if (loadedImage != null) {
                   adjustImageAspect(loadedImage.getWidth(), loadedImage.getHeight());
                 }
               }

               @Override public void onLoadingCancelled(String imageUri, View view) {

               }
             });
  }

  /**
   * Sets the view's height to the screen height and scales the width to keep the bitmap's ratio. A
   * 1000x2000 bitmap on a 1920-pixel-high screen gives floor(1000*1920/2000) = 960 by 1920. A
   * 2000x1000 bitmap gives 3840 wide, which can be wider than the screen. A zero side returns
   * before dividing and leaves the view's params unchanged.
   */
  @SuppressLint("NewApi") private void adjustImageAspect(int bWidth, int bHeight) {

    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    if (bWidth == 0 || bHeight == 0) {
      return;
    }

    int sHeight;

    // Display.getSize exists from API 13; older devices fall back to getHeight.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
      Display display = getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      sHeight = size.y;
    } else {
      Display display = getWindowManager().getDefaultDisplay();
      sHeight = display.getHeight();
    }

    // The width product is computed in double, so a large width times screen height cannot
    // overflow int before the division.
    int new_width;
    int new_height;

    // Scale to the screen height, keeping the bitmap's aspect ratio
    new_width = (int) Math.floor((double) bWidth * sHeight / bHeight);
    new_height = sHeight;

    p.width = new_width;
    p.height = new_height;

    Log.d(TAG, "Fullscreen image new dimensions: w = " + new_width + ", h = " + new_height);

    fullImageView.setLayoutParams(p);
  }

  @Override public void onClick(View v) {
    if (v.getId() == llShareImage.getId()) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        Logger.e(getClass(), "CONCRETE | URL IMAGE = "+uriImage);
        Intent shareIntentLess = new Intent(Intent.ACTION_SEND);
        shareIntentLess.setType("image/jpeg");
        shareIntentLess.putExtra(Intent.EXTRA_STREAM, Uri.parse(uriImage));
        startActivity(Intent.createChooser(shareIntentLess, "Share Image"));
      } else {
        Logger.e(getClass(), "CONCRETE | URL IMAGE = "+uriImage);
        String imagePath = uriImage.replace("file://","");
        File fileImage = new File(imagePath);

        Uri photoURI = FileProvider.getUriForFile(this,
            getApplicationContext().getPackageName() + ".provider",
            fileImage);

        Intent shareIntentMore = new Intent(Intent.ACTION_SEND);
        shareIntentMore.setType("image/jpeg");
        shareIntentMore.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(shareIntentMore, "Share Image"));
      }
    } else if (v.getId() == llEditImage.getId()) {
      // Editing happens in the caller: this activity only reports the position and EDIT_IMAGE,
      // then closes.
      Intent intentEditImage = new Intent();
      intentEditImage.putExtra("position", positionImage);
      intentEditImage.putExtra("action", EDIT_IMAGE);
      setResult(RESULT_OK, intentEditImage);
      setAnimActivity(false);
      finish();
    } else if (v.getId() == llSetWallpaper.getId()) {
      try {
        WallpaperManager wpm = WallpaperManager.getInstance(this);

        // The stream is opened on the main thread and closed once set; only IOException is
        // caught.
        try (InputStream ins = new URL(uriImage).openStream()) {
          wpm.setStream(ins);
        }

        Toast.makeText(this, "Set Wallpaper Successful", Toast.LENGTH_SHORT).show();
      } catch (IOException e) {
        e.printStackTrace();
        Logger.d(getClass(), "Set Wallpaper failed");
      }
    } else if (v.getId() == ivDeleteImage.getId()) {
      // Deleting first shows a confirmation dialog given this activity.
      new DeleteConfirmDialog(this).show();
    }
  }

  /**
   * Public so code outside this class can finish the delete; it returns the position with
   * DELETE_IMAGE, the same way edit does.
   */
  public void deleteImage() {
    Intent intentDeleteImage = new Intent();
    intentDeleteImage.putExtra("position", positionImage);
    intentDeleteImage.putExtra("action", DELETE_IMAGE);
    setResult(RESULT_OK, intentDeleteImage);
    setAnimActivity(false);
    finish();
  }
}
