/*
 * Static helpers for screen size and image bounds. The screen size is cached in two static fields,
 * filled lazily by the first getter call and stored in portrait orientation, with width as the
 * shorter side. The image helpers read only an image's bounds through BitmapFactory, without
 * decoding its pixels, and return null when there is no source.
 */
package com.bramerel.effect.collection.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.InputStream;

public class Util {
    public static int width = 0;
    public static int height = 0;

    public static void setDimension(WindowManager wm) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;
        // The values are swapped so width is the shorter side: a 1920x1080 landscape display
        // stores width 1080 and height 1920.
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
    }

    public static int getWidthScreen(Activity act) {
        // A value of 0 means not yet measured; after that, the cached value is reused even if the
        // window later changes.
        if (width == 0) {
            setDimension(act.getWindowManager());
        }
        return width;
    }

    public static int getHeightScreen(Activity act) {
        if (height == 0) {
            setDimension(act.getWindowManager());

        }
        return height;
    }

    public static int getPixelsFromDPs(Activity activity, int dps) {
        Resources r = activity.getResources();
        // Converts dp to pixels by display density, truncating the result: 10 dp at density 1.5
        // gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
    }

    public static BitmapFactory.Options getImageInfo(Activity act, String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills only the size fields of opt and allocates no
        // bitmap.
        opt.inJustDecodeBounds = true;
        if (path == null) {
            opt = null;
        } else {
            BitmapFactory.decodeFile(path, opt);
        }
        return opt;
    }

    public static BitmapFactory.Options getImageInfo(Activity act, Uri uri) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        if (uri == null) {
            opt = null;
        } else {
            try {
                InputStream is = act.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(is, null, opt);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure to open or read the stream returns null instead of partly filled
                // options.
                opt = null;
            }
        }
        return opt;
    }
}
