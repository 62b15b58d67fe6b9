/*
 * Drives AppLovin interstitial and incentivized video ads through AdsInterface and reports their
 * display, hide and reward events to the shared PluginCallback. init must run first, because it
 * stores the activity, starts the SDK and creates the incentivized ad object that every video
 * method uses. An interstitial is fetched into a field by loadInter and shown from that field by
 * showInter, with a boolean flag for readiness, while video readiness is asked of the SDK object
 * directly.
 */
package com.ralritix.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

/**
 * Wraps the AppLovin interstitial and incentivized video. The bannerId, interId and videoId
 * arguments are ignored.
 */
public class ApplovinAds implements AdsInterface {
    /**
     * Cleared at the start of each loadInter and set only when an interstitial arrives, so a
     * failed load leaves it false.
     */
    boolean interReady;

    AppLovinIncentivizedInterstitial videoIncent;

    /**
     * Holds the last interstitial received, which showInter hands to the dialog to render.
     */
    private AppLovinAd loadedInterAd;

    Activity mCurrentActivity;

    @Override
    public int adIndex() { return AdType.AD_APPLOVIN.ordinal(); }

    @Override
    public void init(Activity activity, String bannerId, String interId, String videoId) {
        mCurrentActivity = activity;
        AppLovinSdk.initializeSdk(mCurrentActivity.getApplicationContext());
        // The single incentivized ad object used by loadVideo, isVideoReady and showVideo, so
        // calling any of those before init fails on a null field.
        videoIncent = AppLovinIncentivizedInterstitial.create(mCurrentActivity);

    }

    @Override
    public void loadInter() {
        interReady = false;

        // The interstitial is requested through the shared AppLovinSdk instance, and the result is
        // kept in this object by the listener below.
        AppLovinSdk.getInstance(mCurrentActivity).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener()
        {
            @Override
            public void adReceived(final AppLovinAd ad)
            {
                Log.w("Unity", "--applovin inter adReceived");
                loadedInterAd = ad;
                interReady = true;
            }
            @Override
            public void failedToReceiveAd(final int errorCode)
            {
                Log.w("Unity", "--applovin inter failedToReceiveAd " + errorCode);
            }
        });
    }

    @Override
    public void loadBanner() {

    }

    @Override
    public void removeBanner() {

    }

    @Override
    public void loadVideo() {
        // The listener only logs, so readiness is read back through isAdReadyToDisplay rather than
        // kept in a flag.
        videoIncent.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                Log.w("Unity", "--applovin video adReceived");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.w("Unity", "--applovin video failedToReceiveAd " + errorCode);
            }
        });
    }

    @Override
    public boolean isInterReady() {
        return interReady;
    }

    @Override
    public boolean isVideoReady() {
        return videoIncent.isAdReadyToDisplay();
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public void showInter() {
        if(interReady) {
            // A new dialog is created for each show, and its listener forwards the displayed and
            // hidden events as inter open and close.
            AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(mCurrentActivity), mCurrentActivity);

            interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {
                    Log.w("Unity", "--applovin inter adDisplayed");

                    PluginCallback callback = CallbackSingleton.getInstance().callback;
                    if(callback != null) {
                        callback.onOpened(adIndex(), "inter open");
                    }
                }

                @Override
                public void adHidden(AppLovinAd ad) {
                    Log.w("Unity", "--applovin inter adHidden");

                    PluginCallback callback = CallbackSingleton.getInstance().callback;
                    if(callback != null) {
                        callback.onClosed(adIndex(), "inter closed");
                    }
                }
            });

            interstitialAdDialog.showAndRender(loadedInterAd);
        }
    }

    @Override
    public void showBanner() {

    }

    @Override
    public void showVideo() {

        // The reward listener, a null third argument and a display listener are passed to the same
        // show call.
        videoIncent.show(mCurrentActivity, new AppLovinAdRewardListener() {
            @Override
            public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
                Log.w("Unity", "--applovin userRewardVerified");
                // The reward goes through onRewardedCallback, which sends "rewarded success" or
                // only logs when no callback is set.
                CallbackSingleton.getInstance().onRewardedCallback(adIndex());
            }
        }, null, new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {
                PluginCallback callback = CallbackSingleton.getInstance().callback;
                if(callback != null) {
                    callback.onOpened(adIndex(), "rewarded open");
                }
            }

            @Override
            public void adHidden(AppLovinAd ad) {
                PluginCallback callback = CallbackSingleton.getInstance().callback;
                if(callback != null) {
                    callback.onClosed(adIndex(), "rewarded closed");
                }

                // Preloading again when the video is hidden queues the next one, with no load
                // listener attached.
                videoIncent.preload(null);
            }
        });
    }
}
