/*
 * Keeps one AdMob and one Facebook interstitial loaded and shows whichever is ready, trying them
 * in the order given by MConfig.getAdsOrder. The constructor creates both ads with their listeners
 * and starts loading them. Closing either ad reloads both slots and then notifies the closed
 * listener, so the next show call usually finds a ready ad. A Facebook ad counts as stale 29
 * minutes after it loaded: a Handler timer reloads it at that point, and the show methods reload
 * it instead of showing it once that age has passed. Only the Facebook ad reports displays to the
 * displayed listener.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

public class InterstitialAdManager {

    private com.google.android.gms.ads.InterstitialAd interstitialAdmob;
    private InterstitialAd interstitialAdFB;

    private Context mContext;

    // Khoi tao gia tri moc thoi gian la 0
    private long previousLoadFBAds = 0;

    /**
     * Only Facebook's onInterstitialDisplayed calls this. The AdMob listener has no open callback,
     * so AdMob displays are never reported.
     */
    private OnInterstitialAdsDisplayedListener mOnInterstitialAdsDisplayedListener;

    private OnInterstitialAdsClosedListener mOnInterstitialAdsClosedListener;

    /**
     * 29 × 60 × 1000 = 1,740,000 ms. It is both the refresh timer's delay and the age limit past
     * which a loaded Facebook ad is not shown.
     */
    private final long refreshAdsTime = 29 * 60 * 1000;
    private String fbAdsId;

    public InterstitialAdManager(Context context, String fbAdsId) {
        mContext = context;
        this.fbAdsId = fbAdsId;
        initInterstitialAds();
    }

    /**
     * Both ads must exist before loadInterstitialAds runs, because it skips any null slot.
     */
    private void initInterstitialAds() {
        initAdMob();
        initFacebookAds();
        loadInterstitialAds();
    }

    private void initAdMob() {
        interstitialAdmob = new com.google.android.gms.ads.InterstitialAd(mContext);
        // The ad unit id comes from MConfig, not from the constructor; only the Facebook id is
        // passed in.
        interstitialAdmob.setAdUnitId(MConfig.getAdMobID(mContext));
        interstitialAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Logger.e("ADS", "Admob| Ad is failed");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.e("ADS", "Admob| Ad is closed and load new Admob");
                // The reload starts before the caller is told, so a new ad is already being
                // fetched while the caller continues.
                loadInterstitialAds();

                if (mOnInterstitialAdsClosedListener != null) {
                    mOnInterstitialAdsClosedListener.onInterstitialAdsClosed();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.e("ADS", "Admob| Ad is loaded");
            }
        });
    }


    private void initFacebookAds() {
        interstitialAdFB = new InterstitialAd(mContext, fbAdsId);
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

                // Stores the wall-clock load time that the show methods compare against
                // refreshAdsTime.
                previousLoadFBAds = System.currentTimeMillis();

                // After 1,740,000 ms the handler reloads the Facebook ad. The message code 1 is
                // not read by handleMessage.
                handleRefresh_FB_AdsAfter29mins.sendEmptyMessageDelayed(1, refreshAdsTime);
                Logger.e("ADS", "FacebookAds| Start count to RENEW ADS time");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is displayed");

                // The ad has now been used, so its pending age-based reload is cancelled.
                // Dismissal will request a new one.
                handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
                if (mOnInterstitialAdsDisplayedListener != null) {
                    mOnInterstitialAdsDisplayedListener.onInterstitialAdsDisplayed();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Logger.e("ADS", "FacebookAds| Ad is closed and load new FacebookAds");
                loadInterstitialAds();

                if (mOnInterstitialAdsClosedListener != null) {
                    mOnInterstitialAdsClosedListener.onInterstitialAdsClosed();
                }
            }
        });
    }


    /**
     * Each slot loads only when it is not already loaded, so repeated calls never replace a ready
     * ad. If the Facebook load throws, the ad is rebuilt with a fresh listener but is not loaded
     * again in this call.
     */
    public void loadInterstitialAds() {
        if (interstitialAdmob != null && !interstitialAdmob.isLoaded()) {
            interstitialAdmob.loadAd(new AdRequest.Builder().build());
        }
        if (interstitialAdFB != null && !interstitialAdFB.isAdLoaded()) {
            try {
                interstitialAdFB.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
                initFacebookAds();
            }
        }

    }

    /**
     * When appRunning is false, nothing is shown and only a log line is written. Any exception
     * from either show path rebuilds the Facebook ad.
     */
    public void showInterstitialAds(boolean appRunning) {
        if (appRunning) {
            try {
                // A value of 1 puts AdMob first; any other value puts Facebook first.
                if (MConfig.getAdsOrder(mContext) == 1) {
                    showAdmobFirst();
                } else {
                    showFBAdsFirst();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ADS", "Interstitial Ads | Loi vo mom");
                initFacebookAds();
            }
        } else {
            Logger.e("ADS", "Activity is destroyed!");
        }
    }

    /**
     * Shows AdMob if it is loaded, otherwise a Facebook ad that is still fresh. If neither is
     * ready, nothing is shown and no load is started.
     */
    private void showAdmobFirst() {
        Logger.e("ADS", "SHOW ADMOB ADS FIRST");
        if (interstitialAdmob != null && interstitialAdmob.isLoaded()) {
            interstitialAdmob.show();
        } else {
            if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {

                long currentLoadMilisecs = System.currentTimeMillis();

                // Example: a Facebook ad loaded at t and shown at t+1,800,000 ms is older than
                // 1,740,000, so it is reloaded rather than shown.
                if (currentLoadMilisecs - previousLoadFBAds > refreshAdsTime) {
                    if (interstitialAdFB != null) {
                        Logger.e("ADS", "FacebookAds| QUA 29p ROI. RENEW ADS");
                        handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
                        interstitialAdFB.loadAd();
                    }
                    if (interstitialAdmob != null && interstitialAdmob.isLoaded()) {
                        interstitialAdmob.show();
                    }

                } else {
                    interstitialAdFB.show();
                }
            }
        }
    }

    /**
     * Mirrors showAdmobFirst with Facebook tried first. If the Facebook ad is stale, it is
     * reloaded and AdMob is shown only if it is loaded.
     */
    private void showFBAdsFirst() {
        Logger.e("ADS", "SHOW FACBOOK ADS FIRST");
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            long currentLoadMilisecs = System.currentTimeMillis();

            if (currentLoadMilisecs - previousLoadFBAds > refreshAdsTime) {
                if (interstitialAdFB != null) {
                    Logger.e("ADS", "FacebookAds| QUA 29P ROI. RENEW ADS");
                    handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
                    interstitialAdFB.loadAd();
                }
                if (interstitialAdmob != null && interstitialAdmob.isLoaded()) {
                    interstitialAdmob.show();
                }
            } else {
                interstitialAdFB.show();
            }
        } else {
            if (interstitialAdmob != null && interstitialAdmob.isLoaded()) {
                interstitialAdmob.show();
            }
        }
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so reloads run
     * on that thread. Any message triggers a reload.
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

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Nulling the Facebook ad makes the load, show and handler paths skip it afterwards. The AdMob
     * interstitial has no destroy call here.
     */
    public void destroy() {
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
            interstitialAdFB = null;
        }
        handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);

    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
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
