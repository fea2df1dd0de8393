package com.velnovex.shijian.popup;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.widget.CommonPopupWindow;

/**
 * 弹窗持有类
 */
public class PopupHolder {

    /**
     * 获取一个基本的popup弹窗
     *
     * @param ctx           the ctx
     * @param layoutView    the layout
     * @param viewInterface the view interface
     * @return the common popup window
     */
    public static CommonPopupWindow basePopupWindow(Activity ctx, int layoutView, CommonPopupWindow.ViewInterface viewInterface) {
        // The popup spans the full width and sizes its height to its content; 0.5f dims the
        // window behind it.
        return new CommonPopupWindow.Builder(ctx)
                .setView(layoutView)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();
    }
}
