/*
 * Runs each adapter through a successful init, load and show, and compares the recorded callback
 * events with the sequence expected from that adapter. Each event string starts with the adapter's
 * AdType ordinal, from 0 for AdMob to 5 for Vungle. The messages are each adapter's own text, so
 * they differ between networks. loadAndShow idles the main looper after loading, so the stub SDKs'
 * posted load answers arrive before readiness is asserted.
 */
package com.ralritix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.ralritix.speedbasketball.R;

import org.junit.Test;

/** Each network as the game runs it: init, load, ready, show, and what reaches the callback. */
public class AdNetworksTest extends GameHost {

    /** Loads both units, checks that they are ready, then shows both. */
    private void loadAndShow(AdsInterface ads) {
        ads.loadInter();
        ads.loadVideo();
        // Without this idle, the posted load answers have not arrived, and both ready checks fail.
        idle();
        assertTrue(ads.isInterReady());
        assertTrue(ads.isVideoReady());
        ads.showInter();
        ads.showVideo();
        // Delivers any events that the show posted rather than sent at once.
        idle();
    }

    @Test
    public void admob() {
        AdmobAds ads = new AdmobAds();
        ads.init(activity, "banner-unit", "inter-unit", "video-unit");
        loadAndShow(ads);
        assertEvents("0 opened: inter open", "0 closed: inter closed",
                "0 opened: rewarded open", "0 rewarded: rewarded", "0 closed: rewarded close");
        // The closed interstitial loaded its successor; the shown video loads again when asked.
        assertTrue(ads.isInterReady());
        assertFalse(ads.isVideoReady());
        ads.loadVideo();
        idle();
        assertTrue(ads.isVideoReady());
    }

    @Test
    public void applovin() {
        ApplovinAds ads = new ApplovinAds();
        // All three ids are null, yet the loads below succeed, so this adapter is expected to need
        // none of them.
        ads.init(activity, null, null, null);
        loadAndShow(ads);
        assertEvents("1 opened: inter open", "1 closed: inter closed",
                "1 opened: rewarded open", "1 rewarded: rewarded success", "1 closed: rewarded closed");
    }

    @Test
    public void chartboost() {
        ChartboostAds ads = new ChartboostAds();
        ads.init(activity, "app-id", "app-signature", null);
        loadAndShow(ads);
        assertEvents("2 opened: inter open", "2 closed: inter closed",
                "2 opened: video open", "2 rewarded: rewarded", "2 closed: video closed");
        // The stub Chartboost drops a shown interstitial from its cache, and nothing caches
        // another, unlike AdMob above.
        assertFalse(ads.isInterReady());
    }

    @Test
    public void facebook() {
        FacebookAds ads = new FacebookAds();
        ads.init(activity, null, "inter-placement", "video-placement");
        loadAndShow(ads);
        // No "3 opened" event for the video: the stub's RewardedVideoAd.play makes no display
        // call.
        assertEvents("3 opened: inter open", "3 closed: inter closed",
                "3 rewarded: rewarded success", "3 closed: video closed");
    }

    @Test
    public void ironsource() {
        IronsrcAds ads = new IronsrcAds();
        ads.init(activity, "app-key", "user", null);
        loadAndShow(ads);
        assertEvents("4 opened: inter on open", "4 closed: inter on closed",
                "4 opened: rewarded open", "4 rewarded: rewarded success", "4 closed: rewarded close");

        ViewGroup container = activity.findViewById(R.id.bannerContainer);
        // The banner already sits in the container, although loadBanner has not been called yet in
        // this test.
        View banner = container.getChildAt(0);
        assertSame(ads.banner, banner);
        ads.loadBanner();
        idle();
        assertTrue(ads.isBannerReady());
        ads.removeBanner();
        idle();
        // removeBanner only hides the view; it stays in the container, so the later showBanner can
        // make the same view visible again.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        ads.showBanner();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void vungle() {
        VungleAds ads = new VungleAds();
        ads.init(activity, "app-id", "inter-placement", "video-placement");
        // Vungle must finish init before loading, or its loads are skipped.
        idle();
        loadAndShow(ads);
        assertEvents("5 opened: inter open", "5 closed: inter closed",
                "5 opened: video open", "5 rewarded: rewarded success", "5 closed: video closed");
    }
}
