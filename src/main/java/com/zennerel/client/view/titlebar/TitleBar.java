/*
 * Horizontal bar built in code, with a text button at each end and a weighted empty view between
 * them that pushes the buttons to the edges. Children are in the order left button, spacer, right
 * button, so indexes 0 and 2 reach the buttons.
 */
package com.zennerel.client.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左按钮“设置”，右按钮“帮助”
 */
public class TitleBar extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = addButton("设置");
        View space = new View(context);
        // Zero width with weight 1 gives the spacer all the leftover width; its height is one
        // pixel.
        addView(space, new LayoutParams(0, 1, 1));
        rightView = addButton("帮助");
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // Padding values are raw pixels, not scaled by density.
        button.setPadding(32, 24, 32, 24);
        addView(button);
        return button;
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
