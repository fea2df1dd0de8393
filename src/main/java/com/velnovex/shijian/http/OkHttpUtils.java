/*
 * Hands out GET and POST builders and one shared OkHttpClient with 15-second connect and read
 * timeouts. Each getClient call rereads the base-address property and builds a new client only
 * when the value differs from the one the current client was built for.
 */
package com.velnovex.shijian.http;

import com.velnovex.shijian.http.builder.GetBuilder;
import com.velnovex.shijian.http.builder.PostFormBuilder;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 网络请求入口：OkHttpUtils.get() / post() 得到构建器，build().execute(Callback) 异步执行。
 * 系统属性 shijian.api.base（如 http://127.0.0.1:8080）非空时，每个请求改发到该地址，路径与查询不变。
 */
public class OkHttpUtils {
    public static final String API_BASE_PROPERTY = "shijian.api.base";
    private static OkHttpClient client;
    private static String clientBase;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Synchronized so two threads cannot build clients at once. With the property unset, both
     * values are null and the cached client is reused. A malformed base makes HttpUrl.get throw
     * IllegalArgumentException.
     */
    public static synchronized OkHttpClient getClient() {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (client == null || !Objects.equals(base, clientBase)) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
            if (base != null && !base.isEmpty()) {
                HttpUrl target = HttpUrl.get(base);
                builder.addInterceptor(chain -> {
                    Request request = chain.request();
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                });
            }
            client = builder.build();
            clientBase = base;
        }
        return client;
    }
}
