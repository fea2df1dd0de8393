/*
 * Read-only plan record with getters only; prices stay as received text, and is_new reads false
 * when unfilled.
 */
package com.velnovex.shijian.model;

/**
 * 会员套餐：价格以元为单位的文字，original_price 为划线原价。
 */
public class VipMenuResp {
    private String id;
    private String name;
    private String price;
    private String original_price;
    private boolean is_new;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public boolean isIs_new() {
        return is_new;
    }
}
