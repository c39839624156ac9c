package image_effect.old_effects;

/**
 * Fades the image towards the vignette colour with the distance from its centre, measured in
 * image widths and heights (a corner is 0.707 away): nothing up to the start, fully at the end.
 * The start and end are equal at first, beyond the corners, so the image stays as it is.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    private float[] mVignetteColor = new float[] { 0.0f, 0.0f, 0.0f };
    private float mVignetteStart = 0.75f;
    /**
     * Equal start and end above 0.707, the corner distance, mean no pixel passes the start test.
     */
    private float mVignetteEnd = 0.75f;

    /**
     * Red, green and blue, each 0..1.
     */
    public void setVignetteColor(final float[] vignetteColor) {
        // Kept by reference, not copied; the array needs at least three entries.
        mVignetteColor = vignetteColor;
    }

    public void setVignetteStart(final float vignetteStart) {
        mVignetteStart = vignetteStart;
    }

    public void setVignetteEnd(final float vignetteEnd) {
        mVignetteEnd = vignetteEnd;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        float red = mVignetteColor[0] * 255, green = mVignetteColor[1] * 255, blue = mVignetteColor[2] * 255;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Measured from pixel centres, so the image is symmetric: with width 100, x = 0
                // gives dx = -0.495 and x = 99 gives 0.495.
                float dx = (x + 0.5f) / width - 0.5f, dy = (y + 0.5f) / height - 0.5f;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                if (distance <= mVignetteStart) {
                    continue;
                }
                // When end equals start, a pixel past the start gives +infinity here, which min
                // turns into 1: a hard edge.
                float t = Math.min(1.0f, (distance - mVignetteStart) / (mVignetteEnd - mVignetteStart));
                // Smoothstep: 0 at t = 0, 0.5 at t = 0.5, 1 at t = 1, and flat at both ends.
                float percent = t * t * (3 - 2 * t);
                int c = pixels[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                pixels[y * width + x] = argb(c >>> 24, r + (red - r) * percent, g + (green - g) * percent,
                        b + (blue - b) * percent);
            }
        }
    }
}
