/*
 * Lets the user pick a whole hour, a tip length in seconds, and a font and color, then shows a
 * floating window that counts down to the next time that hour comes round. Picks from the lists,
 * the slider and the color popup land in fields. The start button checks overlay permission,
 * closes a float that is already showing, or computes endTime and shows the float through
 * EasyFloat. When the float layout is inflated, onInvokeView grabs tv_end_tip and starts
 * timeRunnable. That runnable redraws the remaining time every 100 ms on the main looper and adds
 * a separate overlay countdown once, when the remaining time drops to endTimeValue seconds.
 */
package com.velnovex.shijian.activities.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.adapter.ColorPickerAdapter;
import com.velnovex.shijian.adapter.FloatTimeStyleAdapter;
import com.velnovex.shijian.adapter.SelCountdownAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivitySusCountdownBinding;
import com.velnovex.shijian.model.QrColorBean;
import com.velnovex.shijian.model.TimeStyleBean;
import com.velnovex.shijian.utils.TimeCalculatorUtils;
import com.velnovex.shijian.utils.TimeUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;
import com.velnovex.shijian.widget.ShowCountDownView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 悬浮倒计时：选择整点、结束提示秒数和悬浮时间的样式颜色，悬浮窗显示距该整点的剩余时间
 */
public class SusCountdownActivity extends BaseActivity<ActivitySusCountdownBinding> {
    public int selHour = -1;//选择的整点，-1 为未选择
    public long endTime;//倒计时结束的时刻
    public int endTimeValue;//结束提示的秒数
    public boolean isShowEndTip;//本次倒计时是否已显示结束提示
    /**
     * Asset path of the chosen typeface, loaded from preferences in initData; null makes
     * setFontStyle use the default typeface. Picks made on this screen change only this field.
     */
    public String selFontAssets;
    /**
     * Color string that setFontStyle and the swatch pass to Color.parseColor, so it must be a form
     * that method accepts, such as the default #FFFFFF.
     */
    public String selFontColor;

    /**
     * Text view inside the floating window. It stays null until onInvokeView runs, which is why
     * setFontStyle accepts null.
     */
    public TextView floatTvEndTip;
    public SelCountdownAdapter selCountdownAdapter;
    /**
     * Kept in a field so the color click listener, built inside the builder chain, can dismiss the
     * popup once create has returned it.
     */
    public CommonPopupWindow commonPopupWindow;
    /**
     * Main-looper handler that drives timeRunnable; every tick updates a view, so the ticks must
     * run on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static void start(Activity act) {
        act.startActivity(new Intent(act, SusCountdownActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sus_countdown;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Read before initView uses them: the slider, the font preview and the color swatch all
        // start from these fields. Defaults are a 3-second tip, the default typeface and white.
        endTimeValue = SPUtils.getInstance().getInt("sp_float_windows_end_time_value", 3);
        selFontAssets = SPUtils.getInstance().getString("sp_time_style_font_assets", null);
        selFontColor = SPUtils.getInstance().getString("sp_time_style_font_color", "#FFFFFF");
    }

    /**
     * Settings.canDrawOverlays, used by the start button, exists only from API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        // Hours 0 to 23, shown two per row. The adapter reports the clicked position for the
        // highlight and the hour value for selHour.
        List<Integer> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i);
        }
        binding.rvCountdownTime.setLayoutManager(new GridLayoutManager(this, 2));
        selCountdownAdapter = new SelCountdownAdapter(hourList);
        binding.rvCountdownTime.setAdapter(selCountdownAdapter);
        // The highlight and the selection change together; selHour stays -1 until the first tap,
        // and the start button checks for that.
        selCountdownAdapter.setOnItemClickListener((position, value) -> {
            selCountdownAdapter.positionIndex = position;
            selCountdownAdapter.notifyDataSetChanged();
            selHour = value;
        });

        //结束提示从保存的秒数开始倒数（ShowCountDownView 读取）
        binding.sliderEndTipTime.setValue(endTimeValue);
        binding.tvEndTimeValue.setText(String.valueOf(endTimeValue));
        binding.sliderEndTipTime.setLabelFormatter(value -> String.valueOf((int) value));
        // Each move is saved to preferences at once, so the next visit starts from the last value.
        // The cast truncates the slider's float value.
        binding.sliderEndTipTime.addOnChangeListener((slider, value, fromUser) -> {
            endTimeValue = (int) value;
            binding.tvEndTimeValue.setText(String.valueOf(endTimeValue));
            SPUtils.getInstance().put("sp_float_windows_end_time_value", endTimeValue);
        });

        FloatTimeStyleAdapter floatTimeStyleAdapter = new FloatTimeStyleAdapter();
        floatTimeStyleAdapter.timeStyleBeanList = TimeStyleBean.getTimeStyleList();
        binding.rvTimeStyle.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvTimeStyle.setAdapter(floatTimeStyleAdapter);
        // A style pick restyles the preview and also the live float text when the float exists.
        floatTimeStyleAdapter.setOnItemClickListener((position, fontAssets) -> {
            selFontAssets = fontAssets;
            setFontStyle(binding.tvSelStyle);
            setFontStyle(floatTvEndTip);
        });
        setFontStyle(binding.tvSelStyle);
        binding.ivSelColor.setBackgroundColor(Color.parseColor(selFontColor));
        binding.tvSetColor.setOnClickListener(view -> showColorPicker());

        // Checks run in order. Without overlay permission the user is sent to the system settings
        // page for this package. If a float is already up, the button closes it. Otherwise an hour
        // must be picked before the float is shown.
        binding.tvOpenFloat.setOnClickListener(view -> {
            if (!Settings.canDrawOverlays(mActivity)) {
                ToastUtils.showShort("请先给予悬浮窗权限");
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            } else if (EasyFloat.isShow()) {
                EasyFloat.dismiss();
                updateStartBtnInfo(false);
            } else if (selHour == -1) {
                ToastUtils.showShort("请先选择倒计时的整点");
            } else {
                showEasyFloat();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads whether the float is showing each time the screen returns, including after the
        // permission settings page, so the button label matches it.
        updateStartBtnInfo(EasyFloat.isShow());
    }

    /**
     * 下一个 hour 点整的时刻（与悬浮时钟同一时区），今天的已过就取明天的
     */
    public static long getEndTime(int hour, long curTime) {
        // Uses the zone saved under sp_time_zone_id, with "Local" mapped to GMT+8:00, then sets
        // the hour and zeroes minutes, seconds and millis. Example: hour 9 at 10:15 gives 09:00
        // today, which is not after curTime, so a day is added and the result is 09:00 tomorrow;
        // at 08:15 it stays 09:00 today. An exact match also rolls forward, so the result is
        // always later than curTime.
        String timeId = SPUtils.getInstance().getString("sp_time_zone_id", "Local");
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Local".equals(timeId) ? "GMT+8:00" : timeId));
        calendar.setTimeInMillis(curTime);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= curTime) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * A non-VIP gets one trial start. The first start marks the trial used and later starts are
     * refused. The VIP dialog and toast appear only when isNotLogin is false; in both cases the
     * float is not shown.
     */
    public final void showEasyFloat() {
        //未开通vip且已用过试用次数就不能再打开倒计时悬浮窗了
        if (VipUtils.isNotVip(mActivity) && VipUtils.isUseCountTime()) {
            if (!VipUtils.isNotLogin(mActivity)) {
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }
        // Marked before the float is shown, so the trial counts as used as soon as a start gets
        // this far.
        if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseCountTime()) {
            //记录用户已使用过试用
            VipUtils.setSpIsUseCountTime();
        }
        // endTime and the tip flag are reset on each start, so each start gets one fresh tip.
        // endTime is not recomputed while the float stays open.
        endTime = getEndTime(selHour, TimeCalculatorUtils.getCurTime());
        isShowEndTip = false;
        // Edge snapping follows the saved adsorption preference.
        boolean isAdsorb = SPUtils.getInstance().getBoolean("sp_float_windows_adsorption", false);
        // Reuses the float_time layout at the right edge, vertically centered, and keeps it
        // visible in every app state (ShowPattern.ALL_TIME). onInvokeView adjusts the layout once
        // it is inflated.
        EasyFloat.with(this)
                .setLayout(R.layout.float_time, onInvokeView)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(isAdsorb ? SidePattern.AUTO_SIDE : SidePattern.DEFAULT)
                .setLayoutChangedGravity(Gravity.END)
                .setAnimator(new DefaultAnimator())
                .show();
        updateStartBtnInfo(true);
    }

    /**
     * Reposts itself every 100 ms while the float is visible. Once the float is gone it stops
     * reposting, so closing the float ends the loop.
     */
    public Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            //悬浮窗关闭后停止计时
            if (!EasyFloat.isShow()) {
                return;
            }
            long timeLeft = endTime - TimeCalculatorUtils.getCurTime();
            floatTvEndTip.setText(TimeUtils.formatDurationTimeAll(timeLeft, false));
            //剩余时间到了结束提示的秒数，显示一次倒数
            if (!isShowEndTip && timeLeft > 0 && timeLeft <= endTimeValue * 1000L) {
                isShowEndTip = true;
                showCountDownView();
            }
            handler.postDelayed(this, 100);
        }
    };

    /**
     * 悬浮窗只显示 tv_end_tip 中的剩余时间
     */
    public OnInvokeView onInvokeView = view -> {
        view.findViewById(R.id.tv_time).setVisibility(View.GONE);
        view.findViewById(R.id.tv_cur_date).setVisibility(View.GONE);
        view.findViewById(R.id.tv_show_content).setVisibility(View.GONE);
        // Stored so that timeRunnable and later font or color picks can reach the float text.
        floatTvEndTip = view.findViewById(R.id.tv_end_tip);
        floatTvEndTip.setVisibility(View.VISIBLE);
        setFontStyle(floatTvEndTip);
        // Removing first keeps a single tick loop if the layout is invoked again, instead of two
        // runnables each reposting every 100 ms.
        handler.removeCallbacks(timeRunnable);
        handler.post(timeRunnable);
    };

    /**
     * Adds a separate non-focusable, non-touchable overlay through the application's
     * WindowManager, so it is tied to the application context rather than this activity. From
     * Android O the window type must be TYPE_APPLICATION_OVERLAY; older releases use TYPE_PHONE.
     */
    public final void showCountDownView() {
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShowCountDownView showCountDownView = new ShowCountDownView(getApplication(), wm);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        //先加到窗口，倒数结束时 ShowCountDownView 自己移除
        wm.addView(showCountDownView.getView(), params);
        showCountDownView.startCountDownAnimation();
    }

    public final void setFontStyle(TextView textView) {
        //悬浮窗未显示时没有 tv_end_tip
        if (textView == null) {
            return;
        }
        // A new Typeface is created from assets on every call; null assets gives the default
        // typeface.
        textView.setTypeface(selFontAssets == null ? null : Typeface.createFromAsset(getAssets(), selFontAssets));
        textView.setTextColor(Color.parseColor(selFontColor));
    }

    /**
     * Builds a new bottom popup on every call. The 6-column grid is filled in the view callback,
     * and a pick updates the swatch, the preview and the float text, then closes the popup.
     */
    public final void showColorPicker() {
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_color_picker)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener((view, layoutResId) -> {
                    RecyclerView rvColor = view.findViewById(R.id.rv_color);
                    rvColor.setLayoutManager(new GridLayoutManager(mActivity, 6));
                    ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(QrColorBean.getQrColorList());
                    colorPickerAdapter.setOnItemClickListener((p, colorValue) -> {
                        selFontColor = colorValue;
                        binding.ivSelColor.setBackgroundColor(Color.parseColor(selFontColor));
                        setFontStyle(binding.tvSelStyle);
                        setFontStyle(floatTvEndTip);
                        commonPopupWindow.dismiss();
                    });
                    rvColor.setAdapter(colorPickerAdapter);
                })
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.BottomInAndOutStyle)
                .create();
        // Anchored to the decor view so the popup sits at the bottom of the whole window.
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public final void updateStartBtnInfo(boolean isShowClose) {
        // True means the float is showing, so the button now closes it.
        binding.tvOpenFloat.setText(isShowClose ? "关闭倒计时悬浮窗" : "开启倒计时悬浮窗");
    }
}
