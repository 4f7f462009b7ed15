/*
 * Maps the active network to a ConnectivityManager type constant and that constant to a display
 * label.
 */
package com.zennerel.baselib.utils.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateUtils {

    public static final int TYPE_NONE = -1;

    /**
     * 当前网络类型：ConnectivityManager.TYPE_*，无网络为TYPE_NONE
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none, so Wi-Fi still joining
        // returns TYPE_NONE.
        return info == null || !info.isConnected() ? TYPE_NONE : info.getType();
    }

    public static String getNetworkTypeName(int type) {
        // Every type other than TYPE_NONE and Wi-Fi, Ethernet or Bluetooth included, is labelled
        // as mobile.
        return type == TYPE_NONE ? "无网络" : type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "移动网络";
    }
}
