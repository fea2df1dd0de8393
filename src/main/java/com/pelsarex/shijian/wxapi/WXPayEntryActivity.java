/*
 * Receives WeChat payment results from the SDK through the shared App.instance.wxApi. A successful
 * payment is posted as a WXPayEvent over EventBus, while cancellation and communication errors
 * only show toasts. Every response closes the activity, and onNewIntent re-dispatches results that
 * arrive while it is already running.
 */
package com.pelsarex.shijian.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnovex.shijian.App;
import com.velnovex.shijian.event.WXPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.instance.wxApi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        int type = baseResp.getType();
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                if (type == ConstantsAPI.COMMAND_PAY_BY_WX){
                    // Only success posts an event; cancellation and failure reach other screens
                    // only as toasts.
                    EventBus.getDefault().post(new WXPayEvent(0));
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (type == ConstantsAPI.COMMAND_PAY_BY_WX){
                    ToastUtils.showLong("微信支付已取消");
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
                if (type == ConstantsAPI.COMMAND_PAY_BY_WX){
                    ToastUtils.showLong("微信支付失败");
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including unmatched codes, so the activity never stays open.
        finish();
    }

    /**
     * 在这里处理微信支付回调
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() in step with the latest delivery before the
        // SDK parses it.
        this.setIntent(intent);
        App.instance.wxApi.handleIntent(intent,this);
    }
}
