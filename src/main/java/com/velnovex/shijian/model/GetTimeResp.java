/*
 * Holds a server-time reply. getRet returns String.valueOf of the ret list, so a missing list
 * gives "null" and one entry gives it in square brackets.
 */
package com.velnovex.shijian.model;

import java.util.List;

/**
 * 服务器时间应答：{"ret":["SUCCESS::…"],"data":{"t":"1700000000000"}}，t 为毫秒时间戳。
 */
public class GetTimeResp {
    private List<String> ret;
    private Data data;

    public String getRet() {
        return String.valueOf(ret);
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private long t;

        public long getT() {
            return t;
        }
    }
}
