/*
 * Bridges a Unity game to the TalkingData SMS verification SDK: static methods called from Unity
 * forward their arguments to TalkingDataSMS, passing one shared instance as the result callback.
 * That instance relays each success or failure to the Unity object TalkingDataSMSPlugin through
 * UnitySendMessage. init must run first, since the shared instance stays null until then.
 */
package com.tendcloud.tenddata.unityplugin;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataSMS;
import com.tendcloud.tenddata.TalkingDataSMSApplyCallback;
import com.tendcloud.tenddata.TalkingDataSMSVerifyCallback;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;

public class TalkingDataUnityPlugin implements TalkingDataSMSApplyCallback, TalkingDataSMSVerifyCallback
{
    private static volatile TalkingDataUnityPlugin instance;

    public static void init(Context ctx, String appId, String channelId)
    {
        // Double-checked locking on the volatile field creates the callback instance once even
        // under concurrent calls; TalkingDataSMS.init still runs on every call.
        if (instance == null) {
            synchronized (TalkingDataUnityPlugin.class) {
                if (instance == null) {
                    instance = new TalkingDataUnityPlugin();
                }
            }
        }

        TalkingDataSMS.init(ctx, appId, channelId);
    }

    public static void applyAuthCode(String phoneNumber, String cc)
    {
        TalkingDataSMS.applyAuthCode(phoneNumber, cc, instance);
    }

    public static void reapplyAuthCode(String phoneNumber, String cc, String token)
    {
        TalkingDataSMS.reapplyAuthCode(phoneNumber, cc, token, instance);
    }

    public static void verifyAuthCode(String phoneNumber, String cc, String code)
    {
        TalkingDataSMS.verifyAuthCode(phoneNumber, cc, code, instance);
    }


    public void onApplySucc(String token)
    {
        UnityPlayer.UnitySendMessage("TalkingDataSMSPlugin", "OnApplySucc", token);
    }

    public void onApplyFailed(int code, String msg)
    {
        // UnitySendMessage carries one string, so code and message are packed as a JSON array:
        // code 3 with msg "x" becomes [3,"x"].
        JSONArray params = new JSONArray();
        params.put(code);
        params.put(msg);

        UnityPlayer.UnitySendMessage("TalkingDataSMSPlugin", "OnApplyFailed", params.toString());
    }

    public void onVerifySucc(String token)
    {
        UnityPlayer.UnitySendMessage("TalkingDataSMSPlugin", "OnVerifySucc", token);
    }

    public void onVerifyFailed(int code, String msg)
    {
        JSONArray params = new JSONArray();
        params.put(code);
        params.put(msg);

        UnityPlayer.UnitySendMessage("TalkingDataSMSPlugin", "OnVerifyFailed", params.toString());
    }
}
