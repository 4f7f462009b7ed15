package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

/**
 * 即时下单师傅列表
 */
public class DirectChoseEntity extends TechListEntity {
}
