package com.ralritix.ads;

/**
 * The ad networks. Each adapter's adIndex is the ordinal of its constant here.
 */
public enum AdType {
    /**
     * Reordering these changes the type number that every event carries to the game.
     */
    AD_ADMOB,
    AD_APPLOVIN,
    AD_CHARTBOOST,
    AD_FACEBOOK,
    AD_IRONSRC,
    AD_VUNGLE
}
