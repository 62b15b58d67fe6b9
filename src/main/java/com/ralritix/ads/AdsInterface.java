/*
 * Defines the operations each ad network wrapper provides: init, loading, readiness checks,
 * showing, and an index that identifies it.
 */
package com.ralritix.ads;

import android.app.Activity;

public interface AdsInterface {
    int adIndex();
    void init(Activity activity, String bannerId, String interId, String videoId);
    void loadInter();
    void loadBanner();
    void removeBanner();
    void loadVideo();
    boolean isBannerReady();
    boolean isInterReady();
    boolean isVideoReady();
    void showInter();
    void showBanner();
    void showVideo();
}
