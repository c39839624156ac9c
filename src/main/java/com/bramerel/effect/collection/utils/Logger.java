/*
 * Static wrappers over android.util.Log for the debug, error, warning and info levels, each with a
 * String-tag form and a Class-tag form.
 */
package com.bramerel.effect.collection.utils;

import android.util.Log;

/**
 * Writes to android.util.Log; a Class tag is logged under its simple name.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * A null Class tag throws NullPointerException at getSimpleName before anything is logged.
     */
    public static void d(Class tag, String msg) {
        Log.d(tag.getSimpleName(), msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(Class tag, String msg) {
        Log.e(tag.getSimpleName(), msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(Class tag, String msg) {
        Log.w(tag.getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(Class tag, String msg) {
        Log.i(tag.getSimpleName(), msg);
    }
}
