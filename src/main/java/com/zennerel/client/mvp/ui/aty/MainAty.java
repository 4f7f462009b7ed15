/*
 * The launch activity, which places MineFrag_DZ004 as the whole content view. The fragment is
 * added only on first creation; after a configuration change the fragment manager restores the
 * existing one.
 */
package com.zennerel.client.mvp.ui.aty;

import android.app.Activity;
import android.os.Bundle;

import com.zennerel.client.mvp.ui.frag.MineFrag_DZ004;

/**
 * 启动页：显示我的页面
 */
public class MainAty extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, MineFrag_DZ004.newInstance())
                    .commit();
        }
    }
}
