/*
 * Hosts the main navigation screen and starts background work from its lifecycle callbacks. On
 * first creation it seeds the timekeeper table once, wires the bottom navigation, and fires
 * asynchronous HTTP requests whose results are written to SharedPreferences: the user profile, a
 * QQ info value, two customer-service values, and a server timestamp paired with the local clock.
 * On every resume it reads the selected chime hours and the saved alarm times from the Room
 * database for the minute-tick receivers that compare the current clock against them; the
 * receivers are released when the activity is destroyed. When a
 * time matches, a receiver stores the hour (and minute) in fields and shows an EasyFloat overlay
 * whose view callback reads those fields back.
 */
package com.velnovex.shijian.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.pelsarex.shijian.R;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.database.AlarmClockBean;
import com.velnovex.shijian.database.AppDatabase;
import com.velnovex.shijian.database.TimekeeperBean;
import com.velnovex.shijian.databinding.ActivityMainBinding;
import com.velnovex.shijian.event.UserInfoUpdate;
import com.velnovex.shijian.http.OkHttpUtils;
import com.velnovex.shijian.http.callback.Callback;
import com.velnovex.shijian.model.BaseDataResp;
import com.velnovex.shijian.model.GetTimeResp;
import com.velnovex.shijian.model.UserLoginResp;
import com.velnovex.shijian.utils.BaseUtils;
import com.velnovex.shijian.utils.CommonUtil;
import com.velnovex.shijian.utils.StatusBarUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Hours taken from the `getTimeValue()` of every selected `TimekeeperBean`, compared directly
     * with `Calendar.HOUR_OF_DAY`. A `Set` means duplicate rows with the same value count once.
     */
    public Set<Integer> timekeeperValueList;
    /**
     * Hour passed to the last `show` call; it is written before the overlay is built so that
     * `onInvokeView` can display it.
     */
    public int hour;
    /**
     * Written by `TimeTickReceiver` just before it shows the alarm overlay, and read by
     * `onAlarmInvokeView` to build the message.
     */
    public int currentHour;
    public int currentMinute;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always lands in the toast branch.
     */
    public long mTime;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        StatusBarUtils.setTranslucentStatus(this);
        // One-time seeding guard: the default timekeeper rows are inserted only while this flag is
        // false, and the flag is set right after, so later launches do not insert them again.
        boolean isAddTimekeeperInfo = SPUtils.getInstance().getBoolean("sp_is_add_timekeeper_info", false);
        if (!isAddTimekeeperInfo) {
            AppDatabase.getInstance(BaseUtils.getContext()).timekeeperBeanDao().insertAllWork(TimekeeperBean.getData());
            SPUtils.getInstance().put("sp_is_add_timekeeper_info", true);
        }
    }

    @Override
    public void initView() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // These four calls are asynchronous and independent; each writes its own preference keys
        // when its response arrives, in no fixed order.
        updateUserInfo();
        getQQUrl();
        getCsInfo();
        getBeiJingTime();

        //未使用本机时间且无网络时提示
        if (!"Local".equals(SPUtils.getInstance().getString("sp_time_zone_id", "Local"))) {
            boolean connected = NetworkUtils.isConnected();
            if (!connected) {
                ToastUtils.showShort("网络异常...时间校对失败,已采用本机时间显示");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the chime set and the alarm list are reloaded from the database
        // each time the screen returns to the foreground.
        initTimePrompt();
        initAlarmClock();
    }

    public final void initTimePrompt() {
        // The field is replaced with a fresh set here, and `mTimeReceiver` reads it on each tick,
        // so changes made on other screens take effect after the next resume.
        timekeeperValueList = getTimekeeperInfo();
        int size = timekeeperValueList.size();
        if (size < 1) {
            LogUtils.w(">>>未设置整点报时");
        } else {
            for (int value : timekeeperValueList) {
                LogUtils.w(">>>>职位：" + value);
            }
            // `ACTION_TIME_TICK` is delivered once a minute, and only to receivers registered at
            // runtime. The receiver is registered once, when an hour is first selected, and
            // released in `onDestroy`.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            if (!timeReceiverRegistered) {
                registerReceiver(mTimeReceiver, filter);
                timeReceiverRegistered = true;
            }
        }
    }

    /**
     * Collects the time values of the rows marked as selected; an empty table or no selected rows
     * gives an empty set.
     */
    public final Set<Integer> getTimekeeperInfo() {
        List<TimekeeperBean> beanList = AppDatabase.getInstance(BaseUtils.getContext())
                .timekeeperBeanDao().getBeanList();
        Set<Integer> timekeeperValueList = new HashSet<>();
        for (TimekeeperBean bean : beanList) {
            if (bean.isSelect()) {
                timekeeperValueList.add(bean.getTimeValue());
            }
        }
        return timekeeperValueList;
    }

    public boolean timeReceiverRegistered;

    public BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            // 选项为 1..24，午夜 0 点对应 "24:00"
            if (hour == 0) {
                hour = 24;
            }
            // Fires only at the exact top of a selected hour. For example, with 14 selected, a
            // tick at 14:00 calls `show(14)`, while ticks at 14:01 or 15:00 return early.
            if (!timekeeperValueList.contains(hour) || minute != 0) {
                return;
            }
            MainActivity.this.show(hour);
        }
    };

    /**
     * The hour is stored before any early return, so the field always holds the latest matched
     * hour even when no overlay is shown.
     */
    public final void show(int hour) {
        this.hour = hour;
        //用系统型的,可以在app切到后台后仍旧显示dialog
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (!Settings.canDrawOverlays(mActivity)) {
            return;
        }
        EasyFloat.with(mActivity)
                .setLayout(R.layout.float_timekeeper_tip, onInvokeView)
                .setGravity(Gravity.CENTER)
                .setShowPattern(ShowPattern.ALL_TIME)
                .setAnimator(new DefaultAnimator())
                .show();
    }

    /**
     * Minute-tick receiver for alarms. It holds the alarm list loaded when it was created, so
     * alarms edited later are picked up only by the receiver registered on the next resume.
     */
    public class TimeTickReceiver extends BroadcastReceiver {

        public List<AlarmClockBean> alarmTimes;

        public TimeTickReceiver(List<AlarmClockBean> alarmTimes) {
            this.alarmTimes = alarmTimes;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check filters out any other broadcast that might reach this receiver.
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                Calendar calendar = Calendar.getInstance();
                currentHour = calendar.get(Calendar.HOUR_OF_DAY);
                currentMinute = calendar.get(Calendar.MINUTE);
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                for (AlarmClockBean bean : alarmTimes) {
                    // A match needs an enabled alarm, a day its rule allows (rule 0 is Monday to
                    // Friday) and equal hour and minute. For example, an alarm at 7:30 matches only
                    // the tick at 07:30, once per day.
                    if (bean.isEnable() && (bean.getRule() != 0 || (day != Calendar.SATURDAY && day != Calendar.SUNDAY))
                            && currentHour == bean.getHour() && currentMinute == bean.getMinute()) {
                        // Below API 23 the method returns at the first matching alarm, without
                        // checking the rest of the list.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            return;
                        }
                        // A once-only alarm (rule -1) is switched off as it rings.
                        if (bean.getRule() == -1) {
                            bean.setEnable(false);
                            AppDatabase.getInstance(BaseUtils.getContext()).alarmClockBeanDao().updateBean(bean);
                        }
                        // Chooses the show pattern from the overlay permission: without it the
                        // window uses `CURRENT_ACTIVITY`, with it `ALL_TIME`. Both use the same
                        // layout and callback.
                        if (!Settings.canDrawOverlays(mActivity)) {
                            EasyFloat.with(mActivity)
                                    .setLayout(R.layout.float_alarmclock_tip, onAlarmInvokeView)
                                    .setGravity(Gravity.CENTER)
                                    .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                                    .setAnimator(new DefaultAnimator())
                                    .show();
                        } else {
                            EasyFloat.with(mActivity)
                                    .setLayout(R.layout.float_alarmclock_tip, onAlarmInvokeView)
                                    .setGravity(Gravity.CENTER)
                                    .setShowPattern(ShowPattern.ALL_TIME)
                                    .setAnimator(new DefaultAnimator())
                                    .show();
                        }
                    }
                }
            }
        }
    }

    public TimeTickReceiver timeTickReceiver;

    public final void initAlarmClock() {
        // 从数据库中加载闹钟时间
        List<AlarmClockBean> alarmClockList = AppDatabase.getInstance(BaseUtils.getContext()).alarmClockBeanDao().getBeanList();
        // The receiver of the previous resume holds the old list, so it is replaced by a new one
        // holding the freshly loaded list.
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }
        timeTickReceiver = new TimeTickReceiver(alarmClockList);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both minute-tick receivers stay registered while other screens are on top and go with
        // this activity, so a later one does not also fire stale alarms and chimes.
        if (timeReceiverRegistered) {
            unregisterReceiver(mTimeReceiver);
        }
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }
    }


    //浮窗布局
    public OnInvokeView onInvokeView = new OnInvokeView() {
        @SuppressLint("SetTextI18n")
        @Override
        public void invoke(View view) {
            TextView tvInfo = view.findViewById(R.id.tv_info);
            TextView tvIKnow = view.findViewById(R.id.tv_i_know);
            tvIKnow.setOnClickListener(v -> {
                EasyFloat.dismiss();
            });
            // The font is loaded from the asset "Digit.TTF" each time the overlay is inflated, so
            // that file must exist in the app's assets.
            Typeface type = Typeface.createFromAsset(mActivity.getAssets(), "Digit.TTF");
            tvInfo.setTypeface(type);
            tvInfo.setText(String.valueOf(hour));
        }
    };

    /**
     * Same structure as `onInvokeView`, but the text is built from `currentHour` and
     * `currentMinute` as set by `TimeTickReceiver` just before showing.
     */
    public OnInvokeView onAlarmInvokeView = new OnInvokeView() {
        @SuppressLint("SetTextI18n")
        @Override
        public void invoke(View view) {
            TextView tvInfo = view.findViewById(R.id.tv_info);
            TextView tvIKnow = view.findViewById(R.id.tv_i_know);
            tvIKnow.setOnClickListener(v -> {
                EasyFloat.dismiss();
            });

            Typeface type = Typeface.createFromAsset(mActivity.getAssets(), "Digit.TTF");
            tvInfo.setTypeface(type);
            tvInfo.setText("现在是  " + currentHour + "  时  " + currentMinute + "  分");
        }
    };

    /**
     * Fetches one remote setting and stores it under "key_qq_info". A failed request stores an
     * empty string, so readers find the key in either case.
     */
    public final void getQQUrl() {
        String pkg = "com.velnovex.common";
        String key = "qqInfoKey";
        String url = String.format("https://api.app-service.example/8195/settings/getValue?pkg=%s&key=%s", pkg, key);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new Callback<BaseDataResp>() {
                    @Override
                    public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        return GsonUtils.fromJson(data, new TypeToken<BaseDataResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 如果接口请求失败，设置默认值
                        SPUtils.getInstance().put("key_qq_info", "");
                    }

                    @Override
                    public void onResponse(BaseDataResp response, int id) {
                        // Assumes the payload is a string; any other JSON type in `data` would
                        // fail this cast.
                        String qqUrl = (String) response.getData();
                        SPUtils.getInstance().put("key_qq_info", qqUrl);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Double-press to exit within 2000 ms. For example, a first press at t=10000 has a gap
        // above 2000 from `mTime`=0, so it shows the toast and sets `mTime`=10000. A second press
        // at t=11500 has a gap of 1500, so the activity closes.
        if (System.currentTimeMillis() - mTime > 2000L) {
            ToastUtils.showShort("再按一次退出应用");
            mTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }

    }


    /**
     * Static and tied to no activity instance, so it can be called from any screen to refresh the
     * cached login profile.
     */
    public static void updateUserInfo() {
        OkHttpUtils.post()
                .url("https://api.app-service.example/8215/Weixin/user_getInfo")
                .params(CommonUtil.getCommonUserMapNoDevice())
                .build()
                .execute(new Callback<BaseDataResp<UserLoginResp>>() {
                    @Override
                    public BaseDataResp<UserLoginResp> parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        return GsonUtils.fromJson(data, new TypeToken<BaseDataResp<UserLoginResp>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(BaseDataResp<UserLoginResp> response, int id) {
                        // On code 200 the profile fields are copied into the "sp_name_login" file.
                        // Any other code wipes that whole file, which leaves the stored user
                        // logged out.
                        if (response.getCode() == 200) {
                            SPUtils spUtils = SPUtils.getInstance("sp_name_login");
                            spUtils.put("key_user_nick_name", response.getData().getNickname());
                            spUtils.put("key_user_head_img", response.getData().getHeadimgurl());
                            spUtils.put("key_user_uuid", response.getData().getUserUUID());
                            spUtils.put("key_user_vip_level", response.getData().getVip_level());
                            spUtils.put("key_user_vip_time_left", response.getData().getTime_left());
                        } else {
                            SPUtils.getInstance("sp_name_login").clear();
                        }
                        // The update event is posted after either branch, but only from
                        // `onResponse`; a network error in `onError` posts nothing and leaves the
                        // stored profile as it was.
                        EventBus.getDefault().post(new UserInfoUpdate());
                    }

                });
    }


    /**
     * Issues two independent GET requests for the "corpId" and "corpUrl" settings. Each stores its
     * own key, with an empty string on failure, and they can finish in either order.
     */
    public final void getCsInfo() {
        String pkg = "com.velnovex.csinfo";
        String key = "corpId";
        String url = String.format("https://api.app-service.example/8195/settings/getValue?pkg=%s&key=%s", pkg, key);


        String key2 = "corpUrl";
        String url2 = String.format("https://api.app-service.example/8195/settings/getValue?pkg=%s&key=%s", pkg, key2);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new Callback<BaseDataResp>() {
                    @Override
                    public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        return GsonUtils.fromJson(data, new TypeToken<BaseDataResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 如果接口请求失败，设置默认值
                        SPUtils.getInstance().put("key_cs_id", "");
                    }

                    @Override
                    public void onResponse(BaseDataResp response, int id) {
                        String csId = (String) response.getData();
                        SPUtils.getInstance().put("key_cs_id", csId);
                    }
                });

        OkHttpUtils
                .get()
                .url(url2)
                .build()
                .execute(new Callback<BaseDataResp>() {
                    @Override
                    public BaseDataResp parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        return GsonUtils.fromJson(data, new TypeToken<BaseDataResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 如果接口请求失败，设置默认值
                        SPUtils.getInstance().put("key_cs_url", "");
                    }

                    @Override
                    public void onResponse(BaseDataResp response, int id) {
                        String csUrl = (String) response.getData();
                        SPUtils.getInstance().put("key_cs_url", csUrl);
                    }
                });
    }


    public final void getBeiJingTime() {
        // Both keys are first set to the same local time, so their difference is zero until the
        // server replies or if the request fails.
        SPUtils.getInstance().put("sp_bei_jing_time", System.currentTimeMillis());
        SPUtils.getInstance().put("sp_local_time", System.currentTimeMillis());

        String url = "https://api.m.taobao.com/rest/api3.do";

        HashMap<String, String> params = new HashMap<>();
        // The query parameter names the remote method that returns a timestamp; `GetTimeResp` must
        // match the JSON that this endpoint returns.
        params.put("api", "mtop.common.getTimestamp");

        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new Callback<GetTimeResp>() {
                    @Override
                    public GetTimeResp parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        return GsonUtils.fromJson(data, new TypeToken<GetTimeResp>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.w(">>>报错" + e.getMessage());
                    }

                    @Override
                    public void onResponse(GetTimeResp response, int id) {
                        String ret = response.getRet();
                        LogUtils.w(">>>" + ret);
                        long t = response.getData().getT();
                        LogUtils.w(">>>拿到服务器时间" + t);
                        // Stores the server time together with the local clock at the moment the
                        // reply is handled, so the two values give the offset between server and
                        // device time.
                        SPUtils.getInstance().put("sp_bei_jing_time", t);
                        SPUtils.getInstance().put("sp_local_time", System.currentTimeMillis());
                    }
                });
    }
}
