/*
 * Lets the user pick a clock font and colour and saves both as preferences. A two-column grid
 * shows the font styles and a horizontal row shows the colours. Picking a colour also recolours
 * the font previews. The choices are held in two fields until Confirm writes them.
 */
package com.velnovex.shijian.activities.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.adapter.SelColorAdapter;
import com.velnovex.shijian.adapter.TimeStyleAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityTimeStyleBinding;
import com.velnovex.shijian.model.SelColorBean;
import com.velnovex.shijian.model.TimeStyleBean;
import com.velnovex.shijian.utils.VipUtils;

public class TimeStyleActivity extends BaseActivity<ActivityTimeStyleBinding> {

    public TimeStyleAdapter timeStyleAdapter;
    public SelColorAdapter selColorAdapter;
    /**
     * An asset path for the font, preloaded from preferences in initData; it changes only when a
     * style click gets past the membership check.
     */
    public String selFontAssets;
    /**
     * Null until a colour is tapped, so Confirm leaves the saved colour alone otherwise.
     */
    public String selFontColor;

    public static void start(Activity act) {
        Intent intent = new Intent(act, TimeStyleActivity.class);
        act.startActivity(intent);
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Starts from the saved font, so confirming without tapping a font keeps it.
        selFontAssets = SPUtils.getInstance().getString("sp_time_style_font_assets", null);
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());

        initStyleAdapter();
        initColorAdapter();

        binding.tvConfirm.setOnClickListener(view -> {

            // selFontAssets holds the saved font unless another was chosen; the colour is only
            // written when one was picked.
            SPUtils.getInstance().put("sp_time_style_font_assets", selFontAssets);
            if (!TextUtils.isEmpty(selFontColor)) {
                SPUtils.getInstance().put("sp_time_style_font_color", selFontColor);
            }

            ToastUtils.showShort("设置成功!");

            finish();
        });
    }

    public final void initStyleAdapter() {
        GridLayoutManager managerTime = new GridLayoutManager(this, 2);
        binding.rvTimeStyle.setLayoutManager(managerTime);
        timeStyleAdapter = new TimeStyleAdapter(TimeStyleBean.getTimeStyleList());
        binding.rvTimeStyle.setAdapter(timeStyleAdapter);

        timeStyleAdapter.setOnItemClickListener((position, fontAssets) -> {
            // The highlight moves before the membership check, so a gated style still looks
            // selected. However, it is not recorded, and Confirm keeps the previous font.
            timeStyleAdapter.positionIndex = position;
            timeStyleAdapter.notifyDataSetChanged();

            // When isShowLike returns true the click ends here, and selFontAssets keeps its
            // earlier value.
            if (VipUtils.isShowLike(mActivity)) {
                return;
            }

            TimeStyleActivity.this.selFontAssets = fontAssets;
        });
    }

    public final void initColorAdapter() {
        LinearLayoutManager managerColor = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.rvSelColor.setLayoutManager(managerColor);
        selColorAdapter = new SelColorAdapter(SelColorBean.getSelColorList());
        binding.rvSelColor.setAdapter(selColorAdapter);

        selColorAdapter.setOnItemClickListener((position, fontColor) -> {
            this.selFontColor = fontColor;
            selColorAdapter.positionIndex = position;
            selColorAdapter.notifyDataSetChanged();

            //改变时钟颜色
            timeStyleAdapter.setPreviewColor(selFontColor);
            timeStyleAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_style;
    }
}
