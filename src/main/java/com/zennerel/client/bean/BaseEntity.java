/*
 * Base for the response beans, carrying the msg field they all share.
 */
package com.zennerel.client.bean;

/**
 * 接口返回的公共字段
 */
public class BaseEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
