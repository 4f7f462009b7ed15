package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

import java.util.List;

/**
 * 即时下单师傅列表
 */
public class DirectChoseEntity extends BaseEntity {

    private int total;
    private List<TechEntity> list;

    public int getTotal() {
        return total;
    }

    public List<TechEntity> getList() {
        return list;
    }
}
