/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview, served only by JitPack):
 * gets the inflated custom layout of the picker once, to wire its own views.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
