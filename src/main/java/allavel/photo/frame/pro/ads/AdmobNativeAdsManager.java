/*
 * Loads an AdMob app-install native ad and shows it inside a FrameLayout the caller passes in. The
 * constructor builds an AdLoader for the unit id, so loadAd can be called any time afterwards.
 * Each loaded ad goes to the optional loaded delegate, then is inflated into the small or bigger
 * layout, filled from its assets and swapped in for whatever the container held. Load failures and
 * overlay openings go to their own delegates. Delegates may be set after construction, because the
 * listeners read the fields only when each event fires, and hide and show only toggle the
 * container's visibility.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.Logger;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class AdmobNativeAdsManager {
	
	private Context mContext;
	private AdLoader adLoader;
	private FrameLayout adContainer;
	/**
	 * Chooses between the two ad layouts each time an ad is inflated.
	 */
	private boolean isBiggerSize = false;
	private OnAdLoadedDelegate mOnAdLoadedDelegate = null;
	private OnAdErrorDelegate mOnAdErrorDelegate = null;
	private OnAdOpenedDelegate mOnAdOpenedDelegate = null;
	
	
	public AdmobNativeAdsManager(Context context, String id, FrameLayout adContainer, boolean isBiggerSize) {
		this.mContext = context;
		this.adContainer = adContainer;
		this.isBiggerSize = isBiggerSize;
		
		// The loader must be built here, because loadAd uses adLoader and it stays null until init
		// runs.
		init(id);
	}
	
	//INIT
	private void init(String id){
		AdLoader.Builder builder = new AdLoader.Builder(mContext, id);
		
		builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
				
				// The delegate hears about the ad before its view is inflated or attached, so it
				// cannot rely on the ad being on screen yet.
				if(mOnAdLoadedDelegate != null){
					mOnAdLoadedDelegate.onAdmobNativeAdLoaded(ad);
				}
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				// With a null parent, the root layout's own layout_ attributes are not applied,
				// and the view gets the container's default params on addView.
				NativeAppInstallAdView adView = (NativeAppInstallAdView) inflater.inflate(isBiggerSize ? R.layout.layout_admob_native_ads_bigger : R.layout.layout_admob_native_ads, null);
				populateAppInstallAdView(ad, adView);
				
				// Clearing first keeps at most one ad view in the container across repeated loads.
				adContainer.removeAllViews();
				adContainer.addView(adView);
			}
		});
		
		adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Handle the failure by logging, altering the UI, and so on.
				Logger.e("ADMOB", "NAVITE ADS| Failed to load native ad: " + errorCode);
				
				if (mOnAdErrorDelegate != null) {
					mOnAdErrorDelegate.onAdmobNativeAdError(errorCode);
				}
			}
			
			@Override
			public void onAdOpened() {
				// Code to be executed when an ad opens an overlay that
				// covers the screen.
				if (mOnAdOpenedDelegate != null) {
					mOnAdOpenedDelegate.onAdmobNativeAdOpened();
				}
			}
		}).build();
	}
	
	//FILL CONTENT FOR AD APP
	private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView){
		adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
		adView.setPriceView(adView.findViewById(R.id.appinstall_price));
		
		MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
		// Each ImageView the MediaView adds for the main image gets adjustViewBounds, so its
		// bounds follow the image's aspect ratio instead of stretching to the view.
		mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
			
			@Override
			public void onChildViewAdded(View parent, View child) {
				if (child instanceof ImageView) {
					ImageView imageChild = (ImageView) child;
					imageChild.setAdjustViewBounds(true);
				}
			}
		});
		adView.setMediaView(mediaView);
		
		// The image list is only logged here; the MediaView registered above is what shows the
		// main media.
		List<NativeAd.Image> listImage = nativeAppInstallAd.getImages();
		
		for (int i = 0; i < listImage.size(); i++) {
			Logger.w("ADS", "ADMOB COVER i = " + i + " = " + listImage.get(i).getUri().toString());
		}
		
		// Some assets are guaranteed to be in every NativeAppInstallAd.
		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
		// The icon is fetched through Universal Image Loader from the icon's URI into the view
		// already registered as the icon view, using the shared display options.
		ImageView ivIcon = (ImageView) adView.findViewById(R.id.appinstall_app_icon);
		ImageLoader.getInstance().displayImage(nativeAppInstallAd.getIcon().getUri().toString(), ivIcon, ImageLoaderConfig.getDisplayConfig());
		
		
		// These assets aren't guaranteed to be in every NativeAppInstallAd, so
		// it's important to
		// check before trying to display them.
		if (nativeAppInstallAd.getPrice() == null) {
			// INVISIBLE rather than GONE keeps the price slot's space, so the layout does not
			// shift between ads with and without a price.
			adView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			adView.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
		}
		
		// Assign native ad object to the native view.
		adView.setNativeAd(nativeAppInstallAd);
	}
	
	//LOAD ADS
	public void loadAd(){
		// Each call sends a fresh default request, and results arrive through the listeners set in
		// init.
		adLoader.loadAd(new AdRequest.Builder().build());
	}
	
	//HIDE
	public void hide(){
		adContainer.setVisibility(View.GONE);
	}
	
	//SHOW
	public void show(){
		adContainer.setVisibility(View.VISIBLE);
	}
	
	//LISTENER
	// SET ON AD LOADED DELEGATE.
	public void setOnAdLoadedDelegate(OnAdLoadedDelegate delegate) {
		this.mOnAdLoadedDelegate = delegate;
	}
	
	// SET ON AD ERROR DELEGATE.
	public void setOnAdErrorDelegate(OnAdErrorDelegate delegate) {
		this.mOnAdErrorDelegate = delegate;
	}
	
	// SET ON AD OPENED DELEGATE.
	public void setOnAdOpendDelegate(OnAdOpenedDelegate delegate) {
		this.mOnAdOpenedDelegate = delegate;
	}
	
	// DELEGATE INTERFACE
	public interface OnAdLoadedDelegate {
		void onAdmobNativeAdLoaded(NativeAppInstallAd ad);
	}
	
	public interface OnAdErrorDelegate {
		void onAdmobNativeAdError(int code);
	}
	
	public interface OnAdOpenedDelegate {
		void onAdmobNativeAdOpened();
	}
}
