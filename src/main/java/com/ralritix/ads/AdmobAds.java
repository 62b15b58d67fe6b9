/*
 * Wraps Google Mobile Ads interstitial and rewarded video ads behind AdsInterface and reports
 * their open, close, reward and failure events to the shared PluginCallback. init must run first,
 * because it stores the activity, creates the interstitial, attaches its listener and starts the
 * first rewarded load. SDK calls are posted to the activity's UI thread, and plain boolean flags
 * set in the SDK callbacks record readiness, which isInterReady and isVideoReady return. Closing
 * an interstitial starts loading the next one, but closing a rewarded video only clears its flag,
 * so loadVideo must be called again before the next showVideo.
 */
package com.ralritix.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdmobAds implements AdsInterface {
    String _bannerId;
    String _interId;
    String _videoId;
    Activity mCurrentActivity;
    private InterstitialAd admobInterstitialAd;
    private RewardedAd admobRewardedAd;
    /**
     * Set by the interstitial listener when an ad loads, and cleared when a load fails or the ad
     * closes; showInter needs it to be true.
     */
    boolean admobInterReady;
    /**
     * Set before a rewarded request is posted and cleared by either load callback, so loadVideo
     * can skip a second request while one is pending.
     */
    boolean isAdmobVideoLoading;
    /**
     * True only between a successful rewarded load and the ad closing or failing to show;
     * showVideo does nothing while it is false.
     */
    boolean admobVideoReady;

    @Override
    public int adIndex() {
        // Returns the position of AD_ADMOB in AdType, which is passed as the first argument of
        // every PluginCallback call in this class.
        return AdType.AD_ADMOB.ordinal();
    }

    @Override
    public void init(Activity activity, String bannerId, String interId, String videoId) {
        mCurrentActivity = activity;
        _bannerId = bannerId;
        _interId = interId;
        _videoId = videoId;

        // The completion listener is empty, so nothing waits for initialization before the ad
        // objects below are created and loaded.
        MobileAds.initialize(mCurrentActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        admobInterstitialAd = new InterstitialAd(activity);
        admobInterstitialAd.setAdUnitId(interId);
        // The listener is attached on the UI thread, and no interstitial request is made here; the
        // first one happens when loadInter is called.
        mCurrentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setAdmobListener();
            }
        });

        // At this point admobRewardedAd is still null, so loadVideo goes straight to
        // innerLoadVideo and starts the first rewarded request.
        loadVideo();
    }

    void setAdmobListener() {
        admobInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                Log.w("Unity", "--admob onAdLoaded()");
                admobInterReady = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.w("Unity", "--admob onAdFailedToLoad() with error code: "
                        + errorCode);
                admobInterReady = false;
            }

            @Override
            public void onAdOpened() {
                Log.w("Unity", "--admob onAdOpened");

                PluginCallback callback = CallbackSingleton.getInstance().callback;
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                if (callback != null)
                    callback.onOpened(adIndex(), "inter open");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user has dismissed any
                // overlays associated with this activity
                Log.w("Unity", "--admob onAdClosed()");
                // Clearing the flag before reloading keeps showInter from trying to show the ad
                // that was just dismissed.
                admobInterReady = false;

                PluginCallback callback = CallbackSingleton.getInstance().callback;
                if (callback != null)
                    callback.onClosed(adIndex(), "inter closed");

                // Reloading on close keeps an interstitial queued, so after one has been shown the
                // next becomes ready without another call from the caller.
                loadInter();
            }
        });
    }

    @Override
    public void loadInter() {
        Log.w("Unity", "--admob load inter()");
        // isLoading is checked on the calling thread and isLoaded on the UI thread, so a request
        // is only sent when neither a load is in progress nor an ad is already waiting.
        if (!admobInterstitialAd.isLoading()) {
            mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!admobInterstitialAd.isLoaded()) {
                        Log.w("Unity", "--admob adRequest()");
                        AdRequest adRequest = new AdRequest.Builder().build();
                        admobInterstitialAd.loadAd(adRequest);
                    }
                }
            });
        } else {
            Log.w("Unity", "--admob no inter request()");
        }
    }

    @Override
    public void loadBanner() {

    }

    @Override
    public void removeBanner() {

    }

    void innerLoadVideo() {
        // Each call builds a new RewardedAd and drops the old one, so the callbacks below always
        // refer to the most recent request.
        admobRewardedAd = new RewardedAd(mCurrentActivity, _videoId);

        // The flag is raised before the request is posted, so a loadVideo call made before the UI
        // thread runs it sees the load as pending and does not start another.
        isAdmobVideoLoading = true;

        mCurrentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                admobRewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback(){
                    @Override
                    public void onRewardedAdLoaded() {
                        // Ad successfully loaded.
                        isAdmobVideoLoading = false;
                        admobVideoReady = true;
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        // Ad failed to load.
                        isAdmobVideoLoading = false;
                        admobVideoReady = false;
                    }
                });
            }
        });
    }
    @Override
    public void  loadVideo() {
        if(admobRewardedAd == null) {
            innerLoadVideo();
        } else {
            // When a video is already marked ready or still loading, the call does nothing, so a
            // loaded or pending ad is never replaced.
            if (!admobVideoReady && !isAdmobVideoLoading) {
                mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The check is repeated on the UI thread so that an ad that has already
                        // loaded there is not replaced by a fresh request.
                        if (!admobRewardedAd.isLoaded()) {
                            Log.w("Unity", "--admob video adRequest()");
                            innerLoadVideo();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean isInterReady() {
        return admobInterReady;
    }

    @Override
    public boolean isVideoReady() {
        return admobVideoReady;
    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public void showInter() {
        // Both the null check and the ready flag must pass before anything is posted, and isLoaded
        // is checked once more on the UI thread just before show.
        if(admobInterstitialAd != null && admobInterReady) {
            mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (admobInterstitialAd.isLoaded()) {
                        Log.w("Unity", "--admob inter show()");
                        admobInterstitialAd.show();
                    }
                }
            });
        }
    }

    @Override
    public void showVideo() {
        if(admobVideoReady) {
            mCurrentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A new callback object is built for each show, and its handlers report open,
                    // close, reward and failure through the shared PluginCallback.
                    RewardedAdCallback adCallback = new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            // Ad opened.
                            Log.w("Unity", "--admob onRewardedAdOpened");

                            PluginCallback callback = CallbackSingleton.getInstance().callback;
                            if (callback != null)
                                callback.onOpened(adIndex(), "rewarded open");
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            // Ad closed.
                            Log.w("Unity", "--admob onRewardedAdClosed");
                            // The flag is cleared but no new load starts here, so isVideoReady
                            // stays false until loadVideo succeeds again.
                            admobVideoReady = false;

                            PluginCallback callback = CallbackSingleton.getInstance().callback;
                            if (callback != null)
                                callback.onClosed(adIndex(), "rewarded close");
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            // User earned reward.
                            Log.w("Unity", "--admob onUserEarnedReward");
                            PluginCallback callback = CallbackSingleton.getInstance().callback;
                            if (callback != null)
                                callback.onRewarded(adIndex(), "rewarded");
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {

                            Log.w("Unity", "--admob onRewardedAdFailedToShow");

                            // A failed show also clears readiness, and the error code is added to
                            // the message sent to onFailed, for example "rewarded faild error code
                            // 1" when the code is 1.
                            admobVideoReady = false;

                            PluginCallback callback = CallbackSingleton.getInstance().callback;
                            if (callback != null)
                                callback.onFailed(adIndex(), "rewarded faild error code " + errorCode);
                        }
                    };

                    admobRewardedAd.show(mCurrentActivity, adCallback);
                }
            });
        }
    }

    @Override
    public void showBanner() {

    }
}
