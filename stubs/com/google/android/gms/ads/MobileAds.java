// Stand-in for the Google Mobile Ads SDK's MobileAds: starts the SDK, which every load needs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static boolean started;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    /** Used by the ad classes here: -1 when a load can be served, else the error code (0: not started, 1: empty unit id). */
    public static int loadError(String adUnitId) {
        if (!started)
            return 0;
        return adUnitId == null || adUnitId.isEmpty() ? 1 : -1;
    }
}
