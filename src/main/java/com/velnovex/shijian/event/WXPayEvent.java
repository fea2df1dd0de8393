/*
 * Immutable event carrying one payment result code fixed at construction.
 */
package com.velnovex.shijian.event;

/**
 * 微信支付结果，0 为成功。
 */
public class WXPayEvent {
    public final int code;

    public WXPayEvent(int code) {
        this.code = code;
    }
}
