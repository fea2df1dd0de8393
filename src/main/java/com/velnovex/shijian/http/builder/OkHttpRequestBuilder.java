/*
 * Holds the url and params shared by the GET and POST builders and turns them into a RequestCall.
 */
package com.velnovex.shijian.http.builder;

import com.velnovex.shijian.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求构建器基类：url 与 params 可按任意顺序设置，均返回具体的构建器。
 */
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;
    /**
     * Insertion order is kept, so fields go out in the order added; a repeated key keeps its first
     * position with the latest value.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B params(Map<String, String> params) {
        this.params.putAll(params);
        return (B) this;
    }

    public RequestCall build() {
        return new RequestCall(buildRequest());
    }

    protected abstract Request buildRequest();
}
