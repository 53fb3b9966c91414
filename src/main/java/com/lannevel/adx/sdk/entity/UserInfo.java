/*
 * Parses the user JSON the game hands over into three public string fields with Gson, and prints a
 * short form for logs; nothing else here reads or changes the fields.
 */
package com.lannevel.adx.sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** The signed-in user as the game hands it over (JSON). */
public class UserInfo {
    public String userId;
    public String nickName;
    public String avatar;

    /** Null for text that is empty or no user JSON. */
    public static UserInfo fromJson(String json) {
        try {
            // Gson gives null for null or empty text, and any field missing from the JSON stays
            // null.
            return new Gson().fromJson(json, UserInfo.class);
        } catch (JsonParseException e) {
            // Malformed text surfaces as JsonSyntaxException, which is a JsonParseException, so it
            // also yields null rather than throwing.
            return null;
        }
    }

    @Override
    public String toString() {
        // avatar is left out of the printed form.
        return "UserInfo{userId=" + userId + ", nickName=" + nickName + "}";
    }
}
