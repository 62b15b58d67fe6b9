// Stand-in for the AppLovin SDK's ad service: a load answers later on the main looper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public class AppLovinAdService {
    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAd(AppLovinAdSize size, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sdk.initialized)
                    listener.adReceived(new AppLovinAd());
                else
                    // -1: the SDK was not initialized
                    listener.failedToReceiveAd(-1);
            }
        });
    }
}
