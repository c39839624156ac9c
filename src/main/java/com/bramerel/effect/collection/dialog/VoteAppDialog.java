/*
 * Asks the user to rate the app. Yes opens the store page chosen by MConfig.appMode and records
 * the vote through MConfig.setVoteAppDone; No finishes the host activity. Either button dismisses
 * the dialog first.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;

public class VoteAppDialog extends Dialog implements OnClickListener {

	private Button btNo, btYes;
	private Context mContext;

	public VoteAppDialog(final Context context) {
		super(context);
		this.mContext = context;
		
		initUI(context);
		initControl(context);
	}
	
	private void initUI(Context context) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vote_app);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);
		btYes = (Button) findViewById(R.id.bt_yes);
		btNo = (Button) findViewById(R.id.bt_no);
	}
	
	private void initControl(Context context) {
		btYes.setOnClickListener(this);
		btNo.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// The No branch casts mContext to Activity, so this dialog has to be built with an
		// Activity context.
		if (v.getId() == btYes.getId()) {
			// Only PLAYSTORE and SAMSUNGSTORE open a page; any other mode opens nothing, but the
			// vote is still recorded below.
			switch (MConfig.appMode) {
				case PLAYSTORE:
					gotoPlayStore();
					break;
				case SAMSUNGSTORE:
					gotoSamsungStore();
					break;
			}

			// Recorded even if no store app could be opened, because both launch methods catch
			// ActivityNotFoundException and only print it.
			MConfig.setVoteAppDone(mContext);
		} else if (v.getId() == btNo.getId()) {
			((Activity) mContext).finish();
		}
	}

	private void gotoPlayStore(){
		Uri marketUri = Uri.parse("market://details?id=" + mContext.getPackageName());
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		try {
			mContext.startActivity(marketIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void gotoSamsungStore(){
		// The store URL is the root from a string resource followed by the package name; the
		// intent carries only this data, with no action, plus the NEW_TASK and CLEAR_TOP flags.
		Uri marketUri = Uri.parse(mContext.getString(R.string.market_url_root_samsung) + mContext.getPackageName());

		Intent intent = new Intent();
		intent.setData(marketUri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
