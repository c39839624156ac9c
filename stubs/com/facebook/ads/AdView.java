// Stand-in for the Audience Network SDK's banner AdView (an ad service that is not rebuilt here).
// An empty LinearLayout that inflates from layouts. It never fills: each loadAd reports
// AdError.NO_FILL ("No fill", 1001) to its listener, posted to the main looper after loadAd
// returns. A test makes an ad load only by calling the listener it gets back from getAdListener().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AdView extends LinearLayout implements Ad {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Placement id and size are ignored.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void loadAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
