/*
 * Subclasses turn a response into T and then receive either it or an error; RequestCall passes 0
 * as every id.
 */
package com.velnovex.shijian.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求回调：parseNetworkResponse 在工作线程解析应答；onResponse / onError 在主线程回调。
 * 请求失败、非 2xx 应答或解析抛出的异常都交给 onError。
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
