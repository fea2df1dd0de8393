/*
 * Checks MineFragment on the Me tab against stored preferences and its popups. It covers the
 * logged-out and logged-in header driven by UserInfoUpdate events, the time-proof offset popup,
 * the adsorption switch, sharing, and the documents behind privacy, agreement and about. Popups
 * are found through Robolectric's latest PopupWindow. Clicks inside them go through click, so
 * posted work runs before the next check. Profiles are written straight into "sp_name_login", so
 * the header's reaction is checked without any server login.
 */
package com.velnovex.shijian.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.activities.common.WorldTimeActivity;
import com.velnovex.shijian.activities.mine.AboutUsActivity;
import com.velnovex.shijian.activities.mine.UserAgreementActivity;
import com.velnovex.shijian.databinding.FragmentMineBinding;
import com.velnovex.shijian.event.UserInfoUpdate;
import com.velnovex.shijian.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class MeTabTest extends NetTestBase {

    /**
     * Returns the content view of the most recently created popup and fails at once if it is
     * already dismissed, so a wrong click fails here rather than at a missing view.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /**
     * Popup buttons post their updates and toasts, so the main looper is drained after every
     * click.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes one started intent from the main screen, so calls must follow the order
     * in which the screens were opened.
     */
    private Intent nextStarted() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void showsLoggedOutStateThenTheStoredProfileOnUserInfoUpdate() {
        // NetTestBase cleared the preferences, so the header starts logged out, with name and
        // avatar enabled for opening login.
        FragmentMineBinding b = openMeTab().binding;
        assertEquals("登录", text(b.tvUsername));
        assertTrue(b.tvUsername.isEnabled() && b.ivAvatar.isEnabled());
        assertEquals("(非会员)", text(b.tvVipInfo));
        assertEquals(View.INVISIBLE, b.ivVipStatus.getVisibility());

        // a paid profile, written by the test alone (no server call makes a user VIP)
        SPUtils login = SPUtils.getInstance("sp_name_login");
        login.put("key_user_uuid", "u-paid");
        login.put("key_user_nick_name", "小明");
        login.put("key_user_head_img", backend.baseUrl() + "/avatar.png");
        login.put("key_user_vip_level", 2);
        login.put("key_user_vip_time_left", "30天");
        // This event makes the fragment reread the profile. The idle drains whatever the
        // subscriber posts to the main thread.
        EventBus.getDefault().post(new UserInfoUpdate());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小明", text(b.tvUsername));
        // Once logged in, the name and avatar are disabled, so they no longer lead to the login
        // screen.
        assertFalse(b.tvUsername.isEnabled() || b.ivAvatar.isEnabled());
        assertEquals("（会员）", text(b.tvVipInfo));
        // The stored "30天" is inserted into the member-time sentence.
        assertEquals("您已是会员，30天后过期", text(b.tvVipTime));
        assertEquals(View.VISIBLE, b.ivVipStatus.getVisibility());

        // logged out (the startup sync clears the profile): no member time or badge is left
        login.clear();
        EventBus.getDefault().post(new UserInfoUpdate());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录", text(b.tvUsername));
        // After clear, the member time is empty rather than left over from the paid profile.
        assertEquals("", text(b.tvVipTime));
        assertEquals(View.INVISIBLE, b.ivVipStatus.getVisibility());
    }

    @Test
    public void timeProofPopupEditsConfirmsAndResetsTheOffset() {
        MineFragment mine = openMeTab();
        mine.binding.llTimeProof.performClick();
        View p = popup();
        // The four clicks trace 1.0 + 0.1 + 0.1 − 0.1 = 1.1, shown as "+1.1" in the popup and as
        // "+1.1s" on the tab after confirming.
        click(p, R.id.tv_add_second);
        click(p, R.id.tv_add_zero_point_one_second);
        click(p, R.id.tv_add_zero_point_one_second);
        click(p, R.id.tv_reduce_zero_point_one_second);
        assertEquals("+1.1", text(p.findViewById(R.id.tv_show_proof_value)));
        click(p, R.id.tv_confirm_calibration);
        assertEquals("+1.1s", text(mine.binding.tvTimeProof));
        // A tolerance is used because 1.1 has no exact float value.
        assertEquals(1.1f, SPUtils.getInstance().getFloat("sp_time_proof_value", 0f), 0.001f);
        assertEquals("校对成功！", toast());

        mine.binding.llTimeProof.performClick();
        click(popup(), R.id.tv_reset);
        assertEquals("0.0s", text(mine.binding.tvTimeProof));
        // The default of 1f means this passes only if reset actually stored 0, not if it removed
        // the key.
        assertEquals(0f, SPUtils.getInstance().getFloat("sp_time_proof_value", 1f), 0f);
        assertEquals("已重置为默认时间", toast());
    }

    @Test
    public void adsorptionSwitchIsSavedAndWorldTimeOpensWithTheBeijingMark() {
        // Written before the tab opens so the fragment sees the Beijing zone when it first binds.
        SPUtils.getInstance().put("sp_time_zone_id", "Asia/Shanghai");
        MineFragment mine = openMeTab();
        assertEquals(View.VISIBLE, mine.binding.ivSelBeiJing.getVisibility());
        mine.binding.switchAdsorption.toggle();
        // Advancing the looper clock by a second lets any delayed write from the switch run before
        // the preference is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(SPUtils.getInstance().getBoolean("sp_float_windows_adsorption"));
        mine.binding.llWorldTime.performClick();
        assertEquals(WorldTimeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareCopiesTheLinkAndNeedsWeChatForFriends() {
        MineFragment mine = openMeTab();
        mine.binding.llShareApp.performClick();
        // The copied clip holds the share sentence followed by the app's store link.
        click(popup(), R.id.ll_share_link);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("哇噢！我发现了好棒的应用，好东西要第一时间和您分享呢。https://sj.qq.com/appdetail/com.example.shijian",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制分享链接到剪切板", toast());

        mine.binding.llShareApp.performClick();
        View p = popup();
        // installWeChat was not called, so sharing to friends ends in the not-installed toast and
        // the popup closes.
        click(p, R.id.ll_share_wx);
        assertEquals("您还没有安装微信", toast());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        mine.binding.llConnectUs.performClick();
        click(popup(), R.id.tv_exit);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void agreementPrivacyAndAboutUsShowTheShippedDocuments() throws Exception {
        MineFragment mine = openMeTab();
        mine.binding.llPrivacy.performClick();
        // The privacy row's intent is fed to a real UserAgreementActivity, which must pick the
        // privacy title and asset page from it.
        UserAgreementActivity privacy = launch(UserAgreementActivity.class, nextStarted());
        assertEquals("隐私政策", text(privacy.binding.tvTitle));
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(privacy.binding.webView).getLastLoadedUrl());

        mine.binding.llAboutUs.performClick();
        Intent about = nextStarted();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = launch(AboutUsActivity.class, about);
        assertEquals("V1.6.0", text(aboutUs.binding.tvVersion));
        aboutUs.binding.llUserAgreement.performClick();
        UserAgreementActivity agreement = launch(UserAgreementActivity.class, shadowOf(aboutUs).getNextStartedActivity());
        assertEquals("用户协议", text(agreement.binding.tvTitle));
        String url = shadowOf(agreement.binding.webView).getLastLoadedUrl();
        // The file name at the end of the loaded URL is opened from the app's assets, so the
        // shipped page itself must hold the agreement heading.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(url.substring(url.lastIndexOf('/') + 1))) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>用户协议</h2>"));
        }
    }
}
