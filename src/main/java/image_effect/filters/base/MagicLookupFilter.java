package image_effect.filters.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bramerel.effect.collection.utils.Logger;

import java.io.IOException;
import java.io.InputStream;

import image_effect.old_effects.GPUImageFilter;

/**
 * Maps each colour through a 512x512 lookup table: 8x8 tiles of 64x64 cells. The colour's blue
 * (in 64 steps) picks the tile, counted row by row, and its red and green pick the column and the
 * row of the cell; between two blue steps the two tiles' cells are mixed. Alpha is kept.
 */
public class MagicLookupFilter extends GPUImageFilter {
	private Context mContext;
	private String mTable;
	private int[] mLookup;

	public MagicLookupFilter(Context context, String table) {
		mContext = context;
		mTable = table;
	}

	/**
	 * Reads the table from the assets, once before the first use.
	 */
	@Override
	public void onInit() {
		try {
			InputStream is = mContext.getAssets().open(mTable);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			// When decoding fails, the error is logged and mLookup stays null.
			setBitmap(bitmap);
		} catch (IOException e) {
			Logger.e(getClass(), "Cannot read the lookup table " + mTable + ": " + e);
		}
	}

	public void setBitmap(Bitmap table) {
		mLookup = new int[512 * 512];
		// The table must be at least 512x512. Only its top-left 512x512 is read, with a row stride
		// of 512.
		table.getPixels(mLookup, 0, 512, 0, 0, 512, 512);
	}

	@Override
	protected void onApply(int[] pixels, int width, int height) {
		// Without a table, the pixels stay as they are.
		if (mLookup == null) {
			return;
		}
		for (int i = 0; i < pixels.length; i++) {
			int c = pixels[i];
			// Blue 255 gives 63.0, so low and high are both 63. Blue 128 gives about 31.6, which
			// mixes tiles 31 and 32 at 0.6.
			float blue = (c & 0xff) * 63 / 255.0f;
			int low = (int) blue;
			int high = (int) Math.ceil(blue);
			int x = Math.round(((c >> 16) & 0xff) * 63 / 255.0f);
			int y = Math.round(((c >> 8) & 0xff) * 63 / 255.0f);
			// Tile t sits at tile column t % 8 and tile row t / 8. For example, tile 31 starts at
			// x 448, y 192.
			int c1 = mLookup[((low / 8) * 64 + y) * 512 + (low % 8) * 64 + x];
			int c2 = mLookup[((high / 8) * 64 + y) * 512 + (high % 8) * 64 + x];
			float f = blue - low;
			pixels[i] = (c & 0xff000000) | (mix(c1 >> 16, c2 >> 16, f) << 16) | (mix(c1 >> 8, c2 >> 8, f) << 8)
					| mix(c1, c2, f);
		}
	}

	/**
	 * Only the low 8 bits of a and b are used, so shifted colours need no mask before the call. f
	 * 0 gives a, and f 1 gives b.
	 */
	private static int mix(int a, int b, float f) {
		return Math.round((a & 0xff) + ((b & 0xff) - (a & 0xff)) * f);
	}
}
