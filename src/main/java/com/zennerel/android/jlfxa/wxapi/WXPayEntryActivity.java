/*
 * Adds nothing to CommonWxPayRespAty except an empty initView, so all result handling is
 * inherited.
 */
package com.zennerel.android.jlfxa.wxapi;

import com.zennerel.client.wx.CommonWxPayRespAty;

/**
 * 微信支付结果回调入口：微信按包名启动此页面
 */
public class WXPayEntryActivity extends CommonWxPayRespAty {

    @Override
    protected void initView() {

    }
}
