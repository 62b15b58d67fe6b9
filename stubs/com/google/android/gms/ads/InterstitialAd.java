// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads later on the main looper, shows at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                int error = MobileAds.loadError(adUnitId);
                loaded = error < 0;
                if (loaded)
                    listener.onAdLoaded();
                else
                    listener.onAdFailedToLoad(error);
            }
        });
    }

    /**
     * Unlike the SDK, which shows a full-screen ad and reports closing when the user dismisses it,
     * this fires opened and closed at once.
     */
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
