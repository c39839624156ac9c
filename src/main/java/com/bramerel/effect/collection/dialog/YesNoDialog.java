/*
 * Two-button confirmation dialog: the constructor inflates the layout, fills in the title and
 * message (hiding any that are null) and wires both buttons to onClick. onClick dismisses the
 * dialog and then calls actionYes or actionNo on the optional listener. The buttons and text views
 * are public so that callers such as SaveImageSuccessfullyDialog can relabel them.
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

public class YesNoDialog extends Dialog implements OnClickListener {
	
	public TextView tvTitle;
	public TextView tvMessage;
	public Button btYes;
	public Button btNo;
	private OnActionClickListener mOnActionClickListener;
	private Context mContext;

	public YesNoDialog(final Context context, String title, String message) {
		super(context);
		this.mContext = context;
		
		initUI(context, title, message);
		initControl(context);
	}
	
	private void initUI(Context context, String title, String message) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_yes_no);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvMessage = (TextView) findViewById(R.id.tv_message);
		btYes = (Button) findViewById(R.id.bt_yes);
		btNo = (Button) findViewById(R.id.bt_no);
	
		if (title != null) 
			tvTitle.setText(title);
		else tvTitle.setVisibility(View.GONE);
		
		if (message != null) 
			tvMessage.setText(message);
		else tvMessage.setVisibility(View.GONE);
	}
	
	private void initControl(Context context) {
		btYes.setOnClickListener(this);
		btNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first: the dialog is already closed when the callback runs, and it
		// closes even without a listener.
		dismiss();
		if (v.getId() == btYes.getId()) {
			if (mOnActionClickListener != null)
				mOnActionClickListener.actionYes();
		} else if (v.getId() == btNo.getId()) {
			if (mOnActionClickListener != null)
				mOnActionClickListener.actionNo();
		}
	}
	
	public void setOnActionClickListener(OnActionClickListener listener) {
		mOnActionClickListener = listener;
	}
	
	/**
	 * Both methods must be implemented; a caller that ignores No, like the delete confirmation,
	 * leaves actionNo empty.
	 */
	public interface OnActionClickListener {
		public void actionYes();
		public void actionNo();
	}

}
