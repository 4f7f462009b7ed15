package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

/**
 * 即时下单
 */
public class DirectCreOrderEntity extends OrderEntity {
}
