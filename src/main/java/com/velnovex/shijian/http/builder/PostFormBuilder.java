/*
 * Builds a POST request whose body is a form made from the params.
 */
package com.velnovex.shijian.http.builder;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * POST：参数作为表单字段（application/x-www-form-urlencoded）发送。
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    @Override
    protected Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        // An empty params map still sends a POST, with an empty form body.
        return new Request.Builder().url(url).post(form.build()).build();
    }
}
