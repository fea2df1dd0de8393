/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, served only by JitPack).
 * It inflates the custom layout into a container painted with the outside colour, fills the wheels
 * with the ids year, month, day, hour, min and second (only those setType shows are visible),
 * starts them at setDate, and show() adds the container to the decor view it was given.
 * returnData() passes the date the six wheels form to OnTimeSelectListener. Back (when key-back
 * cancelable) and a tap outside the layout (when outside cancelable) dismiss it.
 */
package com.bigkoo.pickerview.view;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder options;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final WheelView[] wheels = new WheelView[6];
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        decorView = options.decorView;
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(v -> {
            if (options.outSideCancelable) dismiss();
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !keyBackCancelable) {
                return false;
            }
            dismiss();
            return true;
        });
        View content = LayoutInflater.from(options.context).inflate(options.layoutRes, rootView, false);
        content.setBackgroundColor(options.bgColor);
        content.setClickable(true);
        rootView.addView(content);
        options.customListener.customLayout(content);
        Calendar date = options.date;
        int[] values = {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), date.get(Calendar.SECOND)};
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeSp,
                options.context.getResources().getDisplayMetrics());
        for (int i = 0; i < 6; i++) {
            int id = options.context.getResources().getIdentifier(IDS[i], "id", options.context.getPackageName());
            WheelView wheel = content.findViewById(id);
            wheel.setRange(MIN[i], MAX[i]);
            wheel.setCurrentItem(values[i] - MIN[i]);
            wheel.setCyclic(options.cyclic);
            wheel.setLabel(options.labels[i]);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextSize(textSize);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.keyBackCancelable = cancelable;
    }

    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
        }
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }

    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int day = Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        calendar.set(Calendar.MINUTE, wheels[4].getValue());
        calendar.set(Calendar.SECOND, wheels[5].getValue());
        options.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }
}
