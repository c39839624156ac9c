// Stand-in for the Audience Network SDK's AdIconView (an ad service that is not rebuilt here).
// An empty ImageView that inflates from layouts; the stand-in never fills, so it shows no icon.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdIconView extends ImageView {

    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
