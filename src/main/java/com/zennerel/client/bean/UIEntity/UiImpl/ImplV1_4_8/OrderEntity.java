/*
 * Base for order-creation responses, adding only the orderId. Several order beans extend it
 * without adding fields.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

/**
 * 创建订单的结果
 */
public class OrderEntity extends BaseEntity {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
