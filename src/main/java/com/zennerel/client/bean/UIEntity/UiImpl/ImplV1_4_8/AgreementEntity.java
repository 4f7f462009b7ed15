/*
 * Response bean with a title and content text. The fields have no setters, so they stay null
 * unless set by reflection, as a JSON parser does.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

/**
 * 协议
 */
public class AgreementEntity extends BaseEntity {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
