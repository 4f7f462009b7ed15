package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

/**
 * 可即时服务的师傅
 */
public class BeauticianQuickChoseEntity extends TechListEntity {
}
