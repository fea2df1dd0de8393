/*
 * Runs the home screen: an in-page clock that a self-rescheduling handler refreshes, shortcut rows
 * that open other screens, and a switch that opens a floating clock window through EasyFloat once
 * overlay permission and the VIP trial check allow it. onResume reloads the saved offset, size,
 * alphas, date flag and font from SPUtils into fields. The floating layout's setup lambda, its
 * sliders and the setters then read those fields and write changes back. Two background threads
 * post messages 100 and 200 to a main-thread handler, which draws the floating clock and the proof
 * preview. Each thread loops only while its field still names it, and the handler clears that
 * field once the window is gone.
 */
package com.velnovex.shijian.fragment;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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
import com.velnovex.shijian.activities.common.AlarmClockActivity;
import com.velnovex.shijian.activities.common.SusCountdownActivity;
import com.velnovex.shijian.activities.common.SusSettingActivity;
import com.velnovex.shijian.activities.common.TimeStyleActivity;
import com.velnovex.shijian.activities.common.TimekeeperActivity;
import com.velnovex.shijian.activities.crop.ImgCropActivity;
import com.velnovex.shijian.activities.qrcode.QRCodeActivity;
import com.velnovex.shijian.activities.splicing.SplicingActivity;
import com.velnovex.shijian.base.BaseFragment;
import com.velnovex.shijian.databinding.FragmentHomeBinding;
import com.velnovex.shijian.utils.StatusBarUtils;
import com.velnovex.shijian.utils.TimeCalculatorUtils;
import com.velnovex.shijian.utils.TimeUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;
import com.velnovex.shijian.widget.MarqueeTextView;

import java.util.Date;
import java.util.Random;

/**
 * Binds fragment_home through BaseFragment, which supplies the binding and mActivity fields used
 * throughout.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
    /************************下面是悬浮时钟使用到的属性***********************/
    //悬浮窗是否显示时分秒
    private boolean isShowMm = true; //默认显示时分秒
    //悬浮窗是否显示日期
    private boolean isShowDate = false; //默认不显示日期
    //显示字体的颜色
    private String fontColor;
    //字体的路径地址
    private String fontAssets;
    //悬浮窗大小的比例 保存的时候是0.0-1.0这个范围
    private float floatWindowSize;

    //设置悬浮窗 字体合展示的文本 文本透明度
    // 不同于悬浮窗背景透明度
    private float floatWindowTextAlpha;

    //设置悬浮窗背景的透明度 这里的0.0-255.0就是越大越清晰 越小越透明
    private float floatWindowBgAlpha;

    /**
     * Applied clock offset in seconds, loaded from sp_time_proof_value in onResume; message 100
     * adds it to the floating clock after rounding to milliseconds.
     */
    private float proofValue = 0;
    /**
     * Offset being edited in the proof panel: the plus and minus buttons change it and message 200
     * previews it, but only the settings complete button copies it into proofValue and saves it.
     */
    private float tempProofValue = 0;

    // The tick threads of the shown floating window; each loops while it is the one named here.
    private volatile TimeThread timeThread;
    private volatile ProofTimeThread proofTimeThread;

    /**
     * Views of the current floating layout, filled in by onInvokeView and initSusTimeProofMode;
     * they stay null until the window is first built, which is why the setters and setFontAssets
     * check them.
     */
    private TextView floatTvTime;
    private TextView floatTvCurTime;
    private TextView floatTvProofTime;
    private TextView floatTvCurDate;
    private MarqueeTextView floatTvShowContent;
    private RelativeLayout rlFloat;

    /**
     * Set when the user leaves for the overlay permission page; onResume clears it and then shows
     * the window or turns the switch off, and while it is set the tip's dismiss listener leaves
     * the switch alone.
     */
    private boolean isGoToSet;

    /**
     * Drives the in-page clock: each message 100 writes both time parts and then posts another 100
     * after 10 ms, so the single send in initView keeps the chain going. binding is checked
     * because the chain keeps rescheduling whether or not the view exists.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (binding != null) {
                    binding.tvTimeHms.setText(TimeUtils.getTimePart(false, TimeCalculatorUtils.getCurTime()));
                    binding.tvTimeSs.setText(TimeUtils.getTimePart(true, TimeCalculatorUtils.getCurTime()));
                }
                mHandler.sendEmptyMessageDelayed(100, 10);
            }
        }
    };

    @SuppressLint("DefaultLocale")
    private OnInvokeView onInvokeView = view -> {

        //实际悬浮窗界面 控件部分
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

        rlFloat = view.findViewById(R.id.rl_float);
        floatTvTime = view.findViewById(R.id.tv_time);
        floatTvCurDate = view.findViewById(R.id.tv_cur_date);
        floatTvShowContent = view.findViewById(R.id.tv_show_content);

        // Runs after the three views above are found, since setFontAssets skips any view that is
        // still null.
        setFontAssets();
        //延迟后按保存的比例恢复悬浮窗尺寸和透明度
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Size and text alpha are stored as fractions 0..1 but the setters take slider
                // values 0..100, so 0.25 is passed as 25 and divided back to 0.25 when saved;
                // background alpha is kept in 0..255 and passed unchanged.
                setFloatWindowSize(floatWindowSize * 100,true);
                setFloatWindowBgAlpha(floatWindowBgAlpha);
                setFloatWindowTextAlpha(floatWindowTextAlpha * 100);
            }
        }, 350);

        // The date and weekday are set once when the layout is built; neither handler message
        // updates this view.
        String week = TimeUtils.getWeek(TimeCalculatorUtils.getCurTime());
        String date = com.blankj.utilcode.util.TimeUtils.date2String(new Date(), "yyyy-MM-dd");
        floatTvCurDate.setText(date + " \n " + week);

        String contentText = getString(R.string.window_default_content);
        // Shows the saved scrolling text, or the default string resource when nothing has been
        // saved.
        floatTvShowContent.setText(SPUtils.getInstance().getString("sp_float_windows_show_text_content", contentText));
        //设置文本选中状态
        floatTvShowContent.setSelected(true);
        // Tapping the time, date or scrolling text opens the settings bar; the retract button
        // hides it together with both sub-pages.
        view.findViewById(R.id.tv_show_content).setOnClickListener(v -> {
            llSetting.setVisibility(View.VISIBLE);
        });
        view.findViewById(R.id.tv_time).setOnClickListener(v -> {
            llSetting.setVisibility(View.VISIBLE);
        });
        view.findViewById(R.id.tv_cur_date).setOnClickListener(v -> {
            llSetting.setVisibility(View.VISIBLE);
        });
        // The settings and text tabs show one sub-page and hide the other.
        view.findViewById(R.id.tv_setting).setOnClickListener(v -> {
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.VISIBLE);
        });
        view.findViewById(R.id.tv_text).setOnClickListener(v -> {
            llTextPage.setVisibility(View.VISIBLE);
            llSettingPage.setVisibility(View.GONE);
        });
        //切换精确到秒/精确毫秒
        tvShowMs.setOnClickListener(v -> {
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.GONE);
            // isShowMm is passed to TimeUtils.getTime on the next message 100; it is not saved, so
            // it keeps its value only while this fragment instance lives.
            isShowMm = !isShowMm;
            if (isShowMm) {
                tvShowMs.setText("精确到秒");
                tvShowMs.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_av_timer_24), null, null);
            } else {
                tvShowMs.setText("精确毫秒");
                tvShowMs.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_timer_24), null, null);
            }
        });
        //显示日期
        isShowDate(tvShowDate);
        // isShowDate was loaded in onResume with true as the default when nothing is saved, so the
        // field's initial false is replaced before this layout is built.
        tvShowDate.setOnClickListener(v -> {
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.GONE);
            isShowDate = !isShowDate;
            //更新按钮和日期的显示状态
            isShowDate(tvShowDate);
            //记住按钮状态
            SPUtils.getInstance().put("sp_float_windows_is_show_date", isShowDate);
        });
        //关闭悬浮窗
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            // After dismissal EasyFloat reports no window, so the handler clears both thread
            // fields on their next message and the threads end.
            EasyFloat.dismiss();
        });
        //收起悬浮窗
        view.findViewById(R.id.tv_retract).setOnClickListener(v -> {
            llSetting.setVisibility(View.GONE);
            llTextPage.setVisibility(View.GONE);
            llSettingPage.setVisibility(View.GONE);
        });

        // Captures the proof views and starts a fresh ProofTimeThread each time the layout is
        // built.
        initSusTimeProofMode(view);

        // The size and alpha tabs switch between the proof panel and the alpha panel.
        tvTabSize.setOnClickListener(v -> {
            llSettingProof.setVisibility(View.VISIBLE);
            llSettingAlpha.setVisibility(View.GONE);
        });
        tvTabAlpha.setOnClickListener(v -> {
            llSettingProof.setVisibility(View.GONE);
            llSettingAlpha.setVisibility(View.VISIBLE);
        });

        // Converts the stored fraction to the slider's 0..100 range, for example 0.257 shows the
        // slider at 25.7 with label 25. The value is set before the listener is added, so
        // restoring it does not trigger a save.
        sliderFloatSize.setValue(floatWindowSize * 100);
        tvFloatSize.setText(String.valueOf((int) (floatWindowSize * 100)));
        sliderFloatSize.addOnChangeListener((slider, value, fromUser) -> {
            tvFloatSize.setText(String.valueOf((int) value));
            setFloatWindowSize(value,true);
        });

        sliderTextAlpha.setValue(floatWindowTextAlpha * 100);
        tvTextAlpha.setText(String.valueOf((int) (floatWindowTextAlpha * 100)));
        // Slider values 0..100 become 0..1 in setFloatWindowTextAlpha, which applies and saves
        // them.
        sliderTextAlpha.addOnChangeListener((slider, value, fromUser) -> {
            tvTextAlpha.setText(String.valueOf((int) (value)));
            setFloatWindowTextAlpha(value);
        });

        // This slider works directly in 0..255, unlike the other two, which use 0..100. The label
        // shows it as an int, such as "255".
        sliderBgAlpha.setValue(floatWindowBgAlpha);
        tvBgAlpha.setText(String.valueOf((int) floatWindowBgAlpha));
        // The value is cast to an int before it is passed, so the stored background alpha is a
        // whole number such as 128.
        sliderBgAlpha.addOnChangeListener((slider, value, fromUser) -> {
            int integerValue = (int) value;
            tvBgAlpha.setText(String.valueOf(integerValue));
            setFloatWindowBgAlpha(integerValue);
        });

        // Text visibility defaults to shown when nothing is saved, and each switch change is saved
        // at once.
        boolean isShowText = SPUtils.getInstance().getBoolean("sp_float_windows_is_show_text", true);
        //是否显示悬浮窗文本内容
        switchTextShow.setChecked(isShowText);
        floatTvShowContent.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        switchTextShow.setOnCheckedChangeListener((view1, isChecked) -> {
            floatTvShowContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            SPUtils.getInstance().put("sp_float_windows_is_show_text", isChecked);
        });

        String saveContent = SPUtils.getInstance().getString("sp_float_windows_show_text_content", contentText);
        etShowText.setText(saveContent);
        // When the saved text equals the default, the editor starts empty instead of showing the
        // default text.
        if (etShowText.getText().toString().equals(contentText)) {
            etShowText.setText("");
        }
        //单独弹出软键盘
        etShowText.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                InputMethodUtils.openInputMethod(etShowText);
            } else {
                InputMethodUtils.closedInputMethod();
            }
        });
        //监听edit输入框是有文字 改变文字显示的textview
        etShowText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit updates and saves the scrolling text; clearing the editor writes the
                // default text back, so an empty value is not saved.
                if (!TextUtils.isEmpty(editable)) {
                    floatTvShowContent.setText(editable.toString());
                    //保存输入入框的内容到本地
                    SPUtils.getInstance().put("sp_float_windows_show_text_content", editable.toString());
                } else {
                    floatTvShowContent.setText(contentText);
                    SPUtils.getInstance().put("sp_float_windows_show_text_content", contentText);
                }
            }
        });

        // Commits the edited offset: proofValue takes tempProofValue and is saved. Leaving without
        // this button keeps proofValue, and tempProofValue is reloaded from the saved value on the
        // next onResume.
        tvSettingComplete.setOnClickListener(v -> {
            llSettingPage.setVisibility(View.GONE);
            llTextPage.setVisibility(View.GONE);
            proofValue = tempProofValue;
            SPUtils.getInstance().put("sp_time_proof_value", proofValue);
            ToastUtils.showShort("设置成功！");
        });
        tvSetTextComplete.setOnClickListener(v -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 600 ms the size is nudged by a random amount below 1 without saving:
                    // sizes under 100 go up and 100 goes down, so the value stays within 0..100;
                    // for example 25 may become 25.4. floatWindowSize and the stored value keep
                    // 25.
                    float size = floatWindowSize * 100;
                    float newSize;
                    Random random = new Random();
                    if (size < 100) {
                        newSize = size + random.nextFloat();
                    } else {
                        newSize = size - random.nextFloat();
                    }
                    setFloatWindowSize(newSize,false);
                    LogUtils.w(">>>" + newSize);
                }
            }, 600);
            llSettingPage.setVisibility(View.GONE);
            llTextPage.setVisibility(View.GONE);
        });
    };

    /**
     * 时间线程
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            // The loop ends once show() starts a newer thread or the handler finds the window
            // gone, so one sender of message 100 runs at about 333 per second.
            do {
                try {
                    // Messages go to handler, not mHandler, which decides whether this loop
                    // continues.
                    Thread.sleep(3);
                    Message msg = new Message();
                    msg.what = 100;   //消息(一个整型值)
                    handler.sendMessage(msg);// 每隔3毫秒发送一次消息
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (timeThread == this);
        }
    }

    /**
     * 时间校对线程
     */
    public class ProofTimeThread extends Thread {
        @Override
        public void run() {
            // Like TimeThread, this loop ends once a newer floating layout starts its own thread or
            // the handler finds the window gone.
            do {
                try {
                    // Sleeps between sends, so the loop re-reads proofTimeThread about every 10
                    // ms.
                    Thread.sleep(10);
                    Message msg = new Message();
                    msg.what = 200;   //消息(一个整型值)
                    handler.sendMessage(msg);// 每隔10毫秒发送一次消息
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (proofTimeThread == this);
        }
    }

    /**
     * 事件处理的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) { // handle message
            super.handleMessage(msg);
            // Message 100 draws the floating clock and message 200 the proof preview; when the
            // window is gone each case clears its thread field instead.
            switch (msg.what) {
                case 100:
                    if (EasyFloat.isShow() && floatTvTime != null) {
                        // The offset is kept in seconds as a float and rounded to whole
                        // milliseconds here. For example 1.5 s becomes 1500 ms and -0.3 s becomes
                        // -300 ms.
                        long time = Math.round(proofValue * 1000);
                        floatTvTime.setText(TimeUtils.getTime(isShowMm, time, TimeCalculatorUtils.getCurTime()));
                    } else {
                        // Clearing the field ends TimeThread's loop, because its while check no
                        // longer finds itself there.
                        timeThread = null;
                    }
                    break;
                case 200:
                    // Both views exist once initSusTimeProofMode has run for a shown floating
                    // window; once the window is gone, its thread is told to stop.
                    if (EasyFloat.isShow() && floatTvCurTime != null && floatTvProofTime != null) {
                        // The preview shows the current time with no offset next to the same time
                        // shifted by the unconfirmed offset, both with the flag set to true.
                        long time = Math.round(tempProofValue * 1000);
                        floatTvCurTime.setText(TimeUtils.getTime(true, 0, TimeCalculatorUtils.getCurTime()));
                        floatTvProofTime.setText(TimeUtils.getTime(true, time, TimeCalculatorUtils.getCurTime()));
                    } else {
                        proofTimeThread = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The overlay permission tip; kept in a field so showDialog can skip a second popup and
     * TipDialog's buttons can dismiss it.
     */
    private CommonPopupWindow commonPopupWindow;

    @Override
    public void initData() {
        // Sizes the placeholder to the status bar height so the content below it starts under the
        // bar.
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mActivity);
        binding.llPlaceholder.setLayoutParams(layoutParams);
        StatusBarUtils.setLightStatusBar(mActivity, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Starts mHandler's self-rescheduling clock chain.
        mHandler.sendEmptyMessage(100);
        binding.rlShowSetting.setOnClickListener(view -> SusSettingActivity.start(mActivity));
        // Tapping the row toggles the switch, which runs the listener below as if the switch
        // itself were tapped.
        binding.rlFloatSetting.setOnClickListener(view -> binding.switchOverlayWindow.setChecked(!binding.switchOverlayWindow.isChecked()));
        binding.switchOverlayWindow.setOnCheckedChangeListener((compoundButton, isOpen) -> {
            // Turning the switch on without overlay permission opens the permission tip instead
            // of the window; turning it off only closes the window.
            if (isOpen && !Settings.canDrawOverlays(mActivity)) {
                showDialog();
            } else {
                if (!isOpen) {
                    EasyFloat.dismiss();
                } else {
                    show();
                }
            }
        });
        // The remaining rows each open their own screen.
        binding.rlSuspensionCountdown.setOnClickListener(view -> SusCountdownActivity.start(mActivity));
        binding.llAlarmClock.setOnClickListener(view -> AlarmClockActivity.start(mActivity));
        binding.llTimekeeper.setOnClickListener(view -> TimekeeperActivity.start(mActivity));
        binding.llTimeStyle.setOnClickListener(view -> TimeStyleActivity.start(mActivity));
        binding.llPicCrop.setOnClickListener(view -> ImgCropActivity.actionStart(mActivity));
        binding.llPicSplicing.setOnClickListener(view -> SplicingActivity.actionStart(mActivity));
        binding.llQrCoder.setOnClickListener(view -> QRCodeActivity.actionStart(mActivity));
    }

    @SuppressLint("Recycle")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        // Runs on each resume, so values changed on other screens, such as the font, take effect
        // on return.
        super.onResume();
        // Both offsets read the same key, so any unconfirmed edit is dropped on resume.
        tempProofValue = SPUtils.getInstance().getFloat("sp_time_proof_value", 0);
        proofValue = SPUtils.getInstance().getFloat("sp_time_proof_value", 0);
        //获取本地是显示日期
        isShowDate = SPUtils.getInstance().getBoolean("sp_float_windows_is_show_date", true);
        //获取悬浮窗大小比例
        floatWindowSize = SPUtils.getInstance().getFloat("sp_float_windows_size_values", 0f);
        //获取悬浮窗文字透明度
        floatWindowTextAlpha = SPUtils.getInstance().getFloat("sp_float_text_alpha_values", 1f);
        //获取悬浮窗背景透明度
        floatWindowBgAlpha = SPUtils.getInstance().getFloat("sp_float_windows_alpha_values", 255f);


        //控制最大值
        if (floatWindowSize > 1f) {
            floatWindowSize = 1f;
        }

        if (floatWindowTextAlpha > 1f) {
            floatWindowTextAlpha = 1f;
        }
        // A null font path means the default typeface; the color defaults to white, and both are
        // applied to the in-page clock below.
        fontAssets = SPUtils.getInstance().getString("sp_time_style_font_assets", null);
        fontColor = SPUtils.getInstance().getString("sp_time_style_font_color", "#FFFFFF");
        //设置普通时钟字体
        if (fontAssets != null) {
            Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), fontAssets);
            binding.tvTimeHms.setTypeface(typeface);
            binding.tvTimeHms.setTextColor(Color.parseColor(fontColor));
            binding.tvTimeSs.setTypeface(typeface);
            binding.tvTimeSs.setTextColor(Color.parseColor(fontColor));
        } else {
            binding.tvTimeHms.setTypeface(null);
            binding.tvTimeHms.setTextColor(Color.parseColor(fontColor));
            binding.tvTimeSs.setTypeface(null);
            binding.tvTimeSs.setTextColor(Color.parseColor(fontColor));
        }
        //设置悬浮窗字体
        if (EasyFloat.isShow()) {
            setFontAssets();
        }
        // Reached on return from the overlay permission page: the window opens if permission is
        // now granted, and otherwise the switch is turned back off.
        if (isGoToSet) {
            isGoToSet = false;
            if (Settings.canDrawOverlays(mActivity)) {
                show();
            } else {
                //没有获得悬浮窗权限时 开关恢复关闭状态
                binding.switchOverlayWindow.post(() -> binding.switchOverlayWindow.setChecked(false));
            }
        }
    }

    /**
     * 显示悬浮窗
     */
    private void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mActivity)) {
                ToastUtils.showShort("请先给予悬浮窗权限");
            } else {
                // A non-VIP user who has used the trial gets the switch turned off and, if logged
                // in, the VIP dialog, and the window is not shown. A non-VIP on the first use has
                // the trial marked as used and continues, and a VIP continues directly.
                if (VipUtils.isNotVip(mActivity) && VipUtils.isUseSusTime()) {
                    binding.switchOverlayWindow.post(() -> binding.switchOverlayWindow.setChecked(false));
                    if (!VipUtils.isNotLogin(mActivity)) {
                        VipUtils.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                    return;
                } else if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseSusTime()) {
                    VipUtils.setSpIsUseSusTime();
                }
                // Edge snapping is read on each show, so a changed setting applies the next time
                // the window opens.
                boolean isAdsorption = SPUtils.getInstance().getBoolean("sp_float_windows_adsorption", false);
                // The tick thread is started before the window is shown, and takes over from any
                // earlier one. The handler stops it if the window is not shown.
                timeThread = new TimeThread();
                timeThread.start();
                // Building the window runs onInvokeView, which sets up its views and starts the
                // proof thread.
                EasyFloat.with(mActivity).setLayout(R.layout.float_time, onInvokeView)
                        .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                        //显示一直展示
                        .setShowPattern(ShowPattern.ALL_TIME)
                        //是否吸附
                        .setSidePattern(isAdsorption ? SidePattern.AUTO_SIDE : SidePattern.DEFAULT)
                        .setLayoutChangedGravity(Gravity.END)
                        .setAnimator(new DefaultAnimator())
                        .show();
            }
        }
    }


    /**
     * 初始化 悬浮窗 时间校对模式控件
     */
    @SuppressLint("SetTextI18n")
    private void initSusTimeProofMode(View view) {
        // Captured into fields so message 200 can update them; the thread started at the end
        // replaces any earlier one.
        floatTvCurTime = view.findViewById(R.id.tv_cur_time);
        floatTvProofTime = view.findViewById(R.id.tv_proof_time);

        TextView tvProofValue = view.findViewById(R.id.tv_proof_value);
        TextView tvShowProofValue = view.findViewById(R.id.tv_show_proof_value);
        TextView tvResetTime = view.findViewById(R.id.tv_reset_time);
        TextView tvAddSecond = view.findViewById(R.id.tv_add_second);
        TextView tvAddZeroPointOneSecond = view.findViewById(R.id.tv_add_zero_point_one_second);
        TextView tvReduceSecond = view.findViewById(R.id.tv_reduce_second);
        TextView tvReduceZeroPointOneSecond = view.findViewById(R.id.tv_reduce_zero_point_one_second);

        // Positive offsets get a plus sign, for example 1.5 shows as +1.5, -0.3 as -0.3 and 0 as
        // 0.0.
        tvProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
        tvShowProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));

        tvAddSecond.setOnClickListener(v -> {
            // Whole-second step; the new value is only previewed until settings are confirmed.
            tempProofValue += 1;
            tvProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
            tvShowProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
        });
        tvAddZeroPointOneSecond.setOnClickListener(v -> {
            // Repeated 0.1 steps add up float rounding error, for example ten presses may give
            // 0.99999. The one-decimal display hides this, and rounding to whole milliseconds
            // drops it when the offset is applied.
            tempProofValue += 0.1;
            tvProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
            tvShowProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
        });
        tvReduceSecond.setOnClickListener(v -> {
            tempProofValue -= 1;
            tvProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
            tvShowProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
        });
        tvReduceZeroPointOneSecond.setOnClickListener(v -> {
            // Subtracting 0.1 repeatedly can pass zero into negative offsets, which show without a
            // plus sign.
            tempProofValue -= 0.1;
            tvProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
            tvShowProofValue.setText(tempProofValue > 0 ? ("+" + String.format("%.1f", tempProofValue)) : String.format("%.1f", (tempProofValue)));
        });

        tvResetTime.setOnClickListener(v -> {
            // Resets only the edited offset, showing 0.0 in both labels; proofValue keeps its
            // value until settings are confirmed.
            tempProofValue = 0;
            tvProofValue.setText(String.valueOf(0f));
            tvShowProofValue.setText(String.valueOf(tempProofValue));
        });
        proofTimeThread = new ProofTimeThread();
        proofTimeThread.start();
    }

    /**
     * 设置悬浮窗字体样式
     */
    @SuppressLint("SetTextI18n")
    private void setFontAssets() {
        if (floatTvShowContent != null) {
            floatTvShowContent.setTextColor(Color.parseColor(fontColor));
        }
        if (fontAssets != null) {
            Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), fontAssets);
            if (floatTvTime != null) {
                floatTvTime.setTypeface(typeface);
                floatTvTime.setTextColor(Color.parseColor(fontColor));
            }

            if (floatTvCurDate != null) {
                floatTvCurDate.setTypeface(typeface);
                floatTvCurDate.setTextColor(Color.parseColor(fontColor));
            }
        } else {
            if (floatTvTime != null) {
                floatTvTime.setTypeface(null);
                floatTvTime.setTextColor(Color.parseColor(fontColor));
            }
            if (floatTvCurDate != null) {
                floatTvCurDate.setTypeface(null);
                floatTvCurDate.setTextColor(Color.parseColor(fontColor));
            }
        }
    }

    /**
     * Updates the date toggle's label and icon and the date view's visibility from isShowDate;
     * floatTvCurDate must already be captured, so it is called from onInvokeView after that.
     */
    private void isShowDate(TextView tvShowDate) {
        if (isShowDate) {
            tvShowDate.setText("隐藏日期");
            floatTvCurDate.setVisibility(View.VISIBLE);
            tvShowDate.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_hide_calendar_today_24), null, null);
        } else {
            tvShowDate.setText("显示日期");
            floatTvCurDate.setVisibility(View.GONE);
            tvShowDate.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_show_calendar_month_24), null, null);
        }
    }

    /**
     * 设置悬浮窗尺寸
     */
    private void setFloatWindowSize(float value, boolean isSaveSP) {
        float fraction = value / 100;
        if (floatTvTime == null || floatTvCurDate == null || floatTvShowContent == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = floatTvTime.getLayoutParams();
        layoutParams.width = ConvertUtils.dp2px(128f * (1 + fraction));
        layoutParams.height = ConvertUtils.dp2px(48f * (1 + fraction));
        floatTvTime.setTextSize(16 * (1 + fraction));
        floatTvTime.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamsDate = floatTvCurDate.getLayoutParams();
        layoutParamsDate.width = ConvertUtils.dp2px(128f * (1 + fraction));
        layoutParamsDate.height = ConvertUtils.dp2px(48f * (1 + fraction));
        floatTvCurDate.setTextSize(16 * (1 + fraction));
        floatTvCurDate.setLayoutParams(layoutParamsDate);

        ViewGroup.LayoutParams layoutParamsContent = floatTvShowContent.getLayoutParams();
        layoutParamsContent.width = ConvertUtils.dp2px(128f * (1 + fraction));
        layoutParamsContent.height = ConvertUtils.dp2px(48f * (1 + fraction));
        floatTvShowContent.setTextSize(16 * (1 + fraction));
        floatTvShowContent.setLayoutParams(layoutParamsContent);

        if (isSaveSP) {
            floatWindowSize = fraction;
            SPUtils.getInstance().put("sp_float_windows_size_values", floatWindowSize);
        }
    }

    /**
     * 设置悬浮窗文本透明度
     */
    private void setFloatWindowTextAlpha(float alpha) {
        floatWindowTextAlpha = alpha / 100;
        // The date and content views are found in the same lambda as floatTvTime, so checking it
        // alone covers all three.
        if (floatTvTime != null) {
            floatTvTime.setAlpha(floatWindowTextAlpha);
            floatTvCurDate.setAlpha(floatWindowTextAlpha);
            floatTvShowContent.setAlpha(floatWindowTextAlpha);
        }
        SPUtils.getInstance().put("sp_float_text_alpha_values", floatWindowTextAlpha);
    }

    /**
     * 设置悬浮窗背景透明度
     */
    private void setFloatWindowBgAlpha(float alpha) {
        floatWindowBgAlpha = alpha;
        if (rlFloat != null) {
            rlFloat.getBackground().setAlpha((int) floatWindowBgAlpha);
        }
        SPUtils.getInstance().put("sp_float_windows_alpha_values", floatWindowBgAlpha);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showDialog() {
        //检查是否显示了
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.popup_show_permission_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new TipDialog())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //监听一下弹窗消失的回调
        commonPopupWindow.setOnDismissListener(() ->{
            //没有去设置页面并且没有悬浮窗权限时 关闭开关
            if (!isGoToSet && !Settings.canDrawOverlays(mActivity)) {
                binding.switchOverlayWindow.post(() -> binding.switchOverlayWindow.setChecked(false));
            }
        });

    }


    /**
     * Supplies the tip popup's content: the agree button marks isGoToSet and opens the overlay
     * permission page for this package, and the refuse button closes the popup, whose dismiss
     * listener then turns the switch off.
     */
    public class TipDialog implements CommonPopupWindow.ViewInterface {

        @Override
        public void getChildView(View view, int layoutResId) {
            ImageView ivTip = view.findViewById(R.id.iv_tip);
            Glide.with(mActivity).load(R.mipmap.permission_tip).into(ivTip);
            TextView textView = view.findViewById(R.id.tv_info);
            textView.setText(Html.fromHtml(getString(R.string.overlay_permission_tip)));
            view.findViewById(R.id.tv_agree).setOnClickListener(view12 -> {
                // Set before leaving so the dismiss listener keeps the switch on and onResume
                // checks the permission on return.
                isGoToSet = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                startActivityForResult(intent, 0);
                commonPopupWindow.dismiss();
            });
            view.findViewById(R.id.tv_refuse).setOnClickListener(view1 -> {
                commonPopupWindow.dismiss();
                ToastUtils.showShort("未获取权限该功能将无法正常使用");
            });
        }
    }
}
