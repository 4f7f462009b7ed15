/*
 * Offers only a static start that opens this activity with no extras.
 */
package com.zennerel.client.mvp.ui.aty.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 我的钱包（本程序只打开此页面）
 */
public class MineWalletAty extends Activity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineWalletAty.class));
    }
}
