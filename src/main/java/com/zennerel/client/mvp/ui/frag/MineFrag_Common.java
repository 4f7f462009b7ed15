/*
 * The shared base for the profile fragment. It inflates a subclass layout, binds its views and
 * listens for login and logout broadcasts. Every load first resets the page to the logged-out
 * state. If a user id is stored, it then fetches the MineEntity for that id and fills the header,
 * balance and grade on the main thread. Subclasses supply the layout, extra setup, statistics,
 * grade styling and how login state changes the page. The subscription and the receiver live from
 * onCreateView to onDestroyView.
 */
package com.zennerel.client.mvp.ui.frag;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zennerel.baselib.utils.StringUtils;
import com.zennerel.baselib.views.imageview.SelectableRoundedImageView;
import com.zennerel.baselib.views.scroll.ObservableScrollView;
import com.zennerel.baselib.views.smartrefresh.layout.SmartRefreshLayout;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.MineEntity;
import com.zennerel.client.bean.UIEntity.interfaces.IMineEntity;
import com.zennerel.client.mvp.ui.aty.user.LoginAty;
import com.zennerel.client.mvp.ui.user.UserSession;
import com.zennerel.client.netwrok.ApiObservables;
import com.zennerel.client.netwrok.listener.LoginEventListener;
import com.zennerel.client.netwrok.receiver.LoginResultReceiver;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 我的页面公共部分：头像、昵称、手机号、会员等级、余额和菜单，登录状态变化时刷新
 */
public abstract class MineFrag_Common extends Fragment implements LoginEventListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * MineFrag_Common_ViewBinding fills these during ButterKnife.bind and sets them to null on
     * unbind, so they are usable only between onCreateView and onDestroyView.
     */
    SmartRefreshLayout mSrlMain;
    ObservableScrollView mSvMain;
    RelativeLayout mRlHeader;
    SelectableRoundedImageView mIvHeader;
    TextView mTvName;
    TextView mTvPhone;
    TextView mTvGrade;
    TextView balanceView;
    RecyclerView mRvMenuFirst;
    RecyclerView mRvMenuSecond;

    /**
     * Copied from the last loaded entity and reset to empty strings at the start of every load.
     * The entity's values may still be null.
     */
    protected String nickname;
    protected String phone;
    protected String avatar;
    protected String helpUrl;
    protected String couponUrl;
    /**
     * Null until a load succeeds, and null again from the start of each reload.
     */
    protected IMineEntity mineEntity;

    private Unbinder unbinder;
    private BroadcastReceiver loginReceiver;
    private Subscription subscription;

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * These are package-private, so only subclasses in this package can implement them.
     */
    abstract void updateStats(IMineEntity entity);

    /**
     * Called with isLogin false at the start of every load and with true after data arrives.
     * refresh is false only for the first load, the one started from onCreateView.
     */
    abstract void updateLoginState(boolean refresh, boolean isLogin);

    public abstract void updateGradeView(TextView gradeView, boolean isMember, String grade);

    /**
     * 初始化标题栏，子类设置按钮
     */
    public void initTitleBar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before the layout managers are set, since the RecyclerView fields are
        // null until then.
        unbinder = ButterKnife.bind(this, view);
        mRvMenuFirst.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMenuSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        initTitleBar();
        initData();
        // The receiver is kept so onDestroyView can unregister it. Login success and logout both
        // call back into loadMineInfo(true).
        loginReceiver = LoginResultReceiver.registerLoginReceiver(getActivity(), this);
        loadMineInfo(false);
        return view;
    }

    /**
     * 先按未登录显示；已登录时再从服务器加载我的数据
     */
    private void loadMineInfo(final boolean refresh) {
        mineEntity = null;
        // Clearing first means the page shows the logged-out state while the request runs, and it
        // stays that way if the request fails.
        nickname = phone = avatar = helpUrl = couponUrl = "";
        updateLoginState(refresh, false);
        // Cancelling the previous request keeps an older, slower response from overwriting a newer
        // one after repeated login events.
        if (subscription != null) subscription.unsubscribe();
        if (!UserSession.isLogin()) return;
        // Results are posted to the main looper so showMineInfo can touch views. The request
        // itself runs on whatever scheduler getMineInfo uses.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        subscription = ApiObservables.getMineInfo(UserSession.getUserId())
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(new Subscriber<MineEntity>() {
                    @Override
                    public void onNext(MineEntity entity) {
                        showMineInfo(entity, refresh);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the page keeps the logged-out state set at
                        // the start of the load.
                        Logger.e(e, "加载我的数据失败");
                    }
                });
    }

    /**
     * Stores the entity's fields for subclasses and writes the name and phone. It then lets the
     * subclass update stats, shows the balance with "0.00" for a null or empty value, styles the
     * grade, and finally switches to the logged-in state.
     */
    private void showMineInfo(IMineEntity entity, boolean refresh) {
        mineEntity = entity;
        nickname = entity.getNickname();
        phone = entity.getPhone();
        avatar = entity.getAvatar();
        helpUrl = entity.getHelpUrl();
        couponUrl = entity.getCouponUrl();
        mTvName.setText(nickname);
        mTvPhone.setText(phone);
        updateStats(entity);
        StringUtils.setPrice(balanceView, entity.getBalance(), "0.00");
        updateGradeView(mTvGrade, entity.isMember(), entity.getGrade());
        // The logged-in state is set last, after every field is filled, so the subclass sees
        // populated values.
        updateLoginState(refresh, true);
    }

    @Override
    public void onLoginSuccess(Intent intent) {
        // Reloads with refresh true so the subclass can tell a reload from the first load.
        loadMineInfo(true);
    }

    @Override
    public void onLogout(Intent intent) {
        // If the stored user id is empty by now, the reload stops right after resetting the page
        // to logged out.
        loadMineInfo(true);
    }

    /**
     * When a user is logged in, this method does nothing on a tap.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 菜单各项页面不在本程序内，未登录时先登录
        if (!UserSession.isLogin()) {
            LoginAty.start(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing first keeps a late response from calling showMineInfo on views that the
        // unbind below sets to null.
        if (subscription != null) subscription.unsubscribe();
        // Stops login broadcasts from reaching a fragment whose views are gone.
        getActivity().unregisterReceiver(loginReceiver);
        // Unbinding comes last, after the subscription and receiver are stopped, so no callback
        // meets the nulled fields.
        unbinder.unbind();
        super.onDestroyView();
    }
}
