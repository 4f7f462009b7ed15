/*
 * An activity that hosts a ParlorInfoFrag for one store. start puts the store id and info text
 * into the intent, and onCreate reads both back for the fragment.
 */
package com.zennerel.client.mvp.ui.aty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zennerel.client.mvp.ui.frag.ParlorInfoFrag;

/**
 * 门店详情：显示门店介绍
 */
public class BeautyParlorDetailAty extends Activity {

    public static void start(Context context, String bpId, String info) {
        context.startActivity(new Intent(context, BeautyParlorDetailAty.class).putExtra("bpId", bpId).putExtra("info", info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding one only
        // when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            ParlorInfoFrag fragment = ParlorInfoFrag.newInstance(getIntent().getStringExtra("bpId"));
            fragment.setInfo(getIntent().getStringExtra("info"));
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
