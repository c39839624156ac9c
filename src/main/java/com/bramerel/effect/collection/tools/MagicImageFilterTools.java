/*
 * Keeps the editor's catalogue of adjustable tools and fixed effects as ToolModel and EffectModel
 * lists filled in the constructor. createFilterForType turns a FilterType into a fresh filter
 * object. FilterAdjuster wraps one such filter and maps a 0 to 100 slider position onto that
 * filter's own parameter, so one slider can drive every tool.
 */
package com.bramerel.effect.collection.tools;

import android.content.Context;

import com.bramerel.effect.collection.models.EffectModel;
import com.bramerel.effect.collection.models.ToolModel;

import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import image_effect.filters.MagicFairytaleFilter;
import image_effect.old_effects.GPUImageBrightnessFilter;
import image_effect.old_effects.GPUImageContrastFilter;
import image_effect.old_effects.GPUImageEmbossFilter;
import image_effect.old_effects.GPUImageFilter;
import image_effect.old_effects.GPUImageHighlightShadowFilter;
import image_effect.old_effects.GPUImageSaturationFilter;
import image_effect.old_effects.GPUImageSharpenFilter;
import image_effect.old_effects.GPUImageVignetteFilter;
import image_effect.old_effects.GPUImageWhiteBalanceFilter;

/**
 * The editor's tools, in the order of PhotoEffectActivity.onClicked, and its effects, whose list
 * index is the one stored as active.
 */
public class MagicImageFilterTools {
    /**
     * Seven tools. A new entry needs a matching case in createFilterForType, or that method
     * throws, and a branch in FilterAdjuster, or the filter cannot be adjusted.
     */
    public List<ToolModel> listTools = new ArrayList<ToolModel>();
    /**
     * Appending keeps saved active indexes pointing at the same effects, while inserting or
     * removing an effect shifts them.
     */
    public List<EffectModel> listEffects = new ArrayList<EffectModel>();

    public MagicImageFilterTools() {
        listTools.add(new ToolModel("Brightness", GPUImageFilter.FilterType.BRIGHTNESS, R.drawable.ic_tool_brightness));
        listTools.add(new ToolModel("Contrast", GPUImageFilter.FilterType.CONTRAST, R.drawable.ic_tool_contrast));
        listTools.add(new ToolModel("Saturation", GPUImageFilter.FilterType.SATURATION, R.drawable.ic_tool_saturation));
        listTools.add(new ToolModel("Sharpness", GPUImageFilter.FilterType.SHARPEN, R.drawable.ic_tool_sharpness));
        listTools.add(new ToolModel("Shadows", GPUImageFilter.FilterType.HIGHLIGHT_SHADOW, R.drawable.ic_tool_shadows));
        listTools.add(new ToolModel("Warmth", GPUImageFilter.FilterType.WHITE_BALANCE, R.drawable.ic_tool_warmth));
        listTools.add(new ToolModel("Vignette", GPUImageFilter.FilterType.VIGNETTE, R.drawable.ic_tool_vignette));

        listEffects.add(new EffectModel("Fairytale", GPUImageFilter.FilterType.FAIRYTALE, R.drawable.thumb_effect_fairytale));
        listEffects.add(new EffectModel("Emboss", GPUImageFilter.FilterType.EMBOSS, R.drawable.thumb_effect_emboss));
    }

    /**
     * A new filter of the type. A tool's filter keeps its own type; an effect's filter gets
     * EFFECTS, so that the editor holds one effect at a time.
     */
    public GPUImageFilter createFilterForType(final Context context, final GPUImageFilter.FilterType type) {
        GPUImageFilter filter;
        // Every call builds a new filter object, so two calls never share a filter.
        switch (type) {
            case BRIGHTNESS:
                filter = new GPUImageBrightnessFilter();
                break;
            case CONTRAST:
                filter = new GPUImageContrastFilter();
                break;
            case SATURATION:
                filter = new GPUImageSaturationFilter();
                break;
            case SHARPEN:
                filter = new GPUImageSharpenFilter();
                break;
            case HIGHLIGHT_SHADOW:
                filter = new GPUImageHighlightShadowFilter();
                break;
            case WHITE_BALANCE:
                filter = new GPUImageWhiteBalanceFilter();
                break;
            case VIGNETTE:
                filter = new GPUImageVignetteFilter();
                break;
            case FAIRYTALE:
                filter = new MagicFairytaleFilter(context);
                break;
            case EMBOSS:
                filter = new GPUImageEmbossFilter();
                break;
            // Any other type, EFFECTS itself included, has no filter here and throws.
            default:
                throw new IllegalStateException("No filter of type " + type);
        }
        // For example, EMBOSS returns an emboss filter whose filterType reads EFFECTS, while
        // BRIGHTNESS stays BRIGHTNESS.
        filter.filterType = type == GPUImageFilter.FilterType.FAIRYTALE || type == GPUImageFilter.FilterType.EMBOSS
                ? GPUImageFilter.FilterType.EFFECTS : type;
        return filter;
    }

    /**
     * Turns the seek bar value (0 to 100) into the filter's setting. Every tool leaves the image
     * as it is at 50; below 50 it works one way, above 50 the other.
     */
    public static class FilterAdjuster {
        /**
         * The caller's own filter object, so adjust changes the filter in place.
         */
        private final GPUImageFilter mFilter;

        public FilterAdjuster(final GPUImageFilter filter) {
            mFilter = filter;
        }

        /**
         * Lists exactly the classes adjust has a branch for, so true means adjust will change the
         * filter.
         */
        public boolean canAdjust() {
            return mFilter instanceof GPUImageBrightnessFilter || mFilter instanceof GPUImageContrastFilter
                    || mFilter instanceof GPUImageSaturationFilter || mFilter instanceof GPUImageSharpenFilter
                    || mFilter instanceof GPUImageHighlightShadowFilter || mFilter instanceof GPUImageWhiteBalanceFilter
                    || mFilter instanceof GPUImageVignetteFilter || mFilter instanceof GPUImageEmbossFilter;
        }

        /**
         * progress is not clamped: 150 gives an amount of 2.0, past the ends the slider produces.
         */
        public void adjust(final int progress) {
            // -1 at the left end, 0 in the middle, 1 at the right end
            float amount = (progress - 50) / 50.0f;
            // For progress 75 (amount 0.5): brightness 0.5, contrast 1.5, saturation 1.5,
            // sharpness 0.5, shadows 0.5, temperature 6500. At 0 the same tools get -1, 0, 0,
            // -0.2, -1 and 2000. Emboss intensity is progress/25, running from 0 to 4.
            if (mFilter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) mFilter).setBrightness(amount);
            } else if (mFilter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) mFilter).setContrast(1 + amount);
            } else if (mFilter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) mFilter).setSaturation(1 + amount);
            } else if (mFilter instanceof GPUImageSharpenFilter) {
                // Softening stops at -0.2, where the centre and its four neighbours weigh the same.
                ((GPUImageSharpenFilter) mFilter).setSharpness(amount < 0 ? amount * 0.2f : amount);
            } else if (mFilter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) mFilter).setShadows(amount);
            } else if (mFilter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) mFilter).setTemperature(5000 + amount * 3000);
            } else if (mFilter instanceof GPUImageVignetteFilter) {
                // Above 50 the edges darken, below 50 they lighten; the further, the nearer the centre.
                GPUImageVignetteFilter vignette = (GPUImageVignetteFilter) mFilter;
                // White for the left half and black from 50 upward; at exactly 50 the amount is 0,
                // so the colour is black.
                float color = amount < 0 ? 1.0f : 0.0f;
                vignette.setVignetteColor(new float[] { color, color, color });
                // The start moves from 0.75 at 50 to 0.25 at either end; for example, progress 25
                // gives 0.75 - 0.5 * 0.5 = 0.5.
                vignette.setVignetteStart(0.75f - 0.5f * Math.abs(amount));
            } else if (mFilter instanceof GPUImageEmbossFilter) {
                ((GPUImageEmbossFilter) mFilter).setIntensity(progress / 25.0f);
            }
        }
    }
}
