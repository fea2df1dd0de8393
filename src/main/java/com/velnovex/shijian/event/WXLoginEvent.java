package com.velnovex.shijian.event;

/**
 * 微信登录成功，用户信息已写入 sp_name_login。
 */
public class WXLoginEvent {
}
