/*
 * Binds a list of ToolModel entries to horizontal RecyclerView cells, each with an icon set
 * straight from its resource id and a name. Taps on a cell's holder layout go to an optional
 * OnItemClickListenerDelegate, along with this adapter and the tapped position. Unlike the effect
 * list, it keeps no selection state.
 */
package com.bramerel.effect.collection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.effect.collection.listener.OnItemClickListenerDelegate;
import com.bramerel.effect.collection.models.ToolModel;
import com.bramerel.effect.collection.widget.ToolViewHolder;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;

public class ToolAdapter extends RecyclerView.Adapter<ToolViewHolder>{
	private List<ToolModel> listTools;
	private Context mContext;
	private OnItemClickListenerDelegate mOnItemClickListener;
	
	public ToolAdapter(Context context, List<ToolModel> listTools) {
		this.listTools = listTools;
		mContext = context;
	}

	@Override
	public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_listview_tools, parent, false);
		return new ToolViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ToolViewHolder holder, final int position) {
		ToolModel toolModel = listTools.get(position);
		// Sets the image resource directly, without the image loader used for effect thumbnails.
		holder.ivToolImage.setImageResource(toolModel.getResImageTool());
		holder.tvToolName.setText(toolModel.getNameTool());	
		// Replaced on each bind so a recycled cell reports its current position. Taps do nothing
		// until setOnItemClickListener has been called.
		holder.llToolHolder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null) {
					mOnItemClickListener.onClicked(ToolAdapter.this, position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return listTools.size();
	}
	
	public void setOnItemClickListener(OnItemClickListenerDelegate onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
}
