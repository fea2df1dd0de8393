/*
 * Lets the user choose timekeeper entries in a three-column grid and save the whole selection.
 * Tapping a cell toggles its select flag on the shared list the adapter displays. Save replaces
 * the stored table with that list, behind a one-time trial for non-VIP users. An info popup
 * explains the feature and can open the system request to ignore battery optimisations.
 */
package com.velnovex.shijian.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.adapter.TimekeeperAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.database.AppDatabase;
import com.velnovex.shijian.database.TimekeeperBean;
import com.velnovex.shijian.databinding.ActivityTimekeeperBinding;
import com.velnovex.shijian.utils.BaseUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TimekeeperActivity extends BaseActivity<ActivityTimekeeperBinding> {

    public static void start(Activity act) {
        Intent intent = new Intent(act, TimekeeperActivity.class);
        act.startActivity(intent);
    }

    /**
     * The same list object is given to the adapter and to insertAllWork, so taps made in the grid
     * are what gets saved.
     */
    public List<TimekeeperBean> list = new ArrayList<>();
    public CommonPopupWindow commonPopupWindow;

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        binding.ivInfo.setOnClickListener(view -> showDialog());

        initAdapter();

        binding.tvSave.setOnClickListener(view -> {
            // A non-VIP user who has used the trial cannot save. The VIP dialog and toast appear
            // only for a logged-in user; a user who is not logged in is just returned.
            if (VipUtils.isNotVip(mActivity) && VipUtils.isUseTimekeeper()) {
                if (!VipUtils.isNotLogin(mActivity)) {
                    VipUtils.showVipDialog(mActivity);

                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            // The first save by a non-VIP user marks the trial as used, so the next save is
            // blocked by the check above.
            if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseTimekeeper()) {
                VipUtils.setSpIsUseTimekeeper();
            }

            // The table is cleared before the insert, so the saved rows are exactly the current
            // list and older rows cannot remain beside them.
            AppDatabase.getInstance(BaseUtils.getContext()).timekeeperBeanDao().delAll();

            AppDatabase.getInstance(BaseUtils.getContext()).timekeeperBeanDao().insertAllWork(list);

            ToastUtils.showShort("设置成功");

            finish();
        });
    }

    public final void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvTimekeeper.setLayoutManager(gridLayoutManager);

        // This replaces the empty list from the field initialiser with the stored rows before the
        // adapter is built on it.
        list = AppDatabase.getInstance(BaseUtils.getContext()).timekeeperBeanDao().getBeanList();
        TimekeeperAdapter timekeeperAdapter = new TimekeeperAdapter(list);
        binding.rvTimekeeper.setAdapter(timekeeperAdapter);

        timekeeperAdapter.setOnItemClickListener(pos -> {
            // Toggles the flag on the bean itself; nothing is written to the database until save.
            if (list.get(pos).isSelect()) {
                list.get(pos).setSelect(false);
            } else {
                list.get(pos).setSelect(true);
            }

            timekeeperAdapter.notifyDataSetChanged();
        });
    }

    public void showDialog() {
        // A second tap while the popup is showing does nothing, so popups are not stacked.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;

        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_timerkeeper_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new TipDialog())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timekeeper;
    }

    /**
     * Fills the tip popup's text and wires its two buttons; both buttons dismiss the shared
     * commonPopupWindow.
     */
    public class TipDialog implements CommonPopupWindow.ViewInterface {

        @Override
        public void getChildView(View view, int layoutResId) {
            ((TextView) view.findViewById(R.id.tv_info)).setText(getString(R.string.timekeeper_tip));
            view.findViewById(R.id.tv_i_know).setOnClickListener(v -> {
                // Asks the system to stop battery optimisation for this app's own package, named
                // through a package: URI.
                Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);

                commonPopupWindow.dismiss();
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                commonPopupWindow.dismiss();
            });
        }
    }
}
