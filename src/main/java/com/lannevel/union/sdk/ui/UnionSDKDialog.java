/*
 * Builds dialogs for the mediation. The download confirmation is returned unshown, and its two
 * buttons report the user's choice through the listener.
 */
package com.lannevel.union.sdk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.adapter.AdData;

/** The mediation's own dialogs. */
public final class UnionSDKDialog {
    private UnionSDKDialog() {
    }

    /** Asks before an app ad's download starts; the caller shows it. */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener, AdData adData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // With null adData the dialog has no title or message, only the two buttons.
        if (adData != null) {
            builder.setTitle(adData.appName);
            builder.setMessage(adData.description);
        }
        builder.setPositiveButton(R.string.feed_ad_action_download, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons dismiss before calling back, and with a null listener they only
                // dismiss.
                dialog.dismiss();
                if (listener != null) {
                    listener.onDownload();
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // create() doesn't show the dialog; the caller must call show().
        return builder.create();
    }

    public interface OnDownloadDialogBtnClickListener {
        void onCancel();

        void onDownload();
    }
}
