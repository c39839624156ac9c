package com.bramerel.effect.collection.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts image files only: jpg, jpeg and png, in any letter case.
 */
public class FileExtensionFilter implements FileFilter {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png"};

    @Override
    public boolean accept(File file) {
        // Directories and other non-files are refused, even with an image-like name.
        if (!file.isFile())
            return false;
        // Locale.US keeps the lowercasing independent of the device language.
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : IMAGE_EXTENSIONS) {
            if (name.endsWith(extension))
                return true;
        }
        return false;
    }
}
