/*
 * Shows a parlor's description as HTML in a web view inside a scroll view, and hides the title
 * while that scroll view sits at its top. It also opens the qualifications screen for the parlor
 * id passed at creation. The description can arrive before or after the views exist: setInfo
 * stores it, and initViews draws whatever was stored. It extends a list fragment but returns null
 * for both the refresh layout and the adapter.
 */
package com.zennerel.client.mvp.ui.frag;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerel.android.jlfxa.R;
import com.zennerel.baselib.utils.web.WebViewUtils;
import com.zennerel.baselib.views.smartrefresh.layout.SmartRefreshLayout;
import com.zennerel.client.mvp.ui.aty.BeautyParlorQualificationsAty;
import com.zennerel.client.mvp.ui.frag.base.BaseListFrag;

public class ParlorInfoFrag extends BaseListFrag {

    private String bpId;
    private String info;

    @BindView(R.id.beauty_detail_TvBpInfo)
    WebView mWvBpInfo;
    @BindView(R.id.beauty_detail_NSMain)
    NestedScrollView mNSMain;

    /**
     * The id is stored under "bpId" and read back in readArguments.
     */
    public static ParlorInfoFrag newInstance(String bpId) {
        Bundle args = new Bundle();
        ParlorInfoFrag fragment = new ParlorInfoFrag();
        args.putString("bpId", bpId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Order matters here: the layout and views are set up before readArguments, which
        // dereferences mNSMain to attach the scroll listener.
        setLayoutRes(R.layout.fragment_detail_parlor_info);
        setupViews();
        readArguments();

        showInfo(info);
    }

    @Override
    protected void initEvents(View rootView) {

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return null;
    }

    private void readArguments() {
        // The scroll listener is attached before the argument check, so it is set even when no
        // arguments were given.
        mNSMain.setOnScrollChangeListener(createScrollListener());
        if (getArguments() == null) return;
        bpId = getArguments().getString("bpId");
    }

    private NestedScrollView.OnScrollChangeListener createScrollListener() {
        return new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // At the top the title hides; in every other case it is shown.
                if (!v.canScrollVertically(-1)) {
                    // Within the top case, scrollY is also checked: at 0 or below, the title
                    // hides.
                    if (scrollY <= 0)
                        setTitleVisible(false);
                    else
                        setTitleVisible(true);
                } else
                    setTitleVisible(true);
            }
        };
    }

    private void showInfo(String info) {
        // Null or empty text leaves the web view as it was.
        if (TextUtils.isEmpty(info)) return;
        WebViewUtils.loadHtml(mWvBpInfo, info);
    }

    @OnClick(R.id.Qualifications_LlInto)
    public void onViewClicked() {
        // bpId is null when the fragment was created without arguments.
        BeautyParlorQualificationsAty.start(getActivity(), bpId);
    }

    public void setInfo(String info) {
        this.info = info;
        // The text is always stored. It is drawn now when the views exist; otherwise initViews
        // draws it later.
        if (mWvBpInfo == null) return;
        showInfo(info);
    }
}
