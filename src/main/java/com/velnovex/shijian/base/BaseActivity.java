/*
 * Base for data-bound screens. onCreate inflates the layout from getLayoutId through
 * DataBindingUtil and stores the binding and the activity in public fields. It then calls initData
 * and then initView, so both hooks can use binding. initStatusBar is an optional helper that tints
 * only the status bar.
 */
package com.velnovex.shijian.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * BaseActivity基类，所有Activity的父类
 *
 * @param <B> 页面的视图绑定实体类(binding)
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /**
     * This is the same object as this, typed as Activity. It is set after the binding exists and
     * before initData runs.
     */
    public Activity mActivity;
    public B binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId is called before initData, so it must not depend on anything initData sets
        // up.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        mActivity = BaseActivity.this;
        // initData runs before initView, so views can be filled from data that is already
        // prepared.
        initData();
        initView();
    }

    /**
     * 初始化页面的数据
     */
    public abstract void initData();

    /**
     * 初始化页面视图
     */
    public abstract void initView();

    /**
     * 返回当前页面的布局资源id
     *
     * @return int
     */
    public abstract int getLayoutId();

    /**
     * 设置状态栏颜色及图标主题
     *
     * @param colorId 状态栏颜色
     * @param isLight 是否是亮色状态栏
     */
    public void initStatusBar(int colorId, final boolean isLight) {
        // colorRes expects a color resource id, not an ARGB value. The fragment version of this
        // helper does not call fitWindow.
        UltimateBarX.statusBarOnly(BaseActivity.this).fitWindow(true).colorRes(colorId).light(isLight).apply();
    }

}
