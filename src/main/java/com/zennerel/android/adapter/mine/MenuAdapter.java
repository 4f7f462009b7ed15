/*
 * Binds a list of MenuItem values to item_mine_menu rows: each row shows a title, an icon, an
 * optional badge text and an optional dot. MenuItem is an immutable holder. Its public
 * constructors fill the missing badge with null or the dot with false, so a caller sets a badge or
 * a dot per item, never both.
 */
package com.zennerel.android.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennerel.android.jlfxa.R;

import java.util.List;

/**
 * 我的页面菜单列表：图标、标题、角标和红点
 */
public class MenuAdapter extends BaseQuickAdapter<MenuAdapter.MenuItem> {

    public MenuAdapter(List<MenuItem> data) {
        super(R.layout.item_mine_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // The badge view shows only when badge is non-null, so an empty string still shows an
        // empty badge. The dot view follows showDot.
        helper.setText(R.id.menu_TvTitle, item.title)
                .setImageResource(R.id.menu_IvIcon, item.iconRes)
                .setText(R.id.menu_TvBadge, item.badge)
                .setGone(R.id.menu_TvBadge, item.badge != null)
                .setGone(R.id.menu_VDot, item.showDot);
    }

    public static class MenuItem {
        public final String title;
        public final int iconRes;
        public final String badge;
        public final boolean showDot;

        public MenuItem(String title, int iconRes) {
            this(title, iconRes, null, false);
        }

        public MenuItem(String title, int iconRes, String badge) {
            this(title, iconRes, badge, false);
        }

        public MenuItem(String title, int iconRes, boolean showDot) {
            this(title, iconRes, null, showDot);
        }

        /**
         * Only the public constructors above can reach this, which is what keeps badge and showDot
         * from both being set on one item.
         */
        private MenuItem(String title, int iconRes, String badge, boolean showDot) {
            this.title = title;
            this.iconRes = iconRes;
            this.badge = badge;
            this.showDot = showDot;
        }
    }
}
