/*
 * Manages a single Facebook interstitial. The constructor creates it and starts loading, each
 * dismissal reloads it, and a Handler timer reloads it 29 minutes after each successful load.
 * showInterstitialAds shows the ad only while it is younger than that limit; a stale ad is
 * reloaded instead and a missing one triggers a load. isLoaded lets callers check readiness before
 * asking to show, and destroy releases the ad and cancels the timer.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.bramerel.effect.collection.utils.Logger;

public class InterstitialFacebookAdManager {

    private InterstitialAd interstitialAdFB;

    private Context mContext;

    // Khoi tao gia tri moc thoi gian la 0
    private long previousLoadFBAds = 0;

    private OnInterstitialAdsDisplayedListener mOnInterstitialAdsDisplayedListener;

    private OnInterstitialAdsClosedListener mOnInterstitialAdsClosedListener;

    /**
     * 29 × 60 × 1000 = 1,740,000 ms, used both as the refresh timer delay and as the age limit for
     * showing.
     */
    private final long refreshAdsTime = 29 * 60 * 1000;
    private String adsId;

    public InterstitialFacebookAdManager(Context context, String adsId) {
        mContext = context;
        this.adsId = adsId;
        initInterstitialAds();
    }

    private void initInterstitialAds() {
        initFacebookAds();
        loadInterstitialAds();
    }

    private void initFacebookAds() {
        interstitialAdFB = new InterstitialAd(mContext, adsId);
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Logger.e("ADS", "FacebookAds | Load FacebookAds error. Error = " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is loaded");

                // Load timestamp read by showInterstitialAds to decide whether the ad is still
                // fresh enough to show.
                previousLoadFBAds = System.currentTimeMillis();

                // Schedules the age-based reload. handleMessage ignores the message code 1.
                handleRefresh_FB_AdsAfter29mins.sendEmptyMessageDelayed(1, refreshAdsTime);
                Logger.e("ADS", "FacebookAds| Start count to RENEW ADS time");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is displayed");

                // The ad has been shown, so the pending refresh is dropped.
                // onInterstitialDismissed then loads the next one.
                handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
                if (mOnInterstitialAdsDisplayedListener != null) {
                    mOnInterstitialAdsDisplayedListener.onInterstitialAdsDisplayed();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is closed and load new FacebookAds");
                // Reloading before notifying lets the next ad start loading while the caller
                // reacts to the close.
                loadInterstitialAds();

                if (mOnInterstitialAdsClosedListener != null) {
                    mOnInterstitialAdsClosedListener.onInterstitialAdsClosed();
                }
            }
        });
    }


    /**
     * Does nothing if an ad is already loaded, so a ready ad is never discarded. A throwing load
     * rebuilds the ad object, which waits unloaded for the next call.
     */
    public void loadInterstitialAds() {
        if (interstitialAdFB != null && !interstitialAdFB.isAdLoaded()) {
            try {
                interstitialAdFB.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
                initFacebookAds();
            }
        }
    }

    public void showInterstitialAds(boolean appRunning) {
        if (appRunning) {
            try {
                // Three outcomes: fresh and loaded, so it is shown; loaded but stale, so it is
                // reloaded and nothing is shown; not loaded, so a load is started.
                if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
                    long currentLoadMilisecs = System.currentTimeMillis();
                    // Example: loaded at t and asked to show at t+1,740,001 ms, the difference
                    // exceeds 1,740,000, so the ad is reloaded instead of shown.
                    if (currentLoadMilisecs - previousLoadFBAds > refreshAdsTime) {
                        if (interstitialAdFB != null) {
                            Logger.e("ADS", "FacebookAds| QUA 29P ROI. RENEW ADS");
                            handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
                            interstitialAdFB.loadAd();
                        }
                    } else {
                        interstitialAdFB.show();
                    }
                } else {
                    loadInterstitialAds();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ADS", "Interstitial Ads | Loi vo mom");
                // Any failure while showing replaces the ad object with a freshly listened,
                // unloaded one.
                initFacebookAds();
            }
        } else {
            Logger.e("ADS", "Activity is destroyed!");
        }
    }

    /**
     * False both after destroy, when the ad is null, and while a load is still pending.
     */
    public boolean isLoaded() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Bound to the Looper of the thread that built the manager. A message after destroy does
     * nothing because the ad is null.
     */
    Handler handleRefresh_FB_AdsAfter29mins = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (interstitialAdFB != null) {
                Logger.e("ADS", "FacebookAds| RENEW ADS");

                interstitialAdFB.loadAd();
            }
        }
    };


    /**
     * Cancelling the handler's messages stops any pending reload from touching the released ad.
     */
    public void destroy() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
        handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);

    }

    public void setOnInterstitialAdsDisplayedListener(OnInterstitialAdsDisplayedListener listener) {
        mOnInterstitialAdsDisplayedListener = listener;
    }

    public void setOnInterstitialAdsClosedListener(OnInterstitialAdsClosedListener listener) {
        mOnInterstitialAdsClosedListener = listener;
    }

    public interface OnInterstitialAdsDisplayedListener {
        void onInterstitialAdsDisplayed();
    }

    public interface OnInterstitialAdsClosedListener {
        void onInterstitialAdsClosed();
    }
}
