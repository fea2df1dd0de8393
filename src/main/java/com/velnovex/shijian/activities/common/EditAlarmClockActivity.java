/*
 * Adds a new alarm or edits or deletes a stored one, depending on extras from the list screen. An
 * inline hour-and-minute picker records the chosen time in selDate. A popup records the repeat
 * rule as an index. On save, the index is converted to the stored rule code and the row is
 * inserted or updated. The rule and time fields are shared between the picker, the popup and the
 * save step.
 */
package com.velnovex.shijian.activities.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.database.AlarmClockBean;
import com.velnovex.shijian.database.AppDatabase;
import com.velnovex.shijian.databinding.ActivityEditAlarmClockBinding;
import com.velnovex.shijian.popup.PopupHolder;
import com.velnovex.shijian.popup.SelRulePopup;
import com.velnovex.shijian.utils.BaseUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;

import java.util.Calendar;
import java.util.Date;

public class EditAlarmClockActivity extends BaseActivity<ActivityEditAlarmClockBinding> {
    /**
     * Set only by the picker's select callback, which save triggers before reading it.
     */
    public Date selDate;
    /**
     * Seeds the picker; in edit mode initData sets its hour and minute from the stored alarm.
     */
    public Calendar pickDate = Calendar.getInstance();
    /**
     * Holds the popup's index (0 once, 1 Monday to Friday, 2 every day), not the stored code; it
     * stays 0 for a new alarm until the popup is used.
     */
    public int rule;
    public TimePickerView pvTime;
    public CommonPopupWindow commonPopupWindow;
    public boolean isEdit;
    public long uid;

    public static void start(Activity act) {
        Intent intent = new Intent(act, EditAlarmClockActivity.class);
        act.startActivity(intent);
    }

    public static void start(Activity act, boolean isEdit, long uid) {
        Intent intent = new Intent(act, EditAlarmClockActivity.class);
        intent.putExtra("intent_edit_alarm_is_edit", isEdit);
        intent.putExtra("intent_edit_alarm_event_id", uid);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);

        isEdit = getIntent().getBooleanExtra("intent_edit_alarm_is_edit", false);
        // Without the extra, uid is 0 and isEdit is false, so the uid is only used in edit mode.
        uid = getIntent().getLongExtra("intent_edit_alarm_event_id", 0);
        if (isEdit) {
            // Editing starts from the stored alarm, so a rule or time left untouched is kept; the
            // stored rule is read as the list reads it and turned back into the popup's index.
            AlarmClockBean bean = AppDatabase.getInstance(BaseUtils.getContext()).alarmClockBeanDao().getBeanById(uid);
            rule = bean.getRule() == 0 ? 1 : bean.getRule() == 1 ? 2 : 0;
            // The array is indexed by the popup index, so the label matches the rule that save
            // will write back.
            binding.tvRules.setText(new String[]{"仅一次", "周一至周五", "每天"}[rule]);
            pickDate.set(Calendar.HOUR_OF_DAY, bean.getHour());
            pickDate.set(Calendar.MINUTE, bean.getMinute());
        }
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        binding.tvTitle.setText(isEdit ? "编辑提醒" : "添加提醒");
        //是否显示删除按钮
        binding.tvDel.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.tvDel.setOnClickListener(view -> showDelDialog());

        initTimePicker();

        binding.llSelRule.setOnClickListener(view -> showSelRulePopup());

        binding.tvSave.setOnClickListener(view -> saveAlarmClock());
    }

    public final void saveAlarmClock() {
        // The popup sends 0 once, 1 Monday to Friday, 2 every day; the list reads 0 as Monday to
        // Friday, 1 as every day and anything else as once, so 1 is stored as 0, 2 as 1 and any
        // other value, including the default 0 of a new alarm, as -1.
        int ruleIndex = -1;
        switch (rule) {
            case 1:
                ruleIndex = 0;
                break;
            case 2:
                ruleIndex = 1;
                break;
        }

        // This pushes the picker's current wheels into the select callback, which sets selDate;
        // the user never presses a confirm button on the inline picker.
        pvTime.returnData();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(selDate.getTime());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        AlarmClockBean alarmClockBean = new AlarmClockBean();
        // Editing loads the stored bean, so its uid and any field not set below are kept and
        // updateBean finds the row. A new bean is inserted instead.
        if (isEdit) {
            alarmClockBean = AppDatabase.getInstance(BaseUtils.getContext())
                    .alarmClockBeanDao().getBeanById(uid);
        }
        // Every save re-enables the alarm and clears the ring flag, even if it had been switched
        // off in the list.
        alarmClockBean.setEnable(true);
        alarmClockBean.setRing(false);
        alarmClockBean.setRule(ruleIndex);
        alarmClockBean.setStartTime(selDate.getTime());
        alarmClockBean.setHour(hour);
        alarmClockBean.setMinute(minute);

        if (isEdit) {
            AppDatabase.getInstance(BaseUtils.getContext()).alarmClockBeanDao().updateBean(alarmClockBean);
            ToastUtils.showShort("修改成功");
        } else {
            AppDatabase.getInstance(BaseUtils.getContext()).alarmClockBeanDao().insertBean(alarmClockBean);
            ToastUtils.showShort("保存成功！");
        }

        finish();
    }

    /**
     * Context.getColor(int) used below needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void initTimePicker() {
        pvTime = new TimePickerBuilder(this, (date, v) -> {
            selDate = date;
        }).setLayoutRes(R.layout.pickerview_custom_time, v -> {
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isCyclic(true)
                .setLabel("", "", "", "时", "分", "")
                .setBgColor(getColor(R.color.bg_color))
                .setTextColorCenter(getColor(R.color.bg_text_color))
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(28)
                .setDecorView(binding.frameTime)
                .setOutSideColor(0x000000)
                .setOutSideCancelable(false)
                .setDate(pickDate)
                .build();
        pvTime.setKeyBackCancelable(false);
        pvTime.show();
    }

    public final void showSelRulePopup() {
        commonPopupWindow = PopupHolder.basePopupWindow(mActivity, R.layout.popup_setting,
                new SelRulePopup(mActivity, (index, rule) -> {
                    this.rule = index;
                    binding.tvRules.setText(rule);
                    // commonPopupWindow is assigned before the popup can fire this callback, so
                    // the dismiss reaches the shown window.
                    commonPopupWindow.dismiss();
                }));
        //设置显示在中心
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public final void showDelDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提 示")
                .setMessage("是否删除该提醒?")//设置显示的内容
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The row is removed by the uid from the intent, and the screen closes so the
                    // list reloads on resume.
                    AppDatabase.getInstance(BaseUtils.getContext()).alarmClockBeanDao().deleteBeanById(uid);
                    ToastUtils.showShort("删除成功");
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_alarm_clock;
    }
}
