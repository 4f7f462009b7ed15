/*
 * Holds only the listener contract for payment outcomes: success, cancel, or an error with a code
 * and a message.
 */
package com.zennerel.baselib.utils.pay;

public class PayHelper {

    /**
     * 支付结果回调
     */
    public interface OnPayResultListener {
        void onPaySuccess();

        void onPayCancel();

        void onPayError(int code, String msg);
    }
}
