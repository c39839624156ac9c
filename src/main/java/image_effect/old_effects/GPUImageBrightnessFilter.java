package image_effect.old_effects;

/**
 * Adds the brightness to every channel: -1 makes the image black, 0 leaves it, 1 makes it white.
 */
public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float mBrightness = 0.0f;

    public void setBrightness(final float brightness) {
        mBrightness = brightness;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        // Scaled to channel units: 0.5 adds 127.5 to each channel, and argb clamps the sums to
        // 0..255.
        float add = mBrightness * 255;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = argb(c >>> 24, ((c >> 16) & 0xff) + add, ((c >> 8) & 0xff) + add, (c & 0xff) + add);
        }
    }
}
