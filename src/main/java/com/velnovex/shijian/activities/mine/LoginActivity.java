/*
 * Sends a WeChat authorization request once the agreement box is ticked and WeChat is installed,
 * using the app-wide API object on App.instance. The reply is handled elsewhere. This screen only
 * listens on EventBus for WXLoginEvent and closes when it arrives. It registers in initData and
 * unregisters in onDestroy, so it gets the event only while it exists.
 */
package com.velnovex.shijian.activities.mine;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.pelsarex.shijian.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.shijian.App;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityLoginBinding;
import com.velnovex.shijian.event.WXLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信登录：勾选协议后向微信发起授权，微信把结果交给 WXEntryActivity，登录成功后（WXLoginEvent）关闭本页。
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 功能门槛的"请先登录"提示使用；打开的是同一个登录页。
     */
    public static void start(Activity activity, boolean fromTip) {
        start(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // Registered before any request can be sent from the login button; EventBus delivers to
        // the @Subscribe method below, and onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnPrivacy2.setOnClickListener(v -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        binding.btnPrivacy4.setOnClickListener(v -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.PRIVACY_POLICY));
        // Both checks return before a request is built, so no authorization is sent without
        // consent or without WeChat installed.
        binding.btnLogin.setOnClickListener(v -> {
            if (!binding.cbAgree.isChecked()) {
                ToastUtils.showShort("请先阅读并同意用户协议和隐私政策");
                return;
            }
            if (!App.instance.wxApi.isWXAppInstalled()) {
                ToastUtils.showShort("您还没有安装微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The WeChat SDK returns this state value in the authorization response.
            req.state = "shijian_login";
            App.instance.wxApi.sendReq(req);
        });
    }

    /**
     * WXEntryActivity 已把用户信息写入 sp_name_login
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXLogin(WXLoginEvent event) {
        // ThreadMode.MAIN puts the toast and finish on the UI thread, whatever thread posted the
        // event.
        ToastUtils.showShort("登录成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
