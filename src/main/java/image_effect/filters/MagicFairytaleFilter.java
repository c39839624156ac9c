/*
 * Lookup-table color filter whose table image is read from the fairy_tale.png asset path given to
 * the base class.
 */
package image_effect.filters;

import android.content.Context;

import image_effect.filters.base.MagicLookupFilter;

public class MagicFairytaleFilter extends MagicLookupFilter {
	public MagicFairytaleFilter(Context context) {
		super(context, "filter/fairy_tale.png");
	}
}
