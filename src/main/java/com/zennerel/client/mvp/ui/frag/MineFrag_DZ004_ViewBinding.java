/*
 * Binds MineFrag_DZ004's own views and click handlers onto a root view and later releases them.
 * The constructor first lets the parent binding fill the common fields. It then looks up this
 * layout's five views and attaches one click listener to each clickable area, each forwarding the
 * tapped view to onViewClicked. unbind may run only once: it clears the fragment's fields,
 * detaches the listeners, then hands over to the parent.
 */
package com.zennerel.client.mvp.ui.frag;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerel.android.jlfxa.R;
import com.zennerel.client.view.titlebar.TitleBar;

public class MineFrag_DZ004_ViewBinding extends MineFrag_Common_ViewBinding {
    private MineFrag_DZ004 target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View couponView;
    private View packView;
    private View walletView;

    @UiThread
    public MineFrag_DZ004_ViewBinding(final MineFrag_DZ004 target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup fails with an error naming the field or method when the layout lacks the id.
        target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.mine_tvCouponNum, "field 'mTvCouponNum'", TextView.class);
        target.mTvPackNum = Utils.findRequiredViewAsType(source, R.id.mine_tvPackNum, "field 'mTvPackNum'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mine_titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.mine_TvLogin, "field 'mTvLogin'", TextView.class);
        target.mClAccountInfo = Utils.findRequiredView(source, R.id.mine_ClAccountInfo, "field 'mClAccountInfo'");

        couponView = Utils.findRequiredView(source, R.id.mine_LlCoupon, "method 'onViewClicked'");
        // The debouncing listener drops a repeat tap that lands before the previous one has been
        // handled, so a quick double tap opens one screen.
        couponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        packView = Utils.findRequiredView(source, R.id.mine_LlPack, "method 'onViewClicked'");
        packView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        walletView = Utils.findRequiredView(source, R.id.mine_LlMddWallet, "method 'onViewClicked'");
        walletView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineFrag_DZ004 target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCouponNum = null;
        target.mTvPackNum = null;
        target.mTitleBar = null;
        target.mTvLogin = null;
        target.mClAccountInfo = null;

        couponView.setOnClickListener(null);
        couponView = null;
        packView.setOnClickListener(null);
        packView = null;
        walletView.setOnClickListener(null);
        walletView = null;

        // The parent's unbind runs last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
