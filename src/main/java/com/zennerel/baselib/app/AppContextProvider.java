/*
 * Tracks the most recently resumed Activity through one shared instance registered with the
 * Application's lifecycle callbacks. init must run once on the Application; until then
 * getCurrentActivity returns null. Only the resumed and destroyed callbacks touch the shared
 * field.
 */
package com.zennerel.baselib.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录当前显示的Activity
 */
public class AppContextProvider implements Application.ActivityLifecycleCallbacks {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private Activity currentActivity;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(INSTANCE);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resume overwrites the field, so after moving from screen A to screen B it holds B.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only if the destroyed activity is still the current one, so
        // destroying an older activity behind it changes nothing. Pause and stop never clear it,
        // so the result may be an activity no longer in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
