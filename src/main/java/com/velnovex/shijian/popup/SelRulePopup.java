/*
 * Supplies the row setup for a popup offering three repeat rules; tapping a row reports that row's
 * fixed type code and label to the listener given at construction.
 */
package com.velnovex.shijian.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelsarex.shijian.R;
import com.velnovex.shijian.widget.CommonPopupWindow;

public class SelRulePopup implements CommonPopupWindow.ViewInterface {
    public SelRulePopup.OnSelRuleListener onSelRuleListener;

    public SelRulePopup(Context context, SelRulePopup.OnSelRuleListener onSelRuleListener) {
        this.onSelRuleListener = onSelRuleListener;
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // The inflated layout must contain all three ids, and the listener must be non-null by the
        // time any row is tapped.
        TextView tv_only = view.findViewById(R.id.tv_only);
        TextView tv_monday_to_friday = view.findViewById(R.id.tv_monday_to_friday);
        TextView tv_every_day = view.findViewById(R.id.tv_every_day);
        tv_only.setOnClickListener(v -> {
            onSelRuleListener.onItemClick(0,"仅一次");
        });
        tv_monday_to_friday.setOnClickListener(v -> {
            onSelRuleListener.onItemClick(1,"周一至周五");
        });
        tv_every_day.setOnClickListener(v -> {
            onSelRuleListener.onItemClick(2, "每天");
        });

    }

    /**
     * The type code runs 0, 1, 2 in the order the rows are wired above.
     */
    public interface OnSelRuleListener{
        void onItemClick(int type,String name);
    }
}
