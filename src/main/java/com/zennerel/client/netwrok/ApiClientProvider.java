/*
 * Builds and caches Retrofit service proxies for two API interfaces. Each proxy gets its own
 * OkHttp client with a new in-memory cookie jar, a body-level logging interceptor and a network
 * interceptor that adds device and session headers. Both getters first call
 * clearClientsOnUserChange, which drops both cached services when the session user id differs from
 * the one seen on the previous call. The next getter call then rebuilds a client. This matters
 * because the user headers are read only once, when the client is built. Cached services otherwise
 * live for the whole process.
 */
package com.zennerel.client.netwrok;

import android.os.Build;

import com.zennerel.baselib.utils.JsonFormatter;
import com.zennerel.baselib.utils.netstate.NetworkStateUtils;
import com.zennerel.client.app.MddApp;
import com.zennerel.client.tools.DebugChecker;
import com.zennerel.client.mvp.ui.user.UserSession;
import com.zennerel.client.netwrok.converter.ConverterFactoryProvider;
import com.zennerel.client.netwrok.interceptor.header.HeaderInterceptorBuilder;
import com.zennerel.client.netwrok.api.MainApiService;
import com.zennerel.client.netwrok.api.ShopApiService;
import com.orhanobut.logger.Logger;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit2的网络请求封装
 */
public class ApiClientProvider {

    public static final String TAG = ApiClientProvider.class.getSimpleName();

    /**
     * One factory instance is shared by every Retrofit build, so service methods can return RxJava
     * Observables.
     */
    private static final CallAdapter.Factory callAdapterFactory = RxJavaCallAdapterFactory.create();

    private static MainApiService mainApiService;
    private static ShopApiService shopApiService;
    
    /**
     * Holds the user id seen on the last clearClientsOnUserChange call; both getters compare
     * against it.
     */
    private static String cachedUserId = "";

    /**
     * 获取主要服务API实例
     */
    public static MainApiService getMainApiService() {
        // This must run before the null check, so that a stale instance built for the previous
        // user is never returned.
        clearClientsOnUserChange();
        if (mainApiService == null) {
            mainApiService = createService(MainApiService.class);
        }
        return mainApiService;
    }

    /**
     * 获取商家服务API实例
     */
    public static ShopApiService getShopApiService() {
        clearClientsOnUserChange();
        if (shopApiService == null) {
            shopApiService = createService(ShopApiService.class);
        }
        return shopApiService;
    }
    
    /**
     * 用户登录/登出变化时清除所有缓存的API客户端
     */
    public static void clearClientsOnUserChange() {
        String currentUserId = UserSession.getUserId();
        // equals keeps the caches when the id is unchanged. For example, a cached "12" and a
        // current "15" null both services, and the next getter builds fresh ones that carry user
        // "15" in their headers.
        if (cachedUserId != null && !cachedUserId.equals(currentUserId)) {
            // 用户信息变化，清除所有客户端缓存
            shopApiService = null;
            mainApiService = null;
        }
        // The id is updated on every call, so only a change between two consecutive calls clears
        // the caches.
        cachedUserId = currentUserId;
    }

    /**
     * 创建服务
     *
     * @param serviceClass 服务类
     * @param <S>是服务类型
     * @return 返回服务对象
     */
    public static <S> S createService(Class<S> serviceClass) {
        // 主机地址可由系统属性 api.baseUrl 指定
        Retrofit retrofit = ApiClientProvider.buildRetrofit(System.getProperty("api.baseUrl", "http://android.beautyshop.example/index.php/v2.12.0/"));
        // Every call builds a new OkHttp client and Retrofit instance, so callers should go
        // through the getters to reuse one.
        return retrofit.create(serviceClass);
    }

    /**
     * 创建请求
     *
     * @param baseUrl 主机地址
     */
    private static Retrofit buildRetrofit(String baseUrl) {

        // Timeouts are set after the interceptors. They allow 25 s to connect and 30 s between
        // reads.
        OkHttpClient client = createHttpClientBuilder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Response bodies go through the converter from ConverterFactoryProvider, and return types
        // through the shared RxJava adapter.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactoryProvider.create())
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    /**
     * 创建Http请求客户端
     *
     * @return Builder
     */
    private static OkHttpClient.Builder createHttpClientBuilder() {

        // Header values are read here, once per client, and are not read again per request. The
        // network-status name goes through escapeUnicode because OkHttp rejects non-ASCII header
        // values.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // A fresh CookieManager per client means cookies last only as long as that client, so a
        // rebuild after a user change starts with none.
        CookieManager manager = new CookieManager();
        JavaNetCookieJar cookieJar = new JavaNetCookieJar(manager);
        httpClientBuilder.cookieJar(cookieJar);

        // 方便调试
        httpClientBuilder.addInterceptor(createLoggingInterceptor());

        // 让请求头支持中文解码
        httpClientBuilder.addNetworkInterceptor(new HeaderInterceptorBuilder()
                .addHeader("PHONETYPE", "android")
                .addHeader("PHONENAME", Build.BRAND)
                .addHeader("SYSTEMVERSION", Build.VERSION.RELEASE)
                .addHeader("NETWORKSTATUS", escapeUnicode(NetworkStateUtils.getNetworkTypeName(NetworkStateUtils.getNetworkType(MddApp.getInstance().getApplicationContext()))))
                .addHeader("RATIO", MddApp.getInstance().getDeviceRatio())
                .addHeader("APPVERSION", "2.12.0.1")
                .addParam("appcode", "XAJLF001")
                .addHeader("userId", UserSession.getUserId())
                .addHeader("userMobile", UserSession.getUserMobile())
                .addHeader("userMD5Password", UserSession.getUserMd5Password())
                .addHeader("APPCODE", "XAJLF001")
                .build());
        // The builder is returned unbuilt so buildRetrofit can add timeouts before calling build.
        return httpClientBuilder;
    }

    /**
     * 记录请求和响应日志
     */
    private static HttpLoggingInterceptor createLoggingInterceptor() {
        // The logger is an application interceptor, so it runs before the network interceptor and
        // logs requests without the added headers.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // The debug flag is checked per message, so release builds emit nothing, although
                // bodies are still read at BODY level.
                if (DebugChecker.isDebug(MddApp.getInstance())) {
                    Logger.t("返回的数据").e(JsonFormatter.format(message));
                }
            }
        });
        // BODY logs request and response lines, headers and full bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static String escapeUnicode(String string) {
        StringBuffer sb = new StringBuffer();
        int len = string.length();
        for (int i = 0; i < len; i++) {
            char c = string.charAt(i);
            // 0x20 to 0x7e is the printable ASCII range, so control chars, DEL and all non-ASCII
            // chars are escaped.
            if (c > 0x1f && c < 0x7f) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
