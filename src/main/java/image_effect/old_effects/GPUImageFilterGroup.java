package image_effect.old_effects;

import java.util.List;

/**
 * Applies its filters one after the other, in list order.
 */
public class GPUImageFilterGroup extends GPUImageFilter {

    private List<GPUImageFilter> mFilters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        // The list is kept, not copied, so later changes to it change what runs.
        mFilters = filters;
    }

    @Override
    protected void onApply(int[] pixels, int width, int height) {
        for (GPUImageFilter filter : mFilters) {
            // Each filter changes the shared array in turn and runs its own onInit on first use.
            filter.apply(pixels, width, height);
        }
    }
}
