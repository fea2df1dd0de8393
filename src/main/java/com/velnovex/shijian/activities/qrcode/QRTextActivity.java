/*
 * Collects free text and passes it to QRResultActivity as a type 1 code. The create button calls
 * create directly when write storage permission is already held. Otherwise reqPermission asks for
 * read and write access, shows a persistent notice during the prompt, and calls create only on a
 * full grant. A counter beside the field shows the current length against 400.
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
import com.velnovex.shijian.databinding.ActivityQrtextBinding;

import java.util.List;

public class QRTextActivity extends BaseActivity<ActivityQrtextBinding> {

    /**
     * The interceptor sets this while the permission prompt is open, and both callbacks dismiss
     * it.
     */
    public PopNotification popNotification;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, QRTextActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrtext;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvCreateCode.setOnClickListener(view -> {
            // Only the write permission is checked here, while reqPermission asks for both read
            // and write.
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
               // This runs on every edit, so pasted or cleared text updates the counter too. The
               // 400 is part of the label text.
               int length = s.length();
                binding.tvCount.setText(length+"/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void create() {
        String content = binding.etText.getText().toString();
        // Empty input shows a toast and the screen stays open.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请先输入内容！");
            return;
        }
        QRResultActivity.start(this, 1, content);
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
                // The result screen opens only when every requested permission was granted. The
                // notice is dismissed in either case.
                if (all) {
                    create();
                }
                if (popNotification != null) {
                    popNotification.dismiss();
                }
            }
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // On permanent denial a toast explains the need and the app settings page opens.
                // The notice is dismissed either way.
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
