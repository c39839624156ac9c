/*
 * Runs once per process start, before any activity. It gives the image loader singleton the shared
 * display options as its default, so a displayImage call that passes no options still gets memory
 * caching and EXIF handling.
 */
package allavel.photo.frame.pro.application;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Initialises the image loader once, when the app starts.
 */
public class MApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageLoaderConfig.getDisplayConfig())
                .build();
        // Universal Image Loader refuses display calls until init has run, so this must come
        // before any screen loads an image.
        ImageLoader.getInstance().init(config);
    }
}
