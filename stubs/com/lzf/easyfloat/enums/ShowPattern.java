/*
 * Stand-in for EasyFloat's ShowPattern (com.lzf.easyfloat, JitPack only): the values the app uses.
 * ALL_TIME: an overlay window over every app (needs the overlay permission);
 * CURRENT_ACTIVITY: a window of the activity passed to EasyFloat.with.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    ALL_TIME, CURRENT_ACTIVITY
}
