/*
 * Wraps login broadcasts. Static helpers send intents carrying a login action and optional extras.
 * registerLoginReceiver creates a receiver for four actions, registers it with a required sender
 * permission and returns it so the caller can unregister it. onReceive forwards loginSuccess and
 * logout to the listener and ignores cancel and failure.
 */
package com.zennerel.client.netwrok.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.zennerel.client.netwrok.listener.LoginEventListener;

/**
 * 登陆状态返回
 */
public class LoginResultReceiver extends BroadcastReceiver {

    /**
     * Registration requires that senders of these actions hold this permission.
     */
    private static final String PERMISSION = "com.zennerel.android.jlfxa.permission.LOGIN";

    private LoginEventListener loginListener;

    /**
     * The listener may be null. onReceive checks for null before each callback.
     */
    public LoginResultReceiver(LoginEventListener loginEventListener) {
        loginListener = loginEventListener;
    }
    
    /**
     * 注册登陆广播
     * @param listener LoginEventListener
     * @return BroadcastReceiver
     */
    public static BroadcastReceiver registerLoginReceiver(Context ctx, LoginEventListener listener){
        LoginResultReceiver receiver = new LoginResultReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zennerel.android.jlfxa.action.loginSuccess");
        filter.addAction("com.zennerel.android.jlfxa.action.loginCancel");
        filter.addAction("com.zennerel.android.jlfxa.action.loginFailure");
        filter.addAction("com.zennerel.android.jlfxa.action.logout");
        // Passing a null handler makes onReceive run on the main thread.
        ctx.registerReceiver(receiver, filter, PERMISSION, null);
        return receiver;
    }
    
    /**
     * 发送登陆广播
     */
    public static void sendLoginBroadcast(Context ctx, String actionName, Bundle bundle) {
        // The intent has no target package, so any receiver registered for the action can get it,
        // within the permission gate.
        Intent intent = new Intent();
        intent.setAction(actionName);
        // A null bundle sends the intent without extras.
        if (null != bundle)
            intent.putExtras(bundle);
        ctx.sendBroadcast(intent);
    }
    
    /**
     * 发送登出
     */
    public static void sendLogout(Context ctx, Bundle bundle) {
        sendLoginBroadcast(ctx, "com.zennerel.android.jlfxa.action.logout", bundle);
    }
    
    /**
     * 发送登陆成功
     */
    public static void sendLoginSuccess(Context ctx, Bundle bundle) {
        sendLoginBroadcast(ctx, "com.zennerel.android.jlfxa.action.loginSuccess", bundle);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and unknown actions fall through with no effect.
        if (null != intent) {
            if("com.zennerel.android.jlfxa.action.loginSuccess".equals(intent.getAction())) {
                if (loginListener != null)
                    loginListener.onLoginSuccess(intent);
            }
            else if("com.zennerel.android.jlfxa.action.loginCancel".equals(intent.getAction())) {

            }
            else if("com.zennerel.android.jlfxa.action.loginFailure".equals(intent.getAction())) {

            }
            else if("com.zennerel.android.jlfxa.action.logout".equals(intent.getAction())){
                if (loginListener != null)
                    loginListener.onLogout(intent);
            }
        }
    }
}
