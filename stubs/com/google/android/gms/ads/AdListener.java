// Stand-in for Google Mobile Ads' AdListener (an ad service that is not rebuilt here).
// The stand-in never fills: only onAdFailedToLoad(3) is ever called by it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
