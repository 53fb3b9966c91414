/*
 * Static checks on an exchange bid and the click handler the ad classes share: isValid guards
 * every read of the first asset, isApp decides how the link opens, and handleClick records the
 * click and then opens the landing address either as a system view intent or in X5WebViewActivity.
 */
package com.lannevel.adx.sdk.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.ad.web.X5WebViewActivity;
import com.lannevel.adx.sdk.entity.AdItem;
import com.lannevel.adx.sdk.tracker.LiquidAdTracker;

/** Checks a bid and follows a click: an app ad's link goes to the system (its download), any other to the web page. */
public final class AdClickHelper {
    private AdClickHelper() {
    }

    /** The bid carries a creative. */
    public static boolean isValid(AdItem.Bid bid) {
        // Requiring a non-empty asset list lets callers take asset 0 without a bounds check.
        return bid != null && bid.getAdmnative() != null && bid.getAdmnative().getAssets() != null
                && !bid.getAdmnative().getAssets().isEmpty();
    }

    /** The bid is there, so its payload fields can be read. */
    public static boolean isPayloadValid(AdItem.Bid bid) {
        return bid != null;
    }

    public static boolean hasValidAction(AdItem.Bid bid) {
        return isValid(bid) && bid.getAction() > 0;
    }

    /** Actions 3 to 5 are app ads (the first group of button texts). */
    public static boolean isApp(AdItem.Bid bid) {
        // Example: action 4 is an app ad; action 2 or 6 is not, so its link opens in the in-app
        // page.
        return bid != null && bid.getAction() >= 3 && bid.getAction() <= 5;
    }

    /** Follows the bid's link; where 0 is the main button, 1 the detail card. */
    public static void handleClick(View view, AdItem.Bid bid, int where, LiquidAdDownloadListener downloadListener) {
        if (!isValid(bid) || TextUtils.isEmpty(bid.getLandingUrl())) {
            return;
        }
        // The click is recorded before startActivity, so a failure there does not skip it.
        LiquidAdTracker.click(bid);
        Context context = view.getContext();
        Intent intent;
        if (isApp(bid)) {
            if (downloadListener != null) {
                downloadListener.onDownloadStart(bid.getLandingUrl());
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bid.getLandingUrl()));
        } else {
            intent = new Intent(context, X5WebViewActivity.class);
            intent.putExtra(X5WebViewActivity.EXTRA_URL, bid.getLandingUrl());
        }
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as an application
        // context, start the page; Android refuses such a start without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
