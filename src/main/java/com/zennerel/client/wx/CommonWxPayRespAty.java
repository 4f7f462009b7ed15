/*
 * Shows the pay entry layout and replaces the parent's three-way dispatch: every response is
 * turned into a broadcast through WxPayRespReceiver, and the activity then finishes. The result
 * hooks and view callbacks are empty here.
 */
package com.zennerel.client.wx;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennerel.android.jlfxa.R;
import com.zennerel.client.bean.BaseEntity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public abstract class CommonWxPayRespAty extends BaseWxPayRespAty {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        initView();
    }

    /**
     * Forwards the result to any registered receiver and closes this screen.
     */
    @Override
    public void onResp(BaseResp resp) {
        // The parent's pay-type check is skipped because super.onResp is not called, so a response
        // of any type is broadcast.
        WxPayRespReceiver.sendWxResultBroadcast(this, resp);
        finish();
    }

    /**
     * None of the three hooks is reached from onResp in this class, because the parent dispatch
     * that calls them is bypassed.
     */
    @Override
    public void onPaySuccess() {

    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayError(int code, String msg) {

    }

    @Override
    public void onEntityLoaded(BaseEntity entity, int code) {

    }

    @Override
    public void onError(int requestType, String message) {

    }

    @Override
    public void onEntityReceived(BaseEntity entity) {

    }

    @Override
    public void onMessage(String action) {

    }
}
