/*
 * Declares only initView for subclasses to implement; nothing here calls it.
 */
package com.zennerel.client.mvp.ui.aty.base;

import android.app.Activity;

/**
 * 带标题栏的页面基类，子类在设置布局后初始化控件
 */
public abstract class BaseTitleAty extends Activity {

    protected abstract void initView();
}
