/*
 * Settings screen for a floating clock overlay: it loads saved size, alpha, date and time-offset
 * values, lets the user change them on the page or inside the overlay, and writes most of them to
 * SharedPreferences through SPUtils. Opening the overlay needs the draw-over-apps permission; with
 * it, a TimeThread starts and EasyFloat inflates the overlay, whose views onInvokeView stores in
 * fields. Background threads sleep 10 ms per turn and post codes 100, 200 and 300 to one
 * main-thread Handler, which draws the live clock, the overlay's offset preview and the page's
 * offset preview. tempProofValue is the offset being edited and proofValue the one the live clock
 * uses; confirming copies the first into the second.
 */
package com.velnovex.shijian.activities.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.slider.Slider;
import com.pelsarex.shijian.R;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.utils.InputMethodUtils;
import com.suke.widget.SwitchButton;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivitySusSettingBinding;
import com.velnovex.shijian.utils.TimeCalculatorUtils;
import com.velnovex.shijian.utils.TimeUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;
import com.velnovex.shijian.widget.MarqueeTextView;

import java.util.Date;
import java.util.Random;

/**
 * initView reads the size, alpha and offset fields that initData loads from preferences, so
 * initData has to run before initView for the sliders to start at the saved values.
 */
public class SusSettingActivity extends BaseActivity<ActivitySusSettingBinding> {
    /**
     * Passed to TimeUtils.getTime for the live clock and flipped by the overlay's tv_show_ms
     * button; it is not saved, so each new instance of the activity starts with it true.
     */
    public boolean isShowMm = true;
    /**
     * initData overwrites this from preferences, with true as the default there, so the false
     * written here is not what the overlay first shows.
     */
    public boolean isShowDate = false;

    /**
     * The overlay views below stay null until onInvokeView runs for the inflated float_time
     * layout; the handler and the setters test them before writing.
     */
    public TextView floatTvTime;
    public TextView floatTvEndTip;
    public TextView floatTvCurDate;
    public MarqueeTextView floatTvShowContent;
    public TextView floatTvCurTime;
    public TextView floatTvProofTime;

    public RelativeLayout rlFloat;

    /**
     * Kept as a fraction while the sliders work on a 0–100 scale, so a saved 0.35 shows as 35 and
     * scales text to 16 × 1.35 = 21.6.
     */
    public float floatWindowSize;//用户自定义大小
    public float floatWindowTextAlpha;//用户自定义文字透明度
    /**
     * Unlike the two values above, this one is kept on the drawable's 0–255 alpha scale, and its
     * slider uses the raw value without multiplying by 100.
     */
    public float floatWindowBgAlpha;//用户自定义悬浮窗背景透明度
    /**
     * Offset in seconds that the live clock uses; it changes only when an edit is committed
     * (confirm, setting complete, reset, or opening the overlay).
     */
    public float proofValue = 0f;//时间校对的值
    /**
     * Offset that the +1, +0.1, -1 and -0.1 buttons on the page and in the overlay edit; the
     * preview clocks show it before it is committed.
     */
    public float tempProofValue = 0f;//临时的时间校对值

    /**
     * Held so that showDialog can tell whether the permission popup is already open, and so that
     * the popup's buttons can dismiss it.
     */
    public CommonPopupWindow commonPopupWindow;
    // The tick threads of the shown floating window; each loops while it is the one named here.
    public volatile TimeThread timeThread;
    public volatile ProofTimeThread proofTimeThread;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, SusSettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sus_setting;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Both offsets start from the same saved value, so the preview and the live clock agree
        // until the user edits.
        tempProofValue = SPUtils.getInstance().getFloat("sp_time_proof_value",
                0f);
        proofValue = SPUtils.getInstance().getFloat("sp_time_proof_value",
                0f);
        isShowDate = SPUtils.getInstance().getBoolean("sp_float_windows_is_show_date",
                true);
        // A missing value gives 0, which makes the overlay's scale factor 1 + 0 = 1, the base 128
        // × 48 dp size.
        floatWindowSize = SPUtils.getInstance().getFloat("sp_float_windows_size_values",
                0f);
        floatWindowTextAlpha = SPUtils.getInstance().getFloat("sp_float_text_alpha_values",
                1f);
        floatWindowBgAlpha = SPUtils.getInstance().getFloat("sp_float_windows_alpha_values",
                255f);
        // Values above 1 are cut to 1 so that the ×100 slider value is at most 100; values below 1
        // pass through unchanged.
        if (floatWindowSize > 1) {
            floatWindowSize = 1f;
        }
        if (floatWindowTextAlpha > 1) {
            floatWindowTextAlpha = 1f;
        }
    }

    /**
     * Settings.canDrawOverlays, used by the open button, exists from API 23 (M) onward.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        // The value is set before the change listener is added, so this first setValue does not
        // call setFloatWindowSize or write to preferences.
        binding.sliderSize.setValue(floatWindowSize * 100f);
        binding.tvSize.setText(String.valueOf((int) (floatWindowSize * 100f)));
        binding.sliderSize.setLabelFormatter(value -> String.valueOf((int) value));
        binding.sliderSize.addOnChangeListener((slider, value, fromUser) -> {
            binding.tvSize.setText(String.valueOf((int) value));
            // isSave true stores the new fraction, so a slider value of 50 saves 0.5.
            setFloatWindowSize(value, true);
        });
        binding.sliderTextAlpha.setValue(floatWindowTextAlpha * 100f);
        binding.tvTextAlpha.setText(String.valueOf((int) (floatWindowTextAlpha * 100f)));
        binding.sliderTextAlpha.setLabelFormatter(value -> String.valueOf((int) value));
        binding.sliderTextAlpha.addOnChangeListener((slider, value, fromUser) -> {
            binding.tvTextAlpha.setText(String.valueOf((int) value));
            setFloatWindowTextAlpha(value);
        });
        // Raw 0–255 value here, for example 255 for an opaque background.
        binding.sliderBgAlpha.setValue(floatWindowBgAlpha);
        binding.tvBgAlpha.setText(String.valueOf((int) floatWindowBgAlpha));
        binding.sliderBgAlpha.setLabelFormatter(value -> String.valueOf((int) value));
        binding.sliderBgAlpha.addOnChangeListener((slider, value, fromUser) -> {
            binding.tvBgAlpha.setText(String.valueOf((int) value));
            setFloatWindowBgAlpha(value);
        });
        initTimeProofMode();

        // One button both opens and closes the overlay; its label comes from updateStartBtnInfo.
        binding.tvOpenFloat.setOnClickListener(view -> {
            //判断无权限请求权限
            if (!Settings.canDrawOverlays(mActivity)) {
                showDialog();
            } else {
                //判断悬浮窗状态
                if (EasyFloat.isShow()) {
                    // This path only dismisses the window. The next tick from TimeThread finds it
                    // gone and stops the thread.
                    EasyFloat.dismiss();
                    updateStartBtnInfo(false);
                } else {
                    //将临时的proofValue(校对值)赋值给全局
                    proofValue = tempProofValue;
                    SPUtils.getInstance().put("sp_time_proof_value", proofValue);
                    //启动计时器
                    timeThread = new TimeThread();
                    timeThread.start();
                    //显示
                    showEasyFloat(true);
                }
            }
        });

    }

    @SuppressLint("DefaultLocale")
    public final void initTimeProofMode() {
        //启动线程
        new ProofTimeThread(false).start();
        // Positive values get a leading "+", others show their own sign: 1.5 gives "+1.5", -0.5
        // gives "-0.5", 0 gives "0.0".
        binding.tvProofValue.setText(tempProofValue > 0 ?
                ("+" + String.format("%.1f", tempProofValue)) :
                String.format("%.1f", tempProofValue));
        binding.tvShowProofValue.setText(tempProofValue > 0 ?
                ("+" + String.format("%.1f", tempProofValue)) :
                String.format("%.1f", tempProofValue));
        // Whole-second step; like the other three step buttons it leaves preferences alone, so
        // leaving the page without confirming drops the change.
        binding.tvAddSecond.setOnClickListener(view -> {
            tempProofValue += 1;
            binding.tvProofValue.setText((tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue)));
            binding.tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        binding.tvAddZeroPointOneSecond.setOnClickListener(view -> {
            // Repeated 0.1 steps add float rounding error, but the one-decimal display hides it.
            // The ms offset is rounded, so 0.3 stays 300 ms.
            tempProofValue += 0.1;
            binding.tvProofValue.setText((tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue)));
            binding.tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        binding.tvReduceSecond.setOnClickListener(view -> {
            tempProofValue -= 1;
            binding.tvProofValue.setText((tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue)));
            binding.tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        binding.tvReduceZeroPointOneSecond.setOnClickListener(view -> {
            // Subtracting can go below zero; a value of -0.3 is shown as "-0.3" with no "+".
            tempProofValue -= 0.1;
            binding.tvProofValue.setText((tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue)));
            binding.tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        // Commits the edited offset, so the live clock picks it up on its next 100 tick.
        binding.tvConfirmCalibration.setOnClickListener(view -> {
            //如果点击了校准（代表用户的确想要进行校准操作了）保存值
            proofValue = tempProofValue;
            SPUtils.getInstance().put("sp_time_proof_value", proofValue);
            ToastUtils.showShort("校对成功！");
        });
        // Clears both offsets and the saved value, unlike the overlay's reset button, which clears
        // only tempProofValue.
        binding.tvReset.setOnClickListener(view -> {
            proofValue = 0f;
            tempProofValue = 0f;
            binding.tvProofValue.setText("0.0");
            binding.tvShowProofValue.setText("0.0");
            SPUtils.getInstance().put("sp_time_proof_value", 0f);
            ToastUtils.showShort("已重置为默认时间");
        });
    }

    /**
     * The overlay can be closed from its own close button while this page is in the background, or
     * the user can come back from the permission screen, so the button label is refreshed on each
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新按钮状态信息
        updateStartBtnInfo(EasyFloat.isShow());
    }


    /**
     * Feeds code 100 to the handler to redraw the live clock.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            // This loop ends once a newer thread is started or the handler finds the window gone,
            // so one 10 ms message source posts to handler at a time.
            do {
                try {
                    // A 10 ms pause gives about 100 ticks a second, enough for the millisecond
                    // display to change visibly.
                    Thread.sleep(10);
                    // The message is sent from this background thread; the handler runs it on the
                    // main thread, where views may be touched.
                    Message msg = new Message();
                    msg.what = 100;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (timeThread == this);
        }
    }

    /**
     * One class serves both previews; the constructor flag picks which one and how the loop ends.
     */
    public class ProofTimeThread extends Thread {
        public boolean isSusTime;

        public ProofTimeThread(boolean isSusTime) {
            this.isSusTime = isSusTime;
        }

        @Override
        public void run() {
            // isSusTime chooses the message code and the end: 200 updates the floating window
            // preview until that window's thread is replaced or gone, like TimeThread, and 300
            // updates this page's preview until the page is destroyed.
            do {
                try {
                    Thread.sleep(10);
                    Message msg = new Message();
                    // Only two message codes come from this class; code 100 comes from TimeThread
                    // alone.
                    msg.what = isSusTime ? 200 : 300;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (isSusTime ? proofTimeThread == this : !isDestroyed());
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so all three cases run where view updates are allowed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://悬浮窗上的时间
                    // The window can be dismissed from the overlay's close button or the page
                    // button; either way the next tick takes the else branch.
                    if (EasyFloat.isShow() && floatTvTime != null) {
                        long curTime = TimeCalculatorUtils.getCurTime();
                        // Seconds become whole milliseconds, for example 1.2 s gives 1200, passed
                        // with the current time and the ms flag to TimeUtils.getTime.
                        long proofTime = Math.round(proofValue * 1000);
                        floatTvTime.setText(TimeUtils.getTime(isShowMm, proofTime, curTime));
                    } else {
                        // Clearing the field is what ends TimeThread, whose loop runs only while
                        // it is the thread held here.
                        timeThread = null;
                    }
                    break;
                case 200://悬浮窗的显示场景
                    if (EasyFloat.isShow() && floatTvCurTime != null && floatTvProofTime != null) {
                        long curTime = TimeCalculatorUtils.getCurTime();
                        // Uses the unconfirmed offset so that the overlay's two preview clocks
                        // show what confirming would do.
                        long proofTime = Math.round(tempProofValue * 1000);
                        // An offset of 0 gives the reference clock, shown next to the adjusted one
                        // for comparison.
                        floatTvCurTime.setText(TimeUtils.getTime(true, 0, curTime));
                        floatTvProofTime.setText(TimeUtils.getTime(true, proofTime, curTime));
                    } else {
                        // Ends the overlay's ProofTimeThread the same way code 100 ends
                        // TimeThread.
                        proofTimeThread = null;
                    }
                    break;
                case 300://页面上的自定义时间在显示
                    // The binding is checked before it is written.
                    if (binding != null) {
                        // The page preview also uses tempProofValue, so edits made in the overlay
                        // show here at once.
                        long curTime = TimeCalculatorUtils.getCurTime();
                        long proofTime = Math.round(tempProofValue * 1000);
                        binding.tvCurTime.setText(TimeUtils.getTime(true, 0, curTime));
                        binding.tvProofTime.setText(TimeUtils.getTime(true, proofTime, curTime));
                    }
                    break;
            }
        }
    };

    /**
     * isSusTime picks which trial flag applies. A non-VIP user whose trial is used up gets no
     * overlay, with a VIP dialog and toast only when logged in. A non-VIP user on a first use has
     * the trial marked as used before the overlay is shown.
     */
    public final void showEasyFloat(boolean isSusTime) {
        //未开通vip且已用过试用次数就不能再打开悬浮窗了
        if (isSusTime) {
            if (VipUtils.isNotVip(mActivity) && VipUtils.isUseSusTime()) {
                if (!VipUtils.isNotLogin(mActivity)) {
                    //显示vip对话框
                    VipUtils.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseSusTime()) {
                //记录用户已使用过试用
                VipUtils.setSpIsUseSusTime();
            }
        } else {
            LogUtils.w(">>>走了这边");
            if (VipUtils.isNotVip(mActivity) && VipUtils.isUseCountTime()) {
                if (!VipUtils.isNotLogin(mActivity)) {
                    //显示vip对话框
                    VipUtils.showVipDialog(mActivity);
                    ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                }
                return;
            }
            if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseCountTime()) {
                //记录用户已使用过试用
                VipUtils.setSpIsUseCountTime();
            }
        }
        // The adsorption preference, false by default, chooses whether the overlay snaps to a
        // screen side.
        boolean isAdsorb = SPUtils.getInstance().getBoolean("sp_float_windows_adsorption",
                false);
        // EasyFloat inflates float_time and passes its root to onInvokeView, which fills the
        // overlay view fields before the live clock can draw.
        EasyFloat.with(this)
                .setLayout(R.layout.float_time, onInvokeView)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .setShowPattern(ShowPattern.ALL_TIME)//全局显示
                .setSidePattern(isAdsorb ? SidePattern.AUTO_SIDE : SidePattern.DEFAULT)
                .setLayoutChangedGravity(Gravity.END)
                .setAnimator(new DefaultAnimator())
                .show();
        //更新按钮状态信息
        updateStartBtnInfo(true);
    }

    /**
     * Runs once per overlay creation: it stores the overlay views in fields, applies saved
     * styling, and wires the overlay's buttons, sliders, text editor and offset controls to the
     * same setters and fields the page uses.
     */
    public OnInvokeView onInvokeView = view -> {
        TextView tvShowMs = view.findViewById(R.id.tv_show_ms);
        TextView tvShowDate = view.findViewById(R.id.tv_show_date);
        TextView tvTabSize = view.findViewById(R.id.tv_tab_size);
        TextView tvTabAlpha = view.findViewById(R.id.tv_tab_alpha);
        TextView tvFloatSize = view.findViewById(R.id.tv_float_size);
        TextView tvTextAlpha = view.findViewById(R.id.tv_text_alpha);
        TextView tvBgAlpha = view.findViewById(R.id.tv_bg_alpha);
        TextView tvSettingComplete = view.findViewById(R.id.tv_setting_complete);
        TextView tvSetTextComplete = view.findViewById(R.id.tv_set_text_complete);
        EditText etShowText = view.findViewById(R.id.et_show_text);
        SwitchButton switchTextShow = view.findViewById(R.id.switch_text_show);
        LinearLayout llSetting = view.findViewById(R.id.ll_setting);
        LinearLayout llSettingPage = view.findViewById(R.id.ll_setting_page);
        LinearLayout llSettingProof = view.findViewById(R.id.ll_setting_proof);
        LinearLayout llSettingAlpha = view.findViewById(R.id.ll_setting_alpha);
        LinearLayout llTextPage = view.findViewById(R.id.ll_text_page);

        Slider sliderFloatSize = view.findViewById(R.id.slider_float_size);
        Slider sliderTextAlpha = view.findViewById(R.id.slider_text_alpha);
        Slider sliderBgAlpha = view.findViewById(R.id.slider_bg_alpha);

        // These assignments are what let handler code 100 and the size and alpha setters reach the
        // overlay.
        rlFloat = view.findViewById(R.id.rl_float);
        floatTvTime = view.findViewById(R.id.tv_time);
        floatTvEndTip = view.findViewById(R.id.tv_end_tip);
        floatTvCurDate = view.findViewById(R.id.tv_cur_date);
        floatTvShowContent = view.findViewById(R.id.tv_show_content);

        // Called after the fields above are set, since setFontAssets skips any view that is still
        // null.
        setFontAssets();
        // Reapplies the saved size and alphas 350 ms later; the values come from the fields, so
        // saving writes back the same numbers, for example 0.35 → 35 → 0.35.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setFloatWindowSize(floatWindowSize * 100f, true);
                setFloatWindowBgAlpha(floatWindowBgAlpha);
                setFloatWindowTextAlpha(floatWindowTextAlpha * 100f);
            }
        }, 350);

        // The date line is filled once, when the overlay is created, and is not refreshed by the
        // tick threads.
        String week = TimeUtils.getWeek(TimeCalculatorUtils.getCurTime());
        String date = com.blankj.utilcode.util.TimeUtils.date2String(new Date(), "yyyy-MM-dd");
        floatTvCurDate.setText(date + " \n " + week);

        // Fallback content when nothing is saved; the text editor below also saves it when its
        // field is emptied.
        String defText = getString(R.string.window_default_content);
        String showTextContent = SPUtils.getInstance().getString("sp_float_windows_show_text_content",
                defText);
        //开启跑马灯效果
        floatTvShowContent.setText(showTextContent);
        floatTvShowContent.setSelected(true);

        // Tapping the content, the clock or the date opens the settings bar.
        view.findViewById(R.id.tv_show_content).setOnClickListener(v -> llSetting.setVisibility(View.VISIBLE));
        view.findViewById(R.id.tv_time).setOnClickListener(v -> llSetting.setVisibility(View.VISIBLE));
        view.findViewById(R.id.tv_cur_date).setOnClickListener(v -> llSetting.setVisibility(View.VISIBLE));
        view.findViewById(R.id.tv_setting).setOnClickListener(v -> {
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.VISIBLE);
        });
        view.findViewById(R.id.tv_text).setOnClickListener(v -> {
            llTextPage.setVisibility(View.VISIBLE);
            llSettingPage.setVisibility(View.GONE);
        });
        // Flips the millisecond flag read by the next 100 tick; the label names the action the
        // next tap will take.
        tvShowMs.setOnClickListener(view1 -> {
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.GONE);
            isShowMm = !isShowMm;
            //切换tv数据显示
            if (isShowMm) {
                tvShowMs.setText("精确到秒");
                tvShowMs.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_float_av_timer_24), null, null);
            } else {
                tvShowMs.setText("精确毫秒");
                tvShowMs.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_float_timer_24), null, null);
            }
        });

        //默认isShowDate值为true就不隐藏 那么文字呈现“隐藏日期”
        isShowDate(tvShowDate);
        // The initial state was applied just before by isShowDate; each tap flips it, updates
        // label and date visibility, and saves the choice.
        tvShowDate.setOnClickListener(view1 -> {
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.GONE);
            isShowDate = !isShowDate;
            //切换tv数据显示
            isShowDate(tvShowDate);
            //保存是否显示日期操作
            SPUtils.getInstance().put("sp_float_windows_is_show_date", isShowDate);
        });

        //关闭时间悬浮窗
        view.findViewById(R.id.tv_close).setOnClickListener(v -> EasyFloat.dismiss());
        //收起设置栏目
        view.findViewById(R.id.tv_retract).setOnClickListener(v -> {
            // Retracting hides the bar and both of its pages, so the next open starts with neither
            // page shown.
            llSetting.setVisibility(View.GONE);
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.GONE);
        });


        //时间校对模式设置
        initSusTimeProofMode(view);

        // The two tabs show one panel and hide the other.
        tvTabSize.setOnClickListener(v -> {
            llSettingProof.setVisibility(View.VISIBLE);
            llSettingAlpha.setVisibility(View.GONE);
        });
        tvTabAlpha.setOnClickListener(v -> {
            llSettingProof.setVisibility(View.GONE);
            llSettingAlpha.setVisibility(View.VISIBLE);
        });

        // These overlay sliders call the same setters as the page sliders, so either one changes
        // the same fields and saved values.
        sliderFloatSize.setValue(floatWindowSize * 100f);
        tvFloatSize.setText(String.valueOf((int) (floatWindowSize * 100f)));
        sliderFloatSize.addOnChangeListener((slider, value, fromUser) -> {
            tvFloatSize.setText(String.valueOf((int) value));
            setFloatWindowSize(value, true);
        });
        sliderTextAlpha.setValue(floatWindowTextAlpha * 100f);
        tvTextAlpha.setText(String.valueOf((int) (floatWindowTextAlpha * 100f)));
        sliderTextAlpha.addOnChangeListener((slider, value, fromUser) -> {
            tvTextAlpha.setText(String.valueOf((int) value));
            setFloatWindowTextAlpha(value);
        });
        sliderBgAlpha.setValue(floatWindowBgAlpha);
        // Like the page slider, this label shows the int form, for example "255".
        tvBgAlpha.setText(String.valueOf((int) floatWindowBgAlpha));
        // The cast drops the fraction, so a slider value of 127.6 is applied and saved as 127.
        sliderBgAlpha.addOnChangeListener((slider, value, fromUser) -> {
            tvBgAlpha.setText(String.valueOf((int) value));
            setFloatWindowBgAlpha((int) value);
        });

        // The content line is shown by default; the switch hides it and saves the choice.
        boolean isShow = SPUtils.getInstance().getBoolean("sp_float_windows_is_show_text",
                true);
        switchTextShow.setChecked(isShow);
        floatTvShowContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        switchTextShow.setOnCheckedChangeListener((view1, isChecked) -> {
            floatTvShowContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            //保存是否显示文字
            SPUtils.getInstance().put("sp_float_windows_is_show_text", isChecked);
        });
        // When the saved text equals the default, the editor is left blank, so the user sees an
        // empty field rather than the placeholder content.
        String text = SPUtils.getInstance().getString("sp_float_windows_show_text_content",
                defText);
        etShowText.setText(text);
        if (etShowText.getText().toString().equals(defText)) {
            // The watcher is added only after this line, so blanking here does not write anything
            // back.
            etShowText.setText("");
        }

        // Focus opens or closes the soft keyboard through EasyFloat's InputMethodUtils.
        etShowText.setOnFocusChangeListener((view1, b) -> {
            if (b) {// 此处为得到焦点时的处理内容
                //开启键盘
                InputMethodUtils.openInputMethod(etShowText);
            } else {// 此处为失去焦点时的处理内容
                //关闭键盘
                InputMethodUtils.closedInputMethod();
            }
        });
        etShowText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates the overlay line and saves at once; an emptied field saves the
                // default text, which the check above blanks again next time.
                if (!TextUtils.isEmpty(s)) {
                    floatTvShowContent.setText(s.toString());
                    SPUtils.getInstance().put("sp_float_windows_show_text_content",
                            s.toString());
                } else {
                    floatTvShowContent.setText(defText);
                    SPUtils.getInstance().put("sp_float_windows_show_text_content",
                            defText);
                }
            }
        });

        // Commits the overlay's edited offset, saves it, and copies it to the page's labels.
        tvSettingComplete.setOnClickListener(view1 -> {
            llSettingPage.setVisibility(View.GONE);
            llTextPage.setVisibility(View.GONE);
            //如果点击了校准（代表用户的确想要进行校准操作了）保存值
            proofValue = tempProofValue;
            SPUtils.getInstance().put("sp_time_proof_value", proofValue);
            LogUtils.w(">>>拿到bing" + binding);
            //页面上同步显示时间校对值
            if (binding != null) {
                binding.tvProofValue.setText(proofValue > 0 ?
                        ("+" + String.format("%.1f", proofValue)) :
                        String.format("%.1f", proofValue));
                binding.tvShowProofValue.setText(proofValue > 0 ?
                        ("+" + String.format("%.1f", proofValue)) :
                        String.format("%.1f", proofValue));
            }
            ToastUtils.showShort("设置成功！");
        });

        // After 600 ms the size is set again with a small random change and isSave false, so only
        // the layout changes: 0.35 becomes 35 plus up to 1, giving a fraction between 0.35 and
        // 0.36, while 100 becomes 99 to 100.
        tvSetTextComplete.setOnClickListener(view1 -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float size = floatWindowSize * 100f;
                    Random random=new Random();
                    float value;
                    if(size < 99){
                        value=size + random.nextFloat();
                    }else{
                        value=size - random.nextFloat();
                    }
                    LogUtils.w(">>>" + value);
                    setFloatWindowSize(value, false);
                }
            }, 600);
            llSettingPage.setVisibility(View.GONE);
            llTextPage.setVisibility(View.GONE);
        });
    };


    /**
     * Shows or hides the overlay date and sets the label to the opposite action; floatTvCurDate
     * must already be set, which onInvokeView does before calling this.
     */
    public final void isShowDate(TextView tvShowDate) {
        if (isShowDate) {
            tvShowDate.setText("隐藏日期");
            floatTvCurDate.setVisibility(View.VISIBLE);
            tvShowDate.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.ic_float_hide_calendar_today_24), null, null);
        } else {
            tvShowDate.setText("显示日期");
            floatTvCurDate.setVisibility(View.GONE);
            tvShowDate.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(R.drawable.ic_float_show_calendar_month_24), null, null);
        }
    }

    /**
     * Stores the overlay's two preview clocks before starting the ProofTimeThread, so its first
     * 200 tick finds them; a new thread assigned to the field makes any older one stop.
     */
    public final void initSusTimeProofMode(View view) {
        //显示当前时间
        floatTvCurTime = view.findViewById(R.id.tv_cur_time);
        //时间校对显示时间
        floatTvProofTime = view.findViewById(R.id.tv_proof_time);
        TextView tvProofValue = view.findViewById(R.id.tv_proof_value);
        TextView tvShowProofValue = view.findViewById(R.id.tv_show_proof_value);
        TextView tvResetTime = view.findViewById(R.id.tv_reset_time);
        TextView tvAddSecond = view.findViewById(R.id.tv_add_second);
        TextView tvAddZeroPointOneSecond = view.findViewById(R.id.tv_add_zero_point_one_second);
        TextView tvReduceSecond = view.findViewById(R.id.tv_reduce_second);
        TextView tvReduceZeroPointOneSecond = view.findViewById(R.id.tv_reduce_zero_point_one_second);
        tvProofValue.setText(tempProofValue > 0 ?
                ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", tempProofValue));
        tvShowProofValue.setText(tempProofValue > 0 ?
                ("+" + String.format("%.1f", tempProofValue)) :
                String.format("%.1f", tempProofValue));

        // These step buttons edit the same tempProofValue as the page buttons, so the page preview
        // follows overlay edits.
        tvAddSecond.setOnClickListener(v -> {
            tempProofValue += 1;
            tvProofValue.setText((tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue)));
            tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        tvAddZeroPointOneSecond.setOnClickListener(view1 -> {
            tempProofValue += 0.1;
            tvProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
            tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        tvReduceSecond.setOnClickListener(view1 -> {
            tempProofValue -= 1;
            tvProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
            tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        tvReduceZeroPointOneSecond.setOnClickListener(view1 -> {
            tempProofValue -= 0.1;
            tvProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
            tvShowProofValue.setText(tempProofValue > 0 ?
                    ("+" + String.format("%.1f", tempProofValue)) :
                    String.format("%.1f", tempProofValue));
        });
        // Clears only the edited value; proofValue and the saved offset stay until setting
        // complete is tapped. String.valueOf(0f) gives "0.0", matching the other labels.
        tvResetTime.setOnClickListener(view1 -> {
            tempProofValue = 0;
            tvProofValue.setText(String.valueOf(0f));
            tvShowProofValue.setText(String.valueOf(tempProofValue));
        });
        //启动线程
        proofTimeThread = new ProofTimeThread(true);
        proofTimeThread.start();
    }

    /**
     * 设置字体的字样
     */
    public final void setFontAssets() {
        String fontAssets = SPUtils.getInstance().getString("sp_time_style_font_assets",
                null);
        String timeStyleColorContent = SPUtils.getInstance().getString("sp_time_style_font_color",
                "#FFFFFF");
        //用户自定义跑马灯文字获取并设置颜色
        if (floatTvShowContent != null) {
            // A saved color string that Color.parseColor cannot read throws
            // IllegalArgumentException; the default is white.
            floatTvShowContent.setTextColor(Color.parseColor(timeStyleColorContent));
        }
        if (fontAssets != null) {
            // The path is looked up inside the app's assets folder.
            Typeface typeFace = Typeface.createFromAsset(mActivity.getAssets(), fontAssets);
            if (floatTvTime != null) {
                floatTvTime.setTypeface(typeFace);
                floatTvTime.setTextColor(Color.parseColor(timeStyleColorContent));
            }
            if (floatTvCurDate != null) {
                floatTvCurDate.setTypeface(typeFace);
                floatTvCurDate.setTextColor(Color.parseColor(timeStyleColorContent));
            }
        } else {
            if (floatTvTime != null) {
                floatTvTime.setTypeface(null);
                floatTvTime.setTextColor(Color.parseColor(timeStyleColorContent));
            }
            if (floatTvCurDate != null) {
                floatTvCurDate.setTypeface(null);
                floatTvCurDate.setTextColor(Color.parseColor(timeStyleColorContent));
            }
        }
    }

    /**
     * value is on the 0–100 slider scale and gives the factor 1 + value/100: 50 gives 1.5, so each
     * of the four views becomes 192 × 72 dp with 24 sp text. isSave controls whether the field and
     * saved value change.
     */
    public final void setFloatWindowSize(float value, boolean isSave) {
        float floatWindowSizeTemp = value / 100f;
        // The floating window views exist only after onInvokeView has run. Before that only the
        // saved size changes (when isSave is true).
        if (floatTvTime != null && floatTvCurDate != null && floatTvShowContent != null) {
            ViewGroup.LayoutParams layoutParams = floatTvTime.getLayoutParams();
            // ConvertUtils.dp2px turns the dp size into pixels for LayoutParams, which take
            // pixels.
            layoutParams.width = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 128);
            layoutParams.height = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 48);
            floatTvTime.setTextSize(16 * (1 + floatWindowSizeTemp));
            floatTvTime.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = floatTvCurDate.getLayoutParams();
            layoutParams1.width = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 128);
            layoutParams1.height = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 48);
            floatTvCurDate.setTextSize(16 * (1 + floatWindowSizeTemp));
            floatTvCurDate.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = floatTvShowContent.getLayoutParams();
            layoutParams2.width = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 128);
            layoutParams2.height = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 48);
            floatTvShowContent.setTextSize(16 * (1 + floatWindowSizeTemp));
            floatTvShowContent.setLayoutParams(layoutParams2);

            // floatTvEndTip is not in the null check above; it is set in the same onInvokeView
            // pass as the three views that are checked.
            ViewGroup.LayoutParams layoutParams3 = floatTvEndTip.getLayoutParams();
            layoutParams3.width = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 128);
            layoutParams3.height = ConvertUtils.dp2px((1 + floatWindowSizeTemp) * 48);
            floatTvEndTip.setTextSize(16 * (1 + floatWindowSizeTemp));
            floatTvEndTip.setLayoutParams(layoutParams3);
        }
        if (isSave) {
            floatWindowSize = floatWindowSizeTemp;
            SPUtils.getInstance().put("sp_float_windows_size_values",
                    floatWindowSize);
        }
    }

    /**
     * value is on the 0–100 scale: 80 gives 0.8, applied to the clock, date and content views and
     * saved even when the overlay is not showing.
     */
    public final void setFloatWindowTextAlpha(float value) {
        floatWindowTextAlpha = value / 100f;
        if (floatTvTime != null) {
            floatTvTime.setAlpha(floatWindowTextAlpha);
            floatTvCurDate.setAlpha(floatWindowTextAlpha);
            floatTvShowContent.setAlpha(floatWindowTextAlpha);
        }
        SPUtils.getInstance().put("sp_float_text_alpha_values",
                floatWindowTextAlpha);
    }

    /**
     * value is on the 0–255 scale and goes straight to the background drawable's alpha, so 128 is
     * about half transparent; it is saved whether or not the overlay exists.
     */
    public final void setFloatWindowBgAlpha(float value) {
        floatWindowBgAlpha = value;
        if (rlFloat != null) {
            rlFloat.getBackground().setAlpha((int) floatWindowBgAlpha);
        }
        SPUtils.getInstance().put("sp_float_windows_alpha_values", floatWindowBgAlpha);
    }

    /**
     * The label names the action the next tap of the open button will take.
     */
    public final void updateStartBtnInfo(boolean isShowClose) {
        binding.tvOpenFloat.setText(
                isShowClose ? "关闭时间悬浮窗" : "开启时间悬浮窗"
        );
    }

    /**
     * Returns early while a popup is showing, so repeated taps without the permission do not stack
     * popups.
     */
    public final void showDialog() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_show_permission_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new PermissionPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Fills the permission popup: a tip image, HTML text from resources, and buttons that either
     * open the system overlay-permission screen or dismiss with a toast.
     */
    public class PermissionPopup implements CommonPopupWindow.ViewInterface {

        @Override
        public void getChildView(View view, int layoutResId) {
            ImageView ivTip = view.findViewById(R.id.iv_tip);
            Glide.with(mActivity).load(R.mipmap.permission_tip).into(ivTip);
            TextView tvInfo = view.findViewById(R.id.tv_info);
            tvInfo.setText(Html.fromHtml(getString(R.string.overlay_permission_tip)));
            View tvAgree = view.findViewById(R.id.tv_agree);
            tvAgree.setOnClickListener(view1 -> {
                // The package: URI opens the overlay permission page for this app; when the user
                // returns, onResume refreshes the button, and the permission is checked again on
                // the next tap.
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                startActivityForResult(intent, 0);
                commonPopupWindow.dismiss();
            });
            View tvRefuse = view.findViewById(R.id.tv_refuse);
            // Refusing only closes the popup and warns; the next tap of the open button shows it
            // again.
            tvRefuse.setOnClickListener(view1 -> {
                commonPopupWindow.dismiss();
                ToastUtils.showShort("未获取权限该功能将无法正常使用");
            });
        }
    }
}
