package com.bramerel.effect.collection.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import allavel.photo.editor.beauty.camera.R;

/**
 * Caches the three child views of one tool row, found by id once in the constructor, so an adapter
 * can rebind recycled rows without further lookups.
 */
public class ToolViewHolder extends RecyclerView.ViewHolder{
	
	public LinearLayout llToolHolder;
	public ImageView ivToolImage;
	public TextView tvToolName;
	
	public ToolViewHolder(View v) {
		super(v);
		
		llToolHolder = (LinearLayout) v.findViewById(R.id.ll_tool_holder);
		ivToolImage = (ImageView) v.findViewById(R.id.iv_tool_image);
		tvToolName = (TextView) v.findViewById(R.id.tv_tool_name);
	}
}
