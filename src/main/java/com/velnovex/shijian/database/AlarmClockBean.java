/*
 * Room entity for one alarm. Each public field is one column of table_alarm_clock, and the getters
 * and setters only read and write those fields. The columns hold the hour and minute it fires, a
 * start time, on/off and ring flags, and a repeat rule.
 */
package com.velnovex.shijian.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 闹钟表结构
 */
@Entity(tableName = "table_alarm_clock")
public class AlarmClockBean {
    /**
     * With autoGenerate, inserting a bean whose uid is 0 lets SQLite assign a fresh row id, so a
     * new alarm should keep uid at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;
    public int hour;
    public int minute;
    public long startTime;
    public boolean isEnable;
    public boolean isRing;
    /**
     * -1 仅一次，0 周一至周五，1 每天
     */
    public int rule;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isRing() {
        return isRing;
    }

    public void setRing(boolean ring) {
        isRing = ring;
    }

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }
}
