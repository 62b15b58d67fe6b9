/*
 * Drives the adapters into failure and timing edge cases and compares the events that GameHost
 * records, in order, with an expected list. Most cases depend on exactly when queued main-looper
 * tasks run, so the tests call idle or runOneTask at chosen points. Some tests call an adapter's
 * SDK listener methods directly, or start a stub SDK partway through, to reach states that a plain
 * load and show never produce.
 */
package com.ralritix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.CBLocation;
import com.ironsource.mediationsdk.IronSource;
import com.ralritix.speedbasketball.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The error paths that the adapters check. */
public class AdErrorPathsTest extends GameHost {

    @Test
    public void showBeforeLoadFailsOnlyWhereTheAdapterForwardsIt() {
        AdsInterface[] networks = {new AdmobAds(), new ApplovinAds(), new ChartboostAds(),
                new FacebookAds(), new IronsrcAds(), new VungleAds()};
        for (AdsInterface ads : networks) {
            ads.init(activity, "app-id", "inter-id", "video-id");
            ads.showInter();
            ads.showVideo();
        }
        // A single idle after every init and show delivers all posted work before the comparison.
        idle();
        // The expected list has two failures each for indices 3, 4 and 5, in network order; AdMob,
        // AppLovin and Chartboost must send nothing here, or the list no longer matches.
        assertEvents("3 failed: inter fail No ad is loaded", "3 failed: video failed",
                "4 failed: inter fail err 2: no interstitial is ready",
                "4 failed: rewarded failed error code 3: no rewarded video is available",
                "5 failed: inter failed", "5 failed: video failed");
    }

    @Test
    public void emptyIdsFailToLoad() {
        AdsInterface[] networks = {new AdmobAds(), new ChartboostAds(), new FacebookAds(),
                new IronsrcAds(), new VungleAds()};
        for (AdsInterface ads : networks) {
            // Vungle takes its app id first and places after its init; the others fail on the empty app id.
            ads.init(activity, ads instanceof VungleAds ? "app-id" : "", "", "");
            idle();
            ads.loadInter();
            ads.loadVideo();
            ads.loadBanner();
            idle();
            assertFalse(ads.isInterReady());
            assertFalse(ads.isVideoReady());
            assertFalse(ads.isBannerReady());
        }
        // Only Facebook, index 3, reports. Its interstitial message carries the stub's "No
        // placement id" text, while its video failure uses the adapter's fixed text.
        assertEvents("3 failed: inter fail No placement id", "3 failed: video failed");
        // The failed banner load empties the container.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void vungleLoadBeforeInitFinishedIsSkipped() {
        VungleAds ads = new VungleAds();
        ads.init(activity, "app-id", "inter-id", "video-id");
        // This load is issued before the idle that finishes Vungle's init, so it is skipped and
        // nothing becomes ready. The same call made after idle succeeds.
        ads.loadInter();
        idle();
        assertFalse(ads.isInterReady());
        ads.loadInter();
        idle();
        assertTrue(ads.isInterReady());
    }

    @Test
    public void eventsWithoutCallbackAreDropped() {
        // Every event below must then be dropped without throwing; the check at the end only asks
        // that the drop was logged.
        CallbackSingleton.getInstance().callback = null;
        AdsInterface[] networks = {new AdmobAds(), new ApplovinAds(), new ChartboostAds(),
                new FacebookAds(), new IronsrcAds(), new VungleAds()};
        for (AdsInterface ads : networks) {
            ads.init(activity, "app-id", "inter-id", "video-id");
            idle();
            ads.showInter();
            ads.showVideo();
            ads.loadInter();
            ads.loadVideo();
            idle();
            ads.showInter();
            ads.showVideo();
            idle();
        }
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
            logs.add(item.msg);
        assertTrue(logs.contains("--CallbackSingleton callback null"));
    }

    @Test
    public void admobVideoAskedAgainWhileLoadingKeepsThePendingLoad() {
        // Drains the tasks left from the activity setup, so the two runOneTask calls below run
        // only the adapter's own tasks.
        idle();
        AdmobAds ads = new AdmobAds();
        ads.init(activity, "banner-unit", "inter-unit", "video-unit");
        // Asked while the video load started by init is still queued. The test expects no second
        // load, so two looper tasks are enough to make the video ready.
        ads.loadVideo();
        // The start and the load from init answer; the game sees the video ready and shows it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(ads.isVideoReady());
        ads.showVideo();
        assertEvents("0 opened: rewarded open", "0 rewarded: rewarded", "0 closed: rewarded close");
    }

    @Test
    public void chartboostVideoClosedBeforeItsEndGivesNoReward() {
        ChartboostAds ads = new ChartboostAds();
        ads.init(activity, "app-id", "app-signature", null);
        ads.loadVideo();
        idle();
        ads.showVideo();
        // The SDK's calls when the next video is closed before it completes.
        ads.didDisplayRewardedVideo(CBLocation.LOCATION_DEFAULT);
        ads.didDismissRewardedVideo(CBLocation.LOCATION_DEFAULT);
        ads.didCloseRewardedVideo(CBLocation.LOCATION_DEFAULT);
        // The first three events come from the stub's full show. The last two come from the direct
        // calls; with no didCompleteRewardedVideo call among them, no reward is sent.
        assertEvents("2 opened: video open", "2 rewarded: rewarded", "2 closed: video closed",
                "2 opened: video open", "2 closed: video closed");
    }

    @Test
    public void ironsourceBannerLoadedAfterAFailedLoadIsShown() {
        IronsrcAds ads = new IronsrcAds();
        // The empty app key makes this first banner load fail.
        ads.init(activity, "", "user", null);
        ads.loadBanner();
        idle();
        // The SDK gets its key later, and the next load succeeds.
        IronSource.init(activity, "app-key", IronSource.AD_UNIT.BANNER);
        ads.loadBanner();
        idle();
        ads.showBanner();
        idle();
        ViewGroup container = activity.findViewById(R.id.bannerContainer);
        // The successful load's banner is the container's first child, and showBanner makes it
        // visible.
        assertSame(ads.banner, container.getChildAt(0));
        assertEquals(View.VISIBLE, ads.banner.getVisibility());
    }
}
