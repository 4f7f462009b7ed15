/*
 * Carries WeChat pay results from the entry activity to whoever started the payment.
 * sendWxResultBroadcast packs errCode and errStr, together with a token generated once per
 * process, into a broadcast limited to this app's package. registerResultReceiver registers a
 * receiver that holds a PayHelper listener. onReceive checks the action and the token, then maps
 * the code to success, cancel or error. The caller keeps the returned receiver and later passes it
 * to unregisterResultReceiver with the same context.
 */
package com.zennerel.client.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zennerel.baselib.utils.pay.PayHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.UUID;

public class WxPayRespReceiver extends BroadcastReceiver {

    private PayHelper.OnPayResultListener callback;

    /**
     * With this constructor the callback stays null, so onReceive checks each broadcast and then
     * notifies no one.
     */
    public WxPayRespReceiver(){

    }

    public WxPayRespReceiver(PayHelper.OnPayResultListener callback) {
        this.callback = callback;
    }

    public static void sendWxResultBroadcast(Context context, BaseResp response) {
        Intent intent = new Intent(ACTION_WX_RESP);
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("respToken", RESP_TOKEN);
        intent.putExtra("respCode", response.errCode);
        intent.putExtra("respStr", response.errStr);
        context.sendBroadcast(intent);
    }

    private final static String ACTION_WX_RESP = "com.zennerel.android.jlfxa.action.wxResp";

    /**
     * Created once when the class loads. A broadcast sent from another process, or before a
     * restart, carries a different token and is dropped in onReceive.
     */
    private final static String RESP_TOKEN = UUID.randomUUID().toString();

    public static WxPayRespReceiver registerResultReceiver(Context context, PayHelper.OnPayResultListener callback) {
        WxPayRespReceiver receiver = new WxPayRespReceiver(callback);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_WX_RESP);
        context.registerReceiver(receiver, intentFilter);
        return receiver;
    }

    public static void unregisterResultReceiver(Context context, BroadcastReceiver receiver) {
        // The null checks let callers unregister even if they never registered or have already
        // lost the context.
        if (context != null && receiver != null) context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_WX_RESP.equals(intent.getAction())) return;
        if (!RESP_TOKEN.equals(intent.getStringExtra("respToken"))) return;
        // A missing code counts as a failed send, which takes the error branch.
        int code = intent.getIntExtra("respCode", BaseResp.ErrCode.ERR_SENT_FAILED);
        String msg = intent.getStringExtra("respStr");

        // With the SDK codes, 0 (ERR_OK) gives success and -2 (ERR_USER_CANCEL) gives cancel. Any
        // other code, such as -1, goes to onPayError with errStr, which may be null.
        if (code == BaseResp.ErrCode.ERR_OK) {
            if (callback != null) callback.onPaySuccess();
        } else if(code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            if (callback != null) callback.onPayCancel();
        } else {
            if (callback != null) callback.onPayError(code, msg);
        }
    }
}
