// Stand-in for the Chartboost SDK's Chartboost: caches ads by location once started with an app id.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static String appId;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    /**
     * The activity and app signature are ignored here, and only a null or empty app id fails, at
     * cache time; the Chartboost SDK needs both the id and the signature to start.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
        interstitials.clear();
        rewardedVideos.clear();
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    private static CBError.CBImpressionError cacheError(String location) {
        if (appId == null || appId.isEmpty())
            return CBError.CBImpressionError.NOT_STARTED;
        return location == null || location.isEmpty() ? CBError.CBImpressionError.EMPTY_LOCATION : null;
    }

    public static void cacheInterstitial(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CBError.CBImpressionError error = cacheError(location);
                if (error != null) {
                    delegate.didFailToLoadInterstitial(location, error);
                } else {
                    interstitials.add(location);
                    delegate.didCacheInterstitial(location);
                }
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!interstitials.remove(location))
            return;
        delegate.didDisplayInterstitial(location);
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
    }

    public static void cacheRewardedVideo(final String location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CBError.CBImpressionError error = cacheError(location);
                if (error != null) {
                    delegate.didFailToLoadRewardedVideo(location, error);
                } else {
                    rewardedVideos.add(location);
                    delegate.didCacheRewardedVideo(location);
                }
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    /**
     * All five delegate calls run before this method returns, whereas the Chartboost SDK makes
     * them as the video plays and is closed.
     */
    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.remove(location))
            return;
        delegate.willDisplayVideo(location);
        delegate.didDisplayRewardedVideo(location);
        // The video is watched to the end; the reward amount is set on the network's dashboard, one
        // unit here.
        delegate.didCompleteRewardedVideo(location, 1);
        delegate.didDismissRewardedVideo(location);
        delegate.didCloseRewardedVideo(location);
    }
}
