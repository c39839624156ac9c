// Stand-in for the Audience Network SDK's NativeAd (an ad service that is not rebuilt here).
// It never fills: each loadAd reports AdError.NO_FILL ("No fill", 1001) to its listener, posted to
// the main looper after loadAd returns; its texts stay null and registering views does nothing. A
// test makes an ad load only by calling the listener it gets back from getAdListener().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NativeAdListener mAdListener;

    /**
     * Placement id is ignored.
     */
    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        mAdListener = listener;
    }

    public NativeAdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
