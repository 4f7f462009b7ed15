/*
 * Provides only start, which opens this activity with the store id in the "bpId" extra.
 */
package com.zennerel.client.mvp.ui.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 门店资质（本程序只打开此页面）
 */
public class BeautyParlorQualificationsAty extends Activity {

    public static void start(Context context, String bpId) {
        context.startActivity(new Intent(context, BeautyParlorQualificationsAty.class).putExtra("bpId", bpId));
    }
}
