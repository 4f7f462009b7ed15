/*
 * Retrofit declarations of the main backend calls, each returning an RxJava 1 Observable of the
 * matching response entity. GET methods send their arguments as URL query parameters, and the
 * FormUrlEncoded POST methods send them as form fields in the request body. Paths are relative, so
 * every call resolves against the base URL of the Retrofit instance that creates the service, and
 * each call takes appcode as its first argument. With Retrofit's RxJava adapter, no request is
 * sent until the returned Observable is subscribed.
 */
package com.zennerel.client.netwrok.api;

import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.AgreementEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.BeauticianBookTimeEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.BeauticianQuickChoseEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.DirectChoseCheckEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.DirectChoseEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.DirectCreOrderEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.HelpCentreEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.MineCouponListEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.MineEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.OnlineCreOrderMultiEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.OnlineCreOrderOneEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.QuickCommitEntity;
import com.zennerel.client.bean.UIEntity.UiImpl.ImplV1_4_8.QuickUseStateEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 主要服务接口
 */
public interface MainApiService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null shopId sends no shopId
     * key at all.
     */
    @GET("quick/useState")
    Observable<QuickUseStateEntity> getQuickUseState(@Query("appcode") String appcode, @Query("shopId") String shopId);

    /**
     * The int type goes out as its decimal text. This call and bookTimeList share
     * BeauticianBookTimeEntity, so callers read both the same way.
     */
    @GET("beautician/bookTime")
    Observable<BeauticianBookTimeEntity> getBeauticianBookTime(@Query("appcode") String appcode, @Query("cityName") String cityName, @Query("params") String params,
            @Query("shopId") String shopId, @Query("time") String time, @Query("type") int type);

    /**
     * Only the page number is sent; no page size is part of this request.
     */
    @GET("beautician/quickChose")
    Observable<BeauticianQuickChoseEntity> getBeauticianQuickChose(@Query("appcode") String appcode, @Query("cityName") String cityName, @Query("params") String params, @Query("page") int page);

    /**
     * The query key is order_id while the Java parameter is orderId; only the annotation value
     * reaches the server.
     */
    @GET("beautician/bookTimeList")
    Observable<BeauticianBookTimeEntity> getBeauticianBookTimeList(@Query("appcode") String appcode, @Query("order_id") String orderId, @Query("beauticianId") String beauticianId);

    /**
     * Both page and pageSize are sent, so the server pages this list by the caller's size.
     */
    @GET("direct/chose")
    Observable<DirectChoseEntity> getDirectChose(@Query("appcode") String appcode, @Query("cityName") String cityName, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("direct/choseCheck")
    Observable<DirectChoseCheckEntity> getDirectChoseCheck(@Query("appcode") String appcode, @Query("cityName") String cityName, @Query("params") String params);

    /**
     * FormUrlEncoded is required for Field parameters. shopId and techId are ints and so are
     * always sent, while null String fields are left out.
     */
    @FormUrlEncoded
    @POST("order/onlineOne")
    Observable<OnlineCreOrderOneEntity> createOnlineOrderOne(@Field("appcode") String appcode, @Field("sign") String sign, @Field("userId") String userId, @Field("userMobile") String userMobile,
            @Field("shopId") int shopId, @Field("techId") int techId, @Field("techName") String techName, @Field("items") String items,
            @Field("bookTime") String bookTime, @Field("name") String name, @Field("couponNo") String couponNo, @Field("remark") String remark);

    /**
     * Takes exactly the fields of createOnlineOrderOne and differs only in path and response type.
     * items is one string even when it names several items.
     */
    @FormUrlEncoded
    @POST("order/onlineMulti")
    Observable<OnlineCreOrderMultiEntity> createOnlineOrderMulti(@Field("appcode") String appcode, @Field("sign") String sign, @Field("userId") String userId, @Field("userMobile") String userMobile,
            @Field("shopId") int shopId, @Field("techId") int techId, @Field("techName") String techName, @Field("items") String items,
            @Field("bookTime") String bookTime, @Field("name") String name, @Field("couponNo") String couponNo, @Field("remark") String remark);

    /**
     * Sends the caller's mobile, the password and the mobiles text as form fields alongside the
     * params and time.
     */
    @FormUrlEncoded
    @POST("order/quickCommit")
    Observable<QuickCommitEntity> quickCommit(@Field("appcode") String appcode, @Field("cityName") String cityName, @Field("params") String params, @Field("userId") String userId,
            @Field("mobile") String mobile, @Field("counter") int counter, @Field("password") String password, @Field("mobiles") String mobiles,
            @Field("code") String code, @Field("time") String time);

    /**
     * Unlike the online orders, this sends userPwdMd5 and telephone and has no sign or couponNo
     * field.
     */
    @FormUrlEncoded
    @POST("order/direct")
    Observable<DirectCreOrderEntity> createDirectOrder(@Field("appcode") String appcode, @Field("cityName") String cityName, @Field("userId") String userId, @Field("userMobile") String userMobile,
            @Field("userPwdMd5") String userPwdMd5, @Field("shopId") int shopId, @Field("techId") int techId, @Field("techName") String techName,
            @Field("items") String items, @Field("bookTime") String bookTime, @Field("telephone") String telephone, @Field("remark") String remark);

    @GET("agreement")
    Observable<AgreementEntity> getAgreement(@Query("appcode") String appcode, @Query("userId") String userId, @Query("userType") int userType);

    @GET("help")
    Observable<HelpCentreEntity> getHelpCentre(@Query("appcode") String appcode);

    /**
     * useType and page are ints, so both are always sent with the user and city.
     */
    @GET("mine/coupons")
    Observable<MineCouponListEntity> getMineCouponList(@Query("appcode") String appcode, @Query("cityName") String cityName, @Query("userId") String userId,
            @Query("useType") int useType, @Query("page") int page);

    @GET("mine/info")
    Observable<MineEntity> getMineInfo(@Query("appcode") String appcode, @Query("userId") String userId);
}
