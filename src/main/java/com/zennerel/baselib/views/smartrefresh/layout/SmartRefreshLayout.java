/*
 * A plain FrameLayout subclass with only the XML inflation constructor, so layouts can declare it
 * by this type.
 */
package com.zennerel.baselib.views.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
