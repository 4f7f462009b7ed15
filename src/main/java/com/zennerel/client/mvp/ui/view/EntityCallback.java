/*
 * View callbacks for a loaded entity with a code, a received entity, or a failed request.
 */
package com.zennerel.client.mvp.ui.view;

import com.zennerel.client.bean.BaseEntity;

/**
 * 接口数据回调
 */
public interface EntityCallback {
    void onEntityLoaded(BaseEntity entity, int code);

    void onEntityReceived(BaseEntity entity);

    void onError(int requestType, String message);
}
