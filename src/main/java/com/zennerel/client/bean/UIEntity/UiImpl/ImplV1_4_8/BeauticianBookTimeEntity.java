/*
 * Response bean for one beautician's free slots on one day: an id, the day string and a list of
 * time strings. getTimes can return null, so callers check it before iterating.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

import java.util.List;

/**
 * 师傅某天可预约的时间
 */
public class BeauticianBookTimeEntity extends BaseEntity {

    private String beauticianId;
    private String day;
    private List<String> times;

    public String getBeauticianId() {
        return beauticianId;
    }

    public String getDay() {
        return day;
    }

    public List<String> getTimes() {
        return times;
    }
}
