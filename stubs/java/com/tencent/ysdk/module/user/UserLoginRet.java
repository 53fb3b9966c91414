package com.tencent.ysdk.module.user;

/** Plain stand-in for YSDK's sign-in result: flag 0 is success. */
public class UserLoginRet {
    public int flag;
    public String open_id = "";
    public int platform;

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", open_id=" + open_id + ", platform=" + platform + "}";
    }
}
