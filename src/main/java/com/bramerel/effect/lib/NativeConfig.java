/*
 * Holds a folder-name constant and an ordered array of string resource ids from the effect
 * resource package, with some ids repeated.
 */
package com.bramerel.effect.lib;

import pomcoong.photo_effect_resource.R;

public class NativeConfig {
	public static final String FOLDER_NAME = "Beautiful Selfie Camera";
	
	public static int[] urlAds = new int[]{R.string.a,R.string.p,R.string.i,R.string.A,R.string.p,R.string.p,R.string.B,R.string.r,
		R.string.o,R.string.a,R.string.d,R.string.c,R.string.a,R.string.s,R.string.t,
		R.string.dash,R.string.three};
}
