// Stand-in for the Audience Network SDK's InterstitialAd (an ad service that is not rebuilt here).
// It never fills: each loadAd reports AdError.NO_FILL ("No fill", 1001) to its listener, posted to
// the main looper after loadAd returns; isAdLoaded() answers false and show() shows nothing. A test
// makes an ad load only by calling the listener it gets back from getAdListener().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener mAdListener;

    /**
     * Placement id is ignored.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        mAdListener = listener;
    }

    public InterstitialAdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onError(InterstitialAd.this, AdError.NO_FILL);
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
