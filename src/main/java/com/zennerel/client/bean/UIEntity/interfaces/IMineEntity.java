/*
 * A read-only view of the profile page data, implemented by MineEntity and consumed by
 * MineFrag_Common.
 */
package com.zennerel.client.bean.UIEntity.interfaces;

/**
 * 我的页面数据
 */
public interface IMineEntity {
    String getNickname();

    String getPhone();

    String getAvatar();

    String getHelpUrl();

    String getCouponUrl();

    String getBalance();

    int getCouponNum();

    int getPackNum();

    String getCardNum();

    boolean isMember();

    String getGrade();

    /**
     * Returns the member name text; the boolean membership test is isMember.
     */
    String getMember();

    boolean isMoreBelongMember();

    boolean hasOrderPoint();

    boolean hasStockPoint();
}
