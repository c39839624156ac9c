package image_effect.old_effects;

/**
 * Holds how a filtered picture is fitted into its view.
 */
public class GPUImage {

    /**
     * GPUImageView turns CENTER_CROP into its own CENTER_CROP and every other value into
     * FIT_CENTER.
     */
    public enum ScaleType {
        CENTER_INSIDE, CENTER_CROP
    }
}
