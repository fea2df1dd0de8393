/*
 * Checks two parts without screens: CalendarUtil.remainderTime, which turns a gap in milliseconds
 * into the reminder text, and the alarm and chime DAOs reached through AppDatabase. AlarmTestBase
 * gives each test a fresh database.
 */
package com.velnovex.shijian.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velnovex.shijian.database.AlarmClockBean;
import com.velnovex.shijian.database.AlarmClockBeanDao;
import com.velnovex.shijian.database.TimekeeperBean;
import com.velnovex.shijian.utils.calendar.CalendarUtil;

import org.junit.Test;

public class AlarmRulesTest extends AlarmTestBase {

    @Test
    public void remainingTimeRoundsUpToMinutesAndRollsPastTimesToTomorrow() {
        // Exactly 3 hours 5 minutes of milliseconds gives 3 hours and 5 minutes, with no rounding.
        assertEquals("3小时5分钟后提醒", CalendarUtil.remainderTime((3 * 60 + 5) * 60_000L));
        // 30 seconds rounds up to 1 minute, not down to 0.
        assertEquals("1分钟后提醒", CalendarUtil.remainderTime(30_000L));
        // A gap of minus one hour counts from the same time the next day: 24 - 1 = 23 hours, 0
        // minutes.
        assertEquals("23小时0分钟后提醒", CalendarUtil.remainderTime(-60 * 60_000L));
    }

    @Test
    public void daoInsertsUpdatesAndDeletesThroughAppDatabase() {
        AlarmClockBeanDao dao = db().alarmClockBeanDao();
        AlarmClockBean bean = new AlarmClockBean();
        bean.setHour(6);
        bean.setMinute(45);
        bean.setStartTime(123L);
        bean.setEnable(true);
        bean.setRule(1);
        long uid = dao.insertBean(bean);
        // insertBean returns the generated uid, which is positive.
        assertTrue(uid > 0);

        AlarmClockBean stored = dao.getBeanById(uid);
        assertEquals(6, stored.getHour());
        assertEquals(45, stored.getMinute());
        assertEquals(123L, stored.getStartTime());
        assertEquals(1, stored.getRule());
        assertTrue(stored.isEnable());
        // ring was never set, so it reads back false.
        assertFalse(stored.isRing());

        stored.setEnable(false);
        stored.setMinute(50);
        // updateBean returns the number of rows changed: exactly 1 here.
        assertEquals(1, dao.updateBean(stored));
        assertFalse(dao.getBeanList().get(0).isEnable());
        assertEquals(50, dao.getBeanList().get(0).getMinute());

        assertEquals(1, dao.deleteBeanById(uid));
        assertNull(dao.getBeanById(uid));
        assertTrue(dao.getBeanList().isEmpty());

        assertEquals(24, db().timekeeperBeanDao().insertAllWork(TimekeeperBean.getData()).length);
        // The 24 default rows end with "24:00" at index 23, so the rows run from 1:00 to 24:00,
        // not 0:00 to 23:00.
        assertEquals("24:00", db().timekeeperBeanDao().getBeanList().get(23).getTime());
        assertEquals(24, db().timekeeperBeanDao().delAll());
    }
}
