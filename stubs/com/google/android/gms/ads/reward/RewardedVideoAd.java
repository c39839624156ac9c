// Stand-in for Google Mobile Ads' RewardedVideoAd (an ad service that is not rebuilt here).
// The instance MobileAds hands out never fills and never pays a reward; see MobileAds.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    RewardedVideoAdListener getRewardedVideoAdListener();

    void loadAd(String adUnitId, AdRequest adRequest);

    boolean isLoaded();

    void show();

    void pause();

    void resume();

    void destroy();
}
