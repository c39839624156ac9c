/*
 * Shows a full-screen dialog after an image is saved, displaying the saved file over a background
 * picture with share, create-video and optional delete actions, plus a native ad slot. Both
 * constructors run initUI to inflate and size the views, then initControl to attach click
 * handlers, load the two images and set up the ads; that order is needed because the handlers and
 * loaders use the views found in initUI. The ad setup loads the Facebook ad first and asks AdMob
 * for an ad only when Facebook reports an error, and whichever ad loads hides the other slot.
 * Deleting goes through a YesNoDialog confirmation and then reports the path and position to the
 * registered OnDeleteImageListener.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

import java.io.File;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;
import allavel.photo.frame.pro.ads.FBNativeAdsManager;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class SaveImageSuccessfullyDialog extends Dialog implements View.OnClickListener {
    private AdmobNativeAdsManager admobNativeAdsManager;
    private FBNativeAdsManager fbNativeAdsManager;

    private ImageView ivImageSaved;
    private ImageView ivBackground;
    private ImageView ivDeleteImage;
    private Button btShare;
    private Button btCreateVideo;
    private Context mContext;
    private String uriImage;

    private Dialog mDialogGoToVideoCreator;
    private boolean isFirstTimeShowNativeAds = true;

    private OnDeleteImageListener mOnDeleteImageListener;
    /**
     * Index handed back to the delete listener; the two-argument constructor leaves it at -1,
     * which hides the delete icon.
     */
    private int position = -1;

    public SaveImageSuccessfullyDialog(@NonNull Context context, String uriImage) {
        super(context);
        this.mContext = context;
        this.uriImage = uriImage;

        initUI();
        initControl();
        Logger.d("CONCRETE", "Saved Image on Dialog = " + this.uriImage);
    }

    public SaveImageSuccessfullyDialog(@NonNull Context context, String uriImage, int position) {
        super(context);
        this.mContext = context;
        this.uriImage = uriImage;
        this.position = position;

        initUI();
        initControl();
        Logger.d("CONCRETE", "Saved Image on Dialog = " + this.uriImage);
    }

    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acitivty_save_image_successfully);
        getWindow().setBackgroundDrawableResource(R.color.bg_black);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ivImageSaved = findViewById(R.id.iv_saved);
        FrameLayout.LayoutParams paramsImageSaved = (FrameLayout.LayoutParams) ivImageSaved.getLayoutParams();
        // The context must be an Activity, because it is cast here to read the screen height.
        int heightOfScreen = MConfig.getHeightScreen((Activity) mContext);
        // Integer arithmetic with the layout's width kept: on a 1920-pixel-high screen the image
        // view gets 1920 * 2 / 5 = 768 pixels.
        ivImageSaved.setLayoutParams(new FrameLayout.LayoutParams(paramsImageSaved.width, heightOfScreen * 2 / 5)); // two fifths of the screen height

        btShare = findViewById(R.id.bt_share);
        btCreateVideo = findViewById(R.id.bt_create_video);

        ivBackground = findViewById(R.id.iv_background);

        ivDeleteImage = findViewById(R.id.iv_delete_image);
        // INVISIBLE rather than GONE, so the icon still takes up its space in the layout when
        // there is no position.
        ivDeleteImage.setVisibility(position != -1 ? View.VISIBLE : View.INVISIBLE);
    }

    private void initControl() {
        btShare.setOnClickListener(this);
        btCreateVideo.setOnClickListener(this);
        ivDeleteImage.setOnClickListener(this);

        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.bg_main_1, ivBackground,
                ImageLoaderConfig.getDisplayConfig());
        ImageLoader.getInstance().displayImage("file://" + uriImage, ivImageSaved,
                ImageLoaderConfig.getDisplayConfig());

        //Ads Initializing
        initAdmobNativeAds();
        // AdMob must be set up first because the Facebook callbacks call admobNativeAdsManager;
        // the AdMob ad itself is not loaded here, only after a Facebook error.
        initFBNativeAds();
    }

    private void initFBNativeAds() {
        final LinearLayout adContainer = findViewById(R.id.fb_native_ad_container);
        // Cleared before the manager is created, so the container starts empty.
        adContainer.removeAllViews();

        fbNativeAdsManager = new FBNativeAdsManager(mContext, mContext.getString(R.string.fbads_native_2), adContainer, false);
        fbNativeAdsManager.setOnAdLoadedDelegate(new FBNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onFBNativeAdLoaded(Ad ad) {
                // The Facebook ad arrived, so the AdMob slot is hidden and only one ad shows.
                admobNativeAdsManager.hide();
                fbNativeAdsManager.show();
            }
        });
        fbNativeAdsManager.setOnAdErrorDelegate(new FBNativeAdsManager.OnAdErrorDelegate() {
            @Override
            public void onFBNativeAdError(Ad ad, AdError adError) {
                // Fallback path: a Facebook failure is the only place an AdMob load is started.
                admobNativeAdsManager.loadAd();
            }
        });
        fbNativeAdsManager.loadAd();
    }

    private void initAdmobNativeAds() {
        FrameLayout adContainer = findViewById(R.id.admob_native_ad_container);
        adContainer.removeAllViews();

        admobNativeAdsManager = new AdmobNativeAdsManager(mContext,
                mContext.getString(R.string.admob_native), adContainer, false);
        admobNativeAdsManager.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onAdmobNativeAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
                // An AdMob ad only loads after the Facebook error, so this hides the failed
                // Facebook slot.
                fbNativeAdsManager.hide();
                admobNativeAdsManager.show();
            }
        });

        admobNativeAdsManager.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {
            @Override
            public void onAdmobNativeAdError(int errorCode) {
                // An AdMob failure is only logged; no further ad is requested.
                Logger.e("ADMOB", "Start load StartApp instead");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == btShare.getId()) {
            Logger.e(getClass(), "CONCRETE | Sharing... ");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Logger.e(getClass(), "CONCRETE | URL IMAGE = " + uriImage);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + uriImage));
                // start the Activity
                mContext.startActivity(Intent.createChooser(share, "Share Image"));
            } else {
                Logger.e(getClass(), "CONCRETE | URL IMAGE = " + uriImage);

                File fileImage = new File(uriImage);
                final Uri photoURI = FileProvider.getUriForFile(mContext,
                        mContext.getApplicationContext().getPackageName() + ".provider",
                        fileImage);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, photoURI);
                // start the Activity
                mContext.startActivity(Intent.createChooser(share, "Share Image"));
            }
        } else if (btCreateVideo.getId() == v.getId()) {
            // Created lazily on the first tap and reused for every later tap.
            if (mDialogGoToVideoCreator == null) {
                mDialogGoToVideoCreator = new GoToVideoCreatorAppDialog(mContext);
            }
            mDialogGoToVideoCreator.show();
        } else if (ivDeleteImage.getId() == v.getId()) {
            YesNoDialog dialogDeleteConfirm = new YesNoDialog(mContext, "Warning!", "Do you want to delete this photo?");
            dialogDeleteConfirm.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
                @Override
                public void actionYes() {
                    // YesNoDialog has already dismissed itself before actionYes runs; the dismiss
                    // below then closes this dialog as well, whether or not a listener is set.
                    if (mOnDeleteImageListener != null) {
                        mOnDeleteImageListener.onDeleteImage(uriImage, position);
                    }
                    dismiss();
                }

                @Override
                public void actionNo() {
                }
            });
            // The confirmation's buttons are public fields, so they are relabelled here before it
            // is shown.
            dialogDeleteConfirm.btYes.setText("Yes");
            dialogDeleteConfirm.btNo.setText("No");
            dialogDeleteConfirm.show();
        }

    }

    public void setOnDeleteImageListener(OnDeleteImageListener listener) {
        mOnDeleteImageListener = listener;
    }

    public interface OnDeleteImageListener {
        void onDeleteImage(String uriImage, int position);
    }

}
