// Stand-in for Google Mobile Ads' RewardItem (an ad service that is not rebuilt here).
// The stand-in never fills and never pays a reward, so it never creates one.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, unlike the real interface.
 */
public interface RewardItem {
}
