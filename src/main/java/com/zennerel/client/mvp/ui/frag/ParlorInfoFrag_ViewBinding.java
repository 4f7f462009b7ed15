/*
 * Looks up ParlorInfoFrag's web view and scroll view and routes the qualifications area's click to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.zennerel.client.mvp.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennerel.android.jlfxa.R;

public class ParlorInfoFrag_ViewBinding implements Unbinder {
    private ParlorInfoFrag target;

    private View qualificationsView;

    @UiThread
    public ParlorInfoFrag_ViewBinding(final ParlorInfoFrag target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field when the layout lacks the id.
        target.mWvBpInfo = Utils.findRequiredViewAsType(source, R.id.beauty_detail_TvBpInfo, "field 'mWvBpInfo'", WebView.class);
        target.mNSMain = Utils.findRequiredViewAsType(source, R.id.beauty_detail_NSMain, "field 'mNSMain'", NestedScrollView.class);

        qualificationsView = Utils.findRequiredView(source, R.id.Qualifications_LlInto, "method 'onViewClicked'");
        // Debouncing drops a repeat tap that lands before the first one is handled. The clicked
        // view is not forwarded, since the handler takes no argument.
        qualificationsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Subclasses that override unbind must call this one. A second call throws because target is
     * already null.
     */
    @CallSuper
    @Override
    public void unbind() {
        ParlorInfoFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvBpInfo = null;
        target.mNSMain = null;

        // Detaching the listener stops later taps from reaching a fragment whose fields have been
        // cleared.
        qualificationsView.setOnClickListener(null);
        qualificationsView = null;
    }
}
