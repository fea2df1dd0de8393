/*
 * Binds the mine fragment's view tree. The static table gives each tagged view id a slot, the
 * short constructor lets mapBindings fill a 20-slot array from the root, and the long constructor
 * hands slots 1–19 to the parent and keeps slot 0, the root layout. The only state is mDirtyFlags.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view. Each new instance starts with a rebind pending.
 */
package com.velnovex.shijian.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelsarex.shijian.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must agree with the indexes read in the three-argument constructor. For
     * example, R.id.iv_avatar is slot 2, which is cast to ShapeImageView there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_placeholder, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.iv_vip_status, 4);
        sViewsWithIds.put(R.id.tv_vip_info, 5);
        sViewsWithIds.put(R.id.ll_member_center, 6);
        sViewsWithIds.put(R.id.tv_vip_time, 7);
        sViewsWithIds.put(R.id.ll_world_time, 8);
        sViewsWithIds.put(R.id.tv_timezone, 9);
        sViewsWithIds.put(R.id.iv_sel_bei_jing, 10);
        sViewsWithIds.put(R.id.ll_time_proof, 11);
        sViewsWithIds.put(R.id.tv_time_proof, 12);
        sViewsWithIds.put(R.id.switch_adsorption, 13);
        sViewsWithIds.put(R.id.ll_recording_history, 14);
        sViewsWithIds.put(R.id.ll_connect_us, 15);
        sViewsWithIds.put(R.id.ll_share_app, 16);
        sViewsWithIds.put(R.id.ll_user_agreement, 17);
        sViewsWithIds.put(R.id.ll_privacy, 18);
        sViewsWithIds.put(R.id.ll_about_us, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * The 20 is the slot count: the root at 0 plus the 19 mapped ids. A null sIncludes means no
     * included layouts.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order, so each
        // cast must line up with that signature. The 0 registers no observed fields.
        super(bindingComponent, root, 0
            , (com.velnovex.shijian.widget.ShapeImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (com.suke.widget.SwitchButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that mapBindings read is cleared, and setRootTag then attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 1 under the lock replaces the all-ones start value. requestRebind is called
        // after the lock is released.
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

    /**
     * Stores nothing and reports true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag, so hasPendingBindings turns false; no view is written.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
