/*
 * Notified on login success and on logout, each time with an Intent.
 */
package com.zennerel.client.netwrok.listener;

import android.content.Intent;

/**
 * 登录状态变化回调
 */
public interface LoginEventListener {
    void onLoginSuccess(Intent intent);

    void onLogout(Intent intent);
}
