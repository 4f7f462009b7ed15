package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

/**
 * 选择时间点快速下单
 */
public class QuickCommitEntity extends OrderEntity {
}
