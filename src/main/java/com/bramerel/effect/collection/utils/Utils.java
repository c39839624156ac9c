package com.bramerel.effect.collection.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.effect.collection.models.PomCoongAppModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;
import java.util.Vector;

import allavel.photo.frame.pro.application.ImageLoaderConfig;

/**
 * Screen size, media scanner and the small promoted-app icon shown on several screens.
 */
public class Utils {
    private Context mContext;

    public Utils(Context context) {
        this.mContext = context;
    }

    public int getScreenWidth() {
        return MConfig.getDimensionWidth((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * Asks the media scanner to look at the path again, so a deleted or new photo shows in the
     * system gallery.
     */
    public static void refreshGallery(Context context, String path) {
        // A null MIME type leaves the type to the scanner, and with no callback the scan is not
        // waited for.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Shows one random app of the stored ads response (as MParser keeps them) by icon and name; a
     * tap on either opens its store page. Both views are hidden when there is no app.
     */
    public static void showRandomIconAds(final Activity activity, ImageView ivAds, TextView tvAds) {
        Vector<PomCoongAppModel> vtAppAds = new Vector<>();
        // The list is parsed fresh on each call from the stored response; nothing is fetched from
        // the network here.
        MParser.parseListAdsModel(activity, MConfig.getAdsRespondeOffline(activity), vtAppAds);

        // With no apps, the click listeners are left as they were.
        if (vtAppAds.size() == 0) {
            ivAds.setVisibility(View.GONE);
            tvAds.setVisibility(View.GONE);
            return;
        }

        // nextInt(size) gives 0 to size - 1, so each app is equally likely.
        final PomCoongAppModel model = vtAppAds.get(new Random().nextInt(vtAppAds.size()));
        ImageLoader.getInstance().displayImage(model.getAppIconUri(), ivAds,
                ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
        tvAds.setText(model.getAppName());

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MConfig.voteApp(activity, model.getAppPackageName());
            }
        };
        ivAds.setOnClickListener(listener);
        tvAds.setOnClickListener(listener);
        // Both views are made visible again, since an earlier call with no apps may have hidden
        // them.
        ivAds.setVisibility(View.VISIBLE);
        tvAds.setVisibility(View.VISIBLE);
    }
}
