// Stand-in for the Audience Network SDK's RewardedVideoAdListener (an ad service that is not
// rebuilt here). The stand-in never fills and never pays a reward: it only ever calls onError with
// AdError.NO_FILL; onRewardedVideoCompleted comes only from a test's own call.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
