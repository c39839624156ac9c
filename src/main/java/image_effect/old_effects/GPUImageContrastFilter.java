package image_effect.old_effects;

/**
 * Stretches every channel away from mid grey by the contrast: 0 gives flat grey, 1 leaves the
 * image, 2 doubles the distance from grey.
 */
public class GPUImageContrastFilter extends GPUImageFilter {

    private float mContrast = 1.0f;

    public void setContrast(final float contrast) {
        mContrast = contrast;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // 127.5 is the middle of 0..255. With contrast 2, a channel of 200 gives (200 - 127.5)
            // * 2 + 127.5 = 272.5, which is clamped to 255.
            pixels[i] = argb(c >>> 24, (((c >> 16) & 0xff) - 127.5f) * mContrast + 127.5f,
                    (((c >> 8) & 0xff) - 127.5f) * mContrast + 127.5f, ((c & 0xff) - 127.5f) * mContrast + 127.5f);
        }
    }
}
