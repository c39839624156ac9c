/*
 * Shows a banner ad in the hosting Activity, trying Facebook Audience Network first and falling
 * back to the AdMob banner declared in the layout. The constructor starts the Facebook load at
 * once. Only the Facebook onError callback hides its container and starts the AdMob load, and an
 * AdMob failure simply hides that banner. The Context must be an Activity holding both views,
 * since both lookups cast it.
 */
package allavel.photo.frame.pro.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.bramerel.effect.collection.utils.Logger;

import allavel.photo.editor.beauty.camera.R;

public class BannerAdManager {
	private Context mContext = null;
	private com.facebook.ads.AdView bannerFBAds = null;
	private com.google.android.gms.ads.AdView admobBanner = null;
	
	public BannerAdManager(Context mContext) {
		this.mContext = mContext;
		initBanner();
	}
	
	private void initBanner() {
		initFBAds();
	}
	
	private void initAdmob() {
		// admobBanner stays null until this fallback runs, which is why pause, resume and destroy
		// check it for null.
		admobBanner = (com.google.android.gms.ads.AdView) ((Activity) mContext).findViewById(R.id.ad_banner);
		AdRequest adRequest = new AdRequest.Builder().build();
		
		admobBanner.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Logger.e("ADMOB", "Admob banner| Load failed, start load FB Banner Ads");
				// No further fallback follows an AdMob failure; the banner area just collapses.
				admobBanner.setVisibility(View.GONE);
			}
			
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Logger.e("ADMOB", "Admob banner| Load successfully");
			}
			
		});
		admobBanner.setVisibility(View.VISIBLE);
		admobBanner.loadAd(adRequest);
	}
	
	private void initFBAds() {
		// Created with the placement id from resources and a 50dp-high banner size.
		bannerFBAds = new com.facebook.ads.AdView(mContext, mContext.getString(R.string.fbads_banner), AdSize.BANNER_HEIGHT_50);
		final LinearLayout adContainer = (LinearLayout) ((Activity) mContext).findViewById(R.id.fb_banner_container);
		adContainer.addView(bannerFBAds);
		bannerFBAds.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onLoggingImpression(Ad ad) {
			}
			
			@Override
			public void onError(Ad ad, AdError error) {
				Logger.e("FBS", "FabebookAds banner| Load failed, error = " + error.getErrorMessage());
				adContainer.setVisibility(View.GONE);
				initAdmob();
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				Logger.e("FBS", "FabebookAds banner| Load successfully");
			}
			
			@Override
			public void onAdClicked(Ad ad) {
			}
		});
		adContainer.setVisibility(View.VISIBLE);
		bannerFBAds.loadAd();
	}
	
	/**
	 * Only the AdMob banner is paused and resumed; the Facebook view gets no such calls.
	 */
	public void pause() {
		if (admobBanner != null) {
			admobBanner.pause();
		}
	}
	
	public void resume() {
		if (admobBanner != null) {
			admobBanner.resume();
		}
	}
	
	public void destroy() {
		if (admobBanner != null) {
			admobBanner.destroy();
		}
		
		if (bannerFBAds != null) {
			bannerFBAds.destroy();
		}
	}
}
