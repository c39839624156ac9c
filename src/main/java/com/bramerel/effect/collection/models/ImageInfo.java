/*
 * Serializable image record of a file path and a caption, ordered by caption in descending order.
 */
package com.bramerel.effect.collection.models;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class ImageInfo implements Serializable, Comparable<ImageInfo> {
	private static final long serialVersionUID = 1L;

	public String filePath; // path image

    public String caption; // caption of image

    @Override
    public int compareTo(@NonNull ImageInfo imageInfo) {
        // Negating String.compareTo reverses the order, so "b" sorts before "a"; a null caption on
        // either side throws.
        return caption.compareTo(imageInfo.caption) * -1;
    }
}
