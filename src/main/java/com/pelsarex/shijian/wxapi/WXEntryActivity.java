/*
 * Handles WeChat login and share results, which the SDK delivers through the shared
 * App.instance.wxApi. handleIntent parses the launch intent and calls onResp. A successful auth
 * response carries a code, which wechatLogin posts with the common user parameters. The reply is
 * parsed into BaseDataResp<UserLoginResp>, profile and VIP fields are stored in the
 * "sp_name_login" preferences, and a WXLoginEvent is posted for other screens. Share results and
 * cancellations only show toasts. During login the activity stays open behind a loading dialog
 * until the network callback finishes it.
 */
package com.pelsarex.shijian.wxapi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velnovex.shijian.App;
import com.velnovex.shijian.event.WXLoginEvent;
import com.velnovex.shijian.http.OkHttpUtils;
import com.velnovex.shijian.http.callback.Callback;
import com.velnovex.shijian.model.BaseDataResp;
import com.velnovex.shijian.model.UserLoginResp;
import com.velnovex.shijian.utils.CommonUtil;
import com.velnovex.shijian.widget.LoadingDialog;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created lazily by showLoadingDialog and set back to null by hideLoadingDialog, so each login
     * attempt builds a fresh dialog.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires App.onCreate to have run regToWx first. handleIntent reads the launch intent
        // and calls onReq or onResp on this activity.
        App.instance.wxApi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The type says which request is being answered (login or share), and errCode gives the
        // outcome. Both are checked because the same error codes come back for either kind of
        // request.
        int type = baseResp.getType();
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                if (type == ConstantsAPI.COMMAND_SENDAUTH){
                    // The cast holds only because the type check above confirmed a SendAuth
                    // response. Its code is what the server uses to look up the user's profile.
                    SendAuth.Resp mResp = (SendAuth.Resp) baseResp;
                    String mCode = mResp.code;
                    // The activity is not finished here, because the callbacks in wechatLogin
                    // close it once the request completes.
                    wechatLogin(mCode);
                } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                    ToastUtils.showLong("微信分享成功");
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // The toast text depends on whether a login or a share was cancelled.
                ToastUtils.showLong(type == ConstantsAPI.COMMAND_SENDAUTH ? "取消了微信登录" : type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ? "取消了微信分享" : "");
                finish();
                break;
            // Only a login gets a message for a denied authorization, but the activity closes for
            // any type.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (type == ConstantsAPI.COMMAND_SENDAUTH){
                    ToastUtils.showLong("微信登录已取消");
                }
                finish();
                break;
            // Any other error code closes the activity without a message.
            default:
                finish();
                break;
        }
    }

    /**
     * Shows the dialog, adds the WeChat code to the common parameter map and posts it. Each
     * callback path below dismisses the dialog and finishes the activity.
     */
    public final void wechatLogin(String wxCode) {
        showLoadingDialog();
        Map<String, String> params = CommonUtil.getCommonUserMap();
        params.put("code", wxCode);
        OkHttpUtils
                .post()
                .url("https://login.example/8215/Weixin/wx_getInfo")
                .params(params)
                .build()
                .execute(new Callback<BaseDataResp<UserLoginResp>>() {
                    @Override
                    public BaseDataResp<UserLoginResp> parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs before onResponse. The body is read once as a string, and the
                        // TypeToken keeps the generic BaseDataResp<UserLoginResp> type for Gson.
                        String body = response.body().string();
                        return GsonUtils.fromJson(body, new TypeToken<BaseDataResp<UserLoginResp>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or parse failure, the exception message is shown and
                        // nothing is stored.
                        hideLoadingDialog();
                        ToastUtils.showLong(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onResponse(BaseDataResp<UserLoginResp> response, int id) {
                        hideLoadingDialog();
                        // Only server code 200 counts as a login. Any other code shows the
                        // server's message and leaves the stored profile untouched.
                        if (response.getCode()==200){
                            // Other screens read these values through the fixed file name and
                            // keys, so renaming any of them breaks those readers.
                            SPUtils spUtils = SPUtils.getInstance("sp_name_login");
                            spUtils.put("key_user_nick_name",response.getData().getNickname());
                            spUtils.put("key_user_head_img",response.getData().getHeadimgurl());
                            spUtils.put("key_user_uuid",response.getData().getUserUUID());
                            spUtils.put("key_user_vip_level",response.getData().getVip_level());
                            spUtils.put("key_user_vip_time_left",response.getData().getTime_left());
                            // The event carries no data, so subscribers must read the preferences
                            // just written.
                            EventBus.getDefault().post(new WXLoginEvent());
                        }else{
                            ToastUtils.showLong(response.getMessage());
                        }
                        // Runs on both branches, so the activity closes whatever the server
                        // answered.
                        finish();
                    }
                });
    }

    /**
     * Reuses an existing dialog if there is one; otherwise it creates one with the login text.
     */
    public final void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(this, "登录中..");
            loadingDialog.show();
        }
    }

    public final void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes a repeated hide call do nothing, and makes the next
            // show build a new dialog.
            loadingDialog = null;
        }
    }
}
