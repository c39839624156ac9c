/*
 * Reads the gallery's column count from a private SharedPreferences file named GALLERY.
 */
package com.bramerel.effect.collection.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gallery preferences; the grid has 3 columns unless another count is stored.
 */
public class PrefManager {
    private static final String PREF_NAME = "GALLERY";
    private static final String KEY_NO_OF_COLUMNS = "NO_OF_COLUMNS";

    private SharedPreferences mPref;

    public PrefManager(Context context) {
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getNoOfGridColumns() {
        // Nothing in this class writes the key, so 3 holds until some other writer stores a value.
        return mPref.getInt(KEY_NO_OF_COLUMNS, 3);
    }
}
