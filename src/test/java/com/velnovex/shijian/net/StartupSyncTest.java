/*
 * Checks what MainActivity fetches at startup, and what MainActivity.updateUserInfo and getCsInfo
 * do with the answers. Settings and the server clock land in the default preferences; the profile
 * lands in "sp_name_login". Updates counts UserInfoUpdate events on the default EventBus so the
 * profile test can tell which refreshes announced a change. It is registered before launch and
 * unregistered in finally so no later test delivers to it.
 */
package com.velnovex.shijian.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.event.UserInfoUpdate;
import com.velnovex.shijian.utils.TimeCalculatorUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.time.Clock;

/** What MainActivity fetches when it starts: profile, remote settings and the server clock. */
public class StartupSyncTest extends NetTestBase {

    public static class Updates {
        /**
         * Incremented once per UserInfoUpdate delivered while registered.
         */
        int count;

        @Subscribe
        public void on(UserInfoUpdate update) {
            count++;
        }
    }

    @Test
    public void startStoresRemoteSettingsAndTheServerClockOffset() {
        SPUtils sp = SPUtils.getInstance();
        sp.put("sp_time_zone_id", "Asia/Shanghai");
        launch(MainActivity.class, null);
        settle();
        assertEquals("QQ群：100000001", sp.getString("key_qq_info"));
        assertEquals("ww00000000000000a1", sp.getString("key_cs_id"));
        assertEquals("https://work.weixin.qq.com/kfid/kfc00000000000000a1", sp.getString("key_cs_url"));
        // the clock shown follows the server's clock, whatever the device's clock says
        assertTrue(Math.abs(TimeCalculatorUtils.getCurTime() - Clock.systemUTC().millis()) < 60_000);
        // The offset is stored server time minus stored local time at sync. For example, a server
        // 5000 ms ahead means getCurTime should be about now + 5000, within the minute allowed.
        long offset = sp.getLong("sp_bei_jing_time") - sp.getLong("sp_local_time");
        assertEquals(System.currentTimeMillis() + offset, TimeCalculatorUtils.getCurTime(), 60_000);
    }

    @Test
    public void profileRefreshStoresOnCode200LogsOutOtherwiseAndKeepsItOnNetworkError() {
        Updates updates = new Updates();
        EventBus.getDefault().register(updates);
        try {
            MainActivity activity = launch(MainActivity.class, null);
            settle();
            // Taken after startup settles, so the events startup posts itself are not counted.
            int before = updates.count;
            SPUtils login = SPUtils.getInstance("sp_name_login");
            answerWeChatLogin(BaseResp.ErrCode.ERR_OK, "code-profile");
            String name = login.getString("key_user_nick_name");
            // Overwriting the name shows that a successful refresh writes the server's profile
            // back.
            login.put("key_user_nick_name", "旧名字");
            MainActivity.updateUserInfo();
            settle();
            assertEquals(name, login.getString("key_user_nick_name"));
            assertEquals(0, login.getInt("key_user_vip_level"));

            // An unknown uuid gets a non-200 answer, and the refresh must log out by clearing uuid
            // and name.
            login.put("key_user_uuid", "unknown-user");
            MainActivity.updateUserInfo();
            settle();
            assertEquals("", login.getString("key_user_uuid"));
            assertEquals("", login.getString("key_user_nick_name"));
            // Exactly two updates are posted between sign-in and logout.
            assertEquals(before + 2, updates.count);

            backend.stop();
            login.put("key_user_uuid", "kept");
            SPUtils.getInstance().put("key_cs_id", "old");
            MainActivity.updateUserInfo();
            activity.getCsInfo();
            settle();
            assertEquals("kept", login.getString("key_user_uuid"));
            // The "x" default tells a stored empty value from a removed key: a failed settings
            // call stores "" rather than keeping "old".
            assertEquals("", SPUtils.getInstance().getString("key_cs_id", "x"));
            // Failed requests post no UserInfoUpdate, and the profile is kept.
            assertEquals(before + 2, updates.count);
        } finally {
            EventBus.getDefault().unregister(updates);
        }
    }
}
