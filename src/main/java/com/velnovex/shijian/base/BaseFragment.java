/*
 * Base for data-bound fragments. onAttach stores the host as an Activity. onCreateView inflates
 * the getLayoutId layout with that activity's inflater, records the root view, then runs initData
 * and initView before returning the root. The binding exists only from onCreateView until
 * onDestroyView clears it.
 */
package com.velnovex.shijian.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * @param <B> 视图绑定实体类(binding)
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    public Activity mActivity;
    public View rootView;
    public B binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the context passed to onAttach is an Activity; any other context throws
        // ClassCastException here.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. container supplies only the layout params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), getLayoutId(), container, false);
        rootView = binding.getRoot();
        initData();
        initView();
        return rootView;
    }

    /**
     * 返回当前布局的资源ID
     *
     * @return 布局的资源ID
     */
    public abstract int getLayoutId();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held. Subclasses must not use binding
        // again until the next onCreateView.
        binding = null;
    }

    /**
     * 启动时初始化数据
     */
    public abstract void initData();

    /**
     * 视图初始化
     */
    public abstract void initView();

    /**
     * 设置状态栏颜色及图标主题
     *
     * @param colorId 状态栏颜色
     * @param isLight 是否是亮色状态栏
     */
    public void initStatusBar(int colorId, boolean isLight) {
        UltimateBarX.statusBarOnly(this).colorRes(colorId).light(isLight).apply();
    }
}
