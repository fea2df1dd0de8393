/*
 * Stand-in for EasyFloat's SidePattern (com.lzf.easyfloat, JitPack only): the values the app uses.
 * AUTO_SIDE snaps the float window to the nearer side edge when a drag ends; DEFAULT leaves it where
 * it was dropped.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    AUTO_SIDE, DEFAULT
}
