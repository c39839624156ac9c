package image_effect.old_effects;

/**
 * Subtracts the four direct neighbours, weighted by the sharpness, from the centre: above 0 it
 * sharpens, 0 leaves the image, below 0 it softens (-0.2 averages the centre with its neighbours).
 */
public class GPUImageSharpenFilter extends GPUImage3x3ConvolutionFilter {

    public void setSharpness(final float sharpness) {
        // The weights sum to 1 + 4s - 4s = 1, so flat areas keep their colour at any sharpness.
        setConvolutionKernel(new float[] { 0.0f, -sharpness, 0.0f, -sharpness, 1.0f + 4.0f * sharpness, -sharpness,
                0.0f, -sharpness, 0.0f });
    }
}
