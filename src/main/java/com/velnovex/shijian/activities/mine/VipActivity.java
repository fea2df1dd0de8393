/*
 * Loads purchase plans from the server and shows them in a list with the first plan selected. On
 * pay, it asks the server to create an order for the selected plan and passes the returned signed
 * fields to the WeChat SDK as a PayReq. menus and selected are shared by the network callbacks,
 * the adapter and pay(), and showMenu resets both after every load. The payment result arrives
 * later as WXPayEvent over EventBus, which is registered in initData and unregistered in
 * onDestroy.
 */
package com.velnovex.shijian.activities.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.pelsarex.shijian.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velnovex.shijian.App;
import com.velnovex.shijian.activities.MainActivity;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityVipBinding;
import com.velnovex.shijian.databinding.ItemVipMenuBinding;
import com.velnovex.shijian.event.WXPayEvent;
import com.velnovex.shijian.http.OkHttpUtils;
import com.velnovex.shijian.http.callback.Callback;
import com.velnovex.shijian.model.BaseDataResp;
import com.velnovex.shijian.model.VipMenuResp;
import com.velnovex.shijian.model.WxPayOrderResp;
import com.velnovex.shijian.utils.CommonUtil;
import com.velnovex.shijian.utils.VipUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 会员中心：从服务端取套餐列表，选中一项后由服务端下单，再通过微信支付（PayReq）付款；
 * 支付结果由 WXPayEntryActivity 发出 WXPayEvent，随后刷新用户信息。未接入支付宝，支付宝一栏隐藏。
 */
public class VipActivity extends BaseActivity<ActivityVipBinding> {
    /**
     * Backing list for MenuAdapter; only showMenu clears and refills it.
     */
    private final List<VipMenuResp> menus = new ArrayList<>();
    /**
     * Index into menus of the chosen plan, or -1 when the list is empty. pay() refuses to order
     * while it is -1.
     */
    private int selected = -1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // The request is asynchronous, so the list stays empty and selected stays -1 until
        // showMenu runs.
        loadMenu();
    }

    @Override
    public void initView() {
        binding.btnBack.setOnClickListener(v -> finish());
        binding.tvVipAgreement.setOnClickListener(v -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        // Tapping anywhere on the WeChat row ticks its box.
        binding.llWxPay.setOnClickListener(v -> binding.cbWxPay.setChecked(true));
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMenu.setAdapter(new MenuAdapter());
        binding.btnPay.setOnClickListener(v -> pay());
    }

    private void loadMenu() {
        // A network error, a non-200 code and a 200 reply all end in showMenu. The first two pass
        // null, which shows the empty state.
        OkHttpUtils.post()
                .url("https://api.app-service.example/8215/Weixin/vip_getMenu")
                .params(CommonUtil.getCommonUserMapNoDevice())
                .build()
                .execute(new Callback<BaseDataResp<List<VipMenuResp>>>() {
                    @Override
                    public BaseDataResp<List<VipMenuResp>> parseNetworkResponse(Response response, int id) throws Exception {
                        // Parsed with a TypeToken so Gson gets the full generic type despite
                        // erasure.
                        return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<List<VipMenuResp>>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showMenu(null);
                    }

                    @Override
                    public void onResponse(BaseDataResp<List<VipMenuResp>> response, int id) {
                        // Only code 200 counts as success; for any other code the data is ignored.
                        showMenu(response.getCode() == 200 ? response.getData() : null);
                    }
                });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showMenu(List<VipMenuResp> list) {
        // Null and empty input both show tvNoData and hide the list; otherwise the first plan is
        // preselected. Example: 3 plans give selected 0 and a visible list, while null gives
        // selected -1.
        menus.clear();
        if (list != null) {
            menus.addAll(list);
        }
        selected = menus.isEmpty() ? -1 : 0;
        binding.tvNoData.setVisibility(menus.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rvMenu.setVisibility(menus.isEmpty() ? View.GONE : View.VISIBLE);
        binding.rvMenu.getAdapter().notifyDataSetChanged();
    }

    private void pay() {
        // When isNotLogin reports true, pay stops here.
        if (VipUtils.isNotLogin(mActivity)) {
            return;
        }
        if (selected < 0) {
            ToastUtils.showShort("请选择套餐");
            return;
        }
        if (!App.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        Map<String, String> params = CommonUtil.getCommonUserMapNoDevice();
        // Only the plan id is added to the common user fields; no price is sent from the client.
        params.put("menuId", menus.get(selected).getId());
        OkHttpUtils.post()
                .url("https://api.app-service.example/8215/Weixin/wx_payOrder")
                .params(params)
                .build()
                .execute(new Callback<BaseDataResp<WxPayOrderResp>>() {
                    @Override
                    public BaseDataResp<WxPayOrderResp> parseNetworkResponse(Response response, int id) throws Exception {
                        return GsonUtils.fromJson(response.body().string(), new TypeToken<BaseDataResp<WxPayOrderResp>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showShort("下单失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseDataResp<WxPayOrderResp> response, int id) {
                        // A non-200 code shows the server's message and nothing is sent to WeChat.
                        if (response.getCode() != 200) {
                            ToastUtils.showShort(response.getMessage());
                            return;
                        }
                        WxPayOrderResp order = response.getData();
                        // Every PayReq field, including sign, is copied unchanged from the server
                        // order, so the client computes no signature.
                        PayReq req = new PayReq();
                        req.appId = order.getAppid();
                        req.partnerId = order.getPartnerid();
                        req.prepayId = order.getPrepayid();
                        req.packageValue = order.getPackageValue();
                        req.nonceStr = order.getNoncestr();
                        req.timeStamp = order.getTimestamp();
                        req.sign = order.getSign();
                        App.instance.wxApi.sendReq(req);
                    }
                });
    }

    /**
     * 微信支付成功：会员状态以服务端为准，刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXPay(WXPayEvent event) {
        // Runs for any WXPayEvent and calls MainActivity.updateUserInfo instead of changing VIP
        // state locally.
        ToastUtils.showShort("支付完成，正在刷新会员状态");
        MainActivity.updateUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class that reads menus and selected straight from the activity. A tap moves selected
     * and rebinds every row, so the old and new backgrounds swap.
     */
    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vip_menu, parent, false));
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            VipMenuResp menu = menus.get(position);
            holder.item.tvTitle.setText(menu.getName());
            holder.item.tvPrice.setText(menu.getPrice());
            holder.item.tvPrice1.setText("原价¥" + menu.getOriginal_price());
            // setFlags replaces the paint's existing flags, so anti-aliasing is set again together
            // with the strike-through.
            holder.item.tvPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.item.ivNew.setVisibility(menu.isIs_new() ? View.VISIBLE : View.GONE);
            holder.item.getRoot().setBackgroundResource(position == selected ? R.drawable.shape_vip_menu_sel : R.drawable.shape_vip_menu_nor);
            holder.item.getRoot().setOnClickListener(v -> {
                // The position is read at click time because the position captured at bind time
                // can be stale after list changes.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return menus.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ItemVipMenuBinding item;

            Holder(ItemVipMenuBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
