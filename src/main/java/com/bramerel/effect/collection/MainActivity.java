/*
 * Home screen that wires four buttons to the photo editor flow, the saved-photo gallery, settings
 * and the promoted-apps list. onCreate also starts two background tasks. GetAppForAdsTask fills
 * mVtAppAds, which actionPost tops up from the stored offline response when the task returns
 * nothing, and which onBackPressed passes to the exit dialog. Editing starts from a
 * camera-or-gallery dialog whose callbacks launch activities for a result. onActivityResult then
 * opens PhotoEffectActivity with either the picked content URI or a camera flag.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bramerel.effect.collection.dialog.ChoosePhotoFromCameraOrGalleryDialog;
import com.bramerel.effect.collection.dialog.ExitDialogGridView;
import com.bramerel.effect.collection.dialog.VoteAppDialog;
import com.bramerel.effect.collection.models.PomCoongAppModel;
import com.bramerel.effect.collection.tasks.GetAdsAvailableTask;
import com.bramerel.effect.collection.tasks.GetAppForAdsTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;

import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;

/**
 * Home screen: edit a photo (from the camera or the gallery), my photos, settings and more apps;
 * Back asks for a vote every third time, else shows the exit dialog with the promoted apps.
 */
public class MainActivity extends MActivity implements View.OnClickListener, ChoosePhotoFromCameraOrGalleryDialog.OnActionClickListener, MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {
    /**
     * Request code for the system picker. onActivityResult tells it apart from
     * CustomCameraActivity.REQUEST_CAPTURE_CODE, so the two values must differ.
     */
    private final static int REQUEST_PICK_IMAGE_CODE = 707;

    private Button mBtEditPhoto;
    private Button mBtMyPhotos;
    private Button mBtSettings;
    private Button mBtMoreApps;

    // Filled by GetAppForAdsTask in the background and shown by the exit dialog.
    private Vector<PomCoongAppModel> mVtAppAds = new Vector<PomCoongAppModel>();
    /**
     * The delegate callbacks tell tasks apart by class, not through this field.
     */
    private GetAppForAdsTask mGetAppForAdsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initUI must run before initControl, which sets listeners on the buttons it looks up; the
        // other order would call methods on null fields.
        initUI();
        initControl();
        initGetAppForAdsTask();
        initGetAdsAvailableTask();
        MConfig.getOlalaPackageFirstTime(this);
    }

    private void initUI() {
        mBtEditPhoto = (Button) findViewById(R.id.bt_edit_photo);
        mBtMyPhotos = (Button) findViewById(R.id.bt_my_photos);
        mBtSettings = (Button) findViewById(R.id.bt_settings);
        mBtMoreApps = (Button) findViewById(R.id.bt_more_apps);
    }

    private void initControl() {
        mBtEditPhoto.setOnClickListener(this);
        mBtMyPhotos.setOnClickListener(this);
        mBtSettings.setOnClickListener(this);
        mBtMoreApps.setOnClickListener(this);
    }

    private void initGetAppForAdsTask() {
        // Receives the same vector instance that actionPost checks and onBackPressed hands to the
        // exit dialog.
        mGetAppForAdsTask = new GetAppForAdsTask(this, mVtAppAds);
        mGetAppForAdsTask.setOnPreExecuteDelegate(this);
        mGetAppForAdsTask.setOnPostExecuteDelegate(this);
        // This task registers both delegates, while the ads-available task below sets only the
        // post delegate.
        mGetAppForAdsTask.execute(this);
    }

    private void initGetAdsAvailableTask() {
        GetAdsAvailableTask task = new GetAdsAvailableTask(this);
        task.setOnPostExecuteDelegate(this);
        task.execute(this);
    }

    /**
     * Returning null gives the task no progress bar to show.
     */
    @Override
    public ProgressBar actionPre(MAsyncTask mTask) throws Exception {
        return null;
    }

    @Override
    public void actionPost(MAsyncTask mTask, Object result) throws Exception {
        // Both tasks report here, and the branch is chosen by the task's class.
        if (mTask instanceof GetAppForAdsTask) {
            // Without an answer the exit dialog shows the apps of the stored response.
            if (result == null && mVtAppAds.isEmpty())
                MParser.parseListAdsModel(this, MConfig.getAdsRespondeOffline(this), mVtAppAds);
            // The size is logged after the fallback parse, so it counts offline apps when they
            // were used.
            Logger.d(getClass(), "Apps for ads = " + mVtAppAds.size());
        } else if (mTask instanceof GetAdsAvailableTask) {
            Logger.d(getClass(), "Ads available = " + result);
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is matched by comparing the view id with the id of a button looked up in
        // initUI.
        if (v.getId() == mBtEditPhoto.getId()) {
            ChoosePhotoFromCameraOrGalleryDialog mChoosePhotoDialog = new ChoosePhotoFromCameraOrGalleryDialog(this);
            mChoosePhotoDialog.setOnActionClickListener(this);
            mChoosePhotoDialog.show();
        } else if (v.getId() == mBtMyPhotos.getId()) {
            startActivity(new Intent(this, GalleryActivity.class));
        } else if (v.getId() == mBtSettings.getId()) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (v.getId() == mBtMoreApps.getId()) {
            startActivity(new Intent(this, PomCoongListAdsActivity.class));
        }
    }

    @Override
    public void actionChoosePhotoFromCamera() {
        Logger.d(getClass(), "Choose photo from camera");
        // The result comes back under CustomCameraActivity's own request code, which
        // onActivityResult checks.
        startActivityForResult(new Intent(this, CustomCameraActivity.class), CustomCameraActivity.REQUEST_CAPTURE_CODE);
    }

    @Override
    public void actionChoosePhotoFromGallery() {
        Logger.d(getClass(), "Choose photo from gallery");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(getClass(), "onActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Any result other than RESULT_OK opens nothing. That includes RESULT_CANCELED, which the
        // camera fragment leaves when saving fails.
        if (resultCode != RESULT_OK) {
            return;
        }

        // A picker result with no intent or no URI matches neither branch and is ignored.
        if (requestCode == REQUEST_PICK_IMAGE_CODE && data != null && data.getData() != null) {
            Intent intent = new Intent(this, PhotoEffectActivity.class);
            // The editor receives the URI as text under the extra "data".
            intent.putExtra("data", data.getData().toString());
            startActivity(intent);
        } else if (requestCode == CustomCameraActivity.REQUEST_CAPTURE_CODE) {
            // The camera saved the photo as the newest one of the folder, which the editor opens.
            Intent intent = new Intent(this, PhotoEffectActivity.class);
            // No path is passed for a camera shot; the boolean extra "camera" marks it instead.
            intent.putExtra("camera", true);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // MConfig decides from its own stored state whether this press asks for a vote. Otherwise
        // the exit dialog gets the ad vector as it is now, which is still empty if the task has
        // not finished and the fallback has not run.
        if (MConfig.checkDisplayVoteAppMode(this)) {
            new VoteAppDialog(this).show();
        } else {
            new ExitDialogGridView(this, mVtAppAds).show();
        }
    }
}
