/*
 * Base for list fragments whose layout is chosen at runtime. onCreateView calls initViews, where
 * the subclass sets the layout id and calls setupViews to inflate and bind it. It then calls
 * initEvents with the resulting root. The order matters: setLayoutRes must run before setupViews,
 * and setupViews inside initViews, or rootView is still null when returned.
 */
package com.zennerel.client.mvp.ui.frag.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennerel.android.jlfxa.R;
import com.zennerel.baselib.views.smartrefresh.layout.SmartRefreshLayout;

/**
 * 列表页基类：子类在initViews中设置布局并调用setupViews
 */
public abstract class BaseListFrag extends Fragment {

    private int layoutRes;
    private View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If initViews never calls setupViews, rootView stays null: initEvents gets null, and
        // onDestroyView meets a null unbinder.
        initViews(savedInstanceState);
        initEvents(rootView);
        return rootView;
    }

    protected void initViews(Bundle savedInstanceState) {

    }

    protected abstract void initEvents(View rootView);

    protected abstract SmartRefreshLayout getRefreshLayout();

    protected abstract BaseQuickAdapter getAdapter();

    protected void setLayoutRes(int layoutRes) {
        // Stays 0 until set, and inflating id 0 fails with a resource-not-found error.
        this.layoutRes = layoutRes;
    }

    /**
     * 加载布局并绑定控件
     */
    protected void setupViews() {
        // Inflated with a null parent, so the layout root's layout parameters are not applied
        // against any container.
        rootView = LayoutInflater.from(getActivity()).inflate(layoutRes, null);
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * 显示或隐藏页面标题
     */
    protected void setTitleVisible(boolean visible) {
        // Needs a list_TvTitle view in the layout. Without one, findViewById returns null and this
        // call throws.
        rootView.findViewById(R.id.list_TvTitle).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
