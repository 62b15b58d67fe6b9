/*
 * Runs one game-like session under Robolectric: each ad adapter in turn, then the SMS plug-in,
 * with results printed rather than asserted. A PluginCallback set on CallbackSingleton prints
 * every ad event. ShadowLog copies Android log output to standard output. Work that the SDKs post
 * to the main looper is delivered only at the idle() calls, so each network's init, loads and
 * shows are separated by idle() in that order. The SMS step reads the sent code back from the log
 * and verifies it.
 */
package com.ralritix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralritix.ads.AdType;
import com.ralritix.ads.AdmobAds;
import com.ralritix.ads.AdsInterface;
import com.ralritix.ads.ApplovinAds;
import com.ralritix.ads.CallbackSingleton;
import com.ralritix.ads.ChartboostAds;
import com.ralritix.ads.FacebookAds;
import com.ralritix.ads.IronsrcAds;
import com.ralritix.ads.PluginCallback;
import com.ralritix.ads.VungleAds;
import com.ralritix.speedbasketball.R;
import com.tendcloud.tenddata.unityplugin.TalkingDataUnityPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Plays Unity's part under Robolectric: runs every ad network and the SMS verification as the game
 * does, and prints the adapters' log lines, the events that reach the game's callback and the
 * messages that reach Unity. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /**
     * Runs every task queued on the paused main looper, including tasks those tasks post; load
     * answers posted by the SDKs arrive only here.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Set before any adapter runs, so that their log lines appear as they are written.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout holds the bannerContainer view that the banner adapters place their views in.
        activity.setContentView(R.layout.activity_main);
        // Installed before any adapter runs; with no callback, the events are dropped and only a
        // "--CallbackSingleton callback null" line is logged under the Unity tag.
        CallbackSingleton.getInstance().callback = new PluginCallback() {
            @Override
            public void onOpened(int type, String message) {
                System.out.println("game <- onOpened " + type + " " + message);
            }

            @Override
            public void onClosed(int type, String message) {
                System.out.println("game <- onClosed " + type + " " + message);
            }

            @Override
            public void onRewarded(int type, String message) {
                System.out.println("game <- onRewarded " + type + " " + message);
            }

            @Override
            public void onFailed(int type, String message) {
                System.out.println("game <- onFailed " + type + " " + message);
            }
        };

        AdsInterface[] networks = {new AdmobAds(), new ApplovinAds(), new ChartboostAds(),
                new FacebookAds(), new IronsrcAds(), new VungleAds()};
        for (AdsInterface ads : networks) {
            // adIndex is used as an AdType ordinal, so ChartboostAds, index 2, prints "==
            // AD_CHARTBOOST"; an index outside 0 to 5 would throw.
            System.out.println("== " + AdType.values()[ads.adIndex()]);
            ads.init(activity, "app-id", "inter-id", "video-id");
            // Lets init finish before loading; Vungle skips loads issued while its init is still
            // pending.
            idle();
            ads.loadInter();
            ads.loadVideo();
            ads.loadBanner();
            idle();
            System.out.println("isInterReady " + ads.isInterReady() + ", isVideoReady " + ads.isVideoReady()
                    + ", isBannerReady " + ads.isBannerReady());
            // Shows are called whether or not the ads are ready; any failure reaches the callback
            // as onFailed.
            ads.showInter();
            ads.showVideo();
            ads.showBanner();
            ads.removeBanner();
            idle();
        }

        System.out.println("== SMS");
        TalkingDataUnityPlugin.init(activity, "sms-app-id", "example");
        TalkingDataUnityPlugin.applyAuthCode("13800138000", "86");
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("TalkingDataSMS");
        // The code is the second space-separated word of the last TalkingDataSMS log line; if
        // nothing was logged under that tag, get(-1) throws.
        String code = sent.get(sent.size() - 1).msg.split(" ")[1];
        TalkingDataUnityPlugin.verifyAuthCode("13800138000", "86", code);
    }
}
