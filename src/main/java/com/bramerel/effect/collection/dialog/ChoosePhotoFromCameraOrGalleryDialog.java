/*
 * Small untitled dialog with a camera option and a gallery option. A tap closes the dialog and
 * then reports the choice through an optional OnActionClickListener. initUI must set the layout
 * before initControl attaches click handlers, since the buttons are looked up from that layout.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import allavel.photo.editor.beauty.camera.R;

public class ChoosePhotoFromCameraOrGalleryDialog extends Dialog implements View.OnClickListener{
	private LinearLayout btnCamera, btnGallery;
	private Context mContext;
	private OnActionClickListener mOnActionClickListener;
	
	public ChoosePhotoFromCameraOrGalleryDialog(Context context) {
		super(context);
		mContext = context;
		initUI(context);
		initControl(context);
	}
	
	private void initUI(Context context){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_choose_photo_from_camera_or_gallery);	
		getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
		
		// init button
		btnCamera = (LinearLayout) findViewById(R.id.ll_camera);
		btnGallery = (LinearLayout) findViewById(R.id.ll_gallery);
	}
	
	private void initControl(Context context) {
		btnCamera.setOnClickListener(this);
		btnGallery.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Dismissed before dispatch, so the callback runs with the dialog already closing. The
		// callback is skipped silently if no listener was set.
		dismiss();
		if(v.getId() == btnCamera.getId()) {
			if(mOnActionClickListener != null) {
				mOnActionClickListener.actionChoosePhotoFromCamera();
			}
		} else if(v.getId() == btnGallery.getId()) {
			if(mOnActionClickListener != null) {
				mOnActionClickListener.actionChoosePhotoFromGallery();
			}
		}
	}
	
	public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
		mOnActionClickListener = onActionClickListener;
	}

	/**
	 * Implemented by the host to start the camera or gallery flow after the dialog has closed.
	 */
	public interface OnActionClickListener {
		public void actionChoosePhotoFromCamera();
		public void actionChoosePhotoFromGallery();
	}
}
