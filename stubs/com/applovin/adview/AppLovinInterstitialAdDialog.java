// Stand-in for the AppLovin SDK's AppLovinInterstitialAdDialog.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener listener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.listener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        // adDisplayed and adHidden both fire before showAndRender returns here, while the AppLovin
        // SDK reports hidden only when the ad is closed.
        if (ad != null)
            ad.display(listener);
    }
}
