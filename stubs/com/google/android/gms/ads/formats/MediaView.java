// Stand-in for Google Mobile Ads' native MediaView (an ad service that is not rebuilt here).
// An empty FrameLayout that inflates from layouts; the stand-in never fills, so it shows nothing.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
