/*
 * Read-only user record with getters only, so fields are filled by reflection or left at null and
 * 0. An unfilled vip_level therefore reads 0, a non-member.
 */
package com.velnovex.shijian.model;

/**
 * 登录/用户信息：vip_level 为 -1 或 0 时非会员，time_left 为会员剩余时间的说明文字。
 */
public class UserLoginResp {
    private String nickname;
    private String headimgurl;
    private String userUUID;
    private int vip_level;
    private String time_left;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getTime_left() {
        return time_left;
    }
}
