/*
 * Adapts the Audience Network SDK to AdsInterface for interstitial and rewarded video ads, using
 * the placement ids passed to init. init initializes the SDK, creates one InterstitialAd and one
 * RewardedVideoAd, and attaches listeners. Those listeners report interstitial opens, closes of
 * both kinds and failures through CallbackSingleton, and report completed videos through its
 * onRewardedCallback. The load, ready and show methods act directly on those two objects, so init
 * must run before them. Banner methods do nothing.
 */
package com.ralritix.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookAds implements AdsInterface {
    /**
     * These are the placement ids from init; the interstitial and rewarded units are built from
     * _interId and _videoId.
     */
    String _bannerId, _interId, _videoId;
    private InterstitialAd fbInterstitialAd;
    private RewardedVideoAd fbRewardedVideoAd;

    @Override
    public int adIndex() {
        return AdType.AD_FACEBOOK.ordinal();
    }


    @Override
    public void init(Activity activity, String bannerId, String interId, String videoId) {
        Log.w("Unity", "--facebook init!");
        _bannerId = bannerId;
        _interId = interId;
        _videoId = videoId;

        AudienceNetworkAds.initialize(activity);

        // One InterstitialAd, created only in init, serves every later loadInter and showInter.
        fbInterstitialAd = new InterstitialAd(activity, _interId);

        // Create the rewarded video unit instance
        fbRewardedVideoAd = new RewardedVideoAd(activity, _videoId);

        // Listeners are attached right after both objects exist, so they are in place before any
        // loadAd call can be made through this adapter.
        setFacebookListener();
    }

    /**
     * Builds both listeners as anonymous classes that call back into adIndex, then attaches them.
     * It needs fbInterstitialAd and fbRewardedVideoAd already created, which is why init calls it
     * last.
     */
    void setFacebookListener() {

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("Unity", "Interstitial ad displayed.");
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onOpened(adIndex(),"inter open");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("Unity", "Interstitial ad dismissed.");
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onClosed(adIndex(),"inter closed");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("Unity", "Interstitial ad failed to load: " + adError.getErrorMessage());

                // Any interstitial error arrives here and is forwarded as onFailed with the SDK
                // message appended, e.g. "inter fail " followed by the error text.
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onFailed(adIndex(),"inter fail " + adError.getErrorMessage());

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("Unity", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("Unity", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("Unity", "Interstitial ad impression logged!");
            }
        };


        // Create listeners for the Rewarded Video Ad
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Rewarded video ad failed to load
                Log.e("Unity", "Rewarded video ad failed to load: " + error.getErrorMessage());
                // Unlike on the interstitial path, the failure text is fixed and carries no SDK
                // message.
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onFailed(adIndex(), "video failed");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rewarded video ad is loaded and ready to be displayed
                Log.d("Unity", "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked
                Log.d("Unity", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged
                Log.d("Unity", "Rewarded video ad impression logged!");

            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded video played to the end; hand out the reward
                Log.d("Unity", "Rewarded video completed!");

                // The reward goes to CallbackSingleton.onRewardedCallback with this adapter's
                // index, not straight to callback.onRewarded.
                CallbackSingleton.getInstance().onRewardedCallback(adIndex());
            }

            @Override
            public void onRewardedVideoClosed() {
                // Rewarded video ad closed
                Log.d("Unity", "Rewarded video ad closed!");

                // The close is forwarded regardless of completion, so a video closed early gives
                // onClosed with no reward.
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onClosed(adIndex(), "video closed");
            }
        };


        fbInterstitialAd.setAdListener(interstitialAdListener);
        fbRewardedVideoAd.setAdListener(rewardedVideoAdListener);
    }


    @Override
    public void loadBanner() {
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public void showBanner() {

    }

    @Override
    public void removeBanner() {

    }

    @Override
    public void loadInter() {
        Log.w("Unity", "--facebook inter load");
        fbInterstitialAd.loadAd();
    }

    @Override
    public boolean isInterReady() {
        // Returns false when init has not run yet, since the ad object is then null.
        if (fbInterstitialAd == null)
            return false;
        return fbInterstitialAd.isAdLoaded();
    }

    @Override
    public void showInter() {
        // Display and dismiss events come back through the listener set in setFacebookListener.
        fbInterstitialAd.show();
    }

    @Override
    public void loadVideo() {
        Log.w("Unity", "--facebook video load");
        fbRewardedVideoAd.loadAd();
    }

    @Override
    public boolean isVideoReady() {
        if (fbRewardedVideoAd == null)
            return false;
        return fbRewardedVideoAd.isAdLoaded();
    }

    @Override
    public void showVideo() {
        fbRewardedVideoAd.show();
    }
}
