package com.g.is;

import com.google.gson.Gson;

/** Small working replacement for the report engine's user record, read from the app's JSON. */
public class UserInfo {
    private boolean isTravel;
    private String userId;
    private String gender;
    private String createTime;

    public static UserInfo fromJson(String json) {
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public boolean getIsTravel() {
        return isTravel;
    }

    public String getUserId() {
        return userId;
    }

    public String getGender() {
        return gender;
    }

    public String getCreateTime() {
        return createTime;
    }
}
