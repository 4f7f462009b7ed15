package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

import java.util.List;

/**
 * 可即时服务的师傅
 */
public class BeauticianQuickChoseEntity extends BaseEntity {

    private int page;
    private List<TechEntity> list;

    public int getPage() {
        return page;
    }

    public List<TechEntity> getList() {
        return list;
    }
}
