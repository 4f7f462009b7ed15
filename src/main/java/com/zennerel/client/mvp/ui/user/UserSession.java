/*
 * Reads the logged-in user's values from the private "user_session" preferences through the
 * Application instance, with an empty string for any missing key. A user counts as logged in
 * exactly when the stored userId is non-empty. Each call reads the value stored at that moment.
 */
package com.zennerel.client.mvp.ui.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennerel.client.app.MddApp;

/**
 * 登录后保存的用户会话，未登录时各项为空串
 */
public class UserSession {

    public static final String PREFS_NAME = "user_session";

    private static SharedPreferences prefs() {
        return MddApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        // Only userId decides this; a stored mobile or password with an empty userId still counts
        // as logged out.
        return !getUserId().isEmpty();
    }

    public static String getUserId() {
        return prefs().getString("userId", "");
    }

    public static String getUserMobile() {
        return prefs().getString("userMobile", "");
    }

    public static String getUserMd5Password() {
        return prefs().getString("userMD5Password", "");
    }
}
