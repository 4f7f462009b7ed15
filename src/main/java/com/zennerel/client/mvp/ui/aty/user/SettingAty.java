/*
 * Opens this activity for a result, passing the nickname, phone and avatar as extras. The caller's
 * onActivityResult receives the answer under requestCode.
 */
package com.zennerel.client.mvp.ui.aty.user;

import android.app.Activity;
import android.content.Intent;

/**
 * 设置（本程序只打开此页面）
 */
public class SettingAty extends Activity {

    public static void start(Activity activity, String nickname, String phone, String avatar, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SettingAty.class)
                .putExtra("nickname", nickname).putExtra("phone", phone).putExtra("avatar", avatar), requestCode);
    }
}
