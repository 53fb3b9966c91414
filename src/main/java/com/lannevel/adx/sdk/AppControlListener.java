/*
 * Callback that receives the exchange's control string for a channel, or an error code and
 * message.
 */
package com.lannevel.adx.sdk;

/** Receives the exchange's app control for a channel. */
public interface AppControlListener {
    void onAppControl(String control);

    void onError(int code, String message);
}
