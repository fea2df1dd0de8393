/*
 * Drives WeChat sign-in end to end under Robolectric: from the Me tab avatar into LoginActivity,
 * through the consent and WeChat-installed checks, then into WXEntryActivity with a hand-built
 * SendAuth response. It then checks what lands in the "sp_name_login" preferences and what the Me
 * tab shows. NetTestBase supplies the running backend, the cleared preferences and the helpers
 * launch, toast, installWeChat, answerWeChatLogin and waitFor. A failed or cancelled answer must
 * leave no user uuid. A new WeChat user comes back at vip level 0, so the VIP gates stay shut.
 */
package com.velnovex.shijian.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.pelsarex.shijian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velnovex.shijian.activities.common.TimekeeperActivity;
import com.velnovex.shijian.activities.mine.LoginActivity;
import com.velnovex.shijian.activities.mine.VipActivity;
import com.velnovex.shijian.fragment.MineFragment;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class LoginTest extends NetTestBase {

    /**
     * This is the same login file that NetTestBase clears before each test, so every read here
     * sees only what this test's sign-in wrote.
     */
    private final SPUtils login = SPUtils.getInstance("sp_name_login");

    @Test
    public void weChatLoginFromTheMeTabStoresANewNonVipUser() {
        MineFragment mine = openMeTab();
        mine.binding.ivAvatar.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity screen = launch(LoginActivity.class, intent);

        // The button is pressed three times: without consent, with consent but before
        // installWeChat, and then with the recording proxy in place.
        screen.binding.btnLogin.performClick();
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        screen.binding.cbAgree.setChecked(true);
        screen.binding.btnLogin.performClick();
        assertEquals("您还没有安装微信", toast());

        // The proxy reports WeChat as installed and records each sendReq, so sent.get(0) is the
        // auth request the button built.
        List<BaseReq> sent = installWeChat();
        screen.binding.btnLogin.performClick();
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-1";
        // WeChat's callback screen is launched directly and handed the response. The loading
        // dialog must already be showing right after onResp, while the login request is still
        // running.
        WXEntryActivity entry = launch(WXEntryActivity.class, null);
        entry.onResp(resp);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        assertEquals("登录中..", ((TextView) loading.findViewById(R.id.tipTextView)).getText().toString());
        // The checks below depend on the entry screen having finished, which happens once the
        // login request has completed.
        waitFor(entry::isFinishing);

        assertFalse(loading.isShowing());
        assertTrue(screen.isFinishing());
        assertTrue(login.getString("key_user_nick_name").startsWith("微信用户"));
        assertEquals(0, login.getInt("key_user_vip_level"));
        // Pausing and resuming the main screen makes MineFragment read the stored profile again
        // before the header is compared.
        main.pause().resume();
        assertEquals(login.getString("key_user_nick_name"), mine.binding.tvUsername.getText().toString());
        assertEquals("(非会员)", mine.binding.tvVipInfo.getText().toString());
        assertEquals("您还未开通会员", mine.binding.tvVipTime.getText().toString());
    }

    @Test
    public void weChatLoginErrorsAreToldAndStoreNothing() {
        // toast() returns only the latest toast, so each answer's text is checked before the next
        // answer is played.
        answerWeChatLogin(BaseResp.ErrCode.ERR_OK, "");
        assertEquals("缺少微信授权码", toast());
        answerWeChatLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消了微信登录", toast());
        answerWeChatLogin(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("微信登录已取消", toast());
        // With the backend stopped the login request fails. Only a non-empty toast is required,
        // and the uuid must still be empty.
        backend.stop();
        answerWeChatLogin(BaseResp.ErrCode.ERR_OK, "code-3");
        assertTrue(toast().length() > 0);
        assertEquals("", login.getString("key_user_uuid"));
    }

    @Test
    public void vipGatesStayShutForANewWeChatUser() {
        Activity gate = launch(TimekeeperActivity.class, null);
        // After this call the save check reports no trial uses left, as the later toast shows, so
        // only login state and VIP decide the outcome.
        VipUtils.setSpIsUseTimekeeper();
        gate.findViewById(R.id.tv_save).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("请先登录账号", ((TextView) tip.findViewById(R.id.dialog_tv_text)).getText().toString());
        // Confirming the login prompt must open LoginActivity from the gated screen.
        tip.findViewById(R.id.dialog_bt_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());

        // The signed-in user is still at level 0, so pressing save now brings up the VIP dialog
        // instead of the login prompt.
        answerWeChatLogin(BaseResp.ErrCode.ERR_OK, "code-4");
        assertTrue(VipUtils.isNotVip(gate));
        gate.findViewById(R.id.tv_save).performClick();
        // The dialog and toast are posted, so the main looper is drained before either is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip.isShowing() && vip.findViewById(R.id.btn_ok) != null);
        assertEquals("已无试用次数，开通VIP无限使用", toast());
        assertFalse(gate.isFinishing());
        // The dialog's button both dismisses it and starts VipActivity.
        vip.findViewById(R.id.btn_ok).performClick();
        assertFalse(vip.isShowing());
        assertEquals(VipActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
    }
}
