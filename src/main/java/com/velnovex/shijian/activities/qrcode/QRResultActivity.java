/*
 * Shows a QR code generated from text handed in by start, lets the user open four editor screens,
 * and saves the result to the album. The bean built in initData is the shared state. Each editor
 * receives it as an extra, and onActivityResult swaps in the returned bean and calls createQrCode
 * to redraw the image and caption. Saving first requests read and write storage permission, then
 * runs toSave, which checks the trial rules in VipUtils before writing the bitmap.
 */
package com.velnovex.shijian.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pelsarex.shijian.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.constant.FileConstant;
import com.velnovex.shijian.databinding.ActivityQrresultBinding;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.QrCodeUtils;
import com.velnovex.shijian.utils.VipUtils;

import java.util.List;

public class QRResultActivity extends BaseActivity<ActivityQrresultBinding> {

    /**
     * Holds the latest image. createQrCode sets it, and toSave replaces it with a snapshot of
     * llTest when a caption exists.
     */
    public Bitmap bitmap;
    public int qrType = 1;//二维码类型
    public String qrContents;//二维码内容
    public QrInfoBean qrInfoBean;
    public PopNotification popNotification;

    /**
     * Both extras are read back in initData. QRTextActivity passes type 1 and QRUrlActivity passes
     * type 2.
     */
    public static void start(Activity act, int qrType, String qrContents) {
        Intent intent = new Intent(act, QRResultActivity.class);
        intent.putExtra("intent_qr_result_type", qrType);
        intent.putExtra("intent_qr_result_contents", qrContents);
        act.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrresult;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        //删除logo 和背景图
        FileUtils.delete(FileConstant.QR_LOGO_TEMP);
        FileUtils.delete(FileConstant.QR_BG_TEMP);

        // A missing type extra falls back to 1, the same value the field starts with.
        qrType = getIntent().getIntExtra("intent_qr_result_type", 1);
        qrContents = getIntent().getStringExtra("intent_qr_result_contents");
        qrInfoBean = new QrInfoBean(qrType, qrContents);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvSavePic.setOnClickListener(view -> {
            String[] stroPomiss = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
            // The interceptor keeps a persistent notice on screen while the system prompt is up,
            // and both callbacks below dismiss it.
            XXPermissions.with(this).permission(stroPomiss).interceptor(new IPermissionInterceptor() {
                @Override
                public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                    IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                    popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
                }
            }).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant (all is false) skips the save but still dismisses the
                    // notice.
                    if (all) {
                       toSave();
                    }
                    if (popNotification != null) {
                        popNotification.dismiss();
                    }
                }
                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // On a permanent denial the app settings page opens instead of asking again.
                    if (never) {
                        XXPermissions.startPermissionActivity(QRResultActivity.this, permissions);
                    }
                    if (popNotification != null) {
                        popNotification.dismiss();
                    }
                }
            });
        });
        binding.tvColor.setOnClickListener(view -> {
            Intent intent = new Intent(this, QRColorActivity.class);
            intent.putExtra("intent_qr_color_bean", qrInfoBean);
            // Request codes 101 to 104 are the ones onActivityResult accepts. Each editor gets the
            // current bean, so edits made in different editors build on each other.
            startActivityForResult(intent, 101);
        });

        binding.tvAddText.setOnClickListener(view -> {
            Intent intent = new Intent(this, QRAddTextActivity.class);
            intent.putExtra("intent_text_qr_bean", qrInfoBean);
            startActivityForResult(intent, 102);
        });

        binding.tvLogo.setOnClickListener(view -> {
            Intent intent = new Intent(this, QRLogoActivity.class);
            intent.putExtra("intent_qr_logo_bean", qrInfoBean);
            startActivityForResult(intent, 103);
        });

        binding.tvBg.setOnClickListener(view -> {
            Intent intent = new Intent(this, QRBgActivity.class);
            intent.putExtra("intent_qr_bg_bean", qrInfoBean);
            startActivityForResult(intent, 104);
        });

        // This relies on initData having already built qrInfoBean, and the first render of the
        // code happens here.
        binding.tvContent.setText(qrInfoBean.getContents());
        createQrCode();
    }

    public final void toSave(){
        // With a caption, the saved image is a snapshot of the llTest view rather than the bare
        // code bitmap. With no caption, the bitmap from createQrCode is saved.
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())) {
            bitmap = QrCodeUtils.getViewBitmap(binding.llTest);
        }
        // When isNotVip and isUseQrCoder both return true, nothing is saved. The VIP dialog and
        // toast appear only if isNotLogin returns false.
        if ((VipUtils.isNotVip(mActivity) && VipUtils.isUseQrCoder())) {
            if (!VipUtils.isNotLogin(mActivity)){
                //已登录
                VipUtils.showVipDialog(mActivity);
                ToastUtils.showShort("已无试用次数，开通VIP无限使用");
            }
            return;
        }
        // For a non-VIP caller whose isUseQrCoder is false, setSpIsUseQrCoder is called and the
        // save still goes ahead.
        if (VipUtils.isNotVip(mActivity) && !VipUtils.isUseQrCoder()) {
            //设置已使用
            VipUtils.setSpIsUseQrCoder();
        }
        QrCodeUtils.save2Album(this, bitmap);
        ToastUtils.showShort("已保存到相册");
    }

    /**
     * Rebuilds the bitmap from the current bean. A cleared caption empties the caption view; its
     * size and colour are applied only when text is set.
     */
    public final void createQrCode() {
        bitmap = QrCodeUtils.createCodeBitmap(this, qrInfoBean);
        binding.ivQrCode.setImageBitmap(bitmap);
        binding.tvInfo.setText(qrInfoBean.getCodeText());
        if (!TextUtils.isEmpty(qrInfoBean.getCodeText())) {
            binding.tvInfo.setTextSize(qrInfoBean.getCodeTextSize());
            binding.tvInfo.setTextColor(Color.parseColor(qrInfoBean.getCodeTextColor()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed editor leaves the current bean and image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                case 102:
                case 103:
                case 104:
                    // The returned bean replaces the old one outright, so any later editor or save
                    // starts from it.
                    qrInfoBean = data.getParcelableExtra("intent_result_qr_bean");
                    createQrCode();
                    break;
            }
        }
    }
}
