/*
 * Shows the app's saved images in a grid, but only once write access to external storage has been
 * granted. onCreate checks that permission and either calls init at once or requests it, and
 * onRequestPermissionsResult calls init after a grant. init lays out the grid, creates the banner
 * ad manager, and starts GetListImageTask, whose result arrives in actionPost to fill the adapter.
 * Tapping an image opens a detail dialog that can delete the file and its grid entry. After a
 * refusal, one of two non-cancelable dialogs lets the user ask again, go to system settings, or
 * leave the activity.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.effect.collection.adapter.GridViewAdapter;
import com.bramerel.effect.collection.dialog.SaveImageSuccessfullyDialog;
import com.bramerel.effect.collection.dialog.YesNoDialog;
import com.bramerel.effect.collection.models.ImageInfo;
import com.bramerel.effect.collection.tasks.GetListImageTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.PrefManager;
import com.bramerel.effect.collection.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.BannerAdManager;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class GalleryActivity extends MActivity implements MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {
    private final static int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 999;
    private GetListImageTask mGetListImageTask;
    private Utils utils;
    private ImageView ivAds;
    private GridView gridView;
    private int columnWidth;
    private GridViewAdapter adapter;
    private List<ImageInfo> photosList = new ArrayList<>();
    private PrefManager pref;
    private BannerAdManager mBannerAdManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // The screen is built only after the permission is confirmed, because init starts loading
        // image files at once; without the grant, init waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Logger.e(getClass(), "CONCRETE | PERMISSION AVAILABLE");
            init();

        } else {
            Logger.e(getClass(), "CONCRETE | PERMISSION NOT AVAILABLE");
            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
        }
    }

    /**
     * The order matters: initUI finds the views that initControl sizes, and the grid must have its
     * column width before actionPost builds the adapter from columnWidth.
     */
    private void init() {
        initUI();
        initControl();
        initGetListImageTask();
    }

    private void initUI() {
        gridView = (GridView) findViewById(R.id.grid_view);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    private void initControl() {
        Utils.showRandomIconAds(this, ivAds, (TextView) findViewById(R.id.tv_ads));
        pref = new PrefManager(GalleryActivity.this);
        utils = new Utils(GalleryActivity.this);
        InitilizeGridLayout();

        mBannerAdManager = new BannerAdManager(this);
    }

    private void initGetListImageTask() {
        mGetListImageTask = new GetListImageTask();
        mGetListImageTask.setOnPreExecuteDelegate(this);
        mGetListImageTask.setOnPostExecuteDelegate(this);
        mGetListImageTask.execute();
    }

    /**
     * Fits a fixed number of columns, read from PrefManager, into the screen width with a 4dp gap
     * around and between cells. For example, with a 1080 px screen, 3 columns and a density of 3,
     * padding is 12 px, so columnWidth = (1080 - 4 * 12) / 3 = 344. Three columns have four gaps:
     * both edges plus two between cells.
     */
    private void InitilizeGridLayout() {
        Resources r = getResources();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4.0F, r.getDisplayMetrics());

        columnWidth = (int) ((utils.getScreenWidth() - ((pref
                .getNoOfGridColumns() + 1) * padding)) / pref
                .getNoOfGridColumns());

        gridView.setNumColumns(pref.getNoOfGridColumns());
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps each cell at exactly columnWidth, which the adapter also receives, so
        // images and cells stay the same size.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }

    @Override
    public void actionPost(MAsyncTask mTask, Object result) throws Exception {
        if (mTask instanceof GetListImageTask) {
            photosList = (List<ImageInfo>) result;

            adapter = new GridViewAdapter(GalleryActivity.this, photosList,
                    columnWidth);
            gridView.setAdapter(adapter);

            // on selecting grid view image
            // open the detail dialog
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    // The listener reads photosList when the tap happens, so it sees entries
                    // removed by the delete handler and the position still matches the adapter's
                    // row.
                    ImageInfo image = photosList.get(position);

                    openDialogDetailImage(image.filePath.replace("file://", ""),
                            position);
                }
            });
        }
    }





    /**
     * Builds a detail dialog for one image and wires its delete callback to the file, the list and
     * the grid.
     */
    private void openDialogDetailImage(String uriImage, int position) {
        final SaveImageSuccessfullyDialog mSaveImageSuccessfullyDialog = new SaveImageSuccessfullyDialog(this, uriImage, position);
        mSaveImageSuccessfullyDialog.setOnDeleteImageListener(new SaveImageSuccessfullyDialog.OnDeleteImageListener() {
            @Override
            public void onDeleteImage(String uriImage, int position) {

                // The list entry is removed and the adapter notified whether or not File.delete
                // succeeded; the toast is the only sign of failure. The deleted file's absolute
                // path is then passed to Utils.refreshGallery.
                File fdelete = new File(uriImage);
                if (fdelete.delete()) {
                    Toast.makeText(GalleryActivity.this, "Delete photo successful", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GalleryActivity.this, "Delete photo NOT successful", Toast.LENGTH_SHORT).show();
                }

                // notify adapter
                photosList.remove(position);
                adapter.notifyDataSetChanged();

                // refresh gallery
                Utils.refreshGallery(GalleryActivity.this, fdelete.getAbsolutePath());

            }
        });

        mSaveImageSuccessfullyDialog.show();
    }

    @Override
    public ProgressBar actionPre(MAsyncTask mTask) throws Exception {
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.e(getClass(), "CONCRETE | PERMISSION GRANTED");
                init();
            } else {
                Logger.e(getClass(), "CONCRETE | PERMISSION NOT GRANTED");
                // After a refusal, shouldShowRequestPermissionRationale returns false once the
                // user has chosen not to be asked again. In that case only the system settings
                // screen can grant access, so the settings dialog is shown instead of another
                // request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                    Logger.e(getClass(), "CONCRETE | Permission is needed to do something");
                    showPermissionDialog();
                } else {
                    Logger.e(getClass(), "CONCRETE | Go to setting to set permission");
                    showGoToSettingPermissionDialog();
                }
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The dialog cannot be dismissed, so the user must choose. ACCEPT repeats the request, which
     * returns to onRequestPermissionsResult, and BACK finishes the activity.
     */
    private void showPermissionDialog() {
        YesNoDialog dialog = new YesNoDialog(GalleryActivity.this,
                null,
                "Before editing, please turn on photo storage access");
        dialog.btYes.setText("ACCEPT");
        dialog.btNo.setText("BACK");
        dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
            @Override
            public void actionYes() {
                ActivityCompat.requestPermissions(GalleryActivity.this,
                        new String[]{WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
            }

            @Override
            public void actionNo() {
                GalleryActivity.this.finish();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens the system details page for this app's own package. The activity finishes either way,
     * so returning later runs onCreate's permission check again.
     */
    private void showGoToSettingPermissionDialog() {
        YesNoDialog dialog = new YesNoDialog(GalleryActivity.this,
                null,
                "Please go to settings to re-grant permission for application");
        dialog.btYes.setText("GO SETTINGS");
        dialog.btNo.setText("BACK");
        dialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
            @Override
            public void actionYes() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", GalleryActivity.this.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GalleryActivity.this.startActivity(intent);
                GalleryActivity.this.finish();
            }

            @Override
            public void actionNo() {
                GalleryActivity.this.finish();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onPause() {
        //Pause.
        if (mBannerAdManager != null)
            mBannerAdManager.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //Resume.
        if (mBannerAdManager != null)
            mBannerAdManager.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        //Destroy.
        if (mBannerAdManager != null)
            mBannerAdManager.destroy();
        super.onDestroy();
    }
}
