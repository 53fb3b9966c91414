/*
 * Holds the user and channel values the game sets on the Java side, and forwards named calls with
 * one string argument to the C# object GAME_OBJECT through UnityPlayer.UnitySendMessage.
 */
package com.android;

import com.unity3d.player.UnityPlayer;

/** The bridge between the Java side and the game's C# side. */
public class UnityInteractHelper {
    /** The game object on the C# side that receives the calls. */
    public static final String GAME_OBJECT = "UnityInteractHelper";

    /** Set by the game once the user is known. */
    public static String mUserId = "";

    /** Set by the game from its build's channel. */
    public static String mChannelName = "";

    public static String getChannelName() {
        return mChannelName;
    }

    /**
     * The method is looked up by name on the C# object; nothing is returned to the Java caller.
     */
    public static void JavaCallCSharp(String method, String arg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, arg);
    }
}
