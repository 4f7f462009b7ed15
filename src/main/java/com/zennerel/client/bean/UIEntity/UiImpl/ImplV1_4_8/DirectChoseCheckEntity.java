/*
 * Response bean pairing a techId with an available flag. The flag stays false unless set.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

/**
 * 师傅当前是否可接单
 */
public class DirectChoseCheckEntity extends BaseEntity {

    private String techId;
    private boolean available;

    public String getTechId() {
        return techId;
    }

    public boolean isAvailable() {
        return available;
    }
}
