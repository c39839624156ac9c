package image_effect.old_effects;

import android.graphics.Bitmap;

/**
 * The base filter: it leaves the image as it is. Filters work on ARGB pixels in Java, since
 * there is no OpenGL to run them on.
 */
public class GPUImageFilter {

    public enum FilterType {
        BRIGHTNESS, CONTRAST, SATURATION, SHARPEN, HIGHLIGHT_SHADOW, WHITE_BALANCE, VIGNETTE,
        EFFECTS, FAIRYTALE, EMBOSS
    }

    public FilterType filterType;

    /**
     * The seek bar value kept for this filter, 0 to 100.
     */
    public int currentProgress = 50;

    /**
     * Set before onInit runs, so onInit runs at most once per instance, even if it throws.
     */
    private boolean mIsInitialized = false;

    /**
     * Runs once, before the filter is first applied.
     */
    public void onInit() {
    }

    /**
     * Filters the pixels in place; width * height of them, row by row.
     */
    public void apply(int[] pixels, int width, int height) {
        if (!mIsInitialized) {
            mIsInitialized = true;
            onInit();
        }
        onApply(pixels, width, height);
    }

    /**
     * Returns a new ARGB_8888 bitmap: the source with this filter applied.
     */
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // The stride passed below equals width, so row y starts at index y * width.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        apply(pixels, width, height);
        // The source bitmap is never written; every call builds a new bitmap.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    protected void onApply(int[] pixels, int width, int height) {
    }

    /**
     * Clamps a channel value to 0..255.
     */
    protected static int clamp(float value) {
        // Rounds half up, so 127.5 gives 128. NaN fails both tests, and the cast turns it into 0.
        return value < 0 ? 0 : (value > 255 ? 255 : (int) (value + 0.5f));
    }

    /**
     * Expects alpha in 0..255, as c >>> 24 gives; the colours are clamped here.
     */
    protected static int argb(int alpha, float red, float green, float blue) {
        return (alpha << 24) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }
}
