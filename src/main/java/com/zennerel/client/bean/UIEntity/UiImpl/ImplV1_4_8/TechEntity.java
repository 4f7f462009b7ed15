/*
 * One technician as an id, a name and a shopId. Unlike the response beans, it does not extend
 * BaseEntity, so it carries no msg.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

/**
 * 师傅
 */
public class TechEntity {

    private String id;
    private String name;
    private String shopId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShopId() {
        return shopId;
    }
}
