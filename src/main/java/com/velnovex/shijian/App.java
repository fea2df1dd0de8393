/*
 * Application entry point. It publishes the static instance, initializes BaseUtils, turns off
 * LogUtils output, and sends crash logs to the app's external downloads directory. It then
 * registers with WeChat. Both wxapi activities reach the SDK through instance.wxApi, so they
 * depend on onCreate having completed.
 */
package com.velnovex.shijian;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialogx.DialogX;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnovex.shijian.utils.BaseUtils;

public class App extends Application {

    public static App instance;
    public IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything run by the following initialization can already reach
        // App.instance.
        instance = this;
        BaseUtils.init(getApplicationContext());
        // PopNotification 等 DialogX 弹窗需要先初始化
        DialogX.init(this);
        //关闭log
        LogUtils.getConfig().setLogHeadSwitch(false).setBorderSwitch(false).setLogSwitch(false);
        //崩溃日志保存到下载目录
        CrashUtils.init(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
        //微信登录
        regToWx();
    }

    public final void regToWx() {
        // The false argument turns off the SDK's app signature check.
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID",false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        //微信刷新时重新注册
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wxApi.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));

    }
}
