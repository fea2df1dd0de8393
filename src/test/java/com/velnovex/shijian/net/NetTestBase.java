package com.velnovex.shijian.net;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.blankj.utilcode.util.SPUtils;
import com.pelsarex.shijian.R;
import com.pelsarex.shijian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velnovex.shijian.App;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.fragment.MineFragment;
import com.velnovex.shijian.http.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.Dispatcher;

/**
 * Every test talks to the backend stand-in through shijian.api.base, starts from clean preferences and
 * destroys the screens it opened (so their EventBus registrations end with the test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NetTestBase {
    protected BackendServer backend;
    private String savedApiBase;
    protected ActivityController<MainActivity> main;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        savedApiBase = System.setProperty(OkHttpUtils.API_BASE_PROPERTY, backend.baseUrl());
        for (String file : new String[]{"", "sp_name_login", "sp_intent_is_use"}) {
            (file.isEmpty() ? SPUtils.getInstance() : SPUtils.getInstance(file)).clear();
        }
    }

    @After
    public void stopBackend() {
        settle();
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        backend.stop();
        if (savedApiBase == null) {
            System.clearProperty(OkHttpUtils.API_BASE_PROPERTY);
        } else {
            System.setProperty(OkHttpUtils.API_BASE_PROPERTY, savedApiBase);
        }
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Starts the app's main screen, lets its start-up requests answer and switches to the "me" tab. */
    protected MineFragment openMeTab() {
        MainActivity activity = launch(MainActivity.class, null);
        main = (ActivityController<MainActivity>) opened.get(opened.size() - 1);
        settle();
        activity.findViewById(R.id.navigation_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (MineFragment) shown;
    }

    /** Plays WeChat answering an auth request with the given code, and waits for the sign-in to finish. */
    protected WXEntryActivity answerWeChatLogin(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity entry = launch(WXEntryActivity.class, null);
        entry.onResp(resp);
        waitFor(entry::isFinishing);
        return entry;
    }

    /** Plays an installed WeChat app: it accepts every request and records it. */
    protected List<BaseReq> installWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        App.instance.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class
                            ? method.getName().equals("isWXAppInstalled") || method.getName().equals("sendReq")
                            : method.getReturnType() == int.class ? 0 : null;
                });
        return sent;
    }

    /** The latest toast's text, once ToastUtils has posted it (in a view of its own) to the main thread. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    /** The text of the view, or of the first text view inside it. */
    protected static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = text(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Runs the main looper until no request is in flight and every callback has run. */
    protected static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getClient().dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }
}
