/*
 * Stand-in for EasyFloat's OnInvokeView (com.lzf.easyfloat, JitPack only): gets the inflated float
 * layout so the caller can find and wire its views.
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
