/*
 * Static entry points for main-service endpoints. Each method fetches the main service through
 * ApiClientProvider, which runs the user-change check. It then calls one endpoint with the fixed
 * appCode first, and usually with cityName second. Errors go through onErrorResumeNext with a new
 * ApiErrorHandler, which replaces an upstream error with the Observable that the handler returns.
 * Work is subscribed on the io scheduler. No observeOn is applied, so results arrive on an io
 * thread unless the caller switches threads.
 */
package com.zennerel.client.netwrok;

import com.google.gson.Gson;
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
import com.zennerel.client.netwrok.error.ApiErrorHandler;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ApiObservables {
    
    // 缓存基础参数
    private static String startTimestamp = String.valueOf(System.currentTimeMillis()/1000);
    /**
     * This value is sent as the first argument of every endpoint call below.
     */
    private static String appCode = "XAJLF001";
    /**
     * Public and mutable. It is read each time a method builds its call, so an assignment affects
     * only requests built afterwards.
     */
    public static String cityName = "西安";
    
    private static Gson gson = new Gson();

    /**
     * 即时服务使用状态
     */
    public static Observable<QuickUseStateEntity> getQuickUseState(String shopId) {
        // getMainApiService runs when this method is called, not when the Observable is
        // subscribed, so the user-change check happens at assembly time.
        return ApiClientProvider.getMainApiService()
                .getQuickUseState(appCode, shopId)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 当前选择师傅获取可预约的时间列表
     */
    public static Observable<BeauticianBookTimeEntity> getBeauticianBookTime(String params, String shopId, String time) {
        // The trailing argument is always 0 from this method. The other values pass through
        // unchanged.
        return ApiClientProvider.getMainApiService()
                .getBeauticianBookTime(appCode, cityName, params, shopId, time, 0)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 即时服务列表
     */
    public static Observable<BeauticianQuickChoseEntity> getBeauticianQuickChose(String params, int page) {
        // page is passed as given, with no range check.
        return ApiClientProvider.getMainApiService()
                .getBeauticianQuickChose(appCode, cityName, params, page)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 接口：预约项目获取可预约的时间列表
     */
    public static Observable<BeauticianBookTimeEntity> getBeauticianBookTimeList(String order_id, String beauticianId) {
        // Unlike getBeauticianBookTime, this call sends no cityName, but it returns the same
        // entity type.
        return ApiClientProvider.getMainApiService()
                .getBeauticianBookTimeList(appCode, order_id, beauticianId)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 即时下单列表接口
     */
    public static Observable<DirectChoseEntity> getDirectChose(int page, int pageSize) {
        // page and pageSize pass straight through. Paging limits are left to the server.
        return ApiClientProvider.getMainApiService()
                .getDirectChose(appCode, cityName, page, pageSize)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 即时下单时实时校验师傅状态接口
     */
    public static Observable<DirectChoseCheckEntity> getDirectChoseCheck(String params) {
        // params is passed as an opaque string. Its format is set by the caller and the endpoint.
        return ApiClientProvider.getMainApiService()
                .getDirectChoseCheck(appCode, cityName, params)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 创建商家选择单个技师单个项目下单
     */
    public static Observable<OnlineCreOrderOneEntity> createOnlineOrderOne(
            String sign, String userId, String userMobile,
            int shopId, int techId, String techName, String items,
            String bookTime, String name, String couponNo, String remark) {
        // The sign, user id and mobile come from the caller, not from UserSession, so they can
        // differ from the session headers on the client.
        return ApiClientProvider.getMainApiService()
                .createOnlineOrderOne(appCode, sign, userId, userMobile, shopId, techId, techName, items, bookTime, name, couponNo, remark)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 创建商家选择单个技师下多个项目下单
     */
    public static Observable<OnlineCreOrderMultiEntity> createOnlineOrderMulti(
            String sign, String userId, String userMobile,
            int shopId, int techId, String techName, String items,
            String bookTime, String name, String couponNo, String remark) {
        // This takes the same arguments in the same order as createOnlineOrderOne. Only the
        // endpoint and the result type differ.
        return ApiClientProvider.getMainApiService()
                .createOnlineOrderMulti(appCode, sign, userId, userMobile, shopId, techId, techName, items, bookTime, name, couponNo, remark)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 即时下单时 选择时间点后快速下单
     */
    public static Observable<QuickCommitEntity> quickCommit(
            String params, String userId, String mobile, int counter, String password,
            String mobiles, String code, String time) {
        // This combines cityName with the caller's credentials, the counter and the code in one
        // request. Nothing is validated here.
        return ApiClientProvider.getMainApiService()
                .quickCommit(appCode, cityName, params, userId, mobile, counter, password, mobiles, code, time)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 即时下单页面 创建订单
     */
    public static Observable<DirectCreOrderEntity> createDirectOrder(
            String userId, String userMobile, String userPwdMd5,
            int shopId, int techId, String techName, String items,
            String bookTime, String telephone, String remark) {
        // The MD5 password is sent as an argument here as well as in the client headers, and the
        // caller must supply it.
        return ApiClientProvider.getMainApiService()
                .createDirectOrder(appCode, cityName, userId, userMobile, userPwdMd5, shopId, techId, techName, items, bookTime, telephone, remark)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 注册协议
     */
    public static Observable<AgreementEntity> getAgreement(String userId, int userType) {
        // userType is an int that is forwarded as is.
        return ApiClientProvider.getMainApiService()
                .getAgreement(appCode, userId, userType)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 帮助中心
     */
    public static Observable<HelpCentreEntity> getHelpCentre() {
        // The only argument is appCode, so the result depends on server-side state alone.
        return ApiClientProvider.getMainApiService()
                .getHelpCentre(appCode)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 优惠券列表
     */
    public static Observable<MineCouponListEntity> getMineCouponList(String userId, int useType, int page) {
        // This call combines cityName with the user id, useType and page, all forwarded unchanged.
        return ApiClientProvider.getMainApiService()
                .getMineCouponList(appCode, cityName, userId, useType, page)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 我的页面数据
     */
    public static Observable<MineEntity> getMineInfo(String userId) {
        // The user id is taken from the caller, so it can differ from UserSession.
        return ApiClientProvider.getMainApiService()
                .getMineInfo(appCode, userId)
                .onErrorResumeNext(new ApiErrorHandler<>())
                .subscribeOn(Schedulers.io());
    }
}
