package com.zennerel.client.netwrok.api;

/**
 * 商家服务接口
 */
public interface ShopApiService {
}
