// Stand-in for Google Mobile Ads' native ad base (an ad service that is not rebuilt here).
// The stand-in never fills, so it never creates a native ad.
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Uri getUri();
    }
}
