// Stand-in for versionchecklib's DownloadBuilder: excuteMission asks the listener for the dialog's
// data (the request url is not fetched), shows it, and on "update" reports that the download failed,
// since this stand-in downloads and installs nothing; "cancel" tells the cancel and force listeners.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class DownloadBuilder {

    private final RequestVersionListener requestListener;
    private APKDownloadListener downloadListener;
    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener cancelListener;
    private boolean showDownloadFailDialog;

    DownloadBuilder(RequestVersionListener requestListener) {
        this.requestListener = requestListener;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        downloadListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean show) {
        showDownloadFailDialog = show;
        return this;
    }

    /** Accepted; nothing is downloaded, so there is nothing to download again. */
    public DownloadBuilder setForceRedownload(boolean force) {
        return this;
    }

    /** Accepted; nothing is downloaded, so no progress dialog is shown. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    /** Accepted; nothing is downloaded, so no notification is shown. */
    public DownloadBuilder setShowNotification(boolean show) {
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        // The builder is dropped here; in versionchecklib it sets up the download notification.
        return this;
    }

    public void excuteMission(final Context context) {
        UIData data = requestListener.onRequestVersionSuccess("");
        if (data == null) {
            return;
        }
        // A plain AlertDialog on the given context stands in for versionchecklib's own version
        // dialog screen.
        new AlertDialog.Builder(context)
                .setTitle(data.title)
                .setMessage(data.content)
                .setCancelable(forceUpdateListener == null)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadFailed(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelled();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled();
                    }
                })
                .show();
    }

    private void cancelled() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        }
    }

    private void downloadFailed(Context context) {
        if (downloadListener != null) {
            downloadListener.onDownloadFail();
        }
        if (showDownloadFailDialog) {
            new AlertDialog.Builder(context)
                    .setMessage("下载失败")
                    .setPositiveButton("确定", null)
                    .show();
        }
    }
}
