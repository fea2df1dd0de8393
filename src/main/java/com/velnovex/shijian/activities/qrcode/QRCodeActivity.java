/*
 * Entry menu for creating QR codes: one button opens the text QR screen and the other opens the
 * URL QR screen.
 */
package com.velnovex.shijian.activities.qrcode;

import android.app.Activity;
import android.content.Intent;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityQrcodeBinding;

/**
 * 二维码入口：选择文本或网址二维码
 */
public class QRCodeActivity extends BaseActivity<ActivityQrcodeBinding> {

    public static void actionStart(Activity act) {
        act.startActivity(new Intent(act, QRCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        // Both screens are started with this activity as the caller, so back returns to this menu.
        binding.tvText.setOnClickListener(view -> QRTextActivity.start(this));
        binding.tvUrl.setOnClickListener(view -> QRUrlActivity.start(this));
    }
}
