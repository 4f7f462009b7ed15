/*
 * A null-or-empty test, plus a TextView setter that falls back to a default when the value is null
 * or empty.
 */
package com.zennerel.baselib.utils;

import android.widget.TextView;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * 显示价格，价格为空时显示默认值
     */
    public static void setPrice(TextView textView, String price, String defaultPrice) {
        // A whitespace-only price such as " " counts as present and is shown as is.
        textView.setText(isEmpty(price) ? defaultPrice : price);
    }
}
