/*
 * Wraps one built request. Each execute fetches the client anew, so it uses the base address
 * current at that moment.
 */
package com.velnovex.shijian.http.request;

import android.os.Handler;
import android.os.Looper;

import com.velnovex.shijian.http.OkHttpUtils;
import com.velnovex.shijian.http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次异步请求：应答在 OkHttp 的工作线程解析，结果切回主线程回调。
 */
public class RequestCall {
    /**
     * Bound to the main looper at class load, so posts from OkHttp threads run callbacks on the
     * main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(Callback<T> callback) {
        OkHttpUtils.getClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response closes when this block ends, so parseNetworkResponse must finish
                // reading the body here. A 404 becomes an IOException starting with HTTP 404 and
                // goes to onError.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + r.message());
                    }
                    T result = callback.parseNetworkResponse(r, 0);
                    MAIN.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    MAIN.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
