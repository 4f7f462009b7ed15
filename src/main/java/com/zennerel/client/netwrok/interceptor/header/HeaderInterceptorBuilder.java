/*
 * Collects common headers and query parameters, then builds an OkHttp interceptor that stamps them
 * onto every request before passing it down the chain. The lambda reads the builder's maps each
 * time it runs, so entries added after build() still reach later requests.
 */
package com.zennerel.client.netwrok.interceptor.header;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 为每个请求加上公共请求头和公共参数
 */
public class HeaderInterceptorBuilder {

    /**
     * Insertion-ordered maps: adding a name twice keeps its first position and the last value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public HeaderInterceptorBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HeaderInterceptorBuilder addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public Interceptor build() {
        return chain -> {
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // setQueryParameter replaces any same-named parameter already in the URL instead
                // of adding a second one.
                url.setQueryParameter(param.getKey(), param.getValue());
            }
            Request.Builder builder = request.newBuilder().url(url.build());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() likewise replaces an existing header of that name rather than adding
                // another.
                builder.header(header.getKey(), header.getValue());
            }
            return chain.proceed(builder.build());
        };
    }
}
