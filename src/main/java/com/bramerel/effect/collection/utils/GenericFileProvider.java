/*
 * Subclasses FileProvider without overriding anything, so the app has its own distinct provider
 * class.
 */
package com.bramerel.effect.collection.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
