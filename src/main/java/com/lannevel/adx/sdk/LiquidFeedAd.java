/*
 * Declares a feed ad that the caller lays out from its title and image, plus the listener that
 * receives the loaded list or an error.
 */
package com.lannevel.adx.sdk;

import java.util.List;

/** The exchange's feed (native) ad. */
public interface LiquidFeedAd {
    String getTitle();

    String getImageUrl();

    String getPayload();

    String getUuid();

    String getExtraInfo();

    interface FeedAdListener {
        void onError(int code, String message);

        void onLoad(List<LiquidFeedAd> ads);
    }
}
