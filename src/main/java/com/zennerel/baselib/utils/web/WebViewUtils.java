/*
 * Loads an HTML string into a WebView as UTF-8 text/html. With a null base URL, relative links in
 * the HTML have no base to resolve against.
 */
package com.zennerel.baselib.utils.web;

import android.webkit.WebView;

public class WebViewUtils {

    /**
     * 加载HTML文本
     */
    public static void loadHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
