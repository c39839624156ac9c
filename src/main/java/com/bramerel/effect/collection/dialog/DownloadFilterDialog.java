/*
 * Full-screen dialog that shows a filter thumbnail, a progress bar and a rotating pair of native
 * ad slots. The bar fills by random steps on a timer, not from any transfer. show() sets
 * isDialogShowing and starts the progress thread; dismiss() clears it, which ends both the
 * progress loop and the ad refresh cycle. When the loop ends, the completion text is shown and the
 * listener receives the position passed to the constructor.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import allavel.photo.frame.pro.application.ImageLoaderConfig;
import com.bramerel.effect.collection.utils.Logger;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;
import allavel.photo.frame.pro.ads.FBNativeAdsManager;

public class DownloadFilterDialog extends Dialog{
	/**
	 * resFilterThumb is a drawable resource id. positionDownloaded is passed back unchanged in
	 * downloadComplete.
	 */
	private int resFilterThumb, positionDownloaded;
	private Context mContext;
	private TextView tvMessage;
	/**
	 * Shared between the main thread and the progress thread; it gates both the progress loop and
	 * the ad refresh handler.
	 */
	private boolean isDialogShowing = false;
	private ProgressBar pbDownloadFilterPercent;
	private ImageView ivFilterThumb;
	private OnDownloadFilterCompleteListener mOnDownloadFilterCompleteListener;
	private FBNativeAdsManager fbNativeAdsManager;
	private AdmobNativeAdsManager admobNativeAdsManager;
	private FrameLayout flAdsHolder;
	private Button btnClose;
	
	public DownloadFilterDialog(Context context, int resFilterThumb, int positionDownloaded) {
		super(context);
		mContext = context;
		this.resFilterThumb = resFilterThumb;
		this.positionDownloaded = positionDownloaded;
		
		initUI();
		initControl();
	}
	
	private void initUI() {	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_download_filter);	
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Init UI
		ivFilterThumb = (ImageView) findViewById(R.id.iv_filter_thumb);
		tvMessage = (TextView) findViewById(R.id.tv_filter_download_message);
		pbDownloadFilterPercent = (ProgressBar) findViewById(R.id.pb_percent);
		flAdsHolder = (FrameLayout) findViewById(R.id.fl_ads_holder);
		btnClose = (Button) findViewById(R.id.bt_close);
	}
	
	private void initControl() {
		ImageLoader.getInstance().displayImage("drawable://" + resFilterThumb, ivFilterThumb, ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
		
		// Queued, not run at once. When the looper handles it, ads load only if show() has already
		// set isDialogShowing; otherwise the refresh cycle never starts.
		handlerRefreshAds.sendEmptyMessage(1);	
		// Posted so it runs after layout, when the measured width is known. The holder is then
		// made square, e.g. 600 px wide becomes 600 x 600.
		flAdsHolder.post(new Runnable() {
			
			@Override
			public void run() {
				int widthOfAdsHolder = flAdsHolder.getMeasuredWidth();
				flAdsHolder.setLayoutParams(new LinearLayout.LayoutParams(widthOfAdsHolder, widthOfAdsHolder));
			}
		});
		
		btnClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	private void startFakeDownloadFilter() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Ticks every 100 ms until the dialog is dismissed or the bar is full. Each tick
				// adds 0 to 4 (Math.random() * 5 truncated), about 2 on average, so a full bar
				// takes roughly five seconds.
				while (isDialogShowing == true && pbDownloadFilterPercent.getProgress() != 100) {
					try {
						Thread.sleep(100);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Logger.e(getClass(), "CONCRETE | Fake Download Filter| update progress: " + pbDownloadFilterPercent.getProgress());
					int randomAddedProcessValue = (int) (Math.random() * 5);
					int settedProcessValue = pbDownloadFilterPercent.getProgress() + randomAddedProcessValue;
					// Clamped at 100, e.g. 98 plus 4 gives 102 and sets 100, which ends the loop.
					updateProgress(settedProcessValue >= 100 ? 100 : settedProcessValue);
				}
				
				Logger.e(getClass(), "CONCRETE | Fake Download Filter has stopped running");
				// Posted to the UI thread. It runs whether the loop ended at 100 or because the
				// dialog was dismissed.
				tvMessage.post(new Runnable() {
					
					@Override
					public void run() {
						tvMessage.setText(mContext.getString(R.string.txt_download_complete));
						if(mOnDownloadFilterCompleteListener != null)
							mOnDownloadFilterCompleteListener.downloadComplete(positionDownloaded);
					}
				});
			}
		}).start();
	}
	
	private void updateProgress(int percent) {
		// Values outside 0 to 100 are ignored.
		if(percent >= 0 && percent <= 100) {
			pbDownloadFilterPercent.setProgress(percent);
		}
	}
	
	@Override
	public void show() {
		super.show();
		isDialogShowing = true;
		startFakeDownloadFilter();
	}
	
	@Override
	public void dismiss() {
		// Cleared before the superclass call so the progress thread and the handler stop on their
		// next check. Pending refresh messages are also dropped.
		isDialogShowing = false;
		handlerRefreshAds.removeCallbacksAndMessages(null);
		super.dismiss();
	}
	
	Handler handlerRefreshAds = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// While the dialog is showing, both ad managers are rebuilt and the next refresh is
			// queued 30 seconds later.
			if(isDialogShowing)
			{
				initFBNativeAds();
				initAdmobNativeAds();
				handlerRefreshAds.sendEmptyMessageDelayed(1, 30000);
			}
		}
	};
	
	private void initFBNativeAds() {	
		LinearLayout fbNativeAdContainer = (LinearLayout) findViewById(R.id.fb_native_ad_container);		
		fbNativeAdContainer.removeAllViews();
		
		// A new manager is made on every refresh. A loaded Facebook ad hides the AdMob slot, and a
		// Facebook error starts the AdMob load.
		fbNativeAdsManager = new FBNativeAdsManager(mContext, mContext.getString(R.string.fbads_native_filter), fbNativeAdContainer, false);
		fbNativeAdsManager.setOnAdLoadedDelegate(new FBNativeAdsManager.OnAdLoadedDelegate() {
			
			@Override
			public void onFBNativeAdLoaded(Ad ad) {
				admobNativeAdsManager.hide();
				fbNativeAdsManager.show();
			}
		});
		fbNativeAdsManager.setOnAdErrorDelegate(new FBNativeAdsManager.OnAdErrorDelegate() {
			
			@Override
			public void onFBNativeAdError(Ad ad, AdError adError) {
				Logger.e("FBADS", "Start load StartApp instead");
				admobNativeAdsManager.loadAd();
			}
		});
		fbNativeAdsManager.loadAd();
	}
	
	private void initAdmobNativeAds() {
		FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.admob_native_ad_container);		
		nativeAdContainer.removeAllViews();
		
		// Only configured here; its loadAd is called from the Facebook error callback, so AdMob
		// loads as a fallback. An AdMob error is only logged.
		admobNativeAdsManager = new AdmobNativeAdsManager(mContext, mContext.getString(R.string.admob_native), nativeAdContainer, false);
		admobNativeAdsManager.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {
			
			@Override
			public void onAdmobNativeAdLoaded(NativeAppInstallAd nativeAppInstallAdFirstShot) {
				Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
				fbNativeAdsManager.hide();
				admobNativeAdsManager.show();
			}
		});
		admobNativeAdsManager.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {
			
			@Override
			public void onAdmobNativeAdError(int errorCode) {
				Logger.e("ADMOB", "Start load StartApp instead");
			}
		});
	}

	public void setOnDownloadFilterCompleteListener(OnDownloadFilterCompleteListener onDownloadFilterCompleteListener) {
		mOnDownloadFilterCompleteListener = onDownloadFilterCompleteListener;
	}
	
	public interface OnDownloadFilterCompleteListener {
		public void downloadComplete(int positionDownloaded);
	}
}
