package image_effect.old_effects;

/**
 * Replaces each colour by the weighted sum of its 3x3 neighbourhood; the nine weights are
 * row-major, pixels beyond the edges repeat the edge pixel, and alpha is kept.
 */
public class GPUImage3x3ConvolutionFilter extends GPUImageFilter {

    /**
     * The identity kernel: only the centre weight is 1, so the image is unchanged until a kernel
     * is set.
     */
    private float[] mConvolutionKernel = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f };

    public void setConvolutionKernel(final float[] convolutionKernel) {
        // The array is kept by reference, not copied, and must hold at least nine weights.
        mConvolutionKernel = convolutionKernel;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        // Reads come from this copy, so pixels already written never feed their neighbours.
        int[] source = pixels.clone();
        float[] kernel = mConvolutionKernel;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float red = 0, green = 0, blue = 0;
                for (int k = 0; k < 9; k++) {
                    // k % 3 - 1 and k / 3 - 1 give offsets -1..1; k = 5 is the right neighbour (dx
                    // 1, dy 0). Clamping repeats the edge pixels.
                    int sx = Math.min(width - 1, Math.max(0, x + k % 3 - 1));
                    int sy = Math.min(height - 1, Math.max(0, y + k / 3 - 1));
                    int color = source[sy * width + sx];
                    red += kernel[k] * ((color >> 16) & 0xff);
                    green += kernel[k] * ((color >> 8) & 0xff);
                    blue += kernel[k] * (color & 0xff);
                }
                pixels[y * width + x] = argb(source[y * width + x] >>> 24, red, green, blue);
            }
        }
    }
}
