/*
 * Caches the four child views of one effect list row, looked up by id once in the constructor. An
 * adapter can then rebind recycled rows without repeating findViewById, and each field is null if
 * the row layout lacks that id.
 */
package com.bramerel.effect.collection.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import allavel.photo.editor.beauty.camera.R;

public class EffectViewHolder extends RecyclerView.ViewHolder{
	
	public LinearLayout llEffectHolder;
	public ImageView ivEffectImage;
	public TextView tvEffectName;
	public ImageView ivDownloadIcon;
	
	public EffectViewHolder(View v) {
		super(v);
		
		llEffectHolder = (LinearLayout) v.findViewById(R.id.ll_effect_holder);
		ivEffectImage = (ImageView) v.findViewById(R.id.iv_effect_image);
		tvEffectName = (TextView) v.findViewById(R.id.tv_effect_name);
		ivDownloadIcon = (ImageView) v.findViewById(R.id.iv_download_icon);
		
	}
}
