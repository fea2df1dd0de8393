/*
 * Stand-in for EasyFloat's DefaultAnimator (com.lzf.easyfloat, JitPack only): the float window
 * fades in when shown and out when dismissed (the system's toast window animation).
 */
package com.lzf.easyfloat.anim;

public class DefaultAnimator {

    public int windowAnimations() {
        return android.R.style.Animation_Toast;
    }
}
