/*
 * Runs the settings screen for a floating clock overlay built with EasyFloat, and drives that
 * overlay while it is shown. The screen checks the overlay permission, shows a tip popup and can
 * send the user to the system settings page, and onResume finishes that round trip. show() checks
 * the permission and the VIP trial, then starts a tick thread and builds the floating window;
 * onInvokeView binds its views into fields and wires its setting panels. Settings are read from
 * and written to SPUtils keys. Two worker threads post ticks to one main-thread handler, which
 * repaints the clock using a saved or an unsaved calibration offset.
 */
package com.velnovex.shijian.activities.common;

import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.velnovex.shijian.databinding.ActivitySusWindowSettingBinding;
import com.velnovex.shijian.utils.TimeCalculatorUtils;
import com.velnovex.shijian.utils.TimeUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;
import com.velnovex.shijian.widget.MarqueeTextView;

import java.util.Date;
import java.util.Random;

/**
 * 浮动窗口设置
 */
public class SusWindowSettingActivity extends BaseActivity<ActivitySusWindowSettingBinding> {
    /**
     * Read by every what 100 tick as the first argument to TimeUtils.getTime, and flipped by the
     * floating window's ms button. It is never written to SPUtils, so each new activity instance
     * starts at true.
     */
    public boolean isShowMm = true;
    /**
     * Set by the popup's agree button just before it leaves for the system overlay settings.
     * onResume uses it once, and the popup's dismiss listener reads it so the switch is not turned
     * off while the user is away granting permission.
     */
    public boolean isGoToSet;
    /**
     * Asset path of the clock font, read in onResume; null means setFontAssets falls back to the
     * default typeface.
     */
    public String fontAssets;
    /**
     * Color string for Color.parseColor, defaulting to "#FFFFFF"; a string that Color.parseColor
     * cannot parse makes it throw.
     */
    public String fontColor;
    /**
     * These view references stay null until EasyFloat inflates the floating layout and calls
     * onInvokeView. The setters and the handler check for null before touching them.
     */
    public MarqueeTextView floatTvShowContent;
    public TextView floatTvCurTime;
    public TextView floatTvProofTime;
    /**
     * The size is a fraction from 0 to 1, while the slider shows it as a percent, for example 0.25
     * is 25. Text alpha is a fraction from 0 to 1, and background alpha is a Drawable alpha from 0
     * to 255.
     */
    public float floatWindowSize, floatWindowTextAlpha, floatWindowBgAlpha;
    public TextView floatTvTime;
    /**
     * The false initial value is replaced in initData by the saved value, which defaults to true.
     */
    public boolean isShowDate = false;
    public TextView floatTvCurDate;
    /**
     * Root of the floating layout; only its background alpha is changed, so the text keeps its own
     * alpha.
     */
    public RelativeLayout rlFloat;
    /**
     * Kept so showTipPopup can tell whether a tip is already showing, and so the popup's buttons
     * can dismiss it.
     */
    public CommonPopupWindow commonPopupWindow;
    // The tick threads of the shown floating window; each loops while it is the one named here.
    public volatile TimeThread timeThread;
    public volatile ProofTimeThread proofTimeThread;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sus_window_setting;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        //是否显示日期
        isShowDate = SPUtils.getInstance().getBoolean("sp_float_windows_is_show_date", true);
        // A default of 0 means the base size, with no enlargement.
        floatWindowSize = SPUtils.getInstance().getFloat("sp_float_windows_size_values", 0.0F);
        floatWindowTextAlpha = SPUtils.getInstance().getFloat("sp_float_text_alpha_values", 1.0F);
        //bg 0-255  text0-1f
        floatWindowBgAlpha = SPUtils.getInstance().getFloat("sp_float_windows_alpha_values", 255.0F);
        // Only the upper bound is clamped, for example a stored 1.3 becomes 1, so the slider
        // percent stays at most 100. Values below 0 are not clamped.
        if (floatWindowSize > 1f) {
            floatWindowSize = 1f;
        }
        if (floatWindowTextAlpha > 1f) {
            floatWindowTextAlpha = 1f;
        }
    }

    /**
     * Settings.canDrawOverlays needs API 23, which is why this method and onResume carry this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        //检测浮动窗口权限
        handler.postDelayed(() -> {
            if (!Settings.canDrawOverlays(mActivity)) {
                showTipPopup();
            }
        }, 1000);
        binding.switchOverlayWindow.setOnCheckedChangeListener((compoundButton, b) -> {
            LogUtils.w(">>>走了按钮回调" + b);
            // Turning the switch on without permission opens the tip, and turning it off only
            // dismisses. Turning the switch on relies on show() to create the window.
            if (b && !Settings.canDrawOverlays(mActivity)) {
                showTipPopup();
            } else {
                if (!b) {
                    LogUtils.w(">>>走了关闭1");
                    EasyFloat.dismiss();
                } else {
                    show();
                }
            }
        });
        // Lays out the static help images and the logo on the settings screen.
        setImg();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
        // Both offsets come from the same key, so the unsaved value starts equal to the saved one.
        // The calibration buttons change only tempProofValue until the complete button copies it
        // over.
        tempProofValue = SPUtils.getInstance().getFloat("sp_time_proof_value", 0.0F);
        proofValue = SPUtils.getInstance().getFloat("sp_time_proof_value", 0.0F);
        fontAssets = SPUtils.getInstance().getString("sp_time_style_font_assets", null);
        fontColor = SPUtils.getInstance().getString("sp_time_style_font_color", "#FFFFFF");
        if (fontAssets != null) {
            Typeface.createFromAsset(mActivity.getAssets(), fontAssets);
        }
        // When the floating window is still up, for example after coming back to this screen, the
        // font is applied again and the switch is shown as on.
        if (EasyFloat.isShow()) {
            setFontAssets();
            binding.switchOverlayWindow.setChecked(true);
        }
        // The flag is cleared first, so later resumes without a trip to the settings page do not
        // run this branch again.
        if (isGoToSet) {
            isGoToSet = false;
            //已获得悬浮窗权限则显示，否则关闭开关
            if (Settings.canDrawOverlays(mActivity)) {
                show();
            } else {
                // The uncheck is posted to the switch's message queue instead of being set
                // directly.
                binding.switchOverlayWindow.post(() -> binding.switchOverlayWindow.setChecked(false));
            }
        }
    }

    /**
     * The logo gets corners with a 16 px radius. Each help image is sized to the screen width
     * minus 20 dp, and its height keeps the bitmap's aspect ratio.
     */
    public void setImg() {
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(16));
        Glide.with(mActivity).load(R.mipmap.ic_logo).apply(requestOptions).into(binding.ivLogo);
        // One Options object is used for both decodes, and the second decode overwrites outWidth
        // and outHeight before they are read again.
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.tip_1, options);
        int height = options.outHeight;
        int width = options.outWidth;
        // This is height / width × (screen width − 20 dp). For example, a 1000×500 bitmap on a
        // 1080 px screen where 20 dp is 60 px gives 0.5 × 1080 − 0.5 × 60 = 510 px high and 1020
        // px wide.
        float bimapHeight = (float) height / width * ScreenUtils.getScreenWidth() - (float) height / width * ConvertUtils.dp2px(20);
        ViewGroup.LayoutParams paramsIpad = binding.ivTip1.getLayoutParams();
        paramsIpad.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20);
        paramsIpad.height = (int) (bimapHeight);
        binding.ivTip1.setLayoutParams(paramsIpad);
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.tip_2, options);
        int height2 = options.outHeight;
        int width2 = options.outWidth;
        float bimapHeight2 = (float) height2 / width2 * ScreenUtils.getScreenWidth() - (float) height2 / width2 * ConvertUtils.dp2px(20);
        ViewGroup.LayoutParams paramsIpad2 = binding.ivTip2.getLayoutParams();
        paramsIpad2.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20);
        paramsIpad2.height = (int) (bimapHeight2);
        binding.ivTip2.setLayoutParams(paramsIpad2);
    }


    /**
     * EasyFloat calls this each time show() inflates float_time. It stores the views that the
     * handler and setters need in fields, then wires the panels, sliders, switches and text box,
     * so a second show() binds the new views again.
     */
    public OnInvokeView onInvokeView = view -> {
        TextView tv_show_ms_button = view.findViewById(R.id.tv_show_ms);
        TextView tv_show_date_button = view.findViewById(R.id.tv_show_date);
        TextView tv_tab_size = view.findViewById(R.id.tv_tab_size);
        TextView tv_tab_alpha = view.findViewById(R.id.tv_tab_alpha);
        TextView tv_float_size = view.findViewById(R.id.tv_float_size);
        TextView tv_text_alpha = view.findViewById(R.id.tv_text_alpha);
        TextView tv_bg_alpha = view.findViewById(R.id.tv_bg_alpha);
        TextView tv_setting_complete = view.findViewById(R.id.tv_setting_complete);
        TextView tv_set_text_complete = view.findViewById(R.id.tv_set_text_complete);
        EditText et_show_text = view.findViewById(R.id.et_show_text);

        SwitchButton switch_text_show = view.findViewById(R.id.switch_text_show);
        LinearLayout ll_setting = view.findViewById(R.id.ll_setting);
        LinearLayout ll_setting_page = view.findViewById(R.id.ll_setting_page);
        LinearLayout ll_setting_proof = view.findViewById(R.id.ll_setting_proof);
        LinearLayout ll_setting_alpha = view.findViewById(R.id.ll_setting_alpha);
        LinearLayout ll_text_page = view.findViewById(R.id.ll_text_page);
        Slider slider_float_size = view.findViewById(R.id.slider_float_size);
        Slider slider_text_alpha = view.findViewById(R.id.slider_text_alpha);
        Slider slider_bg_alpha = view.findViewById(R.id.slider_bg_alpha);

        rlFloat = view.findViewById(R.id.rl_float);

        floatTvTime = view.findViewById(R.id.tv_time);
        floatTvCurDate = view.findViewById(R.id.tv_cur_date);
        floatTvShowContent = view.findViewById(R.id.tv_show_content);
        setFontAssets();
        // The delay lets the inflated floating views get their layout params before they are
        // resized.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置float大小
                setFloatWindowSize(floatWindowSize * 100, true);
                setFloatWindowBgAlpha(floatWindowBgAlpha);
                // Multiplied by 100 because setFloatWindowTextAlpha divides by 100.
                setFloatWindowTextAlpha(floatWindowTextAlpha * 100);
            }
        }, 350);
        // The date and weekday come from TimeCalculatorUtils.getCurTime(). They are written once
        // here, when the layout is inflated.
        String weekFromTimeStamp = TimeUtils.getWeek(TimeCalculatorUtils.getCurTime());
        String curTime = com.blankj.utilcode.util.TimeUtils.date2String(new Date(TimeCalculatorUtils.getCurTime()), "yyyy-MM-dd");
        floatTvCurDate.setText(curTime + " \n " + weekFromTimeStamp);
        String defaultFloatWindowsShowText = getString(R.string.window_default_content);
        // Falls back to the window_default_content string when nothing is saved.
        String floatWindowsShowText = SPUtils.getInstance().getString("sp_float_windows_show_text_content", defaultFloatWindowsShowText);
        floatTvShowContent.setText(floatWindowsShowText);
        floatTvShowContent.setSelected(true);
        // Tapping the clock, the date or the content line opens the settings bar.
        view.findViewById(R.id.tv_show_content).setOnClickListener(view1 -> ll_setting.setVisibility(View.VISIBLE));
        view.findViewById(R.id.tv_time).setOnClickListener(view1 -> ll_setting.setVisibility(View.VISIBLE));
        view.findViewById(R.id.tv_cur_date).setOnClickListener(view1 -> ll_setting.setVisibility(View.VISIBLE));
        // These two tabs switch between the text page and the settings page, and only one of them
        // is visible at a time.
        view.findViewById(R.id.tv_setting).setOnClickListener(view1 -> {
            ll_text_page.setVisibility(View.GONE);
            ll_setting_page.setVisibility(View.VISIBLE);
        });
        view.findViewById(R.id.tv_text).setOnClickListener(view1 -> {
            ll_text_page.setVisibility(View.VISIBLE);
            ll_setting_page.setVisibility(View.GONE);
        });
        // The next what 100 tick, about 3 ms later, already uses the new isShowMm value.
        tv_show_ms_button.setOnClickListener(view1 -> {
            ll_text_page.setVisibility(View.GONE);
            ll_setting_page.setVisibility(View.GONE);
            isShowMm = !isShowMm;
            if (isShowMm) {
                tv_show_ms_button.setText("精确到秒");
                tv_show_ms_button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_av_timer_24), null, null);
            } else {
                tv_show_ms_button.setText("精确毫秒");
                tv_show_ms_button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_timer_24), null, null);
            }
        });
        // Sets the date button and the date visibility from the loaded value before the listener
        // can change it.
        isShowDate(tv_show_date_button);
        tv_show_date_button.setOnClickListener(v -> {
            ll_text_page.setVisibility(View.GONE);
            ll_setting_page.setVisibility(View.GONE);
            isShowDate = !isShowDate;
            isShowDate(tv_show_date_button);
            SPUtils.getInstance().put("sp_float_windows_is_show_date", isShowDate);
        });
        // Closes the floating window and turns the switch off with it.
        view.findViewById(R.id.tv_close).setOnClickListener(view1 -> {
            EasyFloat.dismiss();
            binding.switchOverlayWindow.setChecked(false);
        });
        // Hides the settings bar and both pages without changing any values.
        view.findViewById(R.id.tv_retract).setOnClickListener(view1 -> {
            ll_setting.setVisibility(View.GONE);
            ll_text_page.setVisibility(View.GONE);
            ll_setting_page.setVisibility(View.GONE);
        });
        // This binds the calibration views and starts a new ProofTimeThread for this layout.
        initSusTimeProofMode(view);
        // These two tabs switch between the calibration section and the transparency section.
        tv_tab_size.setOnClickListener(view1 -> {
            ll_setting_proof.setVisibility(View.VISIBLE);
            ll_setting_alpha.setVisibility(View.GONE);
        });
        tv_tab_alpha.setOnClickListener(view1 -> {
            ll_setting_proof.setVisibility(View.GONE);
            ll_setting_alpha.setVisibility(View.VISIBLE);
        });
        // The clamp in initData keeps this percent at most 100.
        slider_float_size.setValue(floatWindowSize * 100);
        tv_float_size.setText(String.valueOf((int) (floatWindowSize * 100)));
        // fromUser is ignored, so every change resizes the window and saves the size.
        slider_float_size.addOnChangeListener((slider, value, fromUser) -> {
            tv_float_size.setText(String.valueOf((int) value));
            setFloatWindowSize(value, true);
        });
        // The slider and the label use the percent, for example 0.4 is shown as 40.
        slider_text_alpha.setValue(floatWindowTextAlpha * 100);
        tv_text_alpha.setText(String.valueOf((int) (floatWindowTextAlpha * 100)));
        slider_text_alpha.addOnChangeListener((slider, value, fromUser) -> {
            tv_text_alpha.setText(String.valueOf((int) value));
            setFloatWindowTextAlpha(value);
        });
        slider_bg_alpha.setValue(floatWindowBgAlpha);
        // Shows whole numbers, e.g. "255", like the listener.
        tv_bg_alpha.setText(String.valueOf((int) floatWindowBgAlpha));
        slider_bg_alpha.addOnChangeListener((slider, value, fromUser) -> {
            // Truncates rather than rounds, for example 127.6 becomes 127, and the truncated
            // number is both shown and saved.
            int num = (int) value;
            tv_bg_alpha.setText(String.valueOf(num));
            setFloatWindowBgAlpha(num);
        });
        // Defaults to true, so the content line shows until the user turns it off; each change is
        // saved at once.
        boolean isShowText = SPUtils.getInstance().getBoolean("sp_float_windows_is_show_text", true);
        switch_text_show.setChecked(isShowText);
        floatTvShowContent.setVisibility(isShowText ? View.VISIBLE : View.GONE);
        switch_text_show.setOnCheckedChangeListener((view1, isChecked) -> {
            floatTvShowContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            SPUtils.getInstance().put("sp_float_windows_is_show_text", isChecked);
        });
        String floatWindowsShowTextContent =
                SPUtils.getInstance().getString("sp_float_windows_show_text_content", defaultFloatWindowsShowText);
        // The text is filled in before the TextWatcher is added at 314, so neither this setText
        // nor the clearing below saves anything.
        et_show_text.setText(floatWindowsShowTextContent);
        //防止显示默认文本作为输入文本
        if (et_show_text.getText().toString().equals(defaultFloatWindowsShowText)) {
            et_show_text.setText("");
        }
        // EasyFloat's InputMethodUtils opens the keyboard when the box gains focus and closes it
        // when focus leaves.
        et_show_text.setOnFocusChangeListener((view1, b) -> {
            if (b) {
                InputMethodUtils.openInputMethod(et_show_text);
            } else {
                InputMethodUtils.closedInputMethod();
            }
        });
        et_show_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is saved as it is typed. An empty box shows and saves the default
                // string, and because that equals the default, the box is cleared again on the
                // next inflation.
                if (!TextUtils.isEmpty(editable)) {
                    floatTvShowContent.setText(editable.toString());
                    SPUtils.getInstance().put("sp_float_windows_show_text_content", editable.toString());
                } else {
                    //输入为空
                    floatTvShowContent.setText(defaultFloatWindowsShowText);
                    SPUtils.getInstance().put("sp_float_windows_show_text_content", defaultFloatWindowsShowText);
                }

            }
        });
        // This commits the offset. Until this runs, the clock (what 100) keeps the old proofValue,
        // while the preview (what 200) already shows tempProofValue.
        tv_setting_complete.setOnClickListener(view1 -> {
            ll_setting_page.setVisibility(View.GONE);
            ll_text_page.setVisibility(View.GONE);
            this.proofValue = this.tempProofValue;
            SPUtils.getInstance().put("sp_time_proof_value", this.proofValue);
            ToastUtils.showShort("设置成功！");
        });
        // After 600 ms the views are resized with the size percent plus or minus a random fraction
        // below 1. Because isSave is false, floatWindowSize and the stored value stay the same.
        tv_set_text_complete.setOnClickListener(view1 -> {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    float new_value = floatWindowSize * 100;

                    Random random = new Random();
                    // For example, a size of 0.5 gives 50, which becomes somewhere from 50 up to
                    // 51. At 100 the fraction is subtracted instead, so the percent never goes
                    // above 100.
                    if (new_value < 100) {
                        new_value = new_value + random.nextFloat();
                    } else {
                        new_value = new_value - random.nextFloat();
                    }
                    setFloatWindowSize(new_value, false);
                    LogUtils.w(">>>" + new_value);
                }
            }, 600);
            ll_setting_page.setVisibility(View.GONE);
            ll_text_page.setVisibility(View.GONE);
        });
    };

    /**
     * Binds the calibration views, shows the unsaved offset and wires buttons that move it by ±1 s
     * or ±0.1 s; saving happens only through the complete button in onInvokeView.
     */
    public final void initSusTimeProofMode(View view) {
        floatTvCurTime = view.findViewById(R.id.tv_cur_time);
        floatTvProofTime = view.findViewById(R.id.tv_proof_time);
        TextView tv_proof_value = view.findViewById(R.id.tv_proof_value);
        TextView tv_show_proof_value = view.findViewById(R.id.tv_show_proof_value);
        TextView tv_reset_time = view.findViewById(R.id.tv_reset_time);
        TextView tv_add_second = view.findViewById(R.id.tv_add_second);
        TextView tv_add_zero_point_one_second = view.findViewById(R.id.tv_add_zero_point_one_second);
        TextView tv_reduce_second = view.findViewById(R.id.tv_reduce_second);
        TextView tv_reduce_zero_point_one_second = view.findViewById(R.id.tv_reduce_zero_point_one_second);
        // Only positive offsets get a sign, for example 1.5 is shown as "+1.5". Zero is shown as
        // "0.0", and negative values get "-" from the format itself, for example "-0.5".
        tv_proof_value.setText(tempProofValue > 0 ? "+" +
                String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
        tv_show_proof_value.setText(tempProofValue > 0 ? "+" +
                String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
        tv_add_second.setOnClickListener(view1 -> {
            tempProofValue = (float) (tempProofValue + 1.0);
            tv_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            tv_show_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
        });
        tv_add_zero_point_one_second.setOnClickListener(view1 -> {
            // The float sum can drift, for example three steps of 0.1 may give 0.3000001. The %.1f
            // format still shows "0.3", and the handler's rounding gives exactly 300 ms.
            tempProofValue = (float) (tempProofValue + 0.1);
            tv_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            tv_show_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
        });
        tv_reduce_second.setOnClickListener(view1 -> {
            tempProofValue = (float) (tempProofValue - 1.0);
            tv_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            tv_show_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
        });
        tv_reduce_zero_point_one_second.setOnClickListener(view1 -> {
            tempProofValue = (float) (tempProofValue - 0.1);
            tv_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            tv_show_proof_value.setText(tempProofValue > 0 ? "+" +
                    String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));

        });
        // Writes the "0.0" text directly instead of going through the sign formatting.
        tv_reset_time.setOnClickListener(view1 -> {
            tempProofValue = 0;
            tv_proof_value.setText(String.valueOf(0.0F));
            tv_show_proof_value.setText(String.valueOf(tempProofValue));
        });
        // Replacing the field makes the thread of an earlier layout fail its loop check and stop
        // after its current sleep.
        proofTimeThread = new ProofTimeThread();
        proofTimeThread.start();
    }

    /**
     * The content line only gets the color. The clock and the date also get the asset typeface, or
     * the default typeface when fontAssets is null. Views not yet bound are skipped.
     */
    public final void setFontAssets() {
        if (floatTvShowContent != null) {
            floatTvShowContent.setTextColor(Color.parseColor(fontColor));
        }
        if (fontAssets != null) {
            //获得字体文件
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
     * Updates the button label and icon and shows or hides the date view to match isShowDate. It
     * needs floatTvCurDate to be bound, as it is in onInvokeView.
     */
    public final void isShowDate(TextView tv_show_date_button) {
        if (isShowDate) {
            tv_show_date_button.setText("隐藏日期");
            floatTvCurDate.setVisibility(View.VISIBLE);
            tv_show_date_button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_hide_calendar_today_24), null, null);
        } else {
            tv_show_date_button.setText("显示日期");
            floatTvCurDate.setVisibility(View.GONE);
            tv_show_date_button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_float_show_calendar_month_24), null, null);
        }
    }

    /**
     * 设置浮窗大小
     *
     * @param changeValue 百分比值
     */
    public final void setFloatWindowSize(float changeValue, boolean isSave) {
        float value = changeValue / 100f;
        if (floatTvTime != null && floatTvCurDate != null && floatTvShowContent != null) {
            ViewGroup.LayoutParams layoutParams = floatTvTime.getLayoutParams();
            // For example, 50 percent gives 0.5, so 192×72 dp and 24 sp. At 100 percent the size
            // doubles to 256×96 dp and 32 sp.
            layoutParams.width = ConvertUtils.dp2px(128 * (1 + value));
            layoutParams.height = ConvertUtils.dp2px(48 * (1 + value));
            floatTvTime.setTextSize(16 * (1 + value));
            floatTvTime.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = floatTvCurDate.getLayoutParams();
            layoutParams2.width = ConvertUtils.dp2px(128 * (1 + value));
            layoutParams2.height = ConvertUtils.dp2px(48 * (1 + value));
            floatTvCurDate.setTextSize(16 * (1 + value));
            floatTvCurDate.setLayoutParams(layoutParams2);
            ViewGroup.LayoutParams layoutParams3 = floatTvShowContent.getLayoutParams();
            layoutParams3.width = ConvertUtils.dp2px(128 * (1 + value));
            layoutParams3.height = ConvertUtils.dp2px(48 * (1 + value));
            floatTvShowContent.setTextSize(16 * (1 + value));
            floatTvShowContent.setLayoutParams(layoutParams3);
            // Only a saving call updates the field and the stored value, so a temporary resize
            // leaves both unchanged.
            if (isSave) {
                floatWindowSize = value;
                SPUtils.getInstance().put("sp_float_windows_size_values", value);
            }
        }
    }

    /**
     * 设置浮窗文字透明度
     *
     * @param alpha 透明度
     */
    public final void setFloatWindowTextAlpha(float alpha) {
        // Converts the percent to a View alpha, for example 40 becomes 0.4. The value is saved
        // even when the window is not bound.
        floatWindowTextAlpha = alpha / 100f;
        if (floatTvTime != null) {
            floatTvTime.setAlpha(floatWindowTextAlpha);
            floatTvCurDate.setAlpha(floatWindowTextAlpha);
            floatTvShowContent.setAlpha(floatWindowTextAlpha);
        }
        SPUtils.getInstance().put("sp_float_text_alpha_values", floatWindowTextAlpha);
    }

    /**
     * 设置浮窗背景透明度
     *
     * @param alpha 透明度
     */
    public final void setFloatWindowBgAlpha(float alpha) {
        // The value is saved unchanged but truncated to an int for Drawable.setAlpha, whose range
        // is 0 to 255.
        floatWindowBgAlpha = alpha;
        if (rlFloat != null) {
            rlFloat.getBackground().setAlpha((int) floatWindowBgAlpha);
        }
        SPUtils.getInstance().put("sp_float_windows_alpha_values", floatWindowBgAlpha);
    }

    /**
     * Does nothing below API 23. A non-VIP user who has used the trial gets the switch turned off,
     * and only logged-in users are also shown the VIP dialog.
     */
    public final void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mActivity)) {
                ToastUtils.showShort("请先给予悬浮窗权限");
            } else {
                if (VipUtils.isNotVip(mActivity) &&
                        VipUtils.isUseSusTime()) {
                    binding.switchOverlayWindow.post(() ->
                            binding.switchOverlayWindow.setChecked(false));
                    if (!VipUtils.isNotLogin(mActivity)) {
                        VipUtils.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                } else {
                    // The first non-VIP use marks the trial as used, so the next call goes into
                    // the branch above.
                    if (VipUtils.isNotVip(mActivity) &&
                            !VipUtils.isUseSusTime()) {
                        VipUtils.setSpIsUseSusTime();
                    }
                    // Adsorption selects AUTO_SIDE, which snaps the window to a screen edge, and
                    // otherwise DEFAULT.
                    boolean isAdsorption = SPUtils.getInstance().getBoolean("sp_float_windows_adsorption", false);
                    // The clock tick thread starts before EasyFloat inflates the layout. The
                    // handler skips painting until floatTvTime is bound and EasyFloat reports the
                    // window shown.
                    timeThread = new TimeThread();
                    timeThread.start();
                    // ALL_TIME keeps the window showing in the foreground and in the background.
                    // setLayout passes onInvokeView, so the views are bound during this show().
                    EasyFloat.with(mActivity)
                            .setLayout(R.layout.float_time, onInvokeView)
                            .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                            .setShowPattern(ShowPattern.ALL_TIME)
                            .setSidePattern(isAdsorption ? SidePattern.AUTO_SIDE : SidePattern.DEFAULT)
                            .setLayoutChangedGravity(Gravity.END)
                            .setAnimator(new DefaultAnimator())
                            .show();
                }
            }
        }
    }

    /**
     * 初始化对话窗口
     */
    public final void showTipPopup() {
        // Returns early so that the delayed permission check and the switch listener cannot stack
        // two tips.
        if (commonPopupWindow != null &&
                commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_show_permission_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new PermissionPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        // If the popup closes without a trip to settings and permission is still missing, whether
        // by an outside tap or by refuse, the switch is turned off.
        commonPopupWindow.setOnDismissListener(() -> {
            //因点击外层消失的话就关闭开关
            if (!isGoToSet && !Settings.canDrawOverlays(mActivity)) {
                binding.switchOverlayWindow.post(() -> binding.switchOverlayWindow.setChecked(false));
            }
        });
    }

    /**
     * Fills in the popup's content. The agree button opens the system overlay permission page for
     * this package, and the refuse button only dismisses the popup.
     */
    public class PermissionPopup implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            ImageView iv_tip = view.findViewById(R.id.iv_tip);
            Glide.with(mActivity).load(R.mipmap.permission_tip).into(iv_tip);
            TextView tv_info = view.findViewById(R.id.tv_info);
            tv_info.setText(Html.fromHtml(getString(R.string.overlay_permission_tip)));
            view.findViewById(R.id.tv_agree).setOnClickListener(view1 -> {
                //跳转到悬浮窗权限设置
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + AppUtils.getAppPackageName()));
                // The flag is set before dismiss(), so the dismiss listener sees it and leaves the
                // switch on while the user is in settings.
                isGoToSet = true;
                startActivityForResult(intent, 0);
                commonPopupWindow.dismiss();
            });
            view.findViewById(R.id.tv_refuse).setOnClickListener(view12 -> {
                commonPopupWindow.dismiss();
                ToastUtils.showShort("未获取权限该功能将无法正常使用");
            });
        }
    }

    /**
     * Posts a what 100 tick about every 3 ms until show() starts a newer one or the handler finds
     * the window gone.
     */
    public class TimeThread extends Thread {
        /**
         * The do-while posts at least one tick, even when the thread was replaced before its first
         * check. An interrupt is logged and the loop keeps going.
         */
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(3);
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
     * Posts a what 200 tick about every 10 ms while it is the thread of the shown floating layout.
     * initSusTimeProofMode starts one each time a floating layout is inflated.
     */
    public class ProofTimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(10);
                    Message msg = new Message();
                    msg.what = 200;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (proofTimeThread == this);
        }
    }

    /**
     * Offsets in seconds. proofValue is the saved one used by the clock, and tempProofValue is the
     * one being edited; onResume loads both from the same key.
     */
    public float proofValue = 0;
    public float tempProofValue = 0;
    /**
     * Receives ticks from the two worker threads on the main thread. What 100 repaints the
     * floating clock using the saved offset proofValue. What 200 repaints the calibration preview
     * using the unsaved offset tempProofValue. Offsets are seconds, so they are scaled and
     * rounded to milliseconds, e.g. 1.5 becomes 1500.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // It paints while EasyFloat reports the window shown and the view has been
                    // bound; otherwise its thread is told to stop.
                    if (EasyFloat.isShow() && floatTvTime != null) {
                        // Math.round on a float returns an int, which is widened here, for example
                        // −0.3 becomes −300.
                        long millis = Math.round(proofValue * 1000f);
                        floatTvTime.setText(TimeUtils.getTime(isShowMm, millis, TimeCalculatorUtils.getCurTime()));
                    } else {
                        // Clearing the field ends TimeThread at its next loop check; show() is the
                        // only place a new one starts.
                        timeThread = null;
                    }
                    break;
                case 200:
                    if (EasyFloat.isShow() && floatTvCurTime != null && floatTvProofTime != null) {
                        long millis = Math.round(tempProofValue * 1000f);
                        // The same current time is formatted once with offset 0 and once with the
                        // unsaved offset, so the user can compare the two before saving.
                        floatTvCurTime.setText(TimeUtils.getTime(true, 0,
                                TimeCalculatorUtils.getCurTime()));
                        floatTvProofTime.setText(TimeUtils.getTime(true, millis,
                                TimeCalculatorUtils.getCurTime()));
                    } else {
                        // Clearing the field ends ProofTimeThread; only inflating the layout again
                        // starts another.
                        proofTimeThread = null;
                    }
                    break;
            }
        }
    };
}
