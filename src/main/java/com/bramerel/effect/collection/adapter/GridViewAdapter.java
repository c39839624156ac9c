/*
 * Adapter for a grid of photos with one ImageView per ImageInfo. New cells are square at
 * columnWidth pixels and centre-cropped, while recycled cells are reused as they are. Each bind
 * asks the shared image loader to show the entry's filePath with the shared options and failure
 * listener.
 */
package com.bramerel.effect.collection.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import com.bramerel.effect.collection.models.ImageInfo;

import java.util.List;

/**
 * Grid of photos: each cell is a square of columnWidth, filled through the image loader. The list
 * is the caller's, so a change to it needs notifyDataSetChanged.
 */
public class GridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageInfo> listImages;
	private int columnWidth;

	public GridViewAdapter(Context context, List<ImageInfo> listImages, int columnWidth) {
		this.mContext = context;
		this.listImages = listImages;
		this.columnWidth = columnWidth;
	}

	@Override
	public int getCount() {
		return listImages.size();
	}

	@Override
	public Object getItem(int position) {
		return listImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay attached to an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// Only fresh views get the scale type and layout params; a recycled convertView already
		// has them from when it was created.
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
		} else {
			imageView = (ImageView) convertView;
		}

		ImageLoader.getInstance().displayImage(listImages.get(position).filePath, imageView,
				ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
		return imageView;
	}
}
