/*
 * A plain ImageView subclass with only the XML inflation constructor, so it can be inflated from
 * layouts but not built in code from a Context alone.
 */
package com.zennerel.baselib.views.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SelectableRoundedImageView extends ImageView {

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
