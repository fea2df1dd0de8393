package com.velnovex.shijian.event;

/**
 * 用户信息已刷新（登录信息存于 sp_name_login）。
 */
public class UserInfoUpdate {
}
