/*
 * Generic reply envelope with getters only; fields left unset read as 0 or null, and data has type
 * T.
 */
package com.velnovex.shijian.model;

/**
 * 服务端通用应答：{"code":200,"message":"…","data":…}
 */
public class BaseDataResp<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
