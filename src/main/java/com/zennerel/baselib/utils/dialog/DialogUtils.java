/*
 * Shows a two-button confirmation dialog and reports the user's choice to a DialogCallback.
 */
package com.zennerel.baselib.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * 询问是否允许安装应用
     */
    public static void requestInstallPermission(Activity activity, final DialogCallback callback) {
        // Returns right after show(). The callback runs later, on the UI thread, when a button is
        // pressed. Dismissing with back or an outside touch calls neither callback method, since
        // no cancel listener is set.
        new AlertDialog.Builder(activity)
                .setTitle("安装新版本")
                .setMessage("需要允许安装应用才能完成更新")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onGranted();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDenied();
                    }
                })
                .show();
    }

    /**
     * Exactly one of these runs per button press, and the dialog closes itself after either.
     */
    public interface DialogCallback {
        void onGranted();

        void onDenied();
    }
}
