/*
 * Collects a web address and passes it to QRResultActivity as a type 2 code, following the same
 * permission path as the text screen. Five shortcut buttons append a preset string resource to
 * whatever is already typed. The text watcher refreshes the length counter whenever the field
 * changes, including after those buttons set new text.
 */
package com.velnovex.shijian.activities.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pelsarex.shijian.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityQrurlBinding;

import java.util.List;

public class QRUrlActivity extends BaseActivity<ActivityQrurlBinding> {

    /**
     * The interceptor sets this while the permission prompt is open, and both callbacks dismiss
     * it.
     */
    public PopNotification popNotification;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, QRUrlActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qrurl;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvCreateCode.setOnClickListener(view -> {
            // If write permission is already held, the request is skipped. Otherwise both read and
            // write are requested.
            if (XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                create();
            } else {
                reqPermission();
            }
        });
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText from the shortcut buttons also fires this, so the counter follows
                // appended presets.
                int length = s.length();
                binding.tvCount.setText(length+"/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvUrl1.setOnClickListener(view -> {
            // This appends rather than replaces. With "m." already typed, tapping the button
            // yields "m." followed by the qr_url_1 text.
            String url = binding.etText.getText().toString() + getString(R.string.qr_url_1);
            binding.etText.setText(url);
        });
        binding.tvUrl2.setOnClickListener(view -> {
            // The second preset uses the same append pattern, and the remaining buttons differ
            // only in the resource they read.
            String url = binding.etText.getText().toString() + getString(R.string.qr_url_2);
            binding.etText.setText(url);
        });
        binding.tvUrl3.setOnClickListener(view -> {
            String url = binding.etText.getText().toString() + getString(R.string.qr_url_3);
            binding.etText.setText(url);
        });
        binding.tvUrl4.setOnClickListener(view -> {
            String url = binding.etText.getText().toString() + getString(R.string.qr_url_4);
            binding.etText.setText(url);
        });
        binding.tvUrl5.setOnClickListener(view -> {
            String url = binding.etText.getText().toString() + getString(R.string.qr_url_5);
            binding.etText.setText(url);
        });
    }

    public final void create() {
        String url = binding.etText.getText().toString();
        // Only emptiness is checked here, so the text is passed on exactly as typed.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("请先输入网址！");
            return;
        }
        // Type 2 marks URL input, and QRResultActivity stores it in the bean together with the
        // contents.
        QRResultActivity.start(this, 2, url);
    }

    public final void reqPermission(){
        String[] stroPomiss = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
        XXPermissions.with(this).permission(stroPomiss).interceptor(new IPermissionInterceptor() {
            @Override
            public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip).replaceAll(" ", "")).noAutoDismiss();
            }
        }).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // Creation happens only on a full grant, and the notice is dismissed in every
                // case.
                if (all) {
                    create();
                }
                if (popNotification != null) {
                    popNotification.dismiss();
                }
            }
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial shows a toast and opens the app settings page. A temporary
                // denial only dismisses the notice.
                if (never) {
                    ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                    XXPermissions.startPermissionActivity(mActivity, permissions);
                }
                if (popNotification != null) {
                    popNotification.dismiss();
                }
            }
        });
    }
}
