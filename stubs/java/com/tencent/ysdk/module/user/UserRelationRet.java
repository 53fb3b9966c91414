package com.tencent.ysdk.module.user;

/** Plain stand-in for YSDK's user relation result. */
public class UserRelationRet {
}
