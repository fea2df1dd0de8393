/*
 * Shows a layout in a dialog styled by MyDialogStyle. Each id in clickIds routes clicks to
 * onClick, which dismisses the dialog and then notifies the listener with the clicked view.
 * setText fills a TextView in the layout by id.
 */
package com.velnovex.shijian.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelsarex.shijian.R;

/**
 * 居中弹框：显示给定布局，点击 clickIds 中的控件时先关闭弹框，再回调 OnCenterClickListener。
 */
public class CenterDialog extends Dialog implements View.OnClickListener {
    private OnCenterClickListener listener;

    /**
     * @param unused 调用方都传 false，未使用
     */
    public CenterDialog(Activity context, int layoutResId, int[] clickIds, boolean unused) {
        super(context, R.style.MyDialogStyle);
        setContentView(layoutResId);
        for (int id : clickIds) {
            // Every id in clickIds must exist in the layout, or findViewById returns null here and
            // throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.listener = listener;
    }

    /**
     * The view with viewId must be a TextView in this dialog's layout.
     */
    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    @Override
    public void onClick(View view) {
        // The dialog is already dismissed when the listener runs, so the listener needn't close
        // it.
        dismiss();
        if (listener != null) {
            listener.onCenterItemClick(this, view);
        }
    }

    public interface OnCenterClickListener {
        void onCenterItemClick(CenterDialog dialog, View view);
    }
}
