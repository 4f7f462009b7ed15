/*
 * Shows the user's account page: a title bar with settings and help actions, coupon and pack
 * counts, a membership grade badge and two menu lists. It extends a shared account fragment and
 * overrides the hooks that fill the grade, the counts and the logged-in or logged-out layout. It
 * reads fields held there, such as mineEntity, helpUrl, couponUrl and the profile values.
 * updateLoginState rebuilds both menus on every call from the current entity, which may be null.
 * Taps on the coupon, pack and wallet areas first check the session and send logged-out users to
 * login instead.
 */
package com.zennerel.client.mvp.ui.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennerel.android.adapter.mine.MenuAdapter;
import com.zennerel.android.jlfxa.R;
import com.zennerel.baselib.utils.IntentUtils;
import com.zennerel.baselib.utils.statusBar.StatusBarUtils;
import com.zennerel.baselib.utils.StringUtils;
import com.zennerel.client.bean.UIEntity.interfaces.IMineEntity;
import com.zennerel.client.mvp.ui.aty.WebAty;
import com.zennerel.client.mvp.ui.aty.mine.MinePackListAty;
import com.zennerel.client.mvp.ui.aty.mine.MineWalletAty;
import com.zennerel.client.mvp.ui.aty.user.LoginAty;
import com.zennerel.client.mvp.ui.aty.user.SettingAty;
import com.zennerel.client.mvp.ui.user.UserSession;
import com.zennerel.client.view.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MineFrag_DZ004 extends MineFrag_Common {

    @BindView(R.id.mine_titleBar)
    TitleBar mTitleBar;
    /**
     * mTvLogin and mClAccountInfo take turns: updateLoginState shows the login prompt only while
     * logged out and the account block only while logged in.
     */
    @BindView(R.id.mine_TvLogin)
    TextView mTvLogin;
    @BindView(R.id.mine_ClAccountInfo)
    View mClAccountInfo;
    @BindView(R.id.mine_tvCouponNum)
    TextView mTvCouponNum;
    @BindView(R.id.mine_tvPackNum)
    TextView mTvPackNum;

    /**
     * 初始化标题栏
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The left action opens settings and passes along the nickname, phone and avatar values
        // held by the base fragment.
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingAty.start(getActivity(), nickname, phone, avatar, 11);
            }
        });

        mTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no help URL set, the right action does nothing.
                if (!StringUtils.isEmpty(helpUrl)) {
                    IntentUtils.openUrl(getActivity(), helpUrl);
                }
            }
        });

        // Fitting needs the host activity, and getActivity() is null before attach and after
        // detach, so in that case the step is skipped.
        if (getActivity() != null) {
            StatusBarUtils.Immersive.fitTitleBar(getActivity(), mTitleBar);
        }
    }

    public static MineFrag_DZ004 newInstance() {
        // The arguments are an empty Bundle, so nothing is passed in at creation.
        Bundle args = new Bundle();
        MineFrag_DZ004 fragment = new MineFrag_DZ004();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_dz004;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // This runs on both hide and show, so the status bar is tinted to the window background
        // each time visibility flips.
        StatusBarUtils.Tint.setColor(getActivity(), R.color.windowBackground);
    }

    @Override
    public void updateGradeView(TextView gradeView, boolean isMember, String grade) {
        // Members get the member label from mineEntity, a leading badge icon and, when
        // isMoreBelongMember is true, a trailing icon. Everyone else gets a fixed label and only
        // the leading icon. The text is white in both cases.
        if (isMember) {
            mTvGrade.setBackgroundResource(R.drawable.bg_shape_member);
            mTvGrade.setText(mineEntity.getMember());
            mTvGrade.setTextColor(Color.parseColor("#FFFFFF"));
            mTvGrade.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.me_icon_svip), null, mineEntity.isMoreBelongMember() ? ContextCompat.getDrawable(getActivity(), R.drawable.me_svip_next) : null, null);
        } else {
            mTvGrade.setBackgroundResource(R.drawable.bg_shape_no_member);
            mTvGrade.setText("普通会员");
            mTvGrade.setTextColor(Color.parseColor("#FFFFFF"));
            mTvGrade.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), R.drawable.me_icon_vip), null, null, null);
        }
    }

    @Override
    void updateStats(IMineEntity entity) {
        // %s turns whatever the entity returns into text, so a count of 3 shows as "3".
        mTvCouponNum.setText(String.format("%s", entity.getCouponNum()));
        mTvPackNum.setText(String.format("%s", entity.getPackNum()));
    }

    @Override
    void updateLoginState(boolean refresh, boolean isLogin) {
        // When logged out, the account details are hidden, the login prompt is shown, and the
        // header, counts and balance are reset to their zero values so nothing from an earlier
        // session stays visible.
        if (!isLogin) {
            mClAccountInfo.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mIvHeader.setImageResource(R.drawable.icon_user);
            mTvCouponNum.setText("0");
            mTvPackNum.setText("0");
            StringUtils.setPrice(balanceView, "0.00", "0.00");
            // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift
            // when the badge reappears.
            mTvGrade.setVisibility(View.INVISIBLE);
        } else {
            mClAccountInfo.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
            mTvGrade.setVisibility(View.VISIBLE);
        }

        // Both menus get new adapters on every call, so their counts and dots follow the latest
        // entity. Item clicks in both lists go to this fragment.
        MenuAdapter adapter = new MenuAdapter(buildFirstMenu(mineEntity));
        mRvMenuFirst.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        adapter = new MenuAdapter(buildSecondMenu(mineEntity));
        mRvMenuSecond.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 构建菜单列表1
     *
     * @param entity 数据
     * @return 菜单列表
     */
    private List<MenuAdapter.MenuItem> buildFirstMenu(IMineEntity entity) {
        List<MenuAdapter.MenuItem> menuItems = new ArrayList<>();
        // With a null entity, the card count is an empty string and the order and product dots are
        // off. For example, before any data loads, the list still has all five entries.
        menuItems.add(new MenuAdapter.MenuItem("我的卡包", R.drawable.icon_me_card, entity == null ? "" : entity.getCardNum()));
        menuItems.add(new MenuAdapter.MenuItem("我的订单", R.drawable.me_list_order, entity != null && entity.hasOrderPoint()));
        menuItems.add(new MenuAdapter.MenuItem("我的产品", R.drawable.me_list_products, entity != null && entity.hasStockPoint()));
        menuItems.add(new MenuAdapter.MenuItem("我的砍价", R.drawable.icon_me_activity));
        menuItems.add(new MenuAdapter.MenuItem("我的拼团", R.drawable.icon_me_team));
        return menuItems;
    }

    /**
     * 构建菜单列表2
     *
     * @param entity 数据
     * @return 菜单列表
     */
    private List<MenuAdapter.MenuItem> buildSecondMenu(IMineEntity entity) {
        List<MenuAdapter.MenuItem> menuItems = new ArrayList<>();
        // Entries in this list carry only a title and an icon, with no count or dot.
        menuItems.add(new MenuAdapter.MenuItem("我的收藏", R.drawable.icon_me_favorite));
        menuItems.add(new MenuAdapter.MenuItem("美丽日记", R.drawable.icon_me_diary));
        menuItems.add(new MenuAdapter.MenuItem("分享有礼", R.drawable.icon_me_gift));
        menuItems.add(new MenuAdapter.MenuItem("分享收入", R.drawable.icon_me_income));
        menuItems.add(new MenuAdapter.MenuItem("美丽资讯", R.drawable.icon_me_news));
        return menuItems;
    }

    @OnClick({R.id.mine_LlCoupon, R.id.mine_LlPack, R.id.mine_LlMddWallet})
    public void onViewClicked(View view) {
        // Logged-out users are sent to login, and the tapped target does not open.
        if (!UserSession.isLogin()) {
            LoginAty.start(getActivity());
            return;
        }

        switch (view.getId()) {
            case R.id.mine_LlCoupon:
                // The coupon screen is a web page at couponUrl, started from the fragment itself
                // rather than from its activity.
                WebAty.start(this, couponUrl);
                break;
            case R.id.mine_LlPack:
                MinePackListAty.start(getActivity());
                break;
            case R.id.mine_LlMddWallet:
                MineWalletAty.start(getActivity());
                break;
            default:
                break;
        }
    }
}
