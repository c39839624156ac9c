/*
 * Loads one Facebook Audience Network native ad and builds its view inside a LinearLayout the
 * caller passes in. The manager registers itself as the ad's listener, so loadAd ends in
 * onAdLoaded or onError. onAdLoaded replaces any earlier ad view, fills a fresh layout from the
 * ad's texts, sizes the media to a share of the screen height and registers the views that take
 * clicks. Loaded, error and click events go to optional delegates, which can be set any time
 * before the event fires. The Context must be an Activity, because the screen-height lookup casts
 * it.
 */
package allavel.photo.frame.pro.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;

public class FBNativeAdsManager implements NativeAdListener{
	private Context mContext;
	private NativeAd fbNativeAds;
	private LinearLayout nativeAdContainer;
	/**
	 * Holds the layout inflated by the latest load, so the next onAdLoaded can remove it first.
	 */
	private LinearLayout adView;
	private boolean isBiggerSize = false;
	private OnAdLoadedDelegate mOnAdLoadedDelegate = null;
	private OnAdErrorDelegate mOnAdErrorDelegate = null;
	private OnAdClickedDelegate mOnAdClickedDelegate = null;
	
	public FBNativeAdsManager(Context context, String id, LinearLayout adContainer, boolean isBiggerSize) {
		this.mContext = context;
		this.nativeAdContainer = adContainer;
		this.isBiggerSize = isBiggerSize;
		
		init(id);
	}
	
	private void init(String id){
		fbNativeAds = new NativeAd(mContext, id);
		// The manager itself receives every callback for this ad, which ties the overridden
		// methods below to fbNativeAds.
		fbNativeAds.setAdListener(this);
	}
	
	public void loadAd(){
		fbNativeAds.loadAd();
	}
	
	public void hide(){
		nativeAdContainer.setVisibility(View.GONE);
	}
	
	public void show(){
		nativeAdContainer.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoggingImpression(Ad ad) {
	}
	
	@Override
	public void onMediaDownloaded(Ad ad) {
		// The identity check limits logging to events from the ad this manager owns.
		if (fbNativeAds == ad) {
			Logger.d("FBADS", "onMediaDownloaded");
		}
	}
	
	@Override
	public void onError(Ad ad, AdError error) {
		Logger.e("FBADS", "FabebookAds Native| Load failed, error = " + error.getErrorMessage());
		
		// The SDK error is passed here, but the registration-failure path below sends null
		// instead, so implementers must handle a null AdError.
		if (mOnAdErrorDelegate != null) {
			mOnAdErrorDelegate.onFBNativeAdError(ad, error);
		}
	}
	
	@Override
	public void onAdLoaded(final Ad ad) {
		Logger.e("FBADS", "FabebookAds Native| Load successfully");
		
		if (mOnAdLoadedDelegate != null) {
			// The delegate runs before the view is built, so it cannot rely on the ad being on
			// screen yet.
			mOnAdLoadedDelegate.onFBNativeAdLoaded(ad);
		}
		
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Passing false inflates the layout with the container's params without attaching it; the
		// addView call on the next line does the attaching. The ad of an earlier load goes first.
		nativeAdContainer.removeView(adView);
		adView = (LinearLayout) inflater.inflate(isBiggerSize ? R.layout.layout_fb_native_ads_bigger : R.layout.layout_fb_native_ads, nativeAdContainer, false);
		nativeAdContainer.addView(adView);
		
		// Create native UI using the ad metadata.
		AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
		
		// The cast requires the media view's parent in both layouts to be a FrameLayout.
		FrameLayout.LayoutParams paramsAdMedia = (FrameLayout.LayoutParams) nativeAdMedia.getLayoutParams();
		int heightOfScreen = MConfig.getHeightScreen((Activity) mContext);
		// The height is 2/7 of the screen height, multiplied before dividing so integer division
		// loses less: a 1920 px screen gives 3840 / 7 = 548. Only the old width is carried over
		// into the new params.
		nativeAdMedia.setLayoutParams(new FrameLayout.LayoutParams(paramsAdMedia.width, (heightOfScreen * 2) / 7));
		
		Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.sponsored_label);
		
		nativeAdMedia.setListener(new MediaViewListener() {
			@Override
			public void onVolumeChange(MediaView mediaView, float volume) {
				Logger.i("FBADS", "MediaViewEvent: Volume " + volume);
			}
			
			@Override
			public void onPause(MediaView mediaView) {
				Logger.i("FBADS", "MediaViewEvent: Paused");
			}
			
			@Override
			public void onPlay(MediaView mediaView) {
				Logger.i("FBADS", "MediaViewEvent: Play");
			}
			
			@Override
			public void onFullscreenBackground(MediaView mediaView) {
				Logger.i("FBADS", "MediaViewEvent: FullscreenBackground");
			}
			
			@Override
			public void onFullscreenForeground(MediaView mediaView) {
				Logger.i("FBADS", "MediaViewEvent: FullscreenForeground");
			}
			
			@Override
			public void onExitFullscreen(MediaView mediaView) {
				Logger.i("FBADS", "MediaViewEvent: ExitFullscreen");
			}
			
			@Override
			public void onEnterFullscreen(MediaView mediaView) {
				Log.i("FBADS", "MediaViewEvent: EnterFullscreen");
			}
			
			@Override
			public void onComplete(MediaView mediaView) {
				Logger.i("FBADS", "MediaViewEvent: Completed");
			}
		});
		nativeAdTitle.setText(fbNativeAds.getAdvertiserName());
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		nativeAdBody.setText(fbNativeAds.getAdBodyText());
		nativeAdCallToAction.setText(fbNativeAds.getAdCallToAction());
		// The label joins a fixed word with the ad's social-context text.
		sponsoredLabel.setText("Sponsored" + " - " + fbNativeAds.getAdSocialContext());
		
		// Add adChoices icon
		LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
		// The AdChoices icon goes into the freshly inflated layout on every load, so icons from
		// earlier loads do not pile up.
		AdChoicesView adChoicesView = new AdChoicesView(mContext, fbNativeAds, true);
		adChoicesContainer.addView(adChoicesView);
		
		// Only the icon, media and call-to-action take clicks; the title, body and sponsored label
		// do not.
		List<View> clickableViews = new ArrayList<View>();
		clickableViews.add(nativeAdIcon);
		clickableViews.add(nativeAdMedia);
		clickableViews.add(nativeAdCallToAction);
		
		try {
			// Wire up the View with the native ad; only the listed views are clickable
			if(fbNativeAds!=null && nativeAdContainer!=null) {
				// The container, not adView, is registered as the ad's view.
				fbNativeAds.registerViewForInteraction(nativeAdContainer, nativeAdMedia, nativeAdIcon, clickableViews);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If registration throws, the ad is hidden so it is not left showing, and the error
			// delegate gets the ad with a null AdError.
			hide();
			Logger.e("CONCRETE", "THERE IS AN ERROR IN NATIVE ADS. HIDE IT!");
			
			if (mOnAdErrorDelegate != null) {
				mOnAdErrorDelegate.onFBNativeAdError(ad, null);
			}
		}
	}
	
	@Override
	public void onAdClicked(Ad ad) {
		if (mOnAdClickedDelegate != null) {
			mOnAdClickedDelegate.onFBNativeAdClicked(ad);
		}
	}
	
	// SET ON AD LOADED DELEGATE.
	public void setOnAdLoadedDelegate(OnAdLoadedDelegate delegate) {
		this.mOnAdLoadedDelegate = delegate;
	}
	
	// SET ON AD ERROR DELEGATE.
	public void setOnAdErrorDelegate(OnAdErrorDelegate delegate) {
		this.mOnAdErrorDelegate = delegate;
	}
	
	// SET ON AD CLICKED DELEGATE.
	public void setOnAdClickedDelegate(OnAdClickedDelegate delegate){
		this.mOnAdClickedDelegate = delegate;
	}
	
	// DELEGATE INTERFACE
	public interface OnAdLoadedDelegate {
		void onFBNativeAdLoaded(Ad ad);
	}
	
	public interface OnAdErrorDelegate {
		void onFBNativeAdError(Ad ad, AdError adError);
	}
	
	public interface OnAdClickedDelegate{
		void onFBNativeAdClicked(Ad ad);
	}
}
