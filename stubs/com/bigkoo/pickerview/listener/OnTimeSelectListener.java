/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, served only by
 * JitPack): receives the time the wheels show when the picker returns its data.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
