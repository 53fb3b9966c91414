package com.volcengine.mobsecBiz.metasec.u133c;

/** Plain stand-in for Volcengine MetaSec's device-token callback (obfuscated name). */
public interface u133c_2 {
    void ጼ(String token);
}
