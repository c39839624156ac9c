/*
 * Embossing filter that builds a 3x3 convolution kernel from one intensity value and hands it to
 * the parent convolution filter. The constructor only stores the value, and onInit applies it
 * after the parent has set up.
 */
package image_effect.old_effects;

public class GPUImageEmbossFilter extends GPUImage3x3ConvolutionFilter {

    private float mIntensity;

    public GPUImageEmbossFilter() {
        this(1.0f);
    }

    public GPUImageEmbossFilter(float intensity) {
        mIntensity = intensity;
    }

    @Override
    public void onInit() {
        super.onInit();
        setIntensity(mIntensity);
    }
  

    public void setIntensity(final float intensity) {
        mIntensity = intensity;
        // The weights sum to 1 for any intensity, so flat regions keep their color and only
        // diagonal edges are lit or shaded. Intensity 1 gives -2,-1,0 / -1,1,1 / 0,1,2.
        setConvolutionKernel(new float[] { -2.0f * intensity, -intensity, 0.0f, -intensity, 1.0f, intensity,
                        0.0f, intensity, 2.0f * intensity });

    }

    public float getIntensity() {
        return mIntensity;
    }
}
