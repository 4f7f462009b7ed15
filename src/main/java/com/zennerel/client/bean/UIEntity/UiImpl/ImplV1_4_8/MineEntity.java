/*
 * Holds the profile page data and exposes it through IMineEntity, with one plain getter per field.
 * MineFrag_Common reads it after a successful load. It copies the nickname, phone, avatar and the
 * help and coupon URLs, shows the balance, and passes the membership flag and grade to its
 * subclass.
 */
package com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8;

import com.zennerel.client.bean.BaseEntity;
import com.zennerel.client.bean.UIEntity.interfaces.IMineEntity;

/**
 * 我的页面数据
 */
public class MineEntity extends BaseEntity implements IMineEntity {

    private String nickname;
    private String phone;
    private String avatar;
    private String helpUrl;
    private String couponUrl;
    /**
     * Kept as text; the profile page shows "0.00" when it is null or empty.
     */
    private String balance;
    /**
     * Both counters read 0 when the response leaves them unset.
     */
    private int couponNum;
    private int packNum;
    private String cardNum;
    private boolean member;
    private String grade;
    private String memberName;
    private boolean moreBelongMember;
    private boolean orderPoint;
    private boolean stockPoint;

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getHelpUrl() {
        return helpUrl;
    }

    @Override
    public String getCouponUrl() {
        return couponUrl;
    }

    @Override
    public String getBalance() {
        return balance;
    }

    @Override
    public int getCouponNum() {
        return couponNum;
    }

    @Override
    public int getPackNum() {
        return packNum;
    }

    @Override
    public String getCardNum() {
        return cardNum;
    }

    @Override
    public boolean isMember() {
        return member;
    }

    @Override
    public String getGrade() {
        return grade;
    }

    /**
     * Returns memberName, not the membership flag, which is read through isMember.
     */
    @Override
    public String getMember() {
        return memberName;
    }

    @Override
    public boolean isMoreBelongMember() {
        return moreBelongMember;
    }

    @Override
    public boolean hasOrderPoint() {
        return orderPoint;
    }

    @Override
    public boolean hasStockPoint() {
        return stockPoint;
    }
}
