/*
 * Base activity that receives WeChat SDK responses. Each launch intent and each new intent is
 * passed to the IWXAPI, which calls back onReq or onResp on this activity. onResp handles only pay
 * responses and sorts them by errCode into three abstract hooks that subclasses implement:
 * success, user cancel, or anything else as an error. The api field is set in onCreate and used
 * again in onNewIntent, so it relies on the lifecycle running onCreate first.
 */
package com.zennerel.client.wx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zennerel.client.mvp.ui.aty.base.BaseTitleAty;
import com.zennerel.client.mvp.ui.view.EntityCallback;
import com.zennerel.client.mvp.ui.view.MessageCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class BaseWxPayRespAty extends BaseTitleAty implements EntityCallback, MessageCallback, IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One API handle per activity instance; onNewIntent reuses it rather than creating
        // another.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest response, not
        // the original launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 微信支付结果获取
     * @param resp 支付原始响应
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {   //判断是否是微信支付回调信息
            int payRespCode = resp.errCode;
            String msg = resp.errStr;
            // Any code but paid or cancelled is an error passed with errStr.
            if (payRespCode == BaseResp.ErrCode.ERR_OK) {
                onPaySuccess();
            } else if(payRespCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                onPayCancel();
            } else {
                onPayError(payRespCode, msg);
            }
        }
    }

    /**
     * Non-pay responses reach none of these three hooks.
     */
    public abstract void onPaySuccess();

    public abstract void onPayCancel();

    public abstract void onPayError(int code, String msg);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
