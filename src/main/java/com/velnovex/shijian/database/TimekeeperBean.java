/*
 * Room entity for table_timekeeper_bean: one row per hour slot, with a label, an hour number and a
 * selection flag. getData builds the 24 default slots, which are not yet saved.
 */
package com.velnovex.shijian.database;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库表结构
 */
@Entity(tableName = "table_timekeeper_bean")
public class TimekeeperBean {
    /**
     * With autoGenerate, a uid of 0 means unset, and the insert statement's nullif lets the
     * database assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    public long uid;
    /**
     * Label in HH:00 form, for example "05:00". It may be null, which is stored as SQL NULL.
     */
    public String time;
    /**
     * Hour number matching time; getData uses 1 through 24.
     */
    public int timeValue;
    /**
     * Stored in the table as 0 or 1.
     */
    public boolean isSelect;

    /**
     * Room uses this constructor when reading rows, then fills each field through the setters.
     */
    public TimekeeperBean() {
    }

    @Ignore
    public TimekeeperBean(String time, int timeValue, boolean isSelect) {
        this.time = time;
        this.timeValue = timeValue;
        this.isSelect = isSelect;
    }

    /**
     * Returns a new list on each call with 24 entries, from "01:00"/1 to "24:00"/24. All entries
     * are unselected with uid 0, ready to pass to insertAllWork.
     */
    public static List<TimekeeperBean> getData() {
        List<TimekeeperBean> list = new ArrayList<>();
        list.add(new TimekeeperBean("01:00", 1, false));
        list.add(new TimekeeperBean("02:00", 2, false));
        list.add(new TimekeeperBean("03:00", 3, false));
        list.add(new TimekeeperBean("04:00", 4, false));
        list.add(new TimekeeperBean("05:00", 5, false));
        list.add(new TimekeeperBean("06:00", 6, false));
        list.add(new TimekeeperBean("07:00", 7, false));
        list.add(new TimekeeperBean("08:00", 8, false));
        list.add(new TimekeeperBean("09:00", 9, false));
        list.add(new TimekeeperBean("10:00", 10, false));
        list.add(new TimekeeperBean("11:00", 11, false));
        list.add(new TimekeeperBean("12:00", 12, false));
        list.add(new TimekeeperBean("13:00", 13, false));
        list.add(new TimekeeperBean("14:00", 14, false));
        list.add(new TimekeeperBean("15:00", 15, false));
        list.add(new TimekeeperBean("16:00", 16, false));
        list.add(new TimekeeperBean("17:00", 17, false));
        list.add(new TimekeeperBean("18:00", 18, false));
        list.add(new TimekeeperBean("19:00", 19, false));
        list.add(new TimekeeperBean("20:00", 20, false));
        list.add(new TimekeeperBean("21:00", 21, false));
        list.add(new TimekeeperBean("22:00", 22, false));
        list.add(new TimekeeperBean("23:00", 23, false));
        list.add(new TimekeeperBean("24:00", 24, false));
        return list;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTimeValue() {
        return timeValue;
    }

    public void setTimeValue(int timeValue) {
        this.timeValue = timeValue;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
