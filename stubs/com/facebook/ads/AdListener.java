// Stand-in for the Audience Network SDK's AdListener (an ad service that is not rebuilt here).
// The stand-in never fills: it only ever calls onError with AdError.NO_FILL.
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
