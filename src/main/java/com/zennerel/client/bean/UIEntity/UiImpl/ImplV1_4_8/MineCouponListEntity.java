/*
 * Response bean for coupons: a total and a list of Coupon items, each with a couponNo and an int
 * useType. total is stored rather than computed from the list, so the two can disagree.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;

import java.util.List;

/**
 * 我的优惠券列表
 */
public class MineCouponListEntity extends BaseEntity {

    private int total;
    private List<Coupon> list;

    public int getTotal() {
        return total;
    }

    public List<Coupon> getList() {
        return list;
    }

    public static class Coupon {
        private String couponNo;
        private int useType;

        public String getCouponNo() {
            return couponNo;
        }

        public int getUseType() {
            return useType;
        }
    }
}
