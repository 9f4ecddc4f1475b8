// Stand-in for the Unity engine's player (Unity can't be had here): it logs each message sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only logs, unlike Unity, which delivers the message to that method on the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", gameObject + "." + method + " " + message);
    }
}
