/*
 * One page of technicians: the page number, the total count and the TechEntity list. Several bean
 * types extend it without adding fields and so share this shape.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

import java.util.List;

/**
 * 一页师傅列表
 */
public class TechListEntity extends BaseEntity {

    private int page;
    private int total;
    private List<TechEntity> list;

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public List<TechEntity> getList() {
        return list;
    }
}
