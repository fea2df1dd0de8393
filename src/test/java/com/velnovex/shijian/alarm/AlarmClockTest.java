/*
 * Drives the alarm screens end to end through AlarmTestBase. open and follow turn clicks into
 * built activities, row reads list rows, and db() reads the database directly to check what was
 * stored. Times are set by turning the editor's hour and minute wheels, and rules by opening the
 * editor's popup and clicking one entry. Firing is checked by shifting the default time zone with
 * clockAt, sending a minute tick and reading the floating tip's text. After each save the list is
 * paused and resumed before rows are read, since the test expects it to show the database's
 * current rows only after that.
 */
package com.velnovex.shijian.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lzf.easyfloat.EasyFloat;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.activities.common.AlarmClockActivity;
import com.velnovex.shijian.activities.common.EditAlarmClockActivity;
import com.velnovex.shijian.activities.common.TimekeeperActivity;
import com.velnovex.shijian.database.AlarmClockBean;
import com.velnovex.shijian.database.TimekeeperBean;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class AlarmClockTest extends AlarmTestBase {

    @Test
    public void addEditAndDeleteAnAlarmFromHome() {
        MainActivity main = startMain().get();
        ActivityController<AlarmClockActivity> list = open(main, R.id.ll_alarm_clock, AlarmClockActivity.class);
        // AlarmTestBase drops the database instance before each test, so the list starts empty.
        assertEquals(0, list.get().binding.rvAlarmClock.getAdapter().getItemCount());

        EditAlarmClockActivity add = open(list.get(), R.id.ll_add_alarm_clock, EditAlarmClockActivity.class).get();
        // In add mode the delete button is hidden; in edit mode it is shown, as checked further
        // down.
        assertEquals(View.GONE, add.binding.tvDel.getVisibility());
        setTime(add, 7, 30);
        chooseRule(add, R.id.tv_every_day);
        add.binding.tvSave.performClick();
        assertTrue(add.isFinishing());

        // Cycling the list through pause and resume makes it reload; reading rows before this
        // would show the list as it was.
        list.pause().resume();
        idle();
        View row = row(list.get(), 0);
        assertEquals("07:30", text(row, R.id.tv_time));
        assertEquals("每天", text(row, R.id.tv_re_rules));
        // The time left depends on the real clock, so only the fixed suffix is checked.
        assertTrue(text(row, R.id.tv_remainder).endsWith("分钟后提醒"));

        row.performClick();
        EditAlarmClockActivity edit = follow(list.get(), EditAlarmClockActivity.class).get();
        assertEquals("编辑提醒", edit.binding.tvTitle.getText().toString());
        setTime(edit, 7, 45);
        chooseRule(edit, R.id.tv_monday_to_friday);
        edit.binding.tvSave.performClick();
        // One row after saving the edit shows that the edit updated the stored alarm rather than
        // inserting a second one.
        List<AlarmClockBean> saved = db().alarmClockBeanDao().getBeanList();
        assertEquals(1, saved.size());
        assertEquals(45, saved.get(0).getMinute());

        list.pause().resume();
        idle();
        assertEquals("07:45", text(row(list.get(), 0), R.id.tv_time));
        row(list.get(), 0).performClick();
        EditAlarmClockActivity del = follow(list.get(), EditAlarmClockActivity.class).get();
        assertEquals(View.VISIBLE, del.binding.tvDel.getVisibility());
        del.binding.tvDel.performClick();
        // Delete asks for confirmation; the alarm is removed only after its positive button is
        // clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(del.isFinishing());
        assertTrue(db().alarmClockBeanDao().getBeanList().isEmpty());
        list.pause().resume();
        idle();
        assertEquals(0, list.get().binding.rvAlarmClock.getAdapter().getItemCount());
    }

    /** What the rule popup offers is what is saved and what the list then shows. */
    @Test
    public void ruleChosenInThePopupIsTheOneTheListShows() {
        ActivityController<AlarmClockActivity> list = startList();
        // ids[i] pairs with labels[i]. Each alarm is set to 6:0i, so insertion order and time
        // order agree and alarm i is expected in row i either way.
        int[] ids = {R.id.tv_only, R.id.tv_monday_to_friday, R.id.tv_every_day};
        String[] labels = {"仅一次", "周一至周五", "每天"};
        for (int i = 0; i < ids.length; i++) {
            EditAlarmClockActivity add = open(list.get(), R.id.ll_add_alarm_clock, EditAlarmClockActivity.class).get();
            setTime(add, 6, i);
            chooseRule(add, ids[i]);
            assertEquals(labels[i], add.binding.tvRules.getText().toString());
            add.binding.tvSave.performClick();
            list.pause().resume();
            idle();
            assertEquals(labels[i], text(row(list.get(), i), R.id.tv_re_rules));
        }
    }

    /** The list's switch is stored, and MainActivity's minute tick skips a switched-off alarm. */
    @Test
    public void aDisabledAlarmDoesNotFireWhileAnEnabledOneDoes() {
        // Both alarms are stored enabled with rule 1, and 7:30 is stored first, so it is row 0.
        insertAlarm(7, 30);
        insertAlarm(8, 15);
        ActivityController<MainActivity> main = startMain();
        // Home is paused while the list is open and resumed afterwards, as a user returning to it
        // would do.
        main.pause();
        ActivityController<AlarmClockActivity> list = open(main.get(), R.id.ll_alarm_clock, AlarmClockActivity.class);
        // The switch is toggled with a touch down and up followed by a second of idle time, not
        // with performClick.
        tap(row(list.get(), 0).findViewById(R.id.switch_enable));
        assertFalse(db().alarmClockBeanDao().getBeanList().get(0).isEnable());
        assertTrue(db().alarmClockBeanDao().getBeanList().get(1).isEnable());
        list.pause();
        main.resume();
        idle();

        // clockAt moves the zone so the wall clock reads 7:30:30; the tick then finds only the
        // switched-off alarm, and no tip may appear.
        clockAt(7, 30);
        tick();
        assertNull(floatTip());

        clockAt(8, 15);
        tick();
        // The enabled 8:15 alarm fires, and the tip text must match exactly, spaces included.
        assertEquals("现在是  8  时  15  分", floatTip());
    }

    /** Saving an edit keeps the rule, or the time, that was left untouched. */
    @Test
    public void anEditKeepsWhatItLeavesUntouched() {
        insertAlarm(7, 30);
        ActivityController<AlarmClockActivity> list = startList();
        row(list.get(), 0).performClick();
        EditAlarmClockActivity edit = follow(list.get(), EditAlarmClockActivity.class).get();
        // An alarm stored with rule 1 opens showing the every-day label.
        assertEquals("每天", edit.binding.tvRules.getText().toString());
        setTime(edit, 8, 0);
        edit.binding.tvSave.performClick();
        // Only the time changed, so rule 1 must survive the save.
        assertEquals(1, db().alarmClockBeanDao().getBeanList().get(0).getRule());

        row(list.get(), 0).performClick();
        edit = follow(list.get(), EditAlarmClockActivity.class).get();
        chooseRule(edit, R.id.tv_only);
        edit.binding.tvSave.performClick();
        AlarmClockBean saved = db().alarmClockBeanDao().getBeanList().get(0);
        // tv_only stores rule -1. The hour and minute still hold the 8:00 from the previous save,
        // because this edit did not touch the wheels.
        assertEquals(-1, saved.getRule());
        assertEquals(8, saved.getHour());
        assertEquals(0, saved.getMinute());
    }

    /** Home closed and opened again fires only the alarms and chime hours stored now. */
    @Test
    public void aReopenedHomeFiresNoDeletedAlarmOrChime() {
        insertAlarm(7, 30);
        ActivityController<MainActivity> first = startMain();
        first.pause();
        TimekeeperActivity chimes = open(first.get(), R.id.ll_timekeeper, TimekeeperActivity.class).get();
        // Grid position 7 is the 8:00 cell, because positions 0 to 23 hold 1:00 to 24:00.
        item(chimes.binding.rvTimekeeper, 7).performClick();
        chimes.binding.tvSave.performClick();
        // Takes the first home through a full lifecycle to destroy, so the home built below is a
        // new instance.
        first.resume().pause().resume().pause().stop().destroy();

        // Deletes the stored alarm and replaces the chime table with fresh TimekeeperBean.getData
        // rows. This clears the 8:00 choice made above, so neither the deleted alarm nor the old
        // chime may fire.
        db().alarmClockBeanDao().deleteBeanById(db().alarmClockBeanDao().getBeanList().get(0).getUid());
        db().timekeeperBeanDao().delAll();
        db().timekeeperBeanDao().insertAllWork(TimekeeperBean.getData());
        startMain();
        clockAt(7, 30);
        tick();
        assertNull(floatTip());
        // 8:00 would chime here if the destroyed home's chime choice had survived the reset.
        clockAt(8, 0);
        tick();
        assertNull(floatTip());
    }

    /** A once-only alarm rings once and is then switched off. */
    @Test
    public void aOnceOnlyAlarmRingsOnce() {
        insertAlarm(7, 30);
        AlarmClockBean once = db().alarmClockBeanDao().getBeanList().get(0);
        // -1 is the rule value tv_only saves, as the previous test shows.
        once.setRule(-1);
        db().alarmClockBeanDao().updateBean(once);
        startMain();
        clockAt(7, 30);
        tick();
        assertEquals("现在是  7  时  30  分", floatTip());
        // The tip is dismissed so the second tick's result can be seen. clockAt placed the clock
        // at 7:30:30, so the second tick still falls in the same minute unless 30 real seconds
        // pass.
        EasyFloat.dismiss();
        tick();
        assertNull(floatTip());
        // After ringing once, the once-only alarm is stored switched off.
        assertFalse(db().alarmClockBeanDao().getBeanList().get(0).isEnable());
    }

    /**
     * Stores an enabled alarm with rule 1, the every-day rule, straight through the DAO without
     * any screen.
     */
    private static void insertAlarm(int hour, int minute) {
        AlarmClockBean bean = new AlarmClockBean();
        bean.setHour(hour);
        bean.setMinute(minute);
        bean.setEnable(true);
        bean.setRule(1);
        db().alarmClockBeanDao().insertBean(bean);
    }

    private static ActivityController<AlarmClockActivity> startList() {
        return open(startMain().get(), R.id.ll_alarm_clock, AlarmClockActivity.class);
    }

    /**
     * The wheels are turned to item indices, so this relies on item n meaning hour or minute n,
     * starting from 0.
     */
    private static void setTime(EditAlarmClockActivity act, int hour, int minute) {
        ((WheelView) act.binding.frameTime.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) act.binding.frameTime.findViewById(R.id.min)).setCurrentItem(minute);
    }

    /**
     * Asserts that the popup opens on llSelRule and closes after an entry is picked; idle lets the
     * dismissal run before that check.
     */
    private static void chooseRule(EditAlarmClockActivity act, int id) {
        act.binding.llSelRule.performClick();
        assertTrue(act.commonPopupWindow.isShowing());
        act.commonPopupWindow.getContentView().findViewById(id).performClick();
        idle();
        assertFalse(act.commonPopupWindow.isShowing());
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out, which would throw here.
     */
    private static View row(AlarmClockActivity act, int pos) {
        return item(act.binding.rvAlarmClock, pos);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
