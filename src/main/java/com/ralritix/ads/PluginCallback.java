/*
 * Receives ad events: type is an adapter's adIndex, message a label.
 */
package com.ralritix.ads;

public interface PluginCallback {
    void onOpened(int type, String message);
    void onClosed(int type, String message);
    void onRewarded(int type, String message);
    void onFailed(int type, String message);
}
