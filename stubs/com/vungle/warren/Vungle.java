// Stand-in for the Vungle SDK's Vungle: init and loads answer later on the main looper; a played
// video is watched to the end.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(final String appId, Context context, final InitCallback callback) {
        initialized = false;
        loaded.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    callback.onError(new VungleException("No app id"));
                } else {
                    initialized = true;
                    callback.onSuccess();
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    callback.onError(placementId, new VungleException("Vungle is not initialized"));
                } else if (placementId == null || placementId.isEmpty()) {
                    callback.onError(placementId, new VungleException("No placement id"));
                } else {
                    loaded.add(placementId);
                    callback.onAdLoad(placementId);
                }
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /** The ad config is only ever null here. */
    public static void playAd(String placementId, Object adConfig, PlayAdCallback callback) {
        if (!loaded.remove(placementId)) {
            callback.onError(placementId, new VungleException("No ad is loaded for " + placementId));
            return;
        }
        // Unlike the SDK, which plays the ad full-screen and reports the end when it closes, this
        // fires start and end at once, always as completed with no click.
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
