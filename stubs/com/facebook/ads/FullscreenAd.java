// Part of the Audience Network stand-in: what its interstitial and rewarded video share. A load answers
// later on the main looper; a show plays the loaded ad at once, or reports an error.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullscreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    L listener;
    private boolean loaded;

    FullscreenAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final Ad ad = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!AudienceNetworkAds.initialized) {
                    listener.onError(ad, new AdError("Audience Network is not initialized"));
                } else if (placementId == null || placementId.isEmpty()) {
                    listener.onError(ad, new AdError("No placement id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            listener.onError(this, new AdError("No ad is loaded"));
            return;
        }
        loaded = false;
        play();
    }

    /** Reports the shown ad's events to the listener. */
    abstract void play();
}
