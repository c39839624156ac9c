/*
 * Yes/no dialog offering a video creator app. On setup it reads a JSON object from
 * MConfig.getVideoCreatorJSON and takes a package name and an icon URL under keys held in string
 * resources. It then loads the icon. Either button dismisses the dialog; Yes passes the stored
 * package name to MConfig.voteApp.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GoToVideoCreatorAppDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	private Button btYes, btNo;
	private String strVideoCreatorPackageName;
	
	public GoToVideoCreatorAppDialog(Context context) {
		super(context);
		mContext = context;
		initUI(context);
		initControl(context);
	}
	
	private void initUI(Context context){
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_go_to_video_creator);	
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_dialog);
		
		// init button
		btYes = (Button) findViewById(R.id.bt_yes);
		btNo = (Button) findViewById(R.id.bt_no);
	}
	
	private void initControl(Context context) {
		// set listener
		btYes.setOnClickListener(this);
		btNo.setOnClickListener(this);
		
		// parse json video creator
		try {
			String jsonResult = MConfig.getVideoCreatorJSON(mContext);
			JSONObject jsonObject = new JSONObject(jsonResult);
			strVideoCreatorPackageName = jsonObject.getString(mContext.getString(R.string.ads_package));
			String urlIcon = jsonObject.getString(mContext.getString(R.string.ads_icon));
			
			// display icon
			ImageLoader.getInstance().displayImage(urlIcon, (ImageView)findViewById(R.id.iv_app_icon), ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// No has no further action beyond this dismissal.
		dismiss();
		if(v.getId() == btYes.getId()) {
			gotoPlayStore();
		} else if(v.getId() == btNo.getId()) {

		}
	}
	
	private void gotoPlayStore() {
		// mContext must be an Activity for this cast to succeed.
		MConfig.voteApp((Activity)mContext, strVideoCreatorPackageName);
	}
}
