/*
 * Shows a full-screen splash, checks a stored user-agreement flag, and moves on to `MainActivity`
 * after a delay. On first launch it shows a non-cancelable agreement dialog whose text holds
 * clickable spans that open the user agreement and privacy policy pages. Agreeing stores the flag
 * and schedules the same delayed jump; disagreeing closes the app. The delayed `Runnable` is kept
 * in a field so that `onStop` can cancel it.
 */
package com.velnovex.shijian.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.mine.UserAgreementActivity;
import com.velnovex.shijian.widget.CenterDialog;

public class SplashActivity extends AppCompatActivity {

    public FrameLayout flSplashAd;
    public Runnable runnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 30 and above hide the status and navigation bars through the insets controller,
        // letting a swipe reveal them briefly. Older versions use the deprecated immersive
        // full-screen flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            if (controller != null) {
                controller.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        setContentView(R.layout.activity_splash);

        flSplashAd = findViewById(R.id.fl_ad);

        // `getBoolean` without a default returns false when the key is missing, so a fresh install
        // always shows the dialog.
        boolean agreeUserAgreement = SPUtils.getInstance().getBoolean("key_is_agree_user_agreement");
        if (!agreeUserAgreement) {
            showUserAgreeDialog();
        } else {
            toMain(1500L);
        }
    }

    public final void showUserAgreeDialog() {
        int[] onclickIds = {R.id.disagree, R.id.agree};
        // The two ids are the views that trigger the click listener.
        CenterDialog dialog = new CenterDialog(SplashActivity.this, R.layout.dialog_agreement, onclickIds, false);
        dialog.setOnCenterClickListener((dialog1, view) -> {
            int id = view.getId();
            if (id == R.id.agree) {
                SPUtils.getInstance().put("key_is_agree_user_agreement", true);
                toMain(1500L);
            } else if (id == R.id.disagree) {
                // Disagreeing stores false explicitly and closes the splash, so the dialog appears
                // again on the next launch.
                SPUtils.getInstance().put("key_is_agree_user_agreement", false);
                finish();
            }
        });
        dialog.show();
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("1.我们会遵循本软件的隐私政策收集和使用信息。但不会仅因同意隐私政策而采取强制捆绑的方式收集信息;\n" +
                "2.文件访问所有权，文件读写权限均不会默认开启,只有经过明示授权才会在为实现功能或服务时使用，不会在功能服务不需要时而通过您授权的权限收集信息。\n\n" +
                "您可以查看完整版的《用户协议》和《隐私政策》");

        ClickableSpan clickPColorSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.start(SplashActivity.this, UserAgreementActivity.TYPE.PRIVACY_POLICY);
            }
        };

        ClickableSpan clickUColorSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.start(SplashActivity.this, UserAgreementActivity.TYPE.USER_AGREEMENT);
            }
        };

        // These are fixed character offsets into the appended text: [140,146) opens the privacy
        // policy and [133,139) opens the user agreement. They must be recalculated whenever the
        // text above changes, or the links will cover the wrong characters or go past its end.
        spannableStringBuilder.setSpan(clickPColorSpan, 140, 146, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickUColorSpan, 133, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);

        // 用户协议
        ForegroundColorSpan uTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_700));
        // 隐私政策
        ForegroundColorSpan pTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple_700));

        // The color spans reuse the same ranges as the click spans, so the highlighted words and
        // the clickable words stay identical.
        spannableStringBuilder.setSpan(pTextColorSpan, 140, 146, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(uTextColorSpan, 133, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // `LinkMovementMethod` is needed for the `ClickableSpan` clicks to reach `onClick`; the
        // transparent highlight color removes the tap flash.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder);
        tvContent.setHighlightColor(Color.TRANSPARENT);
        dialog.setCancelable(false);
    }

    public final void toMain(long timeMillis) {
        // Kept in a field so that `onStop` can find and cancel the same instance.
        runnable = () -> {
            MainActivity.start(this);
            finish();
        };

        // Posting on the view ties the delay to the main thread's message queue; the 1500 ms delay
        // acts as the splash duration.
        flSplashAd.postDelayed(runnable, timeMillis);//模拟闪屏广告
    }

    @Override
    public void onStop() {
        super.onStop();
        // If the user leaves before the delay ends, the pending jump is cancelled and the splash
        // is finished, so `MainActivity` is not opened from the background. While the dialog is
        // still waiting for a choice, `runnable` is null and this branch is skipped.
        if (runnable != null) {
            flSplashAd.removeCallbacks(runnable);
            finish();
        }
    }
}
