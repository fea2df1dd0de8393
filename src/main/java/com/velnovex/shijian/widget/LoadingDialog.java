/*
 * Creates a dialog in MyDialogStyle whose content is the inflated loading layout, with msg placed
 * in its tip TextView.
 */
package com.velnovex.shijian.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.databinding.DialogLoadingBinding;

/**
 * 加载中弹框：转圈加一行提示文字。
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyle);
        DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
        // The text is set on the binding before the view is attached, so it shows on the first
        // draw.
        binding.tipTextView.setText(msg);
        setContentView(binding.getRoot());
    }
}
