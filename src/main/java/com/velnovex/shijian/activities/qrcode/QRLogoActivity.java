/*
 * Chooses the center logo of a QrInfoBean from the "intent_qr_logo_bean" extra: no logo, a gallery
 * image, or one of five bundled icons. Every choice goes through setLogo, which stores a resource
 * id and a file path together in the bean and redraws the preview. Save hands the bean back
 * through finishWithBean.
 */
package com.velnovex.shijian.activities.qrcode;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.constant.FileConstant;
import com.velnovex.shijian.databinding.ActivityQrlogoBinding;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.QrCodeUtils;

/**
 * 二维码 logo：无、预设图标或相册图片（存到 QR_LOGO_TEMP），完成后把 bean 交回结果页
 */
public class QRLogoActivity extends BaseActivity<ActivityQrlogoBinding> {

    public QrInfoBean qrInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrlogo;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        qrInfoBean = getIntent().getParcelableExtra("intent_qr_logo_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvSave.setOnClickListener(view -> QrCodeUtils.finishWithBean(this, qrInfoBean));
        // Each call sets at most one source. 0 with a null path means no logo, a gallery pick is 0
        // with the temp path, and a preset is its resource id with a null path.
        binding.llSelNone.setOnClickListener(view -> setLogo(0, null));
        // The picked image is kept at the fixed QR_LOGO_TEMP path and setLogo runs from
        // selectPic's callback. This screen passes 200 where the background screen passes
        // CODE_SIZE.
        binding.llSelCustom.setOnClickListener(view -> QrCodeUtils.selectPic(this, FileConstant.QR_LOGO_TEMP, 200,
                () -> setLogo(0, FileConstant.QR_LOGO_TEMP)));
        binding.llSelWechat.setOnClickListener(view -> setLogo(R.mipmap.qr_logo_wechat, null));
        binding.llSelQq.setOnClickListener(view -> setLogo(R.mipmap.qr_logo_qq, null));
        binding.llSelAlipay.setOnClickListener(view -> setLogo(R.mipmap.qr_logo_alipay, null));
        binding.llSelTaobao.setOnClickListener(view -> setLogo(R.mipmap.qr_logo_taobao, null));
        binding.llSelSina.setOnClickListener(view -> setLogo(R.mipmap.qr_logo_weibo, null));
        // Drawn once on entry from the bean as received; after that only setLogo redraws it.
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
    }

    public final void setLogo(int logoRes, String logoPath) {
        qrInfoBean.setLogo(logoRes, logoPath);
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
    }
}
