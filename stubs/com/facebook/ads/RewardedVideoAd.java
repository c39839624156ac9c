// Stand-in for the Audience Network SDK's RewardedVideoAd (an ad service that is not rebuilt here).
// It never fills and never pays a reward: each loadAd reports AdError.NO_FILL ("No fill", 1001) to
// its listener, posted to the main looper after loadAd returns; isAdLoaded() answers false and
// show() shows nothing. A test makes a video load or a reward arrive only by calling the listener
// it gets back from getAdListener().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mAdListener;

    /**
     * Placement id is ignored.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        mAdListener = listener;
    }

    public RewardedVideoAdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onError(RewardedVideoAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
