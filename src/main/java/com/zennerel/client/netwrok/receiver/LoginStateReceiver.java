/*
 * onReceive checks for the loginException action and ignores null intents, but the matching branch
 * runs no code.
 */
package com.zennerel.client.netwrok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 登录异常接收
 */
public class LoginStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null != intent) {
            if ("com.zennerel.android.jlfxa.action.loginException".equals(intent.getAction())) {
            }
        }
    }
}
