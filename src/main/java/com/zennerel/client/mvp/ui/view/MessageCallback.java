/*
 * Callback that passes a view one message, given as an action string.
 */
package com.zennerel.client.mvp.ui.view;

/**
 * 消息回调
 */
public interface MessageCallback {
    void onMessage(String action);
}
