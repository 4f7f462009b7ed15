/*
 * Rx error mapper, shaped for onErrorResumeNext, that replaces any request failure with an
 * ApiException whose message can be shown to the user. HTTP error statuses take the msg from the
 * JSON error body when there is one. I/O failures get a network message, and every other throwable
 * gets a parse-failure message.
 */
package com.zennerel.client.netwrok.error;

import com.google.gson.Gson;
import com.zennerel.client.bean.BaseEntity;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * 把请求失败转换成可以直接提示给用户的ApiException
 */
public class ApiErrorHandler<T> implements Func1<Throwable, Observable<T>> {

    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(toApiException(throwable));
    }

    private static ApiException toApiException(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            String message = "服务器错误(" + httpException.code() + ")";
            try {
                // If the body is unreadable or not JSON, the exception is swallowed and the
                // status-code message stays, e.g. 服务器错误(500).
                BaseEntity entity = new Gson().fromJson(httpException.response().errorBody().string(), BaseEntity.class);
                if (entity != null && entity.getMsg() != null) message = entity.getMsg();
            } catch (IOException | RuntimeException ignored) {
            }
            return new ApiException(message);
        }
        if (throwable instanceof IOException) {
            return new ApiException("网络连接失败，请检查网络");
        }
        // Every other throwable, Gson errors among them, maps to the parse message.
        return new ApiException("数据解析失败");
    }

    public static class ApiException extends RuntimeException {

        public ApiException(String message) {
            super(message);
        }
    }
}
