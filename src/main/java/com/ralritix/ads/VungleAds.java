/*
 * Adapts the Vungle SDK to AdsInterface for an interstitial placement and a rewarded video
 * placement, both identified by the ids passed to init. init stores those ids and starts
 * asynchronous SDK initialization, whose outcome is only logged. The load methods request an ad
 * only once the SDK reports itself initialized, readiness is asked of the SDK per placement, and
 * each show passes a new PlayAdCallback that forwards start, end and errors through
 * CallbackSingleton. On the video path the end event also grants the reward when playback
 * completed. Banner methods do nothing.
 */
package com.ralritix.ads;

import android.app.Activity;
import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleAds implements AdsInterface {
    private String _interId;
    private String _videoId;

    @Override
    public int adIndex() {
        return AdType.AD_VUNGLE.ordinal();
    }

    @Override
    public void init(Activity activity, String appId, String interId, String videoId) {
        _interId = interId;
        _videoId = videoId;
        mCurrentActivity = activity;
        // The SDK gets the application context, not the activity. Success, errors and auto-cached
        // placements are only logged, so the plugin hears nothing about init.
        Vungle.init(appId, activity.getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {
                Log.w("Unity", "--vungle init success");
            }

            @Override
            public void onError(VungleException exception) {
                Log.w("Unity", "--vungle init error "+exception.getLocalizedMessage());
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {
                Log.w("Unity", "--vungle onAutoCacheAdAvailable "+placementId);
            }
        });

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
           // A call made before initialization finishes is skipped without any callback, so it has
           // to be repeated later; load results are only logged.
           if(Vungle.isInitialized()) { Vungle.loadAd(_interId, new LoadAdCallback() {
        @Override
        public void onAdLoad(String placementId) {
            Log.w("Unity", "--vungle inter loaded ");
        }

        @Override
        public void onError(String placementId, VungleException exception) {
            Log.w("Unity", "--vungle inter loaded failed "+exception.getLocalizedMessage());
        }
    });
           }
    }

    @Override
    public boolean isInterReady() {
        // Asks the SDK whether the interstitial placement has an ad it can play now.
        return Vungle.canPlayAd(_interId);
    }

    @Override
    public void showInter() {
        // No ad config is passed, and each call builds a fresh callback tied to this one playback.
        Vungle.playAd(_interId, null, new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                Log.w("Unity", "--vungle inter start ");
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onOpened(adIndex(),"inter open");
            }

            @Override
            public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                Log.w("Unity", "--vungle inter ended ");
                // The close is sent whatever completed and isCTAClicked say; the interstitial
                // grants no reward.
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onClosed(adIndex(),"inter closed");
            }

            @Override
            public void onError(String placementId, VungleException exception) {
                Log.w("Unity", "--vungle inter error " +exception.getLocalizedMessage());
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onFailed(adIndex(),"inter failed");
            }
        });
    }

    Activity mCurrentActivity;
    @Override
    public void loadVideo() {
        // Same rule as loadInter: the call is skipped until the SDK is initialized, and results
        // are only logged.
        if(Vungle.isInitialized()) { Vungle.loadAd(_videoId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String placementId) {
                Log.w("Unity", "--vungle video loaded ");
            }

            @Override
            public void onError(String placementId, VungleException exception) {
                Log.w("Unity", "--vungle video loaded failed "+exception.getLocalizedMessage());

            }
        });
        }
    }

    @Override
    public boolean isVideoReady() {
        // Checks the video placement only, separately from the interstitial one.
        return Vungle.canPlayAd(_videoId);
    }

    @Override
    public void showVideo() {
        Vungle.playAd(_videoId, null, new PlayAdCallback() {
            @Override
            public void onAdStart(String placementId) {
                Log.w("Unity", "--vungle video start ");
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onOpened(adIndex(),"video open");
            }

            // The reward is granted only when completed is true; the close is sent either way,
            // as on the interstitial path.
            @Override
            public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                Log.w("Unity", "--vungle video ended ");
                if(completed){
                    Log.w("Unity", "--vungle video completed ");
                    CallbackSingleton.getInstance().onRewardedCallback(adIndex());
                }else{
                    Log.w("Unity", "--vungle video not completed ");
                }
                // The reward call runs before onClosed, so a completed video gives the reward and
                // then "video closed", while an unfinished one gives only "video closed".
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onClosed(adIndex(),"video closed");
            }

            @Override
            public void onError(String placementId, VungleException exception) {
                Log.w("Unity", "--vungle video error " +exception.getLocalizedMessage());
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onFailed(adIndex(),"video failed");
            }
        });
    }


}
