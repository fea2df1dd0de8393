/*
 * Immutable city entry: all five values are fixed by the constructor, so a change of isCheck means
 * building a new instance.
 */
package com.velnovex.shijian.model;

/**
 * 世界时间城市项（来自 res/xml/timezones.xml）
 */
public class WorldTimeBean {
    private final String city;
    private final String country;
    private final String timezoneId;
    /**
     * The offset is kept as the given text; nothing here computes it from timezoneId.
     */
    private final String offset;
    private final boolean isCheck;

    public WorldTimeBean(String city, String country, String timezoneId, String offset, boolean isCheck) {
        this.city = city;
        this.country = country;
        this.timezoneId = timezoneId;
        this.offset = offset;
        this.isCheck = isCheck;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public String getOffset() {
        return offset;
    }

    public boolean isCheck() {
        return isCheck;
    }
}
