/*
 * Hands the parsed URL to the system as an ACTION_VIEW intent, and the system picks the handling
 * app from the URL's scheme.
 */
package com.zennerel.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * 用浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
