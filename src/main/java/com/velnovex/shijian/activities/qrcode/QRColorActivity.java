/*
 * Edits the code color and background color of a QrInfoBean from the "intent_qr_color_bean" extra.
 * Each of the two color lists writes its pick into the bean and calls preview, which redraws the
 * whole QR bitmap. Save hands the bean back through finishWithBean.
 */
package com.velnovex.shijian.activities.qrcode;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityQrcolorBinding;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.QrCodeUtils;

/**
 * 二维码颜色：码颜色和背景颜色，完成后把 bean 交回结果页
 */
public class QRColorActivity extends BaseActivity<ActivityQrcolorBinding> {

    public QrInfoBean qrInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcolor;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        qrInfoBean = getIntent().getParcelableExtra("intent_qr_color_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvSave.setOnClickListener(view -> QrCodeUtils.finishWithBean(this, qrInfoBean));
        QrCodeUtils.initColorList(binding.rvCodeColor, (p, colorValue) -> {
            qrInfoBean.setCodeColor(colorValue);
            preview();
        });
        QrCodeUtils.initColorList(binding.rvBgColor, (p, colorValue) -> {
            qrInfoBean.setBgColor(colorValue);
            preview();
        });
        // Draws the current colors once on entry, before any pick.
        preview();
    }

    public final void preview() {
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
    }
}
