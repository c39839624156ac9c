/*
 * Builds one display-options object and one load listener on first request and hands back the same
 * pair on every later call. The options keep decoded images in the memory cache, honour EXIF
 * orientation and decode to 32-bit ARGB bitmaps. MApplication installs the options as the loader's
 * default, and the photo grid and the ad icon pass both objects to each displayImage call.
 */
package allavel.photo.frame.pro.application;

import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.effect.collection.utils.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The display options and the loading listener every image load of the app uses.
 */
public class ImageLoaderConfig {
    /**
     * Stays null until getDisplayConfig first runs; after that every caller gets this same
     * instance.
     */
    private static DisplayImageOptions mDisplayConfig;
    private static ImageLoadingListener mImageLoadingListener;

    public static DisplayImageOptions getDisplayConfig() {
        if (mDisplayConfig == null) {
            mDisplayConfig = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();
        }
        return mDisplayConfig;
    }

    /**
     * Only logs a failed load; the view keeps what it showed before.
     */
    public static ImageLoadingListener getImageLoadingListener() {
        if (mImageLoadingListener == null) {
            // Extending SimpleImageLoadingListener leaves the start, complete and cancel callbacks
            // empty, so only failures do anything.
            mImageLoadingListener = new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // getType gives the failure category rather than the underlying exception.
                    Logger.e(ImageLoaderConfig.class, "Load failed: " + imageUri + " | " + failReason.getType());
                }
            };
        }
        return mImageLoadingListener;
    }
}
