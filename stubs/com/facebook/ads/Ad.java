// Stand-in for the Audience Network SDK's Ad (an ad service that is not rebuilt here).
// The stand-in never fills any ad.
package com.facebook.ads;

public interface Ad {
}
