package com.unity3d.player;

/** Plain stand-in for Unity's UnityPlayer: prints what the game would be sent. */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String arg) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + arg + ")");
    }
}
