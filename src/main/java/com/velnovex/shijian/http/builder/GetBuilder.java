/*
 * Builds a GET request from the stored url and params.
 */
package com.velnovex.shijian.http.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET：参数追加到 url 的查询串（url 自带的查询保留）。
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected Request buildRequest() {
        // HttpUrl.get throws IllegalArgumentException on a malformed url. A url ending in ?x=1
        // with params a=2 yields ?x=1&a=2.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }
}
