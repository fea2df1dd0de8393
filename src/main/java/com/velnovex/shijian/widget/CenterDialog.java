package com.velnovex.shijian.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelsarex.shijian.R;

/**
 * 居中弹框：显示给定布局，点击 clickIds 中的控件时先关闭弹框，再回调 OnCenterClickListener。
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private final int layoutResId;
    private final int[] clickIds;
    private OnCenterClickListener listener;

    /**
     * @param isBottom 为 true 时弹框贴底显示，否则居中
     */
    public CenterDialog(Activity context, int layoutResId, int[] clickIds, boolean isBottom) {
        super(context, R.style.MyDialogStyle);
        this.layoutResId = layoutResId;
        this.clickIds = clickIds;
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(isBottom ? Gravity.BOTTOM : Gravity.CENTER);
        }
        for (int id : clickIds) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.listener = listener;
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCenterItemClick(this, view);
        }
    }

    public interface OnCenterClickListener {
        void onCenterItemClick(CenterDialog dialog, View view);
    }
}
