package image_effect.old_effects;

/**
 * Lifts (shadows above 0) or deepens (below 0) the dark tones; black, white and the light tones
 * stay nearly as they are. Each channel v (0..1) becomes v + shadows * v * (1 - v)^2.
 */
public class GPUImageHighlightShadowFilter extends GPUImageFilter {

    private float mShadows = 0.0f;

    public void setShadows(final float shadows) {
        mShadows = shadows;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        // A table of 256 values is rebuilt on each apply, so each channel costs one lookup. With
        // shadows 1, the value 64 gives f = 0.251 and 0.251 + 0.251 * 0.561 = 0.392, which is 100.
        int[] curve = new int[256];
        for (int v = 0; v < 256; v++) {
            float f = v / 255.0f;
            curve[v] = clamp((f + mShadows * f * (1 - f) * (1 - f)) * 255);
        }
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The alpha bits are copied unchanged.
            pixels[i] = (c & 0xff000000) | (curve[(c >> 16) & 0xff] << 16) | (curve[(c >> 8) & 0xff] << 8)
                    | curve[c & 0xff];
        }
    }
}
