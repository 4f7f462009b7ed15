/*
 * Offers only a static start with no extras. MineFrag_Common calls it when a menu item is tapped
 * while logged out.
 */
package com.zennerel.client.mvp.ui.aty.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 登录（本程序只打开此页面）
 */
public class LoginAty extends Activity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginAty.class));
    }
}
