package image_effect.old_effects;

/**
 * Moves every colour away from its own grey (luminance): 0 gives greys, 1 leaves the image, 2
 * doubles the colourfulness.
 */
public class GPUImageSaturationFilter extends GPUImageFilter {

    private float mSaturation = 1.0f;

    public void setSaturation(final float saturation) {
        mSaturation = saturation;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
            // The weights sum to 1, so a grey pixel keeps its value at any saturation; saturation
            // 0 turns each pixel into its own grey.
            float grey = 0.2125f * r + 0.7154f * g + 0.0721f * b;
            pixels[i] = argb(c >>> 24, grey + (r - grey) * mSaturation, grey + (g - grey) * mSaturation,
                    grey + (b - grey) * mSaturation);
        }
    }
}
