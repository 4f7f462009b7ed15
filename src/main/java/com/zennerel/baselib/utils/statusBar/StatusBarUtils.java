/*
 * Two helpers for drawing under the status bar. One pushes a title bar down by the status bar's
 * height; the other colors the status bar from a color resource.
 */
package com.zennerel.baselib.utils.statusBar;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;

public class StatusBarUtils {

    /**
     * 沉浸式：内容延伸到状态栏下
     */
    public static class Immersive {

        /**
         * 标题栏顶部留出状态栏高度
         */
        public static void fitTitleBar(Activity activity, View titleBar) {
            // Looks up the platform's status_bar_height dimension by name. When it is missing, the
            // id is 0 and the top padding becomes 0.
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
            // Only the top padding is replaced, so calling this twice does not add the height
            // twice.
            titleBar.setPadding(titleBar.getPaddingLeft(), height, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    /**
     * 状态栏着色
     */
    public static class Tint {

        public static void setColor(Activity activity, int colorRes) {
            // colorRes is a resource id, resolved to a color value here. setStatusBarColor exists
            // only from API 21.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }
}
