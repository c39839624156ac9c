// Stand-in for the Audience Network SDK's InterstitialAdListener (an ad service that is not
// rebuilt here). The stand-in never fills: it only ever calls onError with AdError.NO_FILL.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
