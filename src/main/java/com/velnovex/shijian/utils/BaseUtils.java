package com.velnovex.shijian.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * 基础工具类
 */
public class BaseUtils {

    /**
     * The Weak reference context.
     * Context 内存泄露
     */
    public static WeakReference<Context> mWeakReferenceContext;

    /**
     * Init.
     *
     * @param context the context
     */
    public static void init(Context context) {
        // Only a weak reference is held, so the context passed here can still be collected;
        // passing the Application keeps it alive.
        mWeakReferenceContext = new WeakReference<>(context);
    }


    /**
     * 使用Application context 解决内存泄露问题
     * 获取context
     *
     * @return the context
     */
    public static Context getContext() {
        // Calling this before init() throws; after collection, get() returns null and the next
        // line throws a NullPointerException.
        if (mWeakReferenceContext == null) {
            throw new IllegalArgumentException("Initialize BaseUtils with invoke init()");
        }
        return mWeakReferenceContext.get().getApplicationContext();
    }

}
