/*
 * Builds the fragment binding from its view tree. The id table gives each of 14 views a slot from
 * 1 to 14, mapBindings fills a 15-slot array with the root at 0, and the constructor casts each
 * slot into a parent field. The root is kept in a field of its own here, because the parent
 * declares none for it. There are no variables or observed fields, so invalidateAll and
 * executeBindings only set and clear a dirty bit.
 */
package com.velnovex.shijian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsarex.shijian.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow this table, not the parent constructor's order. ll_alarm_clock is slot 11 but
     * is the parent's first argument, so the constructor reads bindings[11] first.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_placeholder, 1);
        sViewsWithIds.put(R.id.ll_time, 2);
        sViewsWithIds.put(R.id.tv_time_hms, 3);
        sViewsWithIds.put(R.id.tv_time_ss, 4);
        sViewsWithIds.put(R.id.rl_float_setting, 5);
        sViewsWithIds.put(R.id.switch_overlay_window, 6);
        sViewsWithIds.put(R.id.rl_show_setting, 7);
        sViewsWithIds.put(R.id.rl_suspension_countdown, 8);
        sViewsWithIds.put(R.id.ll_time_style, 9);
        sViewsWithIds.put(R.id.ll_timekeeper, 10);
        sViewsWithIds.put(R.id.ll_alarm_clock, 11);
        sViewsWithIds.put(R.id.ll_qr_coder, 12);
        sViewsWithIds.put(R.id.ll_pic_splicing, 13);
        sViewsWithIds.put(R.id.ll_pic_crop, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 through 14. The root has no id entry, and mapBindings places it at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root LinearLayout from slot 0 is stored here because no parent parameter takes it.
        // Its plain tag is then cleared, and this binding is recorded on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns true for any id without storing a value.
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
