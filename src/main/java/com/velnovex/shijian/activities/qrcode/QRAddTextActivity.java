/*
 * Edits the caption under a QR code, stored in a QrInfoBean received as the "intent_text_qr_bean"
 * extra. Text edits, the size slider and the color list each write into the bean and call showText
 * to refresh the caption preview. The QR image is drawn once in initView. Save hands the edited
 * bean to QrCodeUtils.finishWithBean.
 */
package com.velnovex.shijian.activities.qrcode;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityQraddTextBinding;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.QrCodeUtils;

/**
 * 二维码下方文字：内容、大小（sp）和颜色，完成后把 bean 交回结果页
 */
public class QRAddTextActivity extends BaseActivity<ActivityQraddTextBinding> {

    public QrInfoBean qrInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qradd_text;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // The bean is this screen's only state and initView dereferences it at once, so the extra
        // must be present.
        qrInfoBean = getIntent().getParcelableExtra("intent_text_qr_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvSave.setOnClickListener(view -> QrCodeUtils.finishWithBean(this, qrInfoBean));
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
        // The saved text is set before the watcher is attached, so loading it does not run
        // afterTextChanged.
        binding.etText.setText(qrInfoBean.getCodeText());
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                qrInfoBean.setCodeText(s.toString());
                showText();
            }
        });
        binding.sliderSize.setValue(qrInfoBean.getCodeTextSize());
        binding.sliderSize.addOnChangeListener((slider, value, fromUser) -> {
            qrInfoBean.setCodeTextSize(value);
            showText();
        });
        QrCodeUtils.initColorList(binding.rvColor, (p, colorValue) -> {
            qrInfoBean.setCodeTextColor(colorValue);
            showText();
        });
        showText();
    }

    public final void showText() {
        binding.tvInfo.setText(qrInfoBean.getCodeText());
        // setTextSize takes sp, matching the label. The label truncates, so 14.6 shows as 14sp.
        binding.tvInfo.setTextSize(qrInfoBean.getCodeTextSize());
        // The color string from the list must be one Color.parseColor accepts.
        binding.tvInfo.setTextColor(Color.parseColor(qrInfoBean.getCodeTextColor()));
        binding.tvSize.setText((int) qrInfoBean.getCodeTextSize() + "sp");
    }
}
