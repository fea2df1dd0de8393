/*
 * Stand-in for EasyFloat's InputMethodUtils (com.lzf.easyfloat, JitPack only). A float window is
 * not focusable, so its text boxes get no keyboard: openInputMethod makes the box's window
 * focusable and shows the keyboard; closedInputMethod hides it and makes the window unfocusable
 * again.
 */
package com.lzf.easyfloat.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputMethodUtils {
    /** The text box the keyboard was last opened for. */
    private static EditText sEditText;

    private InputMethodUtils() {
    }

    public static void openInputMethod(EditText editText) {
        sEditText = editText;
        setWindowFocusable(editText, true);
        inputMethodManager(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closedInputMethod() {
        EditText editText = sEditText;
        if (editText != null) {
            sEditText = null;
            inputMethodManager(editText).hideSoftInputFromWindow(editText.getWindowToken(), 0);
            setWindowFocusable(editText, false);
        }
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static void setWindowFocusable(View view, boolean focusable) {
        View root = view.getRootView();
        if (!root.isAttachedToWindow() || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        if (focusable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        ((WindowManager) view.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .updateViewLayout(root, params);
    }
}
