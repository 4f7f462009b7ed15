package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

/**
 * 商家单个技师多个项目下单
 */
public class OnlineCreOrderMultiEntity extends OrderEntity {
}
