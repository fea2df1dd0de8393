/*
 * Covers the member centre: VipActivity's plan list and WeChat pay request, WXPayEntryActivity's
 * handling of pay results, the empty state without a server, and MarketUtils' store launch.
 * Payment is played by launching WXPayEntryActivity and handing it a PayResp directly. A
 * successful payment only announces a refresh and leaves vip level 0, so VipUtils still reports
 * the user as not VIP.
 */
package com.velnovex.shijian.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.pelsarex.shijian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velnovex.shijian.activities.mine.VipActivity;
import com.velnovex.shijian.databinding.ActivityVipBinding;
import com.velnovex.shijian.fragment.MineFragment;
import com.velnovex.shijian.utils.MarketUtils;
import com.velnovex.shijian.utils.VipUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class VipTest extends NetTestBase {

    /**
     * Delivers a PayResp with the given code to a launched pay screen and returns it, so callers
     * can check isFinishing.
     */
    private static WXPayEntryActivity payResult(WXPayEntryActivity screen, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        screen.onResp(resp);
        return screen;
    }

    @Test
    public void memberCentreListsPlansAndPaysThroughWeChatYetTheUserStaysUnpaid() {
        MineFragment mine = openMeTab();
        // Signing in first matters: without it the pay button shows the login prompt, as the next
        // test shows.
        answerWeChatLogin(BaseResp.ErrCode.ERR_OK, "code-vip");
        mine.binding.llMemberCenter.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        VipActivity vip = launch(VipActivity.class, intent);
        settle();
        ActivityVipBinding b = vip.binding;
        assertEquals(View.GONE, b.llAliPay.getVisibility());
        assertEquals(View.GONE, b.tvNoData.getVisibility());
        RecyclerView rv = b.rvMenu;
        // A RecyclerView has no child rows until it is measured and laid out. With 1080 wide and
        // up to 2000 tall, all three plans become children, so getChildAt(1) exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("年度会员", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // Clicking the second row selects that plan for the payment below.
        rv.getChildAt(1).performClick();

        List<BaseReq> sent = installWeChat();
        b.btnPay.performClick();
        settle();
        // The request is checked only by shape: the Sign=WXPay package, a prepay id starting with
        // "wx" and a 32-character uppercase hex signature.
        PayReq req = (PayReq) sent.get(0);
        assertEquals("YOUR_WX_APP_ID", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wx") && req.sign.matches("[0-9A-F]{32}"));

        assertTrue(payResult(launch(WXPayEntryActivity.class, null), BaseResp.ErrCode.ERR_OK).isFinishing());
        settle();
        assertEquals("支付完成，正在刷新会员状态", toast());
        // Nothing from the backend raises the level, so the user stays at level 0 after paying.
        assertEquals(0, SPUtils.getInstance("sp_name_login").getInt("key_user_vip_level"));
        assertTrue(VipUtils.isNotVip(vip));
    }

    @Test
    public void payNeedsLoginAndWeChat_cancelAndFailureAreToldAndNoPlansWithoutTheServer() {
        VipActivity vip = launch(VipActivity.class, null);
        settle();
        vip.binding.btnPay.performClick();
        assertEquals("请先登录账号", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_text)).getText().toString());
        answerWeChatLogin(BaseResp.ErrCode.ERR_OK, "code-pay");
        vip.binding.btnPay.performClick();
        // installWeChat is never called in this test, so a signed-in user still gets the
        // not-installed toast.
        assertEquals("您还没有安装微信", toast());

        // Each result gets its own pay screen, and each toast is read before the next result
        // replaces it.
        payResult(launch(WXPayEntryActivity.class, null), BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("微信支付已取消", toast());
        payResult(launch(WXPayEntryActivity.class, null), BaseResp.ErrCode.ERR_COMM);
        assertEquals("微信支付失败", toast());

        // With the backend stopped, a new member centre must show the no-data text and hide the
        // plan list.
        backend.stop();
        VipActivity offline = launch(VipActivity.class, null);
        settle();
        assertEquals(View.VISIBLE, offline.binding.tvNoData.getVisibility());
        assertEquals(View.GONE, offline.binding.rvMenu.getVisibility());
    }

    /** The review link's store: false while no store takes the link, true once one opens it. */
    @Test
    public void marketReportsWhetherAStoreOpened() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that no activity resolves throws, which
        // lets startMarket report false.
        shadowOf(app).checkActivities(true);
        MarketUtils market = MarketUtils.getTools();
        assertFalse(market.startMarket(app, "com.pelsarex.shijian"));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.appsearch";
        shadowOf(app.getPackageManager()).installPackage(baidu);
        // An installed store that does not resolve the review link still gives false.
        assertFalse(market.startMarket(app, "com.pelsarex.shijian"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.pelsarex.shijian")).setPackage(baidu.packageName);
        // Once the link aimed at that store resolves, startMarket returns true, and the started
        // intent carries the link's URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(link, new ResolveInfo());
        assertTrue(market.startMarket(app, "com.pelsarex.shijian"));
        assertEquals(link.getData(), shadowOf(app).getNextStartedActivity().getData());
    }
}
