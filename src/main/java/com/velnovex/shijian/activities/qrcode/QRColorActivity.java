package com.velnovex.shijian.activities.qrcode;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.adapter.ColorPickerAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityQrcolorBinding;
import com.velnovex.shijian.model.QrColorBean;
import com.velnovex.shijian.model.QrInfoBean;
import com.velnovex.shijian.utils.QrCodeUtils;

/**
 * 二维码颜色：码颜色和背景颜色，完成后把 bean 交回结果页
 */
public class QRColorActivity extends BaseActivity<ActivityQrcolorBinding> {

    public QrInfoBean qrInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcolor;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        qrInfoBean = getIntent().getParcelableExtra("intent_qr_color_bean");
    }

    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvSave.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("intent_result_qr_bean", qrInfoBean));
            finish();
        });
        initColorList(binding.rvCodeColor, (p, colorValue) -> {
            qrInfoBean.setCodeColor(colorValue);
            preview();
        });
        initColorList(binding.rvBgColor, (p, colorValue) -> {
            qrInfoBean.setBgColor(colorValue);
            preview();
        });
        preview();
    }

    public final void initColorList(RecyclerView recyclerView, ColorPickerAdapter.OnItemClickListener listener) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        ColorPickerAdapter adapter = new ColorPickerAdapter(QrColorBean.getQrColorList());
        // 监听要在绑定前设置，否则条目没有点击事件
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
    }

    public final void preview() {
        binding.ivQrCode.setImageBitmap(QrCodeUtils.createCodeBitmap(this, qrInfoBean));
    }
}
