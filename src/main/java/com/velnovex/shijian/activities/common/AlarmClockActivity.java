/*
 * Lists the stored alarms and is the entry point for adding or editing one. Each time the screen
 * resumes it reads every alarm from the database and builds a fresh adapter over that list.
 * Tapping a row opens the edit screen for that alarm's uid. Flipping a row's switch saves the
 * change through the same DAO.
 */
package com.velnovex.shijian.activities.common;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.adapter.AlarmClockAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.database.AlarmClockBean;
import com.velnovex.shijian.database.AppDatabase;
import com.velnovex.shijian.databinding.ActivityAlarmClockBinding;
import com.velnovex.shijian.utils.BaseUtils;

import java.util.List;

public class AlarmClockActivity extends BaseActivity<ActivityAlarmClockBinding> {

    public static void start(Activity act) {
        Intent intent = new Intent(act, AlarmClockActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        // A new alarm is opened without extras, so the edit screen falls back to add mode.
        binding.llAddAlarmClock.setOnClickListener(view -> EditAlarmClockActivity.start(mActivity));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is rebuilt on every resume rather than once in initView, so inserts, edits and
        // deletes made on the edit screen appear when the user comes back.
        initAdapter();
    }

    public final void initAdapter() {

        List<AlarmClockBean> beanList = AppDatabase.getInstance(BaseUtils.getContext())
                .alarmClockBeanDao().getBeanList();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rvAlarmClock.setLayoutManager(linearLayoutManager);
        AlarmClockAdapter alarmClockAdapter = new AlarmClockAdapter(beanList);
        binding.rvAlarmClock.setAdapter(alarmClockAdapter);

        alarmClockAdapter.setOnItemClickListener(new AlarmClockAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, long uid) {
                // The uid is read from the bean at pos, so the edit screen loads the row the user
                // tapped.
                EditAlarmClockActivity.start(mActivity, true, beanList.get(pos).getUid());
            }

            @Override
            public void onCheckChange(int pos, long uid, boolean isEnable) {
                // The flag is stored at once, so the list and MainActivity's receiver read it.
                beanList.get(pos).setEnable(isEnable);
                AppDatabase.getInstance(BaseUtils.getContext()).alarmClockBeanDao().updateBean(beanList.get(pos));

                // The adapter is handed the same list whose bean was just changed, so it redraws
                // the saved state.
                alarmClockAdapter.notifyDataSetChanged(beanList);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_clock;
    }
}
