package com.g.is;

/** Small working replacement for the report engine's hook: the app's values for each event, and send errors. */
public interface AppCustomController {
    String getOaid();

    String getSmId();

    UserInfo getUserInfo();

    void setLogProducerClientError(int resultCode, int errorCode, String errorMessage, String errorResult);
}
