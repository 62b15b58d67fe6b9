// Stand-in for the AppLovin SDK's AppLovinAd: a loaded ad, which shows once.
package com.applovin.sdk;

public class AppLovinAd {
    private boolean shown;

    /** Used by the ad views here: reports displayed, then hidden, the first time only. */
    public void display(AppLovinAdDisplayListener listener) {
        if (shown)
            return;
        shown = true;
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
