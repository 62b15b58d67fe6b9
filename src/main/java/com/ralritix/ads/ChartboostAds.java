/*
 * Wraps the Chartboost SDK behind AdsInterface for interstitials and rewarded videos, which are
 * all cached, checked and shown at the SDK's default location. init starts the SDK and registers
 * this same object as its delegate, so init must run before any load or show and before any event
 * can arrive. Delegate events for display and close become PluginCallback calls through
 * CallbackSingleton, each tagged with adIndex. Banner methods do nothing and report not ready.
 */
package com.ralritix.ads;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.CBLocation;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostAds extends ChartboostDelegate implements AdsInterface {
    /**
     * Set true by didCompleteRewardedVideo, then read and reset by didCloseRewardedVideo; it
     * starts false, so a video closed before completing yields no reward.
     */
    boolean videoCompleted;

    @Override
    public int adIndex() {
        // The value is the AdType constant's ordinal, so reordering AdType changes the number
        // every forwarded event in this class carries.
        return AdType.AD_CHARTBOOST.ordinal();
    }

    @Override
    public void init(Activity activity, String appId, String appSignature, String extras) {
        Log.w("Unity", "--chartboost init!");
        Chartboost.startWithAppId(activity, appId, appSignature);
        // Without this registration none of the did callbacks below run, so no opened, closed or
        // rewarded event reaches the plugin.
        Chartboost.setDelegate(this);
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
        Log.w("Unity", "--chartboost ");
        // This only starts caching; success and failure come back to didCacheInterstitial and
        // didFailToLoadInterstitial, which just log, so callers learn of readiness by polling
        // isInterReady.
        Chartboost.cacheInterstitial(CBLocation.LOCATION_DEFAULT);
    }

    @Override
    public boolean isInterReady() {
        // Caching, checking and showing all name the same default location, which is what makes
        // them refer to one cached ad.
        return Chartboost.hasInterstitial(CBLocation.LOCATION_DEFAULT);
    }

    @Override
    public void showInter() {
        Chartboost.showInterstitial(CBLocation.LOCATION_DEFAULT);
    }

    @Override
    public void loadVideo() {
        Log.w("Unity", "--chartboost ");
        Chartboost.cacheRewardedVideo(CBLocation.LOCATION_DEFAULT);
    }

    @Override
    public boolean isVideoReady() {
        return Chartboost.hasRewardedVideo(CBLocation.LOCATION_DEFAULT);
    }

    @Override
    public void showVideo() {
        Chartboost.showRewardedVideo(CBLocation.LOCATION_DEFAULT);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        Log.w("Unity", "--chartboost didDisplayInterstitial");

        // With no callback set yet, the event is dropped, not queued.
        if (CallbackSingleton.getInstance().callback != null)
            CallbackSingleton.getInstance().callback.onOpened(adIndex(),"inter open");
    }

    @Override
    public void didCacheInterstitial(String location) {
        Log.w("Unity", "--chartboost didCacheInterstitial");
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        Log.w("Unity", "--chartboost didFailToLoadInterstitial " + error.name());
    }

    /**
     * Dismiss only logs; onClosed is sent from didCloseInterstitial alone, so each close reaches
     * the plugin once.
     */
    @Override
    public void didDismissInterstitial(String location) {
        Log.w("Unity", "--chartboost didDismissInterstitial");
    }

    @Override
    public void didCloseInterstitial(String location) {
        Log.w("Unity", "--chartboost didCloseInterstitial");
        if (CallbackSingleton.getInstance().callback != null)
            CallbackSingleton.getInstance().callback.onClosed(adIndex(),"inter closed");
    }

    @Override
    public void didClickInterstitial(String location) {
        Log.w("Unity", "--chartboost didClickInterstitial");
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        Log.w("Unity", "--chartboost didDisplayRewardedVideo");
        if (CallbackSingleton.getInstance().callback != null)
            CallbackSingleton.getInstance().callback.onOpened(adIndex(),"video open");
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        Log.w("Unity", "--chartboost didCacheRewardedVideo");
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        Log.w("Unity", "--chartboost didFailToLoadRewardedVideo " + error.name());
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        Log.w("Unity", "--chartboost didDismissRewardedVideo");
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        Log.w("Unity", "--chartboost didCloseRewardedVideo");
        // The reward is reported on close, once didCompleteRewardedVideo has marked the video
        // completed, so the reward arrives just before the close event.
        if (videoCompleted && CallbackSingleton.getInstance().callback != null) {
            CallbackSingleton.getInstance().callback.onRewarded(adIndex(),"rewarded");
        }
        // The reset happens before onClosed, whether or not a callback exists, so a completion
        // cannot carry over to the next video. For example, completed then closed sends onRewarded
        // and then onClosed, while closed early sends only onClosed.
        videoCompleted = false;

        if (CallbackSingleton.getInstance().callback != null)
            CallbackSingleton.getInstance().callback.onClosed(adIndex(),"video closed");
    }

    @Override
    public void didClickRewardedVideo(String location) {
        Log.w("Unity", "--chartboost didClickRewardedVideo");
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        Log.w("Unity", "--chartboost didCompleteRewardedVideo");
        // The reward amount is ignored; only the fact of completion is kept for
        // didCloseRewardedVideo.
        videoCompleted = true;
    }

    @Override
    public void willDisplayVideo(String location) {
        Log.w("Unity", "--chartboost willDisplayVideo");
    }

}
