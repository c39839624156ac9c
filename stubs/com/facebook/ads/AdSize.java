// Stand-in for the Audience Network SDK's AdSize (an ad service that is not rebuilt here).
// The stand-in never fills, so a size only names the banner that stays empty.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
