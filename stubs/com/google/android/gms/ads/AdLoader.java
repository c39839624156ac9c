// Stand-in for Google Mobile Ads' AdLoader (an ad service that is not rebuilt here).
// It never fills: each loadAd reports "no fill" (code 3) to the AdListener, posted to the main
// looper after loadAd returns. A test makes an ad load only by calling the listeners it gets back
// from getAppInstallAdLoadedListener() / getAdListener().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallAdLoadedListener;
    private final AdListener mAdListener;

    private AdLoader(Builder builder) {
        mAppInstallAdLoadedListener = builder.mAppInstallAdLoadedListener;
        mAdListener = builder.mAdListener;
    }

    public void loadAd(AdRequest adRequest) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public NativeAppInstallAd.OnAppInstallAdLoadedListener getAppInstallAdLoadedListener() {
        return mAppInstallAdLoadedListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public static class Builder {

        private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallAdLoadedListener;
        private AdListener mAdListener;

        /**
         * Context and ad unit ID are ignored here; the real Builder uses them for every request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mAppInstallAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
