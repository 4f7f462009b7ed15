/*
 * Robolectric tests that feed WXPayEntryActivity intents built by the WeChat SDK's own sender and
 * check what reaches a PayHelper.OnPayResultListener registered through WxPayRespReceiver. The
 * test class is itself that listener and records each callback as a string in results. Each
 * assertion therefore checks both which results arrived and their order. The second test checks
 * that a hand-made broadcast, and responses sent after unregistering, deliver nothing.
 */
package com.zennerel.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zennerel.android.jlfxa.wxapi.WXPayEntryActivity;
import com.zennerel.baselib.utils.pay.PayHelper;
import com.zennerel.client.wx.WxPayRespReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A WeChat pay response reaches the registered payer. */
@RunWith(RobolectricTestRunner.class)
public class WxPayTest implements PayHelper.OnPayResultListener {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Starts empty in every test, because JUnit makes a new instance for each test method.
     */
    private final List<String> results = new ArrayList<>();

    @Override
    public void onPaySuccess() {
        results.add("success");
    }

    @Override
    public void onPayCancel() {
        results.add("cancel");
    }

    @Override
    public void onPayError(int code, String msg) {
        // A code of -1 with the message 签名错误 is recorded as "-1 签名错误". A null message would be
        // recorded as "-1 null".
        results.add(code + " " + msg);
    }

    /** The intent the WeChat app sends to the pay entry, built by the SDK's own sender. */
    private Intent payResponse(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        MMessageActV2.send(app, args);
        // Robolectric launches nothing, so the intent that send started is taken back from the
        // application's queue of started activities.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void payResponsesReachThePayerAndTheEntryFinishes() {
        WxPayRespReceiver.registerResultReceiver(app, this);
        // setup takes the entry through create, start and resume, which handles the first
        // response, errCode 0.
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class, payResponse(0, null)).setup();
        assertTrue(entry.get().isFinishing());
        // The later responses reach the same instance as new intents: -2 first, then -1 with a
        // message.
        entry.newIntent(payResponse(-2, null)).newIntent(payResponse(-1, "签名错误"));
        // Runs the work queued on the main looper, so results posted there arrive before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[success, cancel, -1 签名错误]", results.toString());
    }

    @Test
    public void foreignBroadcastsAndUnregisteredReceiversDeliverNothing() {
        WxPayRespReceiver receiver = WxPayRespReceiver.registerResultReceiver(app, this);
        // The assertion at the end also covers this registration with a null listener.
        WxPayRespReceiver.registerResultReceiver(app, null);
        // The extras carry the respToken value "forged", and the test expects this broadcast to
        // reach no listener.
        app.sendBroadcast(new Intent("com.zennerel.android.jlfxa.action.wxResp").putExtra("respToken", "forged").putExtra("respCode", 0));
        shadowOf(Looper.getMainLooper()).idle();
        WxPayRespReceiver.unregisterResultReceiver(app, receiver);
        // Unregistering null must not throw.
        WxPayRespReceiver.unregisterResultReceiver(app, null);
        // A genuine success response, sent after unregistering, must not reach this listener
        // either.
        Robolectric.buildActivity(WXPayEntryActivity.class, payResponse(0, null)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", results.toString());
    }
}
