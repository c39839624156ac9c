/*
 * Runs the image filters on plain ARGB pixel arrays through apply(pixels, width, height) and
 * checks each one's direction of change on an 8x8 test image. run() builds a filter for a type
 * through MagicImageFilterTools, sets its strength from a 0 to 100 progress with FilterAdjuster,
 * and filters a fresh copy of the image. Further tests pin down the convolution's kernel layout
 * and edge handling, colour lookup through a 512x512 table, the order in which a filter group
 * runs, and which filters can be adjusted.
 */
package image_effect.old_effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bramerel.effect.collection.tools.MagicImageFilterTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import image_effect.filters.base.MagicLookupFilter;
import image_effect.old_effects.GPUImageFilter.FilterType;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    /**
     * A is (60,100,140) and B is (180,150,120); the assertions compare channels against these
     * values.
     */
    private static final int A = Color.rgb(60, 100, 140), B = Color.rgb(180, 150, 120);
    private final MagicImageFilterTools mTools = new MagicImageFilterTools();

    /** 8x8: the four left columns A, the four right columns B. */
    private static int[] image() {
        int[] pixels = new int[64];
        for (int i = 0; i < 64; i++) {
            // The array is row-major with width 8, so i % 8 is the column; for example, index 27
            // is row 3, column 3.
            pixels[i] = i % 8 < 4 ? A : B;
        }
        return pixels;
    }

    /**
     * Progress runs from 0 to 100, and each call filters a new image, so no result carries over to
     * the next call.
     */
    private int[] run(FilterType type, int progress) {
        GPUImageFilter filter = mTools.createFilterForType(RuntimeEnvironment.getApplication(), type);
        new MagicImageFilterTools.FilterAdjuster(filter).adjust(progress);
        int[] pixels = image();
        filter.apply(pixels, 8, 8);
        return pixels;
    }

    private static int[] rgb(int color) {
        return new int[] { Color.red(color), Color.green(color), Color.blue(color) };
    }

    @Test
    public void everyToolLeavesTheImageAtFiftyAndMovesItInItsSense() {
        // At progress 50 each tool must return the image unchanged.
        for (int i = 0; i < mTools.listTools.size(); i++) {
            assertArrayEquals(image(), run(mTools.listTools.get(i).getFilterType(), 50));
        }
        // p(3,3) is A beside the edge to B, p(1,3) is A inside, p(0,0) the corner, p(4,4) B at the centre
        assertTrue(Color.red(run(FilterType.BRIGHTNESS, 75)[0]) > 60 && Color.red(run(FilterType.BRIGHTNESS, 25)[0]) < 60);
        assertArrayEquals(new int[] { 0, 0, 0 }, rgb(run(FilterType.BRIGHTNESS, 0)[0]));

        // Index 4 is row 0, column 4, the first B pixel; full contrast pushes A darker and B
        // lighter, while zero contrast makes A flat grey 128.
        int[] contrast = run(FilterType.CONTRAST, 100);
        assertTrue(Color.red(contrast[0]) < 60 && Color.red(contrast[4]) > 180);
        assertArrayEquals(new int[] { 128, 128, 128 }, rgb(run(FilterType.CONTRAST, 0)[0]));

        int[] grey = rgb(run(FilterType.SATURATION, 0)[0]);
        assertTrue(grey[0] == grey[1] && grey[1] == grey[2]);
        int[] vivid = rgb(run(FilterType.SATURATION, 100)[0]);
        // Full saturation widens A's spread, with red below 60 and blue above 140.
        assertTrue(vivid[0] < 60 && vivid[2] > 140);

        int[] sharp = run(FilterType.SHARPEN, 100), soft = run(FilterType.SHARPEN, 0);
        // 27 = 3*8+3: sharpening drives this A pixel's red below 60, away from B, while blurring
        // pulls it above 60, toward B; pixels with only A around them stay exactly A.
        assertTrue(Color.red(sharp[27]) < 60 && Color.red(soft[27]) > 60);
        assertEquals(A, sharp[25]);
        assertEquals(A, soft[0]);

        assertTrue(Color.red(run(FilterType.HIGHLIGHT_SHADOW, 100)[0]) > 60);
        assertTrue(Color.red(run(FilterType.HIGHLIGHT_SHADOW, 0)[0]) < 60);

        int[] warm = rgb(run(FilterType.WHITE_BALANCE, 100)[0]), cool = rgb(run(FilterType.WHITE_BALANCE, 0)[0]);
        // Green must stay exactly 100; only red and blue move, and they move in opposite
        // directions.
        assertTrue(warm[0] > 60 && warm[1] == 100 && warm[2] < 140);
        assertTrue(cool[0] < 60 && cool[1] == 100 && cool[2] > 140);

        int[] dark = run(FilterType.VIGNETTE, 100), light = run(FilterType.VIGNETTE, 0);
        assertTrue(Color.red(dark[0]) < 60 && Color.red(light[0]) > 60);
        // 36 = 4*8+4, the centre B pixel, is left as it was at both ends of the vignette.
        assertEquals(B, dark[36]);
        assertEquals(B, light[36]);
    }

    @Test
    public void convolutionIsRowMajorWithClampedEdgesAndKeepsFlatAreas() {
        GPUImage3x3ConvolutionFilter left = new GPUImage3x3ConvolutionFilter();
        left.setConvolutionKernel(new float[] { 0, 0, 0, 1, 0, 0, 0, 0, 0 });
        int[] pixels = image();
        left.apply(pixels, 8, 8);
        // each pixel takes its left neighbour's colour, the first column its own
        assertEquals(A, pixels[4 * 8 + 4]);
        assertEquals(B, pixels[4 * 8 + 5]);
        assertEquals(A, pixels[4 * 8]);

        int[] flat = new int[64];
        Arrays.fill(flat, A);
        GPUImageEmbossFilter emboss = new GPUImageEmbossFilter(4.0f);
        int[] embossed = flat.clone();
        emboss.apply(embossed, 8, 8);
        // Emboss at intensity 4 must leave an area of a single colour exactly as it was.
        assertArrayEquals(flat, embossed);
    }

    @Test
    public void lookupMapsEachColourThroughItsTable() {
        GPUImageFilter fairytale = mTools.createFilterForType(RuntimeEnvironment.getApplication(), FilterType.FAIRYTALE);
        // the shipped table moves every colour a quarter of the way toward pink (244,182,194)
        int[] pink = rgb(Color.rgb(244, 182, 194));
        int[] pixels = { Color.BLACK, A, B };
        fairytale.apply(pixels, 3, 1);
        for (int c = 0; c < 3; c++) {
            assertEquals(pink[c] / 4.0, rgb(pixels[0])[c], 1);
            // For red, for example, 60 + (244 - 60) / 4 = 106, within 2.
            assertEquals(rgb(A)[c] + (pink[c] - rgb(A)[c]) / 4.0, rgb(pixels[1])[c], 2);
        }
        // Different inputs must stay different after the lookup.
        assertFalse(pixels[1] == pixels[2]);

        // a table that inverts every channel: tile t holds blue 255 - t*255/63
        int[] table = new int[512 * 512];
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                // For example, at x=130, y=70 the tile is 1*8+2 = 10, and the pixel is
                // (255-2*255/63, 255-6*255/63, 255-10*255/63) = (247, 231, 215) in integer steps.
                int tile = (y / 64) * 8 + x / 64;
                table[y * 512 + x] = Color.rgb(255 - (x % 64) * 255 / 63, 255 - (y % 64) * 255 / 63, 255 - tile * 255 / 63);
            }
        }
        ((MagicLookupFilter) fairytale).setBitmap(Bitmap.createBitmap(table, 512, 512, Bitmap.Config.ARGB_8888));
        // The first colour is half transparent, to show that alpha passes through the lookup
        // untouched.
        int[] colours = { Color.argb(128, 200, 30, 100), Color.rgb(0, 255, 255), A };
        int[] mapped = colours.clone();
        fairytale.apply(mapped, 3, 1);
        for (int i = 0; i < 3; i++) {
            assertEquals(Color.alpha(colours[i]), Color.alpha(mapped[i]));
            for (int c = 0; c < 3; c++) {
                // The table has only 64 steps per channel, so the mapping is checked to within 3.
                assertEquals(255 - rgb(colours[i])[c], rgb(mapped[i])[c], 3);
            }
        }
    }

    @Test
    public void groupAppliesItsFiltersInListOrder() {
        GPUImageBrightnessFilter brighter = new GPUImageBrightnessFilter();
        brighter.setBrightness(0.5f);
        GPUImageContrastFilter flatten = new GPUImageContrastFilter();
        flatten.setContrast(0);
        int[] first = image(), second = image();
        new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(brighter, flatten)).apply(first, 8, 8);
        new GPUImageFilterGroup(Arrays.<GPUImageFilter>asList(flatten, brighter)).apply(second, 8, 8);
        // Flattening last turns everything to grey 128 whatever came before, whereas brightening
        // after flattening takes that grey all the way to white.
        assertEquals(Color.rgb(128, 128, 128), first[0]);
        assertEquals(Color.rgb(255, 255, 255), second[0]);
    }

    @Test
    public void toolsAndEmbossAdjustTheLookupEffectDoesNot() {
        for (int i = 0; i < mTools.listTools.size(); i++) {
            FilterType type = mTools.listTools.get(i).getFilterType();
            // The context is null here, so building a tool must not need one; each tool must
            // report its own type and accept adjustment.
            GPUImageFilter tool = mTools.createFilterForType(null, type);
            assertEquals(type, tool.filterType);
            assertTrue(new MagicImageFilterTools.FilterAdjuster(tool).canAdjust());
        }
        GPUImageFilter fairytale = mTools.createFilterForType(null, mTools.listEffects.get(0).getFilterType());
        GPUImageFilter emboss = mTools.createFilterForType(null, mTools.listEffects.get(1).getFilterType());
        // Both of the first two effects report EFFECTS as their type; of these, only emboss can be
        // adjusted, as can none of a bare GPUImageFilter.
        assertEquals(FilterType.EFFECTS, fairytale.filterType);
        assertEquals(FilterType.EFFECTS, emboss.filterType);
        assertFalse(new MagicImageFilterTools.FilterAdjuster(fairytale).canAdjust());
        assertFalse(new MagicImageFilterTools.FilterAdjuster(new GPUImageFilter()).canAdjust());

        // Emboss runs from no change (0) to intensity 4 (100)
        MagicImageFilterTools.FilterAdjuster adjuster = new MagicImageFilterTools.FilterAdjuster(emboss);
        adjuster.adjust(0);
        int[] pixels = image();
        emboss.apply(pixels, 8, 8);
        assertArrayEquals(image(), pixels);
        adjuster.adjust(100);
        // Progress 0 leaves the image unchanged, and progress 100 sets the intensity to exactly
        // 4.0.
        assertEquals(4.0f, ((GPUImageEmbossFilter) emboss).getIntensity(), 0);
    }
}
