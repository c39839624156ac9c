/*
 * Loads one AdMob and one Facebook rewarded video at construction. On request, it shows the first
 * available one in the order from MConfig.getAdsOrder, falls back to the other network, and
 * finally opens a retry dialog on the host SettingActivity. Callbacks from both networks feed
 * three optional listeners: loaded (either network), rewarded (AdMob onRewarded or Facebook video
 * completion) and load failed (Facebook errors only). The Facebook video is reloaded by a Handler
 * timer 29 minutes after it loads, unless an impression cancels the timer first. resume and pause
 * are forwarded to the AdMob video, and destroy releases both ads and the timer.
 */
package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bramerel.effect.collection.SettingActivity;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;

public class RewardlAdManager {

    private RewardedVideoAd admobRewardedVideoAd;
    private Context mContext;
    private com.facebook.ads.RewardedVideoAd fbRewardedVideoAd;

    private OnRewardedListener mOnRewardedListener;
    private OnRewardedLoadFailedListener mOnRewardedLoadFailedListener;
    /**
     * May fire twice per load cycle, once for each network, since both load listeners call it.
     */
    private OnRewardedLoadedListener mOnRewardedLoadedListener;

    /**
     * 29 × 60 × 1000 = 1,740,000 ms, the delay before a loaded Facebook video is reloaded.
     */
    private final long refreshAdsTime = 29 * 60 * 1000;

    public RewardlAdManager(Context context) {
        mContext = context;
        initRewardedAds();
    }

    /**
     * Both ad objects are created before either load, because the load methods dereference them
     * without null checks.
     */
    private void initRewardedAds() {
        initAdMob();
        initFacebookAds();
        loadAdmobRewardVideo();
        loadFBRewardVideo();
    }

    private void initAdMob() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(mContext, mContext.getString(R.string.admob_app_id));

        // Use an activity context to get the rewarded video instance.
        admobRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);

        // Only onRewardedVideoAdLoaded and onRewarded reach the caller's listeners; the other
        // callbacks just log.
        admobRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoStarted() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoStarted");

            }

            @Override
            public void onRewardedVideoAdOpened() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdLoaded");
                if (mOnRewardedLoadedListener != null) {
                    mOnRewardedLoadedListener.onRewardLoaded();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdLeftApplication");
            }

            // An AdMob load failure only logs. OnRewardedLoadFailedListener is driven by Facebook
            // errors alone.
            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdFailedToLoad");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Closing does not reload; a new AdMob video loads only when loadAdmobRewardVideo
                // is called again.
                Logger.e("ADMOB", "Reward Video | onRewardedVideoAdClosed");
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Logger.e("ADMOB", "Reward Video | onRewarded");
                if (mOnRewardedListener != null) {
                    mOnRewardedListener.onReward();
                }
            }
        });

    }

    /**
     * Skips the request when a video is already loaded, so a ready video is kept. The ad unit id
     * comes from string resources.
     */
    public void loadAdmobRewardVideo() {
        Logger.e("CONCRETE", "Reward Video| loadAdmobRewardVideo");
        if (!admobRewardedVideoAd.isLoaded()) {
            admobRewardedVideoAd.loadAd(mContext.getString(R.string.admob_reward_video),
                    new AdRequest.Builder().build());
        }

    }

    /**
     * The boolean return lets the ordering methods fall through to the other network.
     */
    private boolean showAdmobRewardVideo() {
        boolean shown;
        if (admobRewardedVideoAd.isLoaded()) {
            admobRewardedVideoAd.show();
            shown = true;
        } else {
            shown = false;
            Logger.e("ADMOB", "Reward Video | Reward Video hasn't loaded yet");
        }
        return shown;
    }

    private void initFacebookAds() {
        // The placement id comes from string resources. Rebuilding replaces the old object and its
        // listener, and the new ad starts unloaded.
        fbRewardedVideoAd = new com.facebook.ads.RewardedVideoAd(mContext, mContext.getString(R.string.fbads_reward_video));
        fbRewardedVideoAd.setAdListener(new com.facebook.ads.RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Logger.e("FB", "Reward Video | onError " + error.getErrorMessage());

                // Facebook reports load and playback errors through this one callback, so the
                // failed listener can fire for either.
                if (mOnRewardedLoadFailedListener != null) {
                    mOnRewardedLoadFailedListener.onRewardLoadFailed();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.e("FB", "Reward Video | onAdLoaded");
                if (mOnRewardedLoadedListener != null) {
                    mOnRewardedLoadedListener.onRewardLoaded();
                }

                // Starts the 1,740,000 ms countdown after which the handler reloads this video.
                handleRefresh_FB_AdsAfter29mins.sendEmptyMessageDelayed(1, refreshAdsTime);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.e("FB", "Reward Video | onAdClicked");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Logger.e("FB", "Reward Video | onRewardedVideoCompleted");
                // Completing a Facebook video counts as earning the reward, the same as AdMob's
                // onRewarded.
                if (mOnRewardedListener != null) {
                    mOnRewardedListener.onReward();
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                Logger.e("FB", "Reward Video | onRewardedVideoClosed");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.e("FB", "Reward Video | onLoggingImpression");

                // Once an impression is logged the video is in use, so the pending refresh is
                // cancelled.
                handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
            }
        });

    }

    /**
     * Any exception, including from isAdLoaded, rebuilds the Facebook ad without loading it in
     * this call.
     */
    public void loadFBRewardVideo() {
        try {
            if (!fbRewardedVideoAd.isAdLoaded()) {
                fbRewardedVideoAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ADS", "Reward Video | Loi vo mom");
            initFacebookAds();
        }
    }

    /**
     * Returns false without starting a load when the video is not ready.
     */
    private boolean showFBRewardVideo() {
        boolean shown;
        if (fbRewardedVideoAd.isAdLoaded()) {
            fbRewardedVideoAd.show();
            shown = true;
        } else {
            shown = false;
            Logger.e("FB", "Reward Video | Reward Video hasn't loaded yet");
        }
        return shown;
    }

    /**
     * A value of 1 puts AdMob first; any other value puts Facebook first. Exceptions, including a
     * failing dialog cast below, end in rebuilding the Facebook ad.
     */
    public void showRewardVideo() {

        try {
            if (MConfig.getAdsOrder(mContext) == 1) {
                showAdmobFirst();
            } else {
                showFBAdsFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("ADS", "Reward Video | Loi vo mom");
            initFacebookAds();
        }
    }

    private void showAdmobFirst() {
        Logger.e("CONCRETE", "Reward Video | SHOW ADMOB REWARD VIDEO FIRST");
        // Falls back to Facebook only when AdMob could not show.
        if (!showAdmobRewardVideo()) {
            if (!showFBRewardVideo()) {
                // mContext must be a SettingActivity here; otherwise the cast throws and
                // showRewardVideo's catch handles it.
                Logger.e("CONCRETE", "Reward Video | There is no video available");

                ((SettingActivity) mContext).dialogLoadRewardVideoAgain.show();
            }
        }
    }

    private void showFBAdsFirst() {
        Logger.e("CONCRETE", "Reward Video | SHOW FACEBOOK REWARD VIDEO FIRST");
        // Same chain as showAdmobFirst with the networks swapped. The dialog appears only when
        // both report not loaded.
        if (!showFBRewardVideo()) {
            if (!showAdmobRewardVideo()) {
                Logger.e("CONCRETE", "Reward Video | There is no video available");
                ((SettingActivity) mContext).dialogLoadRewardVideoAgain.show();
            }
        }
    }


    /**
     * Bound to the constructing thread's Looper. After destroy nulls the Facebook video, a late
     * message only logs.
     */
    Handler handleRefresh_FB_AdsAfter29mins = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (fbRewardedVideoAd != null) {
                Logger.e("FB", "Reward Video| RENEW ADS");
                fbRewardedVideoAd.loadAd();
            } else {
                Logger.e("FB", "Reward Video| STOP renew ADS");
            }

        }
    };


    /**
     * Forwards the host's lifecycle to the AdMob video; there is no Facebook counterpart.
     */
    public void resume() {
        admobRewardedVideoAd.resume();
    }

    public void pause() {
        admobRewardedVideoAd.pause();
    }

    /**
     * The AdMob reference is kept after destroy, but the Facebook one is nulled, so the handler
     * takes its stop branch.
     */
    public void destroy() {
        Logger.e("ADS", "Destroy Reward Video Ads");
        if (admobRewardedVideoAd != null) {
            admobRewardedVideoAd.destroy();
        }
        if (fbRewardedVideoAd != null) {
            fbRewardedVideoAd.destroy();
            fbRewardedVideoAd = null;
        }

        handleRefresh_FB_AdsAfter29mins.removeCallbacksAndMessages(null);
    }

    /**
     * Each setter replaces the previous listener; null disables that notification.
     */
    public void setOnRewardedListener(OnRewardedListener onRewardedListener) {
        mOnRewardedListener = onRewardedListener;
    }

    public void setOnRewardedLoadFailedListener(OnRewardedLoadFailedListener onRewardedLoadFailedListener) {
        mOnRewardedLoadFailedListener = onRewardedLoadFailedListener;
    }

    public void setOnRewardedLoadedListener(OnRewardedLoadedListener onRewardedLoadedListener) {
        mOnRewardedLoadedListener = onRewardedLoadedListener;
    }

    public interface OnRewardedListener {
        void onReward();
    }

    public interface OnRewardedLoadFailedListener {
        void onRewardLoadFailed();
    }

    public interface OnRewardedLoadedListener {
        void onRewardLoaded();
    }
}
