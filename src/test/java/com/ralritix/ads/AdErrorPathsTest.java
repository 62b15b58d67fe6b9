package com.ralritix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ralritix.speedbasketball.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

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
        idle();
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
        assertEvents("3 failed: inter fail No placement id", "3 failed: video failed");
        // The failed banner load empties the container.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void vungleLoadBeforeInitFinishedIsSkipped() {
        VungleAds ads = new VungleAds();
        ads.init(activity, "app-id", "inter-id", "video-id");
        ads.loadInter();
        idle();
        assertFalse(ads.isInterReady());
        ads.loadInter();
        idle();
        assertTrue(ads.isInterReady());
    }

    @Test
    public void rewardWithoutCallbackOnlyLogs() {
        CallbackSingleton.getInstance().callback = null;
        CallbackSingleton.getInstance().onRewardedCallback(AdType.AD_VUNGLE.ordinal());
        assertEquals("--CallbackSingleton callback null", ShadowLog.getLogsForTag("Unity").get(1).msg);
    }
}
