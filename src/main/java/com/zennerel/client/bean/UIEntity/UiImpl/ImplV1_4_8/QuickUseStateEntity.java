/*
 * Response bean pairing a shopId with a usable flag, which stays false unless set.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

/**
 * 即时服务使用状态
 */
public class QuickUseStateEntity extends BaseEntity {

    private String shopId;
    private boolean usable;

    public String getShopId() {
        return shopId;
    }

    public boolean isUsable() {
        return usable;
    }
}
