package com.volcengine.mobsecBiz.metasec.ml;

/** Plain stand-in for Volcengine MetaSec's set-up values (obfuscated names), made by its builder u133c_3. */
public class u133c_2 {
    final String appId;
    final String license;
    final int clientType;
    final String channel;
    final com.volcengine.mobsecBiz.metasec.u133c.u133c_2 tokenCallback;

    private u133c_2(u133c_3 builder) {
        appId = builder.appId;
        license = builder.license;
        clientType = builder.clientType;
        channel = builder.channel;
        tokenCallback = builder.tokenCallback;
    }

    /** The builder: app id, licence and client type, then the channel and the token callback. */
    public static class u133c_3 {
        private final String appId;
        private final String license;
        private final int clientType;
        private String channel = "";
        private com.volcengine.mobsecBiz.metasec.u133c.u133c_2 tokenCallback;

        public u133c_3(String appId, String license, int clientType) {
            this.appId = appId;
            this.license = license;
            this.clientType = clientType;
        }

        public u133c_3 ጼ(String channel) {
            this.channel = channel;
            return this;
        }

        public u133c_3 ጼ(com.volcengine.mobsecBiz.metasec.u133c.u133c_2 callback) {
            this.tokenCallback = callback;
            return this;
        }

        public u133c_2 ጼ() {
            return new u133c_2(this);
        }
    }
}
