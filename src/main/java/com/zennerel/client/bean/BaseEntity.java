package com.zennerel.client.bean;

/**
 * 接口返回的公共字段
 */
public class BaseEntity {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
