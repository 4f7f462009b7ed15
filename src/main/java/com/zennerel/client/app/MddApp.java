/*
 * The Application stores itself in a static field, installs the Android log adapter for Logger and
 * registers the activity tracker, all in onCreate. Code that calls getInstance before onCreate,
 * such as UserSession, gets null.
 */
package com.zennerel.client.app;

import android.app.Application;
import android.util.DisplayMetrics;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zennerel.baselib.app.AppContextProvider;

public class MddApp extends Application {

    private static MddApp instance;

    public static MddApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        AppContextProvider.init(this);
    }

    /**
     * 屏幕分辨率，如 1080*1920
     */
    public String getDeviceRatio() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Reports the current display in pixels, width first, so on a rotated screen the two
        // numbers swap.
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }
}
