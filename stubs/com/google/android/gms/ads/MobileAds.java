// Stand-in for Google Mobile Ads' MobileAds entry point (an ad service that is not rebuilt here).
// initialize does nothing. The rewarded video it hands out never fills: each loadAd reports
// "no fill" (code 3) to its listener, posted to the main looper after loadAd returns; isLoaded()
// answers false, show() shows nothing and no reward is ever paid. A test makes a video load or a
// reward arrive only by calling the listener it gets back from getRewardedVideoAdListener().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * Each call here returns a new instance with its own listener, unlike the real singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new NoFillRewardedVideoAd();
    }

    private static final class NoFillRewardedVideoAd implements RewardedVideoAd {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private RewardedVideoAdListener mRewardedVideoAdListener;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            mRewardedVideoAdListener = listener;
        }

        @Override
        public RewardedVideoAdListener getRewardedVideoAdListener() {
            return mRewardedVideoAdListener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mRewardedVideoAdListener != null) {
                        mRewardedVideoAdListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void show() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void resume() {
        }

        @Override
        public void destroy() {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
