/*
 * Binds a list of EffectModel entries to horizontal RecyclerView cells. Each cell shows the
 * effect's drawable through the shared ImageLoader and its name. The cell at currentChoosen gets a
 * highlighted background, and effects that are not yet active show a download icon. Taps go to one
 * OnItemClickListenerDelegate together with this adapter, so a listener can tell which adapter
 * fired.
 */
package com.bramerel.effect.collection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import com.bramerel.effect.collection.listener.OnItemClickListenerDelegate;
import com.bramerel.effect.collection.models.EffectModel;
import com.bramerel.effect.collection.widget.EffectViewHolder;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;

public class EffectAdapter extends RecyclerView.Adapter<EffectViewHolder>{
	public List<EffectModel> listEffects;
	private Context mContext;
	private OnItemClickListenerDelegate mOnItemClickListener;
	/**
	 * Index of the highlighted cell; 0 highlights the first effect. Cells are repainted only when
	 * rebound, so a caller that changes this needs to notify the adapter.
	 */
	public int currentChoosen = 0;
	
	public EffectAdapter(Context context, List<EffectModel> listEffects) {
		this.listEffects = listEffects;
		mContext = context;
	}

	@Override
	public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_horizontal_listview_effects, parent, false);
		return new EffectViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return listEffects.size();
	}

	@Override
	public void onBindViewHolder(EffectViewHolder holder, final int position) {
		EffectModel effectModel = listEffects.get(position);
		ImageLoader.getInstance().displayImage("drawable://" + effectModel.getResImageEffect(), holder.ivEffectImage, ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
		holder.tvEffectName.setText(effectModel.getNameEffect());	
		// A new listener is set on every bind, so a recycled cell reports the position it was last
		// bound to.
		holder.llEffectHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnItemClickListener != null) {
					mOnItemClickListener.onClicked(EffectAdapter.this, position);
				}
			}
		});
		
		// update UI
		if(position == currentChoosen)
			holder.llEffectHolder.setBackgroundResource(R.color.bg_blue);
		else
			holder.llEffectHolder.setBackgroundResource(R.drawable.bg_cell_white_blue);
		
		// Inactive effects show the download icon. Both branches set visibility because the holder
		// may be recycled from a cell in the other state.
		if(effectModel.isActived()) {
			holder.ivDownloadIcon.setVisibility(View.GONE);
		}
		else {
			holder.ivDownloadIcon.setVisibility(View.VISIBLE);
		}
	}
	
	public void setOnItemClickListener(OnItemClickListenerDelegate onItemClickListener) {
		mOnItemClickListener = onItemClickListener;
	}
}
