/*
 * Shows the app version name with a "V" prefix and opens the user agreement or privacy policy
 * through UserAgreementActivity.start with the matching TYPE.
 */
package com.velnovex.shijian.activities.mine;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityAboutUsBinding;

/**
 * 关于我们：应用名称、图标、版本号，以及用户协议和隐私政策入口。
 */
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        // The version name is read from the installed package each time the screen is created, so
        // the label needs no manual update.
        binding.tvVersion.setText("V" + AppUtils.getAppVersionName());
        binding.llUserAgreement.setOnClickListener(v -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        binding.llPrivacy.setOnClickListener(v -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.PRIVACY_POLICY));
    }
}
