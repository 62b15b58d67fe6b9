// Stand-in for the Unity engine's UnityPlayer: a message to a C# object is logged (tag "Unity")
// instead of reaching a game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }
}
