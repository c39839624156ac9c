// Stand-in for Google Mobile Ads' RewardedVideoAdListener (an ad service that is not rebuilt here).
// The stand-in never fills: it only ever calls onRewardedVideoAdFailedToLoad(3); onRewarded comes
// only from a test's own call.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
