/*
 * Chooses or clears the background image of a QR code, stored in a QrInfoBean from the
 * "intent_qr_bg_bean" extra. setBg is the only update path: it writes the path into the bean,
 * shows the image or a placeholder, and redraws the QR preview. A gallery pick goes through
 * QrCodeUtils.selectPic with the fixed path QR_BG_TEMP and CODE_SIZE, and setBg runs from its
 * callback.
 */
package com.velnovex.shijian.activities.qrcode;

import android.graphics.BitmapFactory;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.constant.FileConstant;
import com.velnovex.shijian.databinding.ActivityQrbgBinding;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.QrCodeUtils;

/**
 * 二维码背景图：从相册选图（存到 QR_BG_TEMP）或清除，完成后把 bean 交回结果页
 */
public class QRBgActivity extends BaseActivity<ActivityQrbgBinding> {

    public QrInfoBean qrInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrbg;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        qrInfoBean = getIntent().getParcelableExtra("intent_qr_bg_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvSave.setOnClickListener(view -> QrCodeUtils.finishWithBean(this, qrInfoBean));
        binding.ivBg.setOnClickListener(view -> QrCodeUtils.selectPic(this, FileConstant.QR_BG_TEMP, QrCodeUtils.CODE_SIZE,
                () -> setBg(FileConstant.QR_BG_TEMP)));
        binding.tvClean.setOnClickListener(view -> setBg(null));
        // Running setBg with the bean's own path draws both previews on entry; a null path shows
        // the placeholder.
        setBg(qrInfoBean.getBgPath());
    }

    public final void setBg(String bgPath) {
        qrInfoBean.setBgPath(bgPath);
        if (bgPath == null) {
            binding.ivBg.setImageResource(R.drawable.ic_qr_logo_photo_library_36);
        } else {
            // Decodes the file at full size on every call.
            binding.ivBg.setImageBitmap(BitmapFactory.decodeFile(bgPath));
        }
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
    }
}
