package com.bramerel.effect.collection.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast as soon as it is made.
 */
public class MToast {

    /**
     * The constructor itself shows the toast, and the object is not needed afterwards.
     */
    public MToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
