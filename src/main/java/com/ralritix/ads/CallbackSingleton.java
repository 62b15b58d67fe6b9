/*
 * Keeps one process-wide holder, created eagerly, whose public PluginCallback field the ad
 * wrappers read on each event; onRewardedCallback forwards a reward when it is set and only logs
 * otherwise.
 */
package com.ralritix.ads;

import android.util.Log;

public class CallbackSingleton {
    public PluginCallback callback;

    private static CallbackSingleton instance = new CallbackSingleton();

    // Restrict the constructor from being instantiated
    private CallbackSingleton(){



    }

    public static CallbackSingleton getInstance(){
        return instance;
    }

    public void onRewardedCallback(int index) {
        Log.w("Unity", "--CallbackSingleton onRewarded");

        if(callback != null)
            callback.onRewarded(index, "rewarded success");
        else
            Log.w("Unity", "--CallbackSingleton callback null");
    }
}
