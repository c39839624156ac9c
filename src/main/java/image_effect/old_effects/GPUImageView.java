/*
 * Shows a decoded picture with a GPUImageFilter run over its pixels in Java, and saves that
 * filtered result as a JPEG. setImage stores the decoded source in mSource, while setFilter only
 * swaps the filter, so requestRender must follow it for the change to appear. Each render and each
 * save runs the current filter over the whole stored source again, on the calling thread, and
 * produces a new bitmap.
 */
package image_effect.old_effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.effect.collection.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the source picture with the current filter applied. The filter runs on the picture's
 * pixels each time requestRender() is called.
 */
public class GPUImageView extends ImageView {

    /**
     * The decoded picture, kept unfiltered; it stays null until a decode succeeds, and renders and
     * saves both start from it.
     */
    private Bitmap mSource;
    private GPUImageFilter mFilter = new GPUImageFilter();

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        // CENTER_CROP maps directly; any other value, CENTER_INSIDE included, becomes FIT_CENTER,
        // which also scales a smaller picture up to the view.
        setScaleType(scaleType == GPUImage.ScaleType.CENTER_CROP ? ImageView.ScaleType.CENTER_CROP
                : ImageView.ScaleType.FIT_CENTER);
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    /**
     * Decodes the picture, halving its size while it stays at least as large as the view's
     * layout size (the screen's when the layout gives none), then shows it.
     */
    public void setImage(Uri uri) {
        ViewGroup.LayoutParams params = getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = params != null && params.width > 0 ? params.width : metrics.widthPixels;
        int height = params != null && params.height > 0 ? params.height : metrics.heightPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this pass fills only outWidth and outHeight and
            // allocates no pixels.
            decode(uri, options);
            options.inSampleSize = 1;
            // The sample size doubles while one more halving would still cover the target both
            // ways; e.g. a 4000x3000 picture and a 500x400 layout go 1, 2, 4, then stop because 8
            // gives 375 rows, so 1000x750 is decoded.
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream must be opened again for this pass, which is why decode reopens the URI
            // on every call.
            mSource = decode(uri, options);
        } catch (IOException e) {
            Logger.e(getClass(), "Cannot read the picture " + uri + ": " + e);
        }
        // Runs even after a failed read; it then re-renders an earlier picture or, with none, does
        // nothing.
        requestRender();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream is = getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } finally {
            is.close();
        }
    }

    public void requestRender() {
        if (mSource != null) {
            setImageBitmap(mFilter.apply(mSource));
        }
    }

    /**
     * Writes the filtered picture as a JPEG to the public Pictures folder, tells the media
     * scanner, then calls the listener on the main thread with the file's URI.
     */
    public void saveToPictures(String folderName, String fileName, final OnPictureSavedListener listener) {
        if (mSource == null) {
            Logger.e(getClass(), "No picture to save");
            return;
        }
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                folderName);
        final File file = new File(folder, fileName);
        try {
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                mFilter.apply(mSource).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.e(getClass(), "Cannot save the picture " + file + ": " + e);
            return;
        }
        // No scan callback is given, so the listener below does not wait for the scan to finish.
        MediaScannerConnection.scanFile(getContext(), new String[] { file.getAbsolutePath() },
                new String[] { "image/jpeg" }, null);
        // Posting runs the listener on the main thread even when this method is called from
        // another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                listener.onPictureSaved(Uri.fromFile(file));
            }
        });
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }
}
