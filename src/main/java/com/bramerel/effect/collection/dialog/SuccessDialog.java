/*
 * Single-button message dialog: the constructor inflates the layout and fills in the title and
 * message, and tapping the button closes the dialog and then notifies the optional
 * OnActionClickListener. A null title or message hides that view instead of showing empty text.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import allavel.photo.editor.beauty.camera.R;

public class SuccessDialog extends Dialog implements OnClickListener {
	
	/**
	 * Public so callers can restyle or relabel the views after construction.
	 */
	public TextView tvTitle;
	public TextView tvMessage;
	public Button btYes;
	private OnActionClickListener mOnActionClickListener;
	private Context mContext;

	public SuccessDialog(final Context context, String title, String message) {
		super(context);
		this.mContext = context;
		
		initUI(context, title, message);
		initControl(context);
	}
	
	private void initUI(Context context, String title, String message) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_success);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_transparent);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvMessage = (TextView) findViewById(R.id.tv_message);
		btYes = (Button) findViewById(R.id.bt_yes);
	
		if (title != null) 
			tvTitle.setText(title);
		else tvTitle.setVisibility(View.GONE);
		
		if (message != null) 
			tvMessage.setText(message);
		else tvMessage.setVisibility(View.GONE);
	}
	
	private void initControl(Context context) {
		btYes.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the dialog closes even when no listener is set.
		dismiss();
		if (v.getId() == btYes.getId()) {
			if (mOnActionClickListener != null)
				mOnActionClickListener.actionOK();
		}
	}
	
	public void setOnActionClickListener(OnActionClickListener listener) {
		mOnActionClickListener = listener;
	}
	
	public interface OnActionClickListener {
		public void actionOK();
	}

}
