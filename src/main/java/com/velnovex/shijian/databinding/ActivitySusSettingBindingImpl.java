/*
 * Turns the inflated settings layout into an ActivitySusSettingBinding. The root-only constructor
 * calls mapBindings with 19 slots, one for the root and one for each id in sViewsWithIds, and the
 * array constructor then casts the slots into the base fields. The layout has no bound variables,
 * so executeBindings writes no view. The dirty flag only records that a rebind was requested, and
 * hasPendingBindings returns true until that rebind clears it.
 */
package com.velnovex.shijian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsarex.shijian.R;

public class ActivitySusSettingBindingImpl extends ActivitySusSettingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 7 pair each slider with the label that follows it: size at 2 and 3, text
        // alpha at 4 and 5, and background alpha at 6 and 7.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.slider_size, 2);
        sViewsWithIds.put(R.id.tv_size, 3);
        sViewsWithIds.put(R.id.slider_text_alpha, 4);
        sViewsWithIds.put(R.id.tv_text_alpha, 5);
        sViewsWithIds.put(R.id.slider_bg_alpha, 6);
        sViewsWithIds.put(R.id.tv_bg_alpha, 7);
        sViewsWithIds.put(R.id.tv_cur_time, 8);
        sViewsWithIds.put(R.id.tv_proof_time, 9);
        sViewsWithIds.put(R.id.tv_proof_value, 10);
        sViewsWithIds.put(R.id.tv_show_proof_value, 11);
        sViewsWithIds.put(R.id.tv_add_second, 12);
        sViewsWithIds.put(R.id.tv_add_zero_point_one_second, 13);
        sViewsWithIds.put(R.id.tv_reduce_second, 14);
        sViewsWithIds.put(R.id.tv_reduce_zero_point_one_second, 15);
        sViewsWithIds.put(R.id.tv_confirm_calibration, 16);
        sViewsWithIds.put(R.id.tv_reset, 17);
        sViewsWithIds.put(R.id.tv_open_float, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySusSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivitySusSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three sliders arrive as slots 6, 2 and 4 because the base orders them sliderBgAlpha,
        // sliderSize, sliderTextAlpha. Moving an id in the table means changing the matching index
        // here as well. A wrong index among the fourteen TextView slots still compiles and runs.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.slider.Slider) bindings[6]
            , (com.google.android.material.slider.Slider) bindings[2]
            , (com.google.android.material.slider.Slider) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the binding is marked dirty and schedules its first pass only after
        // every field and the root tag are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
