// Stand-in for the Google Mobile Ads SDK's RewardedAd: loads later on the main looper, shows at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int error = MobileAds.loadError(adUnitId);
                loaded = error < 0;
                if (loaded)
                    callback.onRewardedAdLoaded();
                else
                    callback.onRewardedAdFailedToLoad(error);
            }
        });
    }

    /**
     * Unlike the SDK, no ad appears: opened, the reward and closed all fire at once, so the reward
     * never depends on watching.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            // 1: the ad is not ready to show
            callback.onRewardedAdFailedToShow(1);
            return;
        }
        loaded = false;
        callback.onRewardedAdOpened();
        callback.onUserEarnedReward(new RewardItem());
        callback.onRewardedAdClosed();
    }
}
