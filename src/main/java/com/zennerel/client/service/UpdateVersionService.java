/*
 * Downloads an APK through DownloadManager and launches the installer when the download finishes.
 * onStartCommand reads the url and version extras, and startDownload enqueues the request into the
 * app's external downloads directory and registers a completion receiver. That receiver stops the
 * service, resolves the downloaded file and installs it: on 8.0+ after an install-permission
 * check, on 7.0+ via a FileProvider content URI, and on older versions via a file URI. onDestroy
 * unregisters the receiver.
 */
package com.zennerel.client.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.zennerel.android.jlfxa.R;
import com.zennerel.baselib.app.AppContextProvider;
import com.zennerel.baselib.utils.StringUtils;
import com.zennerel.baselib.utils.dialog.DialogUtils;

import java.io.File;

/**
 * 下载新版本APK
 */
public class UpdateVersionService extends Service {

    DownloadManager downloadManager;
    /**
     * The current completion receiver. It is replaced on each download and unregistered in
     * onDestroy.
     */
    DownloadCompleteReceiver downloadCompleteReceiver;
    private File apkFile;
    /**
     * Static and overwritten by every download, so it names only the latest file.
     */
    public static String apkFileName;
    private String downloadUrl;
    private String versionName;

    /**
     * 初始化信息和注册接收器
     */
    private void startDownload() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Unregistering first prevents a second start command from leaving two receivers
        // registered.
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
        downloadCompleteReceiver = new DownloadCompleteReceiver();

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);

        // The millisecond suffix makes names unique per download. For example, version "2.13.0"
        // gives the app name, then "_v2.13.0_", the fixed tag, the current millis and ".apk". A
        // missing version extra yields "_vnull".
        apkFileName = getString(R.string.app_name) + "_v" + versionName + "_Z_XAJLF001DZ004_"
                + System.currentTimeMillis() + ".apk";
        apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName);
        // Any file with the same name is removed before DownloadManager writes to that path.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        request.setDestinationUri(Uri.fromFile(apkFile));

        request.setDescription(getString(R.string.app_name) + "更新");
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        // The id returned by enqueue is not kept. The receiver reads the id from the broadcast
        // instead.
        downloadManager.enqueue(request);

        registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // 在服务销毁时，注销广播接收器
        if (downloadCompleteReceiver != null) {
            unregisterReceiver(downloadCompleteReceiver);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl = intent.getStringExtra("url");
        versionName = intent.getStringExtra("version");

        // An empty url means nothing is enqueued and no receiver is registered.
        if (!StringUtils.isEmpty(downloadUrl)) {
            startDownload();
        }
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only started.
        return null;
    }

    /**
     * Inner, not static, so it can use downloadManager, apkFile, stopSelf and startActivity of the
     * service.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        /**
         * stopSelf leads to onDestroy, which unregisters this receiver, but the current onReceive
         * still finishes. getUriForDownloadedFile returns null for a failed download or an id of
         * -1, and then no install happens.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取意图信息下载完成的广播的
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // 获取下载完成的id
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // 下载完成，停止服务
                stopSelf();

                // 获取存放下载的apk的信息的Uri
                Uri apkInfoUri = downloadManager.getUriForDownloadedFile(downloadId);
                // 安装Apk
                installDownloadedApk(context, apkInfoUri);
            }
        }


        /**
         * 安装APK文件
         */
        private void installDownloadedApk(final Context context, Uri apkUri) {
            // A null URI, meaning the download did not succeed, skips installation entirely.
            if (apkUri != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0
                    // From 8.0 the app needs the unknown-sources grant. Without it the user is
                    // prompted on the current activity, and a denial does nothing.
                    boolean isGranted = getPackageManager().canRequestPackageInstalls();
                    if (isGranted) {
                        installApk(context);
                    } else {
                        DialogUtils.requestInstallPermission(AppContextProvider.getInstance().getCurrentActivity(), new DialogUtils.DialogCallback() {
                            @Override
                            public void onGranted() {
                                installApk(context);
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0
                    // From 7.0, exposing a file URI throws, so installApk uses a content URI built
                    // from apkFile rather than the apkUri passed in.
                    installApk(context);
                } else {
                    Intent apkIntent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is needed because the activity is started from a service context.
                    apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    apkIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    startActivity(apkIntent);
                }
            }
        }
    }

    /**
     * 安装
     */
    private void installApk(Context context) {
        // The authority must match a FileProvider declared for the app, and apkFile must lie under
        // a path that provider exposes.
        Uri apkUri = FileProvider.getUriForFile(context, "com.zennerel.android.jlfxa.FileProvider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
