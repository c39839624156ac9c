/*
 * Exit prompt with exit, more-apps and close buttons. Depending on MConfig.appMode, it also shows
 * a grid of promoted apps from the vector passed in. The grid is sorted, given a GridAppAdapter,
 * and scrolled to the end and back once. Tapping an app calls MConfig.voteApp with its package
 * name. mContext is cast to Activity for screen size, voting and finishing, so the dialog must be
 * built with an Activity.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.models.PomCoongAppModel;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MToast;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class ExitDialogGridView extends Dialog implements View.OnClickListener{
	private Context mContext;
	private Button btExit, btMoreApp, btClose;
	private GridView gvListApp;
	private List<PomCoongAppModel> vtAppAds;
	
	public ExitDialogGridView(Context context, Vector<PomCoongAppModel> vItemApp) {
		super(context);
		mContext = context;
		vtAppAds = vItemApp;
		initUI();
		initControl();
	}
	
	private void initUI()
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_exit_gridview);	
		getWindow().setBackgroundDrawableResource(R.drawable.bg_border_black_clicked);
		
		btExit = (Button) findViewById(R.id.bt_exit);
		btMoreApp = (Button) findViewById(R.id.bt_watch);
		btClose = (Button) findViewById(R.id.bt_close);
		gvListApp = (GridView) findViewById(R.id.gv_listapp);
	}
	
	private void initControl() {
		// set listener
		btExit.setOnClickListener(this);
		btMoreApp.setOnClickListener(this);
		btClose.setOnClickListener(this);
		
		// Set size of dialog
		int widthScreen = MConfig.getWidthScreen((Activity)mContext);
		int heightScreen = MConfig.getHeightScreen((Activity)mContext);
		// Width is the screen width minus 100 px and height is two thirds of the screen, e.g. 1080
		// x 1920 gives 980 x 1280.
		getWindow().setLayout(widthScreen - 100, heightScreen * 2 / 3);
		
		// GridView
		switch (MConfig.appMode) {
		case PLAYSTORE:
			displayAppWithStore();
			break;
		case APPSTOREVN:
			gvListApp.setVisibility(View.GONE);
			break;
		case SAMSUNGSTORE:
			displayAppWithStore();
			break;

		default:
			break;
		}
	}
	
	private void displayAppWithStore() {
		if(vtAppAds.size() > 0) {
			// Shuffled and then sorted in place using PomCoongAppModel's own ordering.
			// Collections.sort is stable, so entries that compare equal keep the shuffled order
			// and ties vary between openings.
			Collections.shuffle(vtAppAds);
			Collections.sort(vtAppAds);
			gvListApp.setAdapter(new GridAppAdapter());
			startShowSlideAnimation();
		} else {
			gvListApp.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Scrolls to the last item right after layout, then back to the top 1200 ms later.
	 */
	public void startShowSlideAnimation() {
		if(gvListApp != null) {
			gvListApp.post(new Runnable() {
				
				@Override
				public void run() {
					gvListApp.smoothScrollToPosition(vtAppAds.size() - 1);
				}
			});
			
			gvListApp.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					gvListApp.smoothScrollToPosition(0);
				}
			}, 1200);
		}
	}
	
	public class GridAppAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return vtAppAds.size();
		}

		@Override
		public Object getItem(int position) {
			return vtAppAds.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0.
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// A passed-in row is reused, so every field below is set again for each position.
			if(view == null)
				view = inflater.inflate(R.layout.item_comicbook_gridview, null);
			
			final ImageView ivAppIcon = (ImageView) view.findViewById(R.id.iv_photo);
			ImageView ivOrder = (ImageView) view.findViewById(R.id.iv_order);
			TextView tvAppName = (TextView) view.findViewById(R.id.tv_comic_name);
			
			ivAppIcon.setTag(R.string.data, "ZOOM");
			
			final PomCoongAppModel pomCoongAppModel = vtAppAds.get(position);
			
			// init product image
			ImageLoader.getInstance().displayImage(pomCoongAppModel.getAppIconUri(), ivAppIcon, ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
			
			// init order
			switch (position) {
			case 0:
				ivOrder.setImageResource(R.drawable.ic_1st);
				break;
			case 1:
				ivOrder.setImageResource(R.drawable.ic_2nd);
				break;
			case 2:
				ivOrder.setImageResource(R.drawable.ic_3rd);
				break;
			default:
				ivOrder.setImageBitmap(null);
				break;
			}
			
			// init product name
			tvAppName.setText(pomCoongAppModel.getAppName());
			
			// set listener
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MConfig.voteApp((Activity)mContext, pomCoongAppModel.getAppPackageName());
				}
			});
			return view;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Exit closes the dialog and finishes the host Activity.
		if(id == btExit.getId())
		{
			dismiss();
			((Activity)mContext).finish();
		}
		if(id == btMoreApp.getId())
		{
			switch (MConfig.appMode) {
			// In this store and SAMSUNGSTORE, the button only creates a coming-soon MToast and the
			// dialog stays open.
			case APPSTOREVN:
				@SuppressWarnings("unused")
				MToast mToast = new MToast(mContext, "Coming soon!");
				break;

			// Opens the more-apps market URL from resources. If no app handles it, the exception
			// is printed and the dialog still closes.
			case PLAYSTORE:
				Uri marketUriMoreApp = Uri.parse(mContext.getString(R.string.market_url_more_app));
				Intent marketIntentMoreApp = new Intent(Intent.ACTION_VIEW,marketUriMoreApp);
				try {
					mContext.startActivity(marketIntentMoreApp);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				dismiss();
				break;
				
			case SAMSUNGSTORE:
				@SuppressWarnings("unused")
				MToast mToast1 = new MToast(mContext, "Coming soon!");
				break;
				
			default:
				break;
			}
		}
		if(id == btClose.getId())
		{
			dismiss();
		}
	}
}
