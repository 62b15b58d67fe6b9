/*
 * Adapts the IronSource SDK to AdsInterface for interstitials, rewarded videos and one banner.
 * init keeps the activity, registers the SDK-wide interstitial and rewarded-video listeners,
 * initializes the SDK for all three ad units, then builds the banner. Interstitial and video calls
 * go to static SDK methods, and their listeners forward opens, closes, rewards and show failures
 * through CallbackSingleton with this adapter's index. The bannerReady flag, set and cleared by
 * the banner listener, gates loadBanner and showBanner. View changes are posted to the main looper
 * or run on the UI thread, as Android requires for view updates.
 */
package com.ralritix.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ralritix.speedbasketball.R;

public class IronsrcAds implements AdsInterface {

    @Override
    public int adIndex() {
        return AdType.AD_IRONSRC.ordinal();
    }

    @Override
    public void init(Activity activity, String appKey, String userId, String extras) {
        Log.w("Unity", "--ironsource init!");
        mCurrentActivity = activity;
        // Both listeners are registered before the SDK is initialized, so they are in place for
        // its first events.
        setInterListener();
        setVideoListener();

        IronSource.init(mCurrentActivity, appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // The activity's current layout must contain a FrameLayout with id bannerContainer;
        // initBanner's posted step adds the banner to it.
        bannerContainer = mCurrentActivity.findViewById(R.id.bannerContainer);
        initBanner();
    }

    /**
     * Creates the banner on the calling thread and posts its insertion into the container to the
     * main thread. The listener is attached at once, so it is set before the posted insertion
     * runs.
     */
    void initBanner(){
            banner = IronSource.createBanner(mCurrentActivity, ISBannerSize.BANNER);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                     FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Index 0 makes the banner the first child, drawn beneath any later children;
                    // it fills the width and takes only its own height.
                    bannerContainer.addView(banner, 0, layoutParams);
                }
            });

        setBannerListener();
    }

    /**
     * This single banner layout is reused for every load; it is null until init.
     */
    IronSourceBannerLayout banner;
    FrameLayout bannerContainer;
    /**
     * Written by the banner listener and read by loadBanner, isBannerReady and showBanner; it
     * starts false.
     */
    boolean bannerReady = false;

    void setBannerListener(){
         banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.w("Unity", "--ironsource onBannerAdLoaded");
                // With the flag set, loadBanner stops requesting new banners until a failure
                // clears it.
                bannerReady = true;
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                Log.w("Unity", "--ironsource onBannerAdLoadFailed");
                // On failure the ready flag is cleared and the container is emptied on the UI
                // thread, which also removes the banner view itself; showBanner attaches it again.
                bannerReady = false;
                mCurrentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerContainer.removeAllViews();
                    }
                });
            }

            @Override
            public void onBannerAdClicked() {
                Log.w("Unity", "--ironsource onBannerAdClicked");
            }

            @Override
            public void onBannerAdScreenPresented() {
                Log.w("Unity", "--ironsource onBannerAdScreenPresented");
            }

            @Override
            public void onBannerAdScreenDismissed() {
                Log.w("Unity", "--ironsource onBannerAdScreenDismissed");
            }

            @Override
            public void onBannerAdLeftApplication() {
                Log.w("Unity", "--ironsource onBannerAdLeftApplication");
            }
        });
    }

    /**
     * The activity given to init, used to create the banner and to run the failure cleanup on its
     * UI thread.
     */
    Activity mCurrentActivity;

    @Override
    public void loadBanner() {
            // Requests a banner only while none is ready: once onBannerAdLoaded sets the flag,
            // later calls do nothing until onBannerAdLoadFailed clears it.
            if (!bannerReady) {
                if (banner != null) {
                    Log.w("Unity", "--iron banner load");
                    IronSource.loadBanner(banner);
                }else{
                    Log.w("Unity", "--iron banner null");
                }
            }
    }

    @Override
    public boolean isBannerReady() {
        return bannerReady;
    }

    @Override
    public void showBanner() {
        // When no banner is ready this does nothing and tells the caller nothing; isBannerReady
        // gives the state.
        if(bannerReady) {
            Log.w("Unity", "--ironsource showBanner");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Show and remove only toggle visibility on the main thread; the banner stays
                    // loaded and attached, so bannerReady stays true after removeBanner. A banner
                    // that a failed load took out of the container is put back first.
                    if (banner.getParent() == null)
                        bannerContainer.addView(banner, 0);
                    banner.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    @Override
    public void removeBanner() {
        // The guard skips calls made before init created the banner.
        if(banner != null){
            Log.w("Unity", "--ironsource removeBanner");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // INVISIBLE hides the banner but keeps its space in the layout, unlike GONE,
                    // so the container keeps its height.
                    banner.setVisibility(View.INVISIBLE);
                }
            });

        }

    }

    @Override
    public void loadInter() {
        Log.w("Unity", "--ironsource load inter!");
        // The result comes back through the interstitial listener, which only logs ready and
        // load-failed events; isInterReady asks the SDK directly.
        IronSource.loadInterstitial();
    }

    @Override
    public boolean isInterReady() {
        return IronSource.isInterstitialReady();
    }

    @Override
    public void showInter() {
        IronSource.showInterstitial();
    }

    /**
     * Registers the SDK-wide interstitial listener. Open, close and show failure reach the plugin,
     * while ready, load failure, show success and click are only logged.
     */
    void setInterListener(){
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.w("Unity", "--ironsource onInterstitialAdReady");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                // A failed load is only logged, so the plugin gets no onFailed for it.
                Log.w("Unity", "--ironsource onInterstitialAdLoadFailed "+ ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.w("Unity", "--ironsource onInterstitialAdOpened");

                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onOpened(adIndex(),"inter on open");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.w("Unity", "--ironsource onInterstitialAdClosed");
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onClosed(adIndex(),"inter on closed");
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.w("Unity", "--ironsource onInterstitialAdShowSucceeded");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.w("Unity", "--ironsource onInterstitialAdShowFailed");
                if (CallbackSingleton.getInstance().callback != null)
                    CallbackSingleton.getInstance().callback.onFailed(adIndex(),"inter fail err " + ironSourceError.getErrorMessage());
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.w("Unity", "--ironsource onInterstitialAdClicked");
            }

        });
    }

    @Override
    public void loadVideo() {

    }

    @Override
    public boolean isVideoReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public void showVideo() {
        IronSource.showRewardedVideo();
    }

    void setVideoListener(){
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                Log.w("Unity", "--ironsource onRewardedVideoAdOpened");

                CallbackSingleton cb = CallbackSingleton.getInstance();
                if(cb.callback != null)
                cb.callback.onOpened(adIndex(),"rewarded open");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.w("Unity", "--ironsource onRewardedVideoAdClosed");
                CallbackSingleton cb = CallbackSingleton.getInstance();
                if( cb.callback != null){
                    cb.callback.onClosed(adIndex(),"rewarded close");
                }
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.w("Unity", "--ironsource onRewardedVideoAvailabilityChanged available" + available);
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.w("Unity", "--ironsource onRewardedVideoAdRewarded");

                // The reward travels through CallbackSingleton.onRewardedCallback, separately from
                // the close event; which comes first is up to the SDK.
                CallbackSingleton.getInstance().onRewardedCallback(adIndex());

            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                Log.w("Unity", "--ironsource onRewardedVideoAdShowFailed");

                CallbackSingleton cb = CallbackSingleton.getInstance();
                if( cb.callback != null){
                    // The SDK error message is appended, e.g. "rewarded failed error code "
                    // followed by its text.
                    cb.callback.onFailed(adIndex(),"rewarded failed error code " + error.getErrorMessage());
                }
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.w("Unity", "--ironsource onRewardedVideoAdClicked");
            }

            @Override
            public void onRewardedVideoAdStarted() {

                Log.w("Unity", "--ironsource onRewardedVideoAdStarted");


            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.w("Unity", "--ironsource onRewardedVideoAdEnded");
            }
        });
    }
}
