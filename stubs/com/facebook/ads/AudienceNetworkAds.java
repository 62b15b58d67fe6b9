// Stand-in for the Audience Network SDK's AudienceNetworkAds: starts the SDK, which every load needs.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
