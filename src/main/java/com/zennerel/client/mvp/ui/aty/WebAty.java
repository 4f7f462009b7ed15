/*
 * An activity whose only content is a WebView loading the "url" extra; start launches it from a
 * fragment. A new WebView is built on every onCreate, so after rotation the page loads again from
 * the start.
 */
package com.zennerel.client.mvp.ui.aty;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 网页
 */
public class WebAty extends Activity {

    public static void start(Fragment fragment, String url) {
        fragment.startActivity(new Intent(fragment.getActivity(), WebAty.class).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
