/*
 * Builds the profile tab. It shows login and membership state read from saved preferences, holds a
 * switch for floating-window edge snapping, and opens screens for world time, login, membership,
 * policies and about. Three popups share the single commonPopupWindow field: time-offset
 * calibration, share sheet and contact dialog. Each show method returns early while another popup
 * is visible. The calibration popup edits tempProofValue and writes the confirmed offset to
 * "sp_time_proof_value", which initData and every popup opening read back. EventBus registration
 * in onCreate and unregistration in onDestroy bracket the period in which user-info events rerun
 * updateUI.
 */
package com.velnovex.shijian.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.pelsarex.shijian.R;
import com.lzf.easyfloat.EasyFloat;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnovex.shijian.activities.common.WorldTimeActivity;
import com.velnovex.shijian.activities.mine.AboutUsActivity;
import com.velnovex.shijian.activities.mine.LoginActivity;
import com.velnovex.shijian.activities.mine.UserAgreementActivity;
import com.velnovex.shijian.activities.mine.VipActivity;
import com.velnovex.shijian.base.BaseFragment;
import com.velnovex.shijian.databinding.FragmentMineBinding;
import com.velnovex.shijian.event.UserInfoUpdate;
import com.velnovex.shijian.utils.StatusBarUtils;
import com.velnovex.shijian.utils.WxShareUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> {
    /**
     * Both values are offsets in seconds and may be negative. proofValue is assigned only on
     * confirm or reset and is never loaded from preferences, so the saved preference and the label
     * are what carry the offset between sessions.
     */
    private float proofValue = 0.0f, tempProofValue = 0.0f;
    /**
     * Set only from the saved preference in initView; the switch listener writes the preference
     * and EasyFloat but not this field.
     */
    private boolean isAdsorption;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        //设置状态栏高度占位
        ViewGroup.LayoutParams layoutParams = binding.llPlaceholder.getLayoutParams();
        // The placeholder is sized to the status bar height so the content below it starts beneath
        // the status bar area.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(mActivity);
        binding.llPlaceholder.setLayoutParams(layoutParams);
        //状态栏字体颜色适配
        StatusBarUtils.setLightStatusBar(mActivity, true);
        // tempProofValue is the working copy edited by the popup; it starts from the saved offset,
        // and the popup reloads it on each opening, so it reopens at the last confirmed value.
        tempProofValue = SPUtils.getInstance().getFloat("sp_time_proof_value", 0.0f);
    }

    @Override
    public void initView() {
        // Positive values get a leading "+" and every value gets an "s" suffix: 1.5 gives "+1.5s",
        // -0.3 gives "-0.3s", and 0 gives "0.0s" with no sign.
        binding.tvTimeProof.setText(tempProofValue > 0 ? "+" + String.format("%.1f", tempProofValue) + "s" : String.format("%.1f", tempProofValue) + "s");
        //初始化浮窗吸边开关
        isAdsorption = SPUtils.getInstance().getBoolean("sp_float_windows_adsorption", false);
        // The checked state is restored before the listener is attached, so restoring it neither
        // calls EasyFloat.setValue nor saves the value again.
        binding.switchAdsorption.setChecked(isAdsorption);
        //监听吸边开关
        binding.switchAdsorption.setOnCheckedChangeListener((view, isChecked) -> {
            // Each toggle hands the new state to EasyFloat and persists it so the next initView
            // restores the same position.
            EasyFloat.setValue(isChecked);
            SPUtils.getInstance().put("sp_float_windows_adsorption", isChecked);
        });
        //世界时间
        binding.llWorldTime.setOnClickListener(view -> WorldTimeActivity.start(mActivity));
        //时间校对
        binding.llTimeProof.setOnClickListener(view -> showSettingPopup());
        //头像登录
        binding.ivAvatar.setOnClickListener(view -> LoginActivity.start(getActivity()));
        //昵称登录
        binding.tvUsername.setOnClickListener(view -> LoginActivity.start(getActivity()));
        //会员中心
        binding.llMemberCenter.setOnClickListener(view -> VipActivity.start(getActivity()));
        //联系我们
        binding.llConnectUs.setOnClickListener(view -> showDialog());
        //分享app
        binding.llShareApp.setOnClickListener(view -> showBottomTip());
        //隐私政策
        binding.llPrivacy.setOnClickListener(view -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.PRIVACY_POLICY));
        //用户协议
        binding.llUserAgreement.setOnClickListener(v -> UserAgreementActivity.start(mActivity, UserAgreementActivity.TYPE.USER_AGREEMENT));
        //关于我们
        binding.llAboutUs.setOnClickListener(v -> AboutUsActivity.start(mActivity));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login or membership screens refreshes from
        // preferences even when no UserInfoUpdate event arrives.
        updateUI();

        //非本地时区时显示北京时间选中标记
        String savedTimeZone = SPUtils.getInstance().getString("sp_time_zone_id", "Local");
        // A missing key defaults to "Local" and hides the marker; any other saved id shows it.
        // INVISIBLE keeps the marker's space so the row does not shift.
        if ("Local".equals(savedTimeZone)) {
            binding.ivSelBeiJing.setVisibility(View.INVISIBLE);
        } else {
            binding.ivSelBeiJing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新界面，根据是否登录决定展示或者不展示用户信息
     */
    private void updateUI() {
        SPUtils mineSpUtils = SPUtils.getInstance("sp_name_login");
        String uuid = mineSpUtils.getString("key_user_uuid");
        // Login state rests only on a non-empty uuid in the "sp_name_login" store, which is
        // separate from the default store used for the other settings here.
        if (TextUtils.isEmpty(uuid)) {//当前无具体用户，即用户未登录
            // Clicks must be re-enabled here because the logged-in branch disables them. Without
            // this, a logout followed by a resume would leave the avatar and name unclickable.
            binding.tvUsername.setEnabled(true);
            binding.ivAvatar.setEnabled(true);
            binding.tvUsername.setText("登录");
            binding.ivAvatar.setImageResource(R.mipmap.ic_default_avatar);
            binding.tvVipInfo.setText("(非会员)");
            // Clears expiry text left over from a previous logged-in refresh.
            binding.tvVipTime.setText("");
            binding.ivVipStatus.setVisibility(View.INVISIBLE);
        } else {//否则视为已登录
            //已登录则禁用用户名和头像的点击
            binding.tvUsername.setEnabled(false);
            binding.ivAvatar.setEnabled(false);
            String nickName = mineSpUtils.getString("key_user_nick_name");
            binding.tvUsername.setText(nickName);
            //加载头像
            String headImg = mineSpUtils.getString("key_user_head_img");
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(headImg).into(binding.ivAvatar);
            int vipLevel = mineSpUtils.getInt("key_user_vip_level");
            String leftTime = mineSpUtils.getString("key_user_vip_time_left");//会员还剩余的时间
            //设置会员状态
            if (vipLevel == -1 || vipLevel == 0) {//非会员状态
                binding.tvVipInfo.setText("(非会员)");
                binding.tvVipTime.setText("您还未开通会员");
            } else {//会员状态
                binding.tvVipInfo.setText("（会员）");
                binding.tvVipTime.setText(String.format("您已是会员，%s后过期", leftTime));
            }
            //设置会员图标展示
            binding.ivVipStatus.setVisibility(vipLevel > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Shared by all three popups. Each show method replaces it, and the inner-class listeners
     * dismiss whatever popup the field holds at click time.
     */
    private CommonPopupWindow commonPopupWindow;

    /**
     * 弹出机器时间校对Dialog
     */
    public void showSettingPopup() {
        // Returning while a popup is visible stops popups from stacking. It also prevents the
        // field from being overwritten and losing the reference to the visible one.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.popup_mine_time_proof)
                .setBackGroundLevel(0.5f)//设置背景
                .setViewOnclickListener(new SettingPopup())
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        // Shown centered over the activity's decor view, at full width and wrapped height.
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * An inner, non-static class, so its lambdas can read and write the fragment's offset fields,
     * binding and commonPopupWindow.
     */
    public class SettingPopup implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            //关闭
            View iv_close = view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(v -> commonPopupWindow.dismiss());
            TextView tv_showProofValue = view.findViewById(R.id.tv_show_proof_value);
            TextView tv_add_second = view.findViewById(R.id.tv_add_second);
            TextView tv_add_zeroPoint_1_second = view.findViewById(R.id.tv_add_zero_point_one_second);
            TextView tv_reduce_second = view.findViewById(R.id.tv_reduce_second);
            TextView tv_reduce_zeroPoint_1_second = view.findViewById(R.id.tv_reduce_zero_point_one_second);
            // Each opening starts from the saved offset, dropping any edit left unconfirmed.
            tempProofValue = SPUtils.getInstance().getFloat("sp_time_proof_value", 0.0f);
            //展示当前校对值
            tv_showProofValue.setText(tempProofValue > 0 ? "+" + String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            //设置监听
            tv_add_second.setOnClickListener(v -> {
                // Only tempProofValue changes here; proofValue and the saved preference change
                // only on confirm. Closing without confirming drops the edit, since the next popup
                // starts again from the saved value.
                tempProofValue += 1;
                tv_showProofValue.setText(tempProofValue > 0 ? "+" + String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            });
            tv_add_zeroPoint_1_second.setOnClickListener(v -> {
                // 0.1 is a double and the compound assignment narrows the result back to float.
                // For example, 0 plus 1, then minus 0.1 twice, is about 0.8 and displays as "+0.8"
                // because %.1f rounds to one decimal.
                tempProofValue += 0.1;
                tv_showProofValue.setText(tempProofValue > 0 ? "+" + String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            });
            tv_reduce_second.setOnClickListener(v -> {
                tempProofValue -= 1;
                tv_showProofValue.setText(tempProofValue > 0 ? "+" + String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            });
            tv_reduce_zeroPoint_1_second.setOnClickListener(v -> {
                tempProofValue -= 0.1;
                tv_showProofValue.setText(tempProofValue > 0 ? "+" + String.format("%.1f", tempProofValue) : String.format("%.1f", tempProofValue));
            });

            //确定校准，设置计时偏移量
            view.findViewById(R.id.tv_confirm_calibration).setOnClickListener(v -> {
                //给偏移值赋值
                proofValue = tempProofValue;
                // Uses the same format as the label set in initView, so a confirmed 0.8 shows
                // "+0.8s".
                binding.tvTimeProof.setText(proofValue > 0 ? "+" + String.format("%.1f", proofValue) + "s" : String.format("%.1f", proofValue) + "s");
                //保存偏移值到本地
                SPUtils.getInstance().put("sp_time_proof_value", proofValue);
                ToastUtils.showShort("校对成功！");
                commonPopupWindow.dismiss();
            });
            //重置为默认时间
            view.findViewById(R.id.tv_reset).setOnClickListener(v -> {
                // Reset zeroes both fields, the label and the preference at once. The literal
                // "0.0s" matches what the format gives for 0.
                proofValue = 0.0f;
                tempProofValue = 0.0f;
                binding.tvTimeProof.setText("0.0s");
                //保存偏移值到本地
                SPUtils.getInstance().put("sp_time_proof_value", 0.0f);
                ToastUtils.showShort("已重置为默认时间");
                commonPopupWindow.dismiss();
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate; onUserInfoUpdate receives
        // events only while registered.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新用户信息，eventBus
     *
     * @param userInfoUpdate
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(UserInfoUpdate userInfoUpdate) {
        // ThreadMode.MAIN delivers the event on the main thread, so updateUI may touch views
        // directly.
        updateUI();
    }

    public void showBottomTip() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        commonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.popup_bottom_share_app)
                .setBackGroundLevel(0.5f)//设置背景
                .setViewOnclickListener(new BottomShareTipDialog())
                .setOutsideTouchable(true)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        // Anchored at the bottom of the decor view as a full-width sheet.
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public class BottomShareTipDialog implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            //微信
            view.findViewById(R.id.ll_share_wx).setOnClickListener(v -> {
                Resources res = getResources();
                // The logo bitmap is decoded on each tap and passed as the share thumbnail.
                Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.ic_logo);
                // The final flag is false here and true in the moments handler. It is the only
                // argument that differs between the two share calls.
                WxShareUtils.shareWeb(mActivity, "WX_APP_ID_PLACEHOLDER", "https://sj.qq.com/appdetail/com.example.shijian", getString(R.string.share_app_name), "哇噢！我发现了好棒的应用，好东西要第一时间和您分享呢。", bmp, false);
                commonPopupWindow.dismiss();
            });
            //朋友圈
            view.findViewById(R.id.ll_share_moment).setOnClickListener(v -> {
                Resources res = getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.ic_logo);
                WxShareUtils.shareWeb(mActivity, "WX_APP_ID_PLACEHOLDER", "https://sj.qq.com/appdetail/com.example.shijian", getString(R.string.share_app_name), "哇噢！我发现了好棒的应用，好东西要第一时间和您分享呢。", bmp, true);
                commonPopupWindow.dismiss();
            });
            //链接
            view.findViewById(R.id.ll_share_link).setOnClickListener(v -> {
                // The message and link are copied as one string, with the link appended directly
                // after the message.
                ClipboardUtils.copyText("哇噢！我发现了好棒的应用，好东西要第一时间和您分享呢。" + "https://sj.qq.com/appdetail/com.example.shijian");
                ToastUtils.showLong("已复制分享链接到剪切板");
                commonPopupWindow.dismiss();
            });
            //取消
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> commonPopupWindow.dismiss());
        }
    }

    public void showDialog() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        // Unlike the other two popups, no width and height are set, so the size comes from the
        // builder's defaults and the layout.
        commonPopupWindow = new CommonPopupWindow.Builder(mActivity)
                .setView(R.layout.popup_contact_us)
                .setBackGroundLevel(0.5f)//设置背景
                .setViewOnclickListener(new ConnectUsDialog())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public class ConnectUsDialog implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            // Confirming opens customer service first and then dismisses the dialog; the exit
            // button only dismisses.
            view.findViewById(R.id.tv_i_know).setOnClickListener(v -> {
                //跳转微信客服页面
                openCustomerService();
                commonPopupWindow.dismiss();
            });
            view.findViewById(R.id.tv_exit).setOnClickListener(v -> commonPopupWindow.dismiss());
        }
    }

    /**
     * 打开微信客服，优先使用本地保存的客服配置，否则使用默认值
     */
    private void openCustomerService() {
        // Saved values override the built-in defaults. They are wrapped in StringBuilder only to
        // be tested with TextUtils.isEmpty, which accepts any CharSequence, and then converted
        // back with toString.
        StringBuilder customerId = new StringBuilder(SPUtils.getInstance().getString("key_cs_id"));
        StringBuilder url = new StringBuilder(SPUtils.getInstance().getString("key_cs_url"));
        // A new IWXAPI is created with the app id on each call rather than kept in a field.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, "WX_APP_ID_PLACEHOLDER");
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = TextUtils.isEmpty(customerId) ? "CORP_ID_PLACEHOLDER" : customerId.toString();
        req.url = TextUtils.isEmpty(url) ? "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER" : url.toString();
        // The request is handed to the WeChat SDK; its return value is not checked here.
        wxapi.sendReq(req);
    }

}
