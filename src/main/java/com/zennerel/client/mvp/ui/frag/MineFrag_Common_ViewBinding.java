/*
 * Looks up ten views by id in the inflated layout and writes them into MineFrag_Common's
 * package-private fields, then clears them again in unbind. Each lookup also casts to the declared
 * type, so a view of the wrong class under an id fails at bind time rather than on first use. The
 * target reference doubles as the bound flag: non-null means bound.
 */
package com.zennerel.client.mvp.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennerel.android.jlfxa.R;
import com.zennerel.baselib.views.imageview.SelectableRoundedImageView;
import com.zennerel.baselib.views.scroll.ObservableScrollView;
import com.zennerel.baselib.views.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the shared profile-header views into MineFrag_Common. Every id must exist in the layout, or
 * binding throws.
 */
public class MineFrag_Common_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind reads it and clears it.
     */
    private MineFrag_Common target;

    /**
     * Runs on the main thread, where the view tree may be touched.
     */
    @UiThread
    public MineFrag_Common_ViewBinding(MineFrag_Common target, View source) {
        // Stored first so unbind can find the fragment later; the lookups below write straight
        // into its fields.
        this.target = target;

        // The quoted string names the field in the exception message when the view is missing or
        // of the wrong type.
        target.mSrlMain = Utils.findRequiredViewAsType(source, R.id.mine_SrlMain, "field 'mSrlMain'", SmartRefreshLayout.class);
        target.mSvMain = Utils.findRequiredViewAsType(source, R.id.mine_SvMain, "field 'mSvMain'", ObservableScrollView.class);
        target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.mine_RlHeader, "field 'mRlHeader'", RelativeLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.mine_IvHeader, "field 'mIvHeader'", SelectableRoundedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mine_tvName, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mine_tvPhone, "field 'mTvPhone'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.mine_tvGrade, "field 'mTvGrade'", TextView.class);
        target.balanceView = Utils.findRequiredViewAsType(source, R.id.mine_tvBalance, "field 'balanceView'", TextView.class);
        target.mRvMenuFirst = Utils.findRequiredViewAsType(source, R.id.mine_RvMenuFirst, "field 'mRvMenuFirst'", RecyclerView.class);
        // The two menu lists are required too; MineFrag_Common sets their layout managers right
        // after binding.
        target.mRvMenuSecond = Utils.findRequiredViewAsType(source, R.id.mine_RvMenuSecond, "field 'mRvMenuSecond'", RecyclerView.class);
    }

    /**
     * Subclasses must call this so the shared fields are released along with their own.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the view fields are.
        MineFrag_Common target = this.target;
        // Unbinding twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so a second call hits the check above.
        this.target = null;

        // Setting the fields to null drops the fragment's references to the view tree after the
        // view is destroyed.
        target.mSrlMain = null;
        target.mSvMain = null;
        target.mRlHeader = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvGrade = null;
        target.balanceView = null;
        target.mRvMenuFirst = null;
        target.mRvMenuSecond = null;

    }
}
