package image_effect.old_effects;

/**
 * The temperature in kelvin: 5000 leaves the image; above it the image gets warmer (more red,
 * less blue), below it cooler. 2000 and 8000 change red and blue by a quarter.
 */
public class GPUImageWhiteBalanceFilter extends GPUImageFilter {

    private float mTemperature = 5000.0f;

    public void setTemperature(final float temperature) {
        mTemperature = temperature;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        // At 8000 K warmth is 0.25, so red is multiplied by 1.25 and blue by 0.75; 2000 K does the
        // reverse. Green never changes, and no range is enforced.
        float warmth = (mTemperature - 5000.0f) / 3000.0f * 0.25f;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = argb(c >>> 24, ((c >> 16) & 0xff) * (1 + warmth), (c >> 8) & 0xff, (c & 0xff) * (1 - warmth));
        }
    }
}
