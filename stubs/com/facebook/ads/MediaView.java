// Stand-in for the Audience Network SDK's MediaView (an ad service that is not rebuilt here).
// An empty FrameLayout that inflates from layouts; the stand-in never fills, so it plays nothing.
package com.facebook.ads;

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

    /**
     * The listener is dropped.
     */
    public void setListener(MediaViewListener listener) {
    }
}
