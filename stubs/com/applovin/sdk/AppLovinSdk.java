// Stand-in for the AppLovin SDK's AppLovinSdk: one instance a process, which loads ads once initialized.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    boolean initialized;
    private final AppLovinAdService adService = new AppLovinAdService(this);

    public static void initializeSdk(Context context) {
        instance.initialized = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
