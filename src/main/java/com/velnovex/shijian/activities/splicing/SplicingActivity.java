/*
 * Lets the user pick images, arrange them in a three-column grid and join them into one picture.
 * picPathList is the shared state: picking fills or extends it, dragging reorders it in place,
 * tapping a row removes an entry and the clear dialog empties it. Picking and clearing end in
 * initAdapter, a removal calls it only when the list becomes empty, and a drag only notifies the
 * adapter. Storage permission is checked before the gallery opens. Starting a splice shows a popup
 * to choose horizontal or vertical layout, applies the trial limit for non-VIP users, and hands
 * the work to picSplicingUtils, whose listener dismisses the popup and reports the result.
 */
package com.velnovex.shijian.activities.splicing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pelsarex.shijian.R;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velnovex.shijian.adapter.PicSplicingAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivitySplicingBinding;
import com.velnovex.shijian.utils.GlideEngine;
import com.velnovex.shijian.utils.PicSplicingUtils;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.widget.CommonPopupWindow;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 *     desc   : 拼接工具
 * </pre>
 */
public class SplicingActivity extends BaseActivity<ActivitySplicingBinding> {
    // 选择的图片列表
    public List<String> picPathList = new ArrayList<>();
    // 图片合成工具
    public PicSplicingUtils picSplicingUtils;
    // 是否横向拼接图片
    public boolean isHorizontal;
    // 提交的弹窗
    public CommonPopupWindow commonPopupWindow;

    /**
     * Starts the activity from any Context with no extras, so the picture list always begins
     * empty.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SplicingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splicing;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // picSplicingUtils must exist before initView registers its listener. The list passed in
        // is the same object that is later cleared, refilled and reordered in place, because
        // picPathList is never reassigned.
        picSplicingUtils = new PicSplicingUtils(this, picPathList);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llSelectPic.setOnClickListener(v -> {
            // Only the write permission is checked here, but reqPermissionAndStart asks for read
            // and write together; false means a pick replaces the current list.
            if (!XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                reqPermissionAndStart(false);
            } else {
                selectPic(false);
            }
        });
        binding.tvSplicing.setOnClickListener(v -> {
            // At least two pictures are required; with one or none, only a toast appears and no
            // popup opens.
            if (null == picPathList || picPathList.size() < 2) {
                ToastUtils.showShort("拼接的图片不得少于2张");
            } else {
                showDialog();
            }
        });
        //  加入图片
        binding.ivAddPic.setOnClickListener(v -> {
            if (!XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                // true means the picked images are appended to the current list instead of
                // replacing it.
                reqPermissionAndStart(true);
            } else {
                selectPic(true);
            }
        });
        //  清空图片
        binding.ivClear.setOnClickListener(v -> clearPicList());
        // Both outcomes dismiss the type popup if one was created, so it closes whether the splice
        // succeeds or fails.
        picSplicingUtils.setListener(new PicSplicingUtils.Listener() {
            @Override
            public void onSuccess(String picFilePath) {
                if (commonPopupWindow != null) commonPopupWindow.dismiss();
                //   动态刷新到图库（选择、查看）
                MediaScannerConnection.scanFile(SplicingActivity.this,
                        new String[]{picFilePath}, new String[]{"image/jpeg"},
                        (s, uri) -> { });
                // Before this toast, the saved file is handed to the media scanner as image/jpeg
                // so gallery apps can list it; the scan callback ignores its result.
                ToastUtils.showShort("图片制作成功，已保存至：" + picFilePath);
            }

            @Override
            public void onFail() {
                if (commonPopupWindow != null) commonPopupWindow.dismiss();
                ToastUtils.showShort("生成长图失败，请替换其他图片再试");
            }
        });

        initAdapter();
    }


    /**
     * 初始化适配器
     */
    public final void initAdapter() {
        // The grid and the empty-state picker swap visibility: with no pictures only llSelectPic
        // shows, otherwise only the grid.
        if (picPathList.size() < 1) {
            binding.rvPic.setVisibility(View.GONE);
            binding.llSelectPic.setVisibility(View.VISIBLE);
        } else {
            binding.rvPic.setVisibility(View.VISIBLE);
            binding.llSelectPic.setVisibility(View.GONE);
        }
        // A fresh adapter and layout manager are built on every call, so any change that goes
        // through here is shown in full rather than through per-item notifications.
        PicSplicingAdapter mAdapter = new PicSplicingAdapter(this, binding.rvPic, picPathList);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        binding.rvPic.setLayoutManager(manager);
        binding.rvPic.setAdapter(mAdapter);
        // A long press starts a drag, and each step of the drag arrives in onItemMove below.
        binding.rvPic.setLongPressDragEnabled(true);

        binding.rvPic.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                //  不同类型的 item 不允许交换
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    // Refusing the move keeps rows of a different view type in place.
                    return false;
                }
                //  获取两条数据的位置
                int src = srcHolder.getAdapterPosition();
                int target = targetHolder.getAdapterPosition();
                //  交换数据
                Collections.swap(picPathList, src, target);
                //  Adapter 数据交换
                mAdapter.notifyItemMoved(src, target);
                // Returning true accepts the step. The list was swapped before the adapter was
                // told, so list order matches the rows on screen: dragging position 0 onto 1 turns
                // [a, b, c] into [b, a, c].
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });

        // Tapping a row removes its picture, and the remaining rows shift up through
        // notifyItemRemoved without a rebuild.
        mAdapter.setOnItemClickListener(pos -> {
            //  删除数据
            picPathList.remove(pos);
            mAdapter.notifyItemRemoved(pos);
            // Removing the last picture returns to the start screen, as clearing does.
            if (picPathList.isEmpty()) initAdapter();
            ToastUtils.showShort("该图片已被移除");
        });
    }

    /**
     * 选择图片
     */
    public final void selectPic(boolean isAdd) {
        // Each pick allows up to nine images and shows no camera entry. With isAdd the images are
        // appended, so the list can pass nine: nine picked and then nine added gives eighteen.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setMaxSelectNum(9)
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (!isAdd) {
                            // The old pictures are cleared only after a result arrives, so
                            // cancelling the picker keeps them.
                            picPathList.clear();
                        }
                        for (int i = 0; i < result.size(); i++) {
                            // The real path of each LocalMedia is stored in the order the picker
                            // returns them.
                            picPathList.add(result.get(i).getRealPath());
                        }
                        initAdapter();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.showShort("取消选择");
                    }
                });
    }

    /**
     * 清空图片列表
     */
    public final void clearPicList() {
        // setCancelable(false) means only the two buttons close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提 示")
                .setMessage("是否清空图片列表?").setCancelable(false)
                .setPositiveButton("确定", (d, i) -> {
                    picPathList.clear();
                    initAdapter();
                    ToastUtils.showShort("列表已清空");
                    d.dismiss();
                }).setNegativeButton("取消", (d, i) -> d.dismiss()).show();
        // After show, the dialog window is widened to nine tenths of the screen width and centred;
        // on a 1080 px wide screen that is 1080 * 9 / 10 = 972 px.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth() * 9 / 10;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
    }


    /**
     * 拼接确认弹窗
     */
    public void showDialog() {
        // If a popup is already showing it is left alone, so repeated taps do not stack popups.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;

        // A new popup is built on each call, and SelSplicingTypePopup wires up the views of its
        // inflated layout.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_sel_splicing_type)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new SelSplicingTypePopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        // The popup is centred over the whole window by anchoring it to the decor view.
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 自定义 PopupWindow 行为
     */
    public class SelSplicingTypePopup implements CommonPopupWindow.ViewInterface {
        /**
         * Binds the radio group to isHorizontal and the start button to the splice. isHorizontal
         * is an activity field, so the choice made in one popup is preselected the next time.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void getChildView(View view, int layoutResId) {
            RadioGroup radioGroupType = view.findViewById(R.id.radio_group_type);

            radioGroupType.check(isHorizontal ? R.id.radio_btn_horizontal : R.id.radio_btn_vertical);
            radioGroupType.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.radio_btn_horizontal:
                        isHorizontal = true;
                        break;
                    case R.id.radio_btn_vertical:
                        isHorizontal = false;
                        break;
                    default:
                        break;
                }
            });
            view.findViewById(R.id.tv_start_splicing).setOnClickListener(v -> {
                // 判断vip
                if (VipUtils.isNotVip(mActivity) && VipUtils.isUsePicSplicing()) {
                    // Reached for non-VIP users whose free splice is already used. When
                    // VipUtils.isNotLogin returns false, the VIP dialog and a toast appear;
                    // otherwise nothing is shown. In both cases no splice runs.
                    if (!VipUtils.isNotLogin(mActivity)) {
                        VipUtils.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                    }
                    return;
                }
                // 没开通vip，并且还没使用过一次免费的，说明是第一次使用，需要记录
                if (VipUtils.isNotVip(mActivity) && !VipUtils.isUsePicSplicing()) {
                    // The free use is recorded before the splice starts, so it counts even if the
                    // splice then fails.
                    VipUtils.setSpIsUsePicSplicing();
                }
                // Only VIP users and first-time users reach this point, and the radio choice picks
                // the direction.
                if (isHorizontal) {
                    picSplicingUtils.drawHorizontalSplicing();
                } else {
                    picSplicingUtils.drawVerticalSplicing();
                }
            });
        }
    }

    /**
     * Holds the permission hint shown by the interceptor so that both result callbacks can dismiss
     * it; it is null until a request first reaches the interceptor.
     */
    public PopNotification popNotification;

    /**
     * 请求权限
     */
    public final void reqPermissionAndStart(boolean isAdd) {
        // Both storage permissions are requested together, although callers only checked the write
        // one.
        String[] permissions = new String[]{
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE
        };

        XXPermissions.with(mActivity).permission(permissions)
                .interceptor(new IPermissionInterceptor() {
                    @Override
                    public void requestPermissions(Activity activity, OnPermissionCallback callback, List<String> allPermissions) {
                        // The default request runs first. Then a hint notification is shown, which
                        // stays until a result callback dismisses it; spaces are stripped from the
                        // tip text.
                        IPermissionInterceptor.super.requestPermissions(activity, callback, allPermissions);
                        popNotification = PopNotification.show(getString(R.string.interceptor_read_permission_tip)
                                .replaceAll(" ", "")).noAutoDismiss();
                    }
                }).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // selectPic runs only when every requested permission was granted; a
                        // partial grant just removes the hint.
                        if (all) {
                            selectPic(isAdd);
                        }
                        if (popNotification != null) popNotification.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // When the denial is permanent, the denied permissions are passed to
                        // XXPermissions.startPermissionActivity so the user can grant them there.
                        if (never) {
                            XXPermissions.startPermissionActivity(mActivity, permissions);
                        }
                        if (popNotification != null) popNotification.dismiss();
                    }
                });

    }

}
